package it.zenviro.transformer.smeupobj.util;

import it.zenviro.transformer.smeupobj.TelbetixObject;

public class TelbetixObjectUtil {

	/**
	 * Every business object can be searched for.
	 */
	public static boolean isSearchable(TelbetixObject telbetixObject) {
		// Searchable exactly when isObject holds. A null argument throws.
		return telbetixObject.isObject();
	}
}
