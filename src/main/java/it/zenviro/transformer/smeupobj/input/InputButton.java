/*
 * Holds one command of an input panel and links it into a tree of commands through a parent
 * reference and a list of nested commands; XMLToInputButton fills in its text and its function.
 */
package it.zenviro.transformer.smeupobj.input;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A command of an input panel: its text, the FUN it runs, and the commands nested in it.
 */
public class InputButton implements Serializable {

	private static final long serialVersionUID = 1L;

	private String testo;
	private String funzione;
	private boolean dropDownButton;
	/**
	 * Set apart from children: setFather does not add this command to the father's list, so a
	 * caller links both sides itself.
	 */
	private InputButton father;
	private final List<InputButton> children = new ArrayList<>();

	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}

	public String getFunzione() {
		return funzione;
	}

	public void setFunzione(String funzione) {
		this.funzione = funzione;
	}

	public boolean isDropDownButton() {
		return dropDownButton;
	}

	public void setDropDownButton(boolean dropDownButton) {
		this.dropDownButton = dropDownButton;
	}

	public InputButton getFather() {
		return father;
	}

	public void setFather(InputButton father) {
		this.father = father;
	}

	public List<InputButton> getChildren() {
		return children;
	}
}
