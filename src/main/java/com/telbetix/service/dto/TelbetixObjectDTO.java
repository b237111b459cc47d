/*
 * Holds an object's class parts, code and text as plain bean properties for serialization. Every
 * field starts null.
 */
package com.telbetix.service.dto;

import java.io.Serializable;

/**
 * An object as JSON shows it: its class, code and text.
 */
public class TelbetixObjectDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tipo;
	private String parametro;
	private String codice;
	private String testo;

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getParametro() {
		return parametro;
	}

	public void setParametro(String parametro) {
		this.parametro = parametro;
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}

	@Override
	public String toString() {
		// The text is left out, so two objects that differ only in text print alike; a null field
		// prints as the word null, e.g. "null;STR;X".
		return tipo + ";" + parametro + ";" + codice;
	}
}
