package it.zenviro.transformer.table;

import java.io.Serializable;

/**
 * A column shown beside a table's own columns.
 */
public class ExtraColumn implements Serializable {

	/**
	 * Kept at 1 while the class has no fields to serialize.
	 */
	private static final long serialVersionUID = 1L;
}
