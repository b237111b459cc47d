/*
 * Stand-in for the server connector's prepared statement: it holds the response XML that the stand-in
 * Connection found for a FUN and hands it on as text or as events.
 */
package com.telbetix.telbetix.connector;

import com.telbetix.telbetix.connector.reader.TelbetixEventReader;

import java.io.StringReader;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

public class PreparedStatement {

	private final String response;

	PreparedStatement(String response) {
		this.response = response;
	}

	public XMLEventReader executeQuery() throws XMLStreamException {
		return new TelbetixEventReader(new StringReader(response));
	}

	public String executeToXMLString() {
		return response;
	}

	public String getDebugInfo() {
		return response;
	}
}
