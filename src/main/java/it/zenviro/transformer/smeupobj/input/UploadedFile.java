package it.zenviro.transformer.smeupobj.input;

import java.io.Serializable;

/**
 * A file uploaded through a field.
 */
public class UploadedFile implements Serializable {

	/**
	 * Kept at 1 while the class has no fields to serialize.
	 */
	private static final long serialVersionUID = 1L;
}
