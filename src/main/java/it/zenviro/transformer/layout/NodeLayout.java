package it.zenviro.transformer.layout;

import java.io.Serializable;

/**
 * A node of a form layout, holding a T.
 */
public class NodeLayout<T> implements Serializable {

	/**
	 * There are no fields, so instances carry no state of their own.
	 */
	private static final long serialVersionUID = 1L;
}
