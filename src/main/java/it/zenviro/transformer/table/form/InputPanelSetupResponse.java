/*
 * Holds the setup data for an input panel as a mutable bean: rules, plain, combo and table fields
 * keyed by name, insert, update, delete, check and row flags, command buttons and four Mdv
 * strings. Setters store the given references without copying, so later changes to a passed map or
 * list show through the getters. Only rules is created on demand. Every other reference field
 * stays null until set, and resetCommands starts false.
 */
package it.zenviro.transformer.table.form;

import it.zenviro.transformer.smeupobj.input.InputButton;
import it.zenviro.transformer.smeupobj.input.InputField;
import it.zenviro.transformer.smeupobj.input.Rule;
import it.zenviro.transformer.table.TelbetixTable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InputPanelSetupResponse {

	/**
	 * Has no setter; callers fill it through the map returned by getRules.
	 */
	private Map<String, Rule> rules;
	private Map<String, InputField> fields;
	private Map<String, InputField> comboFields;
	private Map<String, TelbetixTable> tblFields;
	/**
	 * Wrapper Booleans stay null when never set, and an isX result unboxed into a boolean would
	 * then throw NullPointerException.
	 */
	private Boolean delete;
	private Boolean insert;
	private Boolean update;
	private Boolean check;
	private Boolean initRow;
	private Boolean alwaysUpdate;
	private Boolean autoInsert;
	private String mdvStr;
	private String mdvCon;
	private String mdvId;
	private String mdvDesc;
	/**
	 * Primitive, unlike the other flags, so it reads false until set.
	 */
	private boolean resetCommands;

	private List<InputButton> commands;

	public Map<String, InputField> getFields() {
		return fields;
	}

	public void setFields(Map<String, InputField> fields) {
		this.fields = fields;
	}

	public Map<String, InputField> getComboFields() {
		return comboFields;
	}

	public void setComboFields(Map<String, InputField> comboFields) {
		this.comboFields = comboFields;
	}

	public Map<String, TelbetixTable> getTblFields() {
		return tblFields;
	}

	public void setTblFields(Map<String, TelbetixTable> tblFields) {
		this.tblFields = tblFields;
	}

	public Boolean isDelete() {
		return delete;
	}

	public void setDelete(Boolean delete) {
		this.delete = delete;
	}

	public Boolean isInsert() {
		return insert;
	}

	public void setInsert(Boolean insert) {
		this.insert = insert;
	}

	public Boolean isUpdate() {
		return update;
	}

	public void setUpdate(Boolean update) {
		this.update = update;
	}

	public String getMdvStr() {
		return mdvStr;
	}

	public void setMdvStr(String mdvStr) {
		this.mdvStr = mdvStr;
	}

	public String getMdvCon() {
		return mdvCon;
	}

	public void setMdvCon(String mdvCon) {
		this.mdvCon = mdvCon;
	}

	public String getMdvId() {
		return mdvId;
	}

	public void setMdvId(String mdvId) {
		this.mdvId = mdvId;
	}

	public String getMdvDesc() {
		return mdvDesc;
	}

	public void setMdvDesc(String mdvDesc) {
		this.mdvDesc = mdvDesc;
	}

	public Boolean isInitRow() {
		return initRow;
	}

	public void setInitRow(Boolean initRow) {
		this.initRow = initRow;
	}

	public Boolean isAlwaysUpdate() {
		return alwaysUpdate;
	}

	public void setAlwaysUpdate(Boolean alwaysUpdate) {
		this.alwaysUpdate = alwaysUpdate;
	}

	public Boolean isAutoInsert() {
		return autoInsert;
	}

	public void setAutoInsert(Boolean autoInsert) {
		this.autoInsert = autoInsert;
	}
	
	public List<InputButton> getCommands() {
		return commands;
	}

	public void setCommands(List<InputButton> commands) {
		this.commands = commands;
	}

	public boolean isResetCommands() {
		return resetCommands;
	}

	public void setResetCommands(boolean resetCommands) {
		this.resetCommands = resetCommands;
	}

	public Boolean isCheck() {
		return check;
	}

	public void setCheck(Boolean check) {
		this.check = check;
	}

	public Map<String, Rule> getRules(){
		// Lazy creation means this never returns null, and the LinkedHashMap keeps rules in
		// insertion order. The same map is returned on each call, so additions made by callers
		// persist.
		if(rules == null) rules = new LinkedHashMap<>();
		return rules;
		}
}
