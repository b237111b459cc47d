/*
 * Wraps an XML event reader and, as events are pulled through nextEvent, records one message for
 * each Messaggio start element, in document order, passing every event on unchanged. Messages past
 * the point read so far are not yet in the list.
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
 * Collects a message, from its Gravita and Testo, for each Messaggio element passing through it.
 */
public class MessageEventReader extends EventReaderDelegate {

	private final List<TelbeTixMessage> messages = new ArrayList<>();

	public MessageEventReader(XMLEventReader parent) {
		super(parent);
	}

	@Override
	public XMLEvent nextEvent() throws XMLStreamException {
		XMLEvent event = super.nextEvent();
		if (event.isStartElement() && "Messaggio".equals(event.asStartElement().getName().getLocalPart())) {
			StartElement element = event.asStartElement();
			// The gravity is kept as written; TelbeTixMessage compares it ignoring case when it
			// checks for errors.
			messages.add(new TelbeTixMessage(XMLUtils.getAttribute(element, "Gravita"), XMLUtils.getAttribute(element, "Testo")));
		}
		return event;
	}

	public List<TelbeTixMessage> getMessages() {
		return messages;
	}
}
