/*
 * Stand-in for the server connector's unchecked error.
 */
package com.telbetix.telbetix.connector;

public class TelbeTixException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public TelbeTixException(String message) {
		super(message);
	}

	public TelbeTixException(String message, Throwable cause) {
		super(message, cause);
	}
}
