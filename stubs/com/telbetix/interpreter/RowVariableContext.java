/*
 * Stand-in for the interpreter's context of one row's variables.
 */
package com.telbetix.interpreter;

public class RowVariableContext extends VariableContext {

	public void put(String name, String value) {
		variables.put(name, value);
	}
}
