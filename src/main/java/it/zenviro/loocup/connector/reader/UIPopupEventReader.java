package it.zenviro.loocup.connector.reader;

import it.zenviro.transformer.util.XMLUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.EventReaderDelegate;

/**
 * Builds the popup of a UIPopup element passing through it: its Titolo, and its text as the popup's
 * text.
 */
public class UIPopupEventReader extends EventReaderDelegate {

	private static final String UIPOPUP_TAG_NAME = "UIPopup";

	/**
	 * Only the last completed popup is kept; a later one replaces it.
	 */
	private UIPopup uiPopup;
	// the popup being read and its text so far, until its closing tag or flush
	private UIPopup target;
	private final StringBuilder text = new StringBuilder();

	public UIPopupEventReader(XMLEventReader parent) {
		super(parent);
	}

	@Override
	public XMLEvent nextEvent() throws XMLStreamException {
		XMLEvent event = super.nextEvent();
		if (event.isStartElement() && UIPOPUP_TAG_NAME.equals(event.asStartElement().getName().getLocalPart())) {
			target = new UIPopup(XMLUtils.getAttribute(event.asStartElement(), "Titolo"));
			// Clearing here keeps text read for an earlier popup out of this one.
			text.setLength(0);
		} else if (event.isCharacters() && target != null) {
			text.append(event.asCharacters().getData());
		} else if (event.isEndElement() && UIPOPUP_TAG_NAME.equals(event.asEndElement().getName().getLocalPart())) {
			flush();
		}
		return event;
	}

	/**
	 * Completes the popup being read, if any, with the text read so far, and releases it.
	 */
	public void flush() {
		// Does nothing when no popup is open, so calling it again or at the end of the stream is
		// harmless. An unclosed popup is completed with the text read so far.
		if (target != null) {
			// Trimming drops the whitespace and indentation around the text.
			target.setTesto(text.toString().trim());
			uiPopup = target;
			target = null;
		}
	}

	public UIPopup getUIPopup() {
		return uiPopup;
	}
}
