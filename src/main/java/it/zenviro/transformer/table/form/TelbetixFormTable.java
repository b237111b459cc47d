/*
 * Presents one row of a table as a form of input fields. The constructor walks the table's columns
 * once and makes one field per column, in column order, each given this form and the row index,
 * with key columns marked with the use "Key". Name lookup, the visible filter and the
 * previous-field step all run over that one list. The other members are flags and settings held
 * for callers. Update mode is worked out from the insert and delete flags, and the row count and
 * multi-format answers are read from the table on each call.
 */
package it.zenviro.transformer.table.form;

import it.zenviro.transformer.BasicTelbetixDataStructure;
import it.zenviro.transformer.layout.NodeLayout;
import it.zenviro.transformer.smeupobj.input.InputButton;
import it.zenviro.transformer.smeupobj.input.InputField;
import it.zenviro.transformer.smeupobj.input.InputFieldGroup;
import it.zenviro.transformer.smeupobj.input.InputFieldTelbetixTable;
import it.zenviro.transformer.smeupobj.input.Rule;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * A form over one row of a table: one field per column, a key column giving a key field. Inserts,
 * updates, deletes and checks are enabled until set otherwise; the form is in update mode unless it is
 * in insert or delete mode.
 */
public class TelbetixFormTable extends BasicTelbetixDataStructure implements TelbetixForm {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a reference, not copied: getRowCount and isMultiFormat ask it on every call, so rows
	 * added to it later change their answers.
	 */
	private final TelbetixTable wrapped;
	/**
	 * Also returned by getIndexKey and given to every field as its index.
	 */
	private final int dataRowId;
	/**
	 * Filled only in the constructor, in column order, which getPreviousField relies on;
	 * getInputFieldList hands out this list itself, so callers that change it change the form.
	 */
	private final List<InputField> inputFields = new ArrayList<>();
	private Map<String, Rule> rules;
	private List<InputButton> commands;
	private List<NodeLayout<InputFieldGroup>> layouts;
	/**
	 * The four enable flags start true; every other flag starts false and the setup strings start
	 * null.
	 */
	private boolean insertEnabled = true;
	private boolean updateEnabled = true;
	private boolean deleteEnabled = true;
	private boolean checkEnabled = true;
	private boolean initRow;
	private boolean inInsertMode;
	private boolean inDeleteMode;
	private boolean readOnly;
	private boolean alwaysUpdate;
	private boolean autoInsert;
	private String mdvStr;
	private String mdvCon;
	private String mdvId;
	private String mdvDesc;

	/**
	 * @param dataRowId the index of the row the form edits
	 */
	public TelbetixFormTable(TelbetixTable wrapped, int dataRowId) {
		this.wrapped = wrapped;
		this.dataRowId = dataRowId;
		// getXml later returns this, so the form reports the XML of the table it was built from.
		setDebugInfo(wrapped.getDebugInfo());
		for (Column column : wrapped.getColumns()) {
			InputFieldTelbetixTable field = new InputFieldTelbetixTable(this);
			field.setName(column.getCode());
			field.setIndex(dataRowId);
			// Only key columns get a use set here; other fields keep whatever use their own class
			// starts with.
			if (column.isKey()) {
				field.setUseAs("Key");
			}
			inputFields.add(field);
		}
	}

	public TelbetixTable getWrapped() {
		return wrapped;
	}

	@Override
	public Map<String, Rule> getRules() {
		return rules;
	}

	@Override
	public void setRules(Map<String, Rule> rules) {
		this.rules = rules;
	}

	@Override
	public List<InputField> getInputFieldList() {
		return inputFields;
	}

	@Override
	public InputField getInputFieldByName(String name) {
		// Linear scan: with two fields of one name the earlier column wins, and an unknown name
		// gives null.
		return inputFields.stream().filter(f -> f.getName().equals(name)).findFirst().orElse(null);
	}

	@Override
	public List<InputField> getVisibleInputFields() {
		// A new list on each call, with hidden fields left out and column order kept.
		return inputFields.stream().filter(f -> !f.isHidden()).collect(Collectors.toList());
	}

	/**
	 * The field before the given one; null for the first.
	 */
	@Override
	public InputField getPreviousField(InputField inputField) {
		// indexOf goes by equals, so a field not in this form gives -1 and therefore null, the
		// same as the first field. Example: with fields K, N, T, the field before N is K and the
		// field before K is null.
		int index = inputFields.indexOf(inputField);
		return index > 0 ? inputFields.get(index - 1) : null;
	}

	@Override
	public Boolean insertEnabled() {
		return insertEnabled;
	}

	@Override
	public void setInsertEnabled(boolean insertEnabled) {
		this.insertEnabled = insertEnabled;
	}

	@Override
	public Boolean updateEnabled() {
		return updateEnabled;
	}

	@Override
	public void setUpdateEnabled(boolean updateEnabled) {
		this.updateEnabled = updateEnabled;
	}

	@Override
	public Boolean deleteEnabled() {
		return deleteEnabled;
	}

	@Override
	public void setDeleteEnabled(boolean deleteEnabled) {
		this.deleteEnabled = deleteEnabled;
	}

	@Override
	public Boolean checkEnabled() {
		return checkEnabled;
	}

	@Override
	public void setCheckEnabled(boolean checkEnabled) {
		this.checkEnabled = checkEnabled;
	}

	@Override
	public int getDataRowId() {
		return dataRowId;
	}

	/**
	 * The row index, which tells apart the fields of forms over other rows of the same table.
	 */
	@Override
	public int getIndexKey() {
		return dataRowId;
	}

	@Override
	public int getRowCount() {
		return wrapped.getRowCount();
	}

	/**
	 * A form over a table of more than one row.
	 */
	@Override
	public boolean isMultiFormat() {
		// Example: 1 row gives false and 2 rows give true; an empty table also gives false.
		return wrapped.getRowCount() > 1;
	}

	@Override
	public Boolean getInitRow() {
		return initRow;
	}

	@Override
	public void setInitRow(boolean initRow) {
		this.initRow = initRow;
	}

	@Override
	public Boolean isInInsertMode() {
		return inInsertMode;
	}

	@Override
	public void setInInsertMode(boolean insertMode) {
		this.inInsertMode = insertMode;
	}

	@Override
	public Boolean isInDeleteMode() {
		return inDeleteMode;
	}

	@Override
	public void setInDeleteMode(boolean deleteMode) {
		this.inDeleteMode = deleteMode;
	}

	@Override
	public Boolean isInUpdateMode() {
		// Not stored: with neither flag set the form is updating, and setting either flag, or
		// both, turns update mode off.
		return !inInsertMode && !inDeleteMode;
	}

	@Override
	public boolean isReadOnly() {
		return readOnly;
	}

	@Override
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	@Override
	public Boolean isAlwaysUpdate() {
		return alwaysUpdate;
	}

	@Override
	public void setAlwaysUpdate(boolean alwaysUpdate) {
		this.alwaysUpdate = alwaysUpdate;
	}

	@Override
	public Boolean isAutoInsert() {
		return autoInsert;
	}

	@Override
	public void setAutoInsert(boolean autoInsert) {
		this.autoInsert = autoInsert;
	}

	@Override
	public List<InputButton> getCommands() {
		return commands;
	}

	@Override
	public void setCommands(List<InputButton> commands) {
		this.commands = commands;
	}

	@Override
	public List<NodeLayout<InputFieldGroup>> getLayouts() {
		return layouts;
	}

	@Override
	public void setLayouts(List<NodeLayout<InputFieldGroup>> layouts) {
		this.layouts = layouts;
	}

	/**
	 * The response XML the table was read from.
	 */
	@Override
	public String getXml() {
		return getDebugInfo();
	}

	@Override
	public String getMdvStr() {
		return mdvStr;
	}

	@Override
	public void setMdvStr(String mdvStr) {
		this.mdvStr = mdvStr;
	}

	@Override
	public String getMdvCon() {
		return mdvCon;
	}

	@Override
	public void setMdvCon(String mdvCon) {
		this.mdvCon = mdvCon;
	}

	@Override
	public String getMdvId() {
		return mdvId;
	}

	@Override
	public void setMdvId(String mdvId) {
		this.mdvId = mdvId;
	}

	@Override
	public String getMdvDesc() {
		return mdvDesc;
	}

	@Override
	public void setMdvDesc(String mdvDesc) {
		this.mdvDesc = mdvDesc;
	}
}
