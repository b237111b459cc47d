/*
 * Drives two readers stacked on the base event reader: a popup reader and a message reader.
 */
package it.zenviro.loocup.connector.reader;

import static org.junit.jupiter.api.Assertions.*;

import com.telbetix.telbetix.connector.reader.TelbetixEventReader;

import java.io.StringReader;
import java.util.List;

import javax.xml.stream.events.XMLEvent;

import org.junit.jupiter.api.Test;

class EventReaderChainTest {

	@Test
	void flushCompletesPopupWhoseClosingTagWasNotRead() throws Exception {
		UIPopupEventReader reader = new UIPopupEventReader(new TelbetixEventReader(new StringReader(
				"<R><UIPopup Titolo=\"T\"> ciao <![CDATA[a]]></UIPopup></R>")));
		XMLEvent event;
		// Reads up to and including the CDATA event, so the closing UIPopup tag is never reached
		// and no popup is built yet.
		do {
			event = reader.nextEvent();
		} while (!event.isCharacters() || !event.asCharacters().isCData());
		assertNull(reader.getUIPopup());
		// flush builds the popup from what was read: the text and the CDATA join as "ciao a",
		// without the leading space.
		reader.flush();
		assertEquals("T", reader.getUIPopup().getTitolo());
		assertEquals("ciao a", reader.getUIPopup().getTesto());
	}

	@Test
	void messageGravityTellsErrorsAndClientErrors() throws Exception {
		MessageEventReader reader = new MessageEventReader(new TelbetixEventReader(new StringReader("""
				<R><Messaggio Gravita="error" Testo="e"/><Messaggio Gravita="CLIENT_ERROR"/>
				<Messaggio Gravita="WARNING"/><Messaggio Testo="none"/></R>""")));
		while (reader.hasNext()) {
			reader.nextEvent();
		}
		List<TelbeTixMessage> messages = reader.getMessages();
		// Every Messaggio is kept, even one without Gravita. "error" in lower case still counts as
		// an error, and CLIENT_ERROR counts as a client error but not as an error.
		assertEquals(4, messages.size());
		assertTrue(messages.get(0).isError());
		assertFalse(messages.get(0).isClientError());
		assertTrue(messages.get(1).isClientError());
		assertFalse(messages.get(1).isError());
		for (TelbeTixMessage m : messages.subList(2, 4)) {
			assertFalse(m.isError() || m.isClientError());
		}
	}
}
