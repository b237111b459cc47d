package it.zenviro.transformer.smeupobj.input;

import java.io.Serializable;

/**
 * A group of fields in a form layout.
 */
public class InputFieldGroup implements Serializable {

	/**
	 * Kept at 1 while the class has no fields to serialize.
	 */
	private static final long serialVersionUID = 1L;
}
