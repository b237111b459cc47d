package it.zenviro.transformer.smeupobj;

import java.io.Serializable;
import java.util.Objects;

/**
 * The class of an object: its tipo and parametro.
 */
public class TelbetixClass implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String tipo;
	private final String parametro;

	public TelbetixClass(String tipo, String parametro) {
		// Null parts become "", so equals and hashCode never meet null.
		this.tipo = tipo == null ? "" : tipo;
		this.parametro = parametro == null ? "" : parametro;
	}

	/**
	 * A class written as one text, as a column's Ogg or a list's parametro: the tipo is its first two
	 * characters and the parametro the rest, so "J1STR" is tipo J1 with parametro STR.
	 */
	public TelbetixClass(String text) {
		// Text shorter than two characters is all tipo with no parametro, so "J" is tipo J. A null
		// text becomes tipo "".
		this(text == null || text.length() < 2 ? text : text.substring(0, 2), text == null || text.length() < 2 ? "" : text.substring(2));
	}

	public String getTipo() {
		return tipo;
	}

	public String getParametro() {
		return parametro;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof TelbetixClass)) {
			return false;
		}
		TelbetixClass other = (TelbetixClass) obj;
		// Both parts must match exactly, case included.
		return tipo.equals(other.tipo) && parametro.equals(other.parametro);
	}

	@Override
	public int hashCode() {
		return Objects.hash(tipo, parametro);
	}
}
