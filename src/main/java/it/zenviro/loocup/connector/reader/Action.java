package it.zenviro.loocup.connector.reader;

import java.io.Serializable;

/**
 * An action the response asks of its caller: its kind and the FUN it runs.
 */
public class Action implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both values are fixed at construction and stored as given.
	 */
	private final String tipo;
	private final String funzione;

	public Action(String tipo, String funzione) {
		this.tipo = tipo;
		this.funzione = funzione;
	}

	public String getTipo() {
		return tipo;
	}

	public String getFunzione() {
		return funzione;
	}
}
