/*
 * Defines a form of input fields with insert, update, delete and check permissions, current modes,
 * commands, layouts and Mdv strings. Its default methods find a field by secure id and decide
 * focus: a field flagged as focused wins, and otherwise the VariableContext's focused field name
 * is matched against field names.
 */
package it.zenviro.transformer.table.form;

import com.telbetix.interpreter.VariableContext;

import it.zenviro.transformer.TelbetixDataStructure;
import it.zenviro.transformer.layout.NodeLayout;
import it.zenviro.transformer.smeupobj.input.InputButton;
import it.zenviro.transformer.smeupobj.input.InputField;
import it.zenviro.transformer.smeupobj.input.InputFieldGroup;
import it.zenviro.transformer.smeupobj.input.Rule;

import java.util.List;
import java.util.Map;

public interface TelbetixForm extends TelbetixDataStructure{

	/**
	 * These defaults make rules optional: getRules gives null and setRules discards its argument
	 * unless an implementation overrides both.
	 */
	default Map<String, Rule> getRules(){ return null; }

	default void setRules(Map<String, Rule> rules) {}

	List<InputField> getInputFieldList();

	InputField getInputFieldByName(String name);

	@Override
	String getDebugInfo();

	Boolean insertEnabled();

	Boolean updateEnabled();

	Boolean deleteEnabled();

	Boolean checkEnabled();

	int getDataRowId();

	Boolean getInitRow();

	int getRowCount();

	Boolean isInInsertMode();

	Boolean isInDeleteMode();

	Boolean isInUpdateMode();

	List<InputField> getVisibleInputFields();

	List<InputButton> getCommands();

	List<NodeLayout<InputFieldGroup>> getLayouts();

	public InputField getPreviousField(InputField inputField);

	boolean isMultiFormat();

	boolean isReadOnly();

	Boolean isAlwaysUpdate();

	Boolean isAutoInsert();

	void setAlwaysUpdate(boolean alwaysUpdate );

	void setAutoInsert(boolean autoInsert );

	public void setInitRow(boolean initRow);

	public void setCommands(List<InputButton> commands);

	void setInDeleteMode( boolean deleteMode );

	void setInInsertMode( boolean insertMode );

	void setInsertEnabled( boolean insertEnabled );

	void setLayouts(List<NodeLayout<InputFieldGroup>> layouts);

	void setUpdateEnabled( boolean updateEnabled );

	void setDeleteEnabled( boolean deleteEnabled );

	void setCheckEnabled( boolean checkEnabled );

	void setReadOnly(boolean readOnly);

	int getIndexKey();

	public String getXml();

	public String getMdvStr();

	public void setMdvStr(String mdvStr);

	public String getMdvCon();

	public void setMdvCon(String mdvCon);

	public String getMdvId();

	public void setMdvId(String mdvId);

	public String getMdvDesc();

	public void setMdvDesc(String mdvDesc);

	
	/**
	 * Linear scan that returns the first field whose secure id equals the argument. A null or
	 * empty list, or no match, gives null.
	 */
	default InputField getInputFieldBySecureId( String inputFieldSecureId ) {
		List<InputField> list = getInputFieldList();
		if( list != null && !list.isEmpty() ) {
			for(InputField f : getInputFieldList() ) {
				if(f.getSecureID().equals( inputFieldSecureId )) {
					return f;
				}
			}
			return null;
		}
		return null;
	}

	public default boolean existsFocusedField(){
		// Only visible fields count, so a hidden field flagged as focused does not block the
		// VariableContext fallback in isFocused.
		return getVisibleInputFields().stream().anyMatch(f -> f.isHasFocus());
	}

	public default boolean isFocused(InputField f, VariableContext vc){
		// Parsed as hasFocus || (!existsFocusedField && the names match). Example: no visible
		// field is flagged and the context's focused field is QTY, so the field named QTY counts
		// as focused. Once any visible field is flagged, the context name is ignored for all other
		// fields.
		return f.isHasFocus() || !existsFocusedField() && vc.getFocusedField() != null && vc.getFocusedField().equals(f.getName());
	}

}
