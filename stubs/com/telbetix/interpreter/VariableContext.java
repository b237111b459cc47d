/*
 * Stand-in for the interpreter's variable context: variables by name, and the name of the focused field.
 */
package com.telbetix.interpreter;

import java.util.HashMap;
import java.util.Map;

public class VariableContext {

	protected final Map<String, String> variables = new HashMap<>();

	private String focusedField;

	public String getValue(String name) {
		return variables.get(name);
	}

	public String getFocusedField() {
		return focusedField;
	}

	public void setFocusedField(String focusedField) {
		this.focusedField = focusedField;
	}
}
