package it.zenviro.util;

import org.apache.commons.lang.StringEscapeUtils;

public class StringReplacer {

	/**
	 * The text escaped for markup.
	 */
	public static String getEscapedString(String text) {
		// Null gives null. &, <, > and double quotes become entities.
		return StringEscapeUtils.escapeHtml(text);
	}
}
