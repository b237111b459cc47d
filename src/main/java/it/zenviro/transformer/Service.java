package it.zenviro.transformer;

import java.io.Serializable;

/**
 * The service a table belongs to.
 */
public class Service implements Serializable {

	/**
	 * There are no fields, so every instance carries the same empty state.
	 */
	private static final long serialVersionUID = 1L;
}
