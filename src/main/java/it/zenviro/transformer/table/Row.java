package it.zenviro.transformer.table;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A row of a table: its cells by column code, its id and the column of its focused cell, if any.
 */
public class Row implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Keeps the order of the map given to the constructor, which newEmptyRow builds in column
	 * order.
	 */
	private final Map<String, Cell> cells = new LinkedHashMap<>();
	private String rowId;
	private String focusedCellColumn;

	public Row(Map<String, TelbetixObject> values) {
		values.forEach((code, value) -> cells.put(code, new Cell(value)));
	}

	/**
	 * Null for a code without a cell. Callers here dereference the result directly, so each column
	 * they read must have a cell in the row.
	 */
	public Cell get(String code) {
		return cells.get(code);
	}

	public String getRowId() {
		return rowId;
	}

	public void setRowId(String rowId) {
		this.rowId = rowId;
	}

	public String getFocusedCellColumn() {
		return focusedCellColumn;
	}

	public void setFocusedCellColumn(String focusedCellColumn) {
		this.focusedCellColumn = focusedCellColumn;
	}
}
