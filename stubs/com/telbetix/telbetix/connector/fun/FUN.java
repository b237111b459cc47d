/*
 * Stand-in for the server connector's function call: it keeps the call's text, e.g. F(EXB;LOA10_SE;ELE).
 */
package com.telbetix.telbetix.connector.fun;

import java.io.Serializable;

public class FUN implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String text;

	public FUN(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
