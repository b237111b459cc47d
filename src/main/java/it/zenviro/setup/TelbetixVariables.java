package it.zenviro.setup;

import java.io.Serializable;

/**
 * The variables a data structure carries.
 */
public class TelbetixVariables implements Serializable {

	/**
	 * There are no fields, so every instance carries the same empty state.
	 */
	private static final long serialVersionUID = 1L;
}
