package it.zenviro.transformer.table;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.io.Serializable;

/**
 * A cell of a row: the object it holds.
 */
public class Cell implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Final: the cell keeps one object for its life, and edits change that object in place, as
	 * addNewRow and the XML reader do through setCodice.
	 */
	private final TelbetixObject telbetixObject;

	public Cell(TelbetixObject telbetixObject) {
		this.telbetixObject = telbetixObject;
	}

	public TelbetixObject getTelbetixObject() {
		return telbetixObject;
	}
}
