/*
 * Wraps an XML event reader and, as events are pulled through nextEvent, records one Action for
 * each Action start element, passing every event on unchanged. The list fills only as far as the
 * stream has been read, so getActions is complete only once the whole response has passed.
 */
package it.zenviro.loocup.connector.reader;

import it.zenviro.transformer.util.XMLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.EventReaderDelegate;

/**
 * Collects an Action, from its Tipo and Funzione, for each Action element passing through it.
 */
public class ActionsEventReader extends EventReaderDelegate {

	private final List<Action> actions = new ArrayList<>();

	public ActionsEventReader(XMLEventReader parent) {
		super(parent);
	}

	@Override
	public XMLEvent nextEvent() throws XMLStreamException {
		XMLEvent event = super.nextEvent();
		// Matches by local name only, so a namespace prefix on the tag does not matter.
		if (event.isStartElement() && "Action".equals(event.asStartElement().getName().getLocalPart())) {
			StartElement element = event.asStartElement();
			actions.add(new Action(XMLUtils.getAttribute(element, "Tipo"), XMLUtils.getAttribute(element, "Funzione")));
		}
		return event;
	}

	public List<Action> getActions() {
		return actions;
	}
}
