package it.zenviro.transformer.table.form;

import it.zenviro.transformer.BasicTelbetixDataStructure;
import it.zenviro.transformer.table.TelbetixTable;

import java.util.List;

/**
 * Result of a list of input panels: the setup of each, their table and the XML of the response.
 */
public class MultiInputPanelResponse extends BasicTelbetixDataStructure {

	private static final long serialVersionUID = 1L;

	private TelbetixTable table;
	/**
	 * One setup per panel in the list, all sharing the one table. A setup's fields may be null
	 * when its panel has none.
	 */
	private List<InputPanelSetupResponse> setupResponses;

	public TelbetixTable getTable() {
		return table;
	}

	public void setTable(TelbetixTable table) {
		this.table = table;
	}

	public List<InputPanelSetupResponse> getSetupResponses() {
		return setupResponses;
	}

	public void setSetupResponses(List<InputPanelSetupResponse> setupResponses) {
		this.setupResponses = setupResponses;
	}
}
