package it.zenviro.loocup.connector.reader;

import java.io.Serializable;

/**
 * A message of the response: its gravity (INFO, WARNING, ERROR, or CLIENT_ERROR for an error found on
 * the client) and its text.
 */
public class TelbeTixMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String gravita;
	private final String testo;

	public TelbeTixMessage(String gravita, String testo) {
		this.gravita = gravita;
		this.testo = testo;
	}

	public String getGravita() {
		return gravita;
	}

	public String getTesto() {
		return testo;
	}

	public boolean isError() {
		// Case is ignored, so "error" counts too; a null gravita is neither an error nor a client
		// error.
		return "ERROR".equalsIgnoreCase(gravita);
	}

	public boolean isClientError() {
		return "CLIENT_ERROR".equalsIgnoreCase(gravita);
	}

	@Override
	public String toString() {
		// A message with no gravita prints as "null: text".
		return gravita + ": " + testo;
	}
}
