package it.zenviro.loocup.connector.reader;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.EventReaderDelegate;

/**
 * Reads the Setup of the events passing through it; the events inside the Setup are consumed here.
 */
public class SetupEventReader extends EventReaderDelegate {

	/**
	 * Null until a Setup element is read; a second Setup replaces the first.
	 */
	private Setup setup;

	public SetupEventReader(XMLEventReader parent) {
		super(parent);
	}

	@Override
	public XMLEvent nextEvent() throws XMLStreamException {
		XMLEvent event = super.nextEvent();
		if (event.isStartElement() && XMLToSetup.SETUP_TAG_NAME.equals(event.asStartElement().getName().getLocalPart())) {
			// XMLToSetup reads from the parent, so every event up to and including the closing
			// Setup tag is consumed there. Callers get the opening tag but never its contents or
			// end.
			setup = XMLToSetup.transform(getParent());
		}
		return event;
	}

	public Setup getSetup() {
		return setup;
	}
}
