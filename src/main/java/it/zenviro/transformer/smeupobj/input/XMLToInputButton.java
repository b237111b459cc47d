package it.zenviro.transformer.smeupobj.input;

import it.zenviro.transformer.util.XMLUtils;

import java.util.function.Function;

import javax.xml.stream.events.StartElement;

/**
 * Builds a command from an Oggetto element: its Testo and its Funzione.
 */
public class XMLToInputButton implements Function<StartElement, InputButton> {

	@Override
	public InputButton apply(StartElement element) {
		// Only Testo and Funzione are read; the drop-down flag, father and children are left to
		// the caller.
		InputButton button = new InputButton();
		button.setTesto(XMLUtils.getAttribute(element, "Testo"));
		button.setFunzione(XMLUtils.getAttribute(element, "Funzione"));
		return button;
	}
}
