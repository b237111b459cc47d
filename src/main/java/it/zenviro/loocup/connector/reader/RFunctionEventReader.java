/*
 * Wraps an XML event reader and keeps the Funzione of each RFunction start element pulled through
 * nextEvent. Until one passes, getRFunction returns null.
 */
package it.zenviro.loocup.connector.reader;

import it.zenviro.transformer.util.XMLUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.EventReaderDelegate;

/**
 * Takes the return function, the Funzione of an RFunction, from the events passing through it.
 */
public class RFunctionEventReader extends EventReaderDelegate {

	private String rFunction;

	public RFunctionEventReader(XMLEventReader parent) {
		super(parent);
	}

	@Override
	public XMLEvent nextEvent() throws XMLStreamException {
		XMLEvent event = super.nextEvent();
		if (event.isStartElement() && "RFunction".equals(event.asStartElement().getName().getLocalPart())) {
			// Overwrites any earlier value, so with two RFunction elements only the later one's
			// Funzione stays.
			rFunction = XMLUtils.getAttribute(event.asStartElement(), "Funzione");
		}
		return event;
	}

	public String getRFunction() {
		return rFunction;
	}
}
