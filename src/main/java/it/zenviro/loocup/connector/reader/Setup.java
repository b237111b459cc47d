package it.zenviro.loocup.connector.reader;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The setup of a response: its parameters by name.
 */
public class Setup implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Keeps parameters in the order read; the live map is returned, and readers fill it in place.
	 */
	private final Map<String, String> parametri = new LinkedHashMap<>();

	public Map<String, String> getParametri() {
		return parametri;
	}
}
