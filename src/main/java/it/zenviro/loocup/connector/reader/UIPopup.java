package it.zenviro.loocup.connector.reader;

import java.io.Serializable;

/**
 * A popup the response asks to show: its title and its text.
 */
public class UIPopup implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String titolo;
	/**
	 * Not final: the reader sets it once the popup's closing tag is read, and it stays null until
	 * then.
	 */
	private String testo;

	public UIPopup(String titolo) {
		this.titolo = titolo;
	}

	public String getTitolo() {
		return titolo;
	}

	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}
}
