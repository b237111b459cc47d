package it.zenviro.transformer.smeupobj.input;

import com.telbetix.interpreter.VariableContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a field's extension, its Ext attribute: attributes written Name=Value and separated by ';',
 * e.g. "DependsOn=F1;CALLen=10". A component's attribute is named by the component followed by the
 * attribute, as CALLen. A value may hold variables as [NAME].
 */
public class ExtensionsManager {

	/**
	 * \w takes letters, digits and '_' only, so a bracket with '-' or a space is not a variable.
	 */
	private static final Pattern VARIABLE = Pattern.compile("\\[(\\w+)\\]");

	private static String find(String extension, String attribute) {
		if (extension != null) {
			// Entries are split on every ';', so a value can't hold one. The limit of 2 lets a
			// value hold '=': "A=x=y" gives "x=y".
			for (String entry : extension.split(";")) {
				String[] nameValue = entry.split("=", 2);
				// Names are compared trimmed and case-sensitively. The first matching entry wins,
				// and entries without '=' are skipped.
				if (nameValue.length == 2 && nameValue[0].trim().equals(attribute)) {
					return nameValue[1].trim();
				}
			}
		}
		return null;
	}

	/**
	 * The attribute's value as written; "" when the extension does not hold it.
	 */
	public static String getExtAttributeByName(String extension, String attribute) {
		String value = find(extension, attribute);
		return value == null ? "" : value;
	}

	/**
	 * The value of the component's attribute with each [NAME] the context holds replaced by its value;
	 * null when the extension does not hold it.
	 *
	 * @param ctx the variables, or null to leave the value as written
	 */
	public static String getResolvedExtAttributeByName(VariableContext ctx, String extension, String comp, String attribute) {
		// The name looked up is comp followed by attribute: comp CAL with attribute Len finds
		// CALLen.
		String value = find(extension, comp + attribute);
		if (value == null || ctx == null) {
			return value;
		}
		Matcher m = VARIABLE.matcher(value);
		StringBuilder resolved = new StringBuilder();
		while (m.find()) {
			String variable = ctx.getValue(m.group(1));
			// A variable the context lacks stays as written, brackets included. quoteReplacement
			// makes '$' and '\' in a value literal.
			m.appendReplacement(resolved, Matcher.quoteReplacement(variable != null ? variable : m.group()));
		}
		m.appendTail(resolved);
		return resolved.toString();
	}
}
