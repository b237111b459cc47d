package com.telbetix.service.dto.table;

import com.telbetix.service.dto.TelbetixObjectDTO;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A table row as JSON shows it: its cells by column code.
 */
public class TelbetixRowDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A LinkedHashMap keeps cells in insertion order, so they iterate in the order the columns
	 * were put.
	 */
	private Map<String, TelbetixObjectDTO> cells = new LinkedHashMap<>();

	public Map<String, TelbetixObjectDTO> getCells() {
		return cells;
	}

	public void setCells(Map<String, TelbetixObjectDTO> cells) {
		this.cells = cells;
	}
}
