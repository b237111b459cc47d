package it.zenviro.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class TelbetixID {

	/**
	 * An id safe in markup: the text in URL-safe Base64 without padding, so only letters, digits, '-'
	 * and '_' remain.
	 */
	public static String encodeId(String id) {
		// For example, "ab" gives "YWI". A null id throws NullPointerException.
		return Base64.getUrlEncoder().withoutPadding().encodeToString(id.getBytes(StandardCharsets.UTF_8));
	}
}
