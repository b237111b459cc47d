/*
 * Stand-in for the server connector's event reader: a JDK StAX reader over the response text that hands
 * CDATA sections on as CDATA.
 */
package com.telbetix.telbetix.connector.reader;

import java.io.Reader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.util.EventReaderDelegate;

public class TelbetixEventReader extends EventReaderDelegate {

	public TelbetixEventReader(Reader reader) throws XMLStreamException {
		super(factory().createXMLEventReader(reader));
	}

	private static XMLInputFactory factory() {
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		factory.setProperty("http://java.sun.com/xml/stream/properties/report-cdata-event", true);
		return factory;
	}
}
