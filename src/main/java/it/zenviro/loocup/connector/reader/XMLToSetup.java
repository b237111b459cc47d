package it.zenviro.loocup.connector.reader;

import it.zenviro.transformer.util.XMLUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

/**
 * Reads the parameters of one Setup element from an event reader.
 */
public class XMLToSetup {

	public static final String SETUP_TAG_NAME = "Setup";
	public static final String PARAMETRO_TAG_NAME = "Parametro";

	/**
	 * Reads a setup from a reader just past its opening Setup tag, up to and including its closing
	 * tag: each Parametro gives a parameter from its Nome and Valore.
	 */
	public static Setup transform(XMLEventReader xmlEventReader) throws XMLStreamException {
		Setup setup = new Setup();
		// If the stream ends before the closing Setup tag, the parameters read so far are
		// returned.
		while (xmlEventReader.hasNext()) {
			XMLEvent event = xmlEventReader.nextEvent();
			if (event.isStartElement() && PARAMETRO_TAG_NAME.equals(event.asStartElement().getName().getLocalPart())) {
				StartElement element = event.asStartElement();
				// A repeated Nome takes the later Valore but keeps its first position in the map.
				setup.getParametri().put(XMLUtils.getAttribute(element, "Nome"), XMLUtils.getAttribute(element, "Valore"));
			} else if (event.isEndElement() && SETUP_TAG_NAME.equals(event.asEndElement().getName().getLocalPart())) {
				// Stopping at the closing tag leaves the events after the Setup in the reader.
				break;
			}
		}
		return setup;
	}
}
