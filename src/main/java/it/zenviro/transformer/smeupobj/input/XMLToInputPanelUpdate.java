/*
 * Reads parts of an input panel's XML response from a StAX reader: either the messages it carries
 * or the setup of each EXU panel it lists, with XMLToInputPanelSetup reading each panel.
 */
package it.zenviro.transformer.smeupobj.input;

import it.zenviro.loocup.connector.reader.MessageEventReader;
import it.zenviro.transformer.table.form.InputPanelResponse;
import it.zenviro.transformer.table.form.InputPanelSetupResponse;
import it.zenviro.transformer.table.form.MultiInputPanelResponse;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class XMLToInputPanelUpdate {

	/**
	 * Reads what an input panel's response holds besides its table and setup: its messages.
	 */
	public static InputPanelResponse toInputPanelResponse(XMLEventReader xmlEventReader) throws XMLStreamException {
		MessageEventReader messageEventReader = new MessageEventReader(xmlEventReader);
		// The stream is drained to its end before getMessages is called, so messages anywhere in
		// the response are taken.
		while (messageEventReader.hasNext()) {
			messageEventReader.nextEvent();
		}
		InputPanelResponse response = new InputPanelResponse();
		response.setMessages(messageEventReader.getMessages());
		return response;
	}

	/**
	 * Reads the setup of each EXU panel of the response; null when it has none.
	 */
	public static MultiInputPanelResponse toInputPanelResponseFromList(XMLEventReader xmlEventReader) throws XMLStreamException {
		List<InputPanelSetupResponse> setupResponses = new ArrayList<>();
		while (xmlEventReader.hasNext()) {
			// The event is peeked rather than consumed, so getResponse is handed the reader still
			// on the EXU start tag.
			XMLEvent event = xmlEventReader.peek();
			if (event.isStartElement() && XMLToInputPanelSetup.EXU_TAG_NAME.equals(event.asStartElement().getName().getLocalPart())) {
				// getResponse must move the reader on; if it left the reader where it was, the
				// next peek would find the same EXU again and the loop would never end.
				setupResponses.add(XMLToInputPanelSetup.getResponse(xmlEventReader));
			} else {
				xmlEventReader.nextEvent();
			}
		}
		if (setupResponses.isEmpty()) {
			return null;
		}
		MultiInputPanelResponse response = new MultiInputPanelResponse();
		response.setSetupResponses(setupResponses);
		return response;
	}
}
