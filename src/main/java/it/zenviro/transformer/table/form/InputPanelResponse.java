package it.zenviro.transformer.table.form;

import it.zenviro.transformer.BasicTelbetixDataStructure;
import it.zenviro.transformer.table.TelbetixTable;

/**
 * Result of an input panel: its table, its setup, and the messages and XML of the response.
 */
public class InputPanelResponse extends BasicTelbetixDataStructure {

	private static final long serialVersionUID = 1L;

	private TelbetixTable table;
	/**
	 * The setup read from the same response as the table. Messages and the response XML are kept
	 * by the base structure.
	 */
	private InputPanelSetupResponse setupResponse;

	public TelbetixTable getTable() {
		return table;
	}

	public void setTable(TelbetixTable table) {
		this.table = table;
	}

	public InputPanelSetupResponse getSetupResponse() {
		return setupResponse;
	}

	public void setSetupResponse(InputPanelSetupResponse setupResponse) {
		this.setupResponse = setupResponse;
	}
}
