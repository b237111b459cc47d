/*
 * Runs a FUN over a connection and turns its XML response into a table, handing the first usable
 * Griglia element to XMLToTelbetixTable and attaching the response's debug info; setConnection
 * must be called before transform.
 */
package it.zenviro.transformer.table;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.PreparedStatement;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.transformer.ConversionException;
import it.zenviro.transformer.util.XMLUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FUNToTelbetixTable {

	private static final Logger LOGGER = LoggerFactory.getLogger(FUNToTelbetixTable.class);

	private Connection connection;

	public FUNToTelbetixTable() {

	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	/**
	 * Runs the FUN and reads the first table of its response; a response without one gives an empty
	 * table. The response XML is the table's debug info.
	 *
	 * @param cacheEnabled whether the table may be cached, kept as its isCacheEnabled
	 */
	public TelbetixTable transform(FUN fun, boolean cacheEnabled) {
		LOGGER.trace("Transforming fun: {}", fun);
		// With no connection set, this throws a NullPointerException.
		PreparedStatement preparedStatement = getConnection().prepareStatement(fun);
		XMLEventReader xmlEventReader = null;
		try {
			xmlEventReader = preparedStatement.executeQuery();
			TelbetixTable table = null;
			while (table == null && xmlEventReader.hasNext()) {
				XMLEvent event = xmlEventReader.nextEvent();
				if (event.isStartElement() && XMLToTelbetixTable.GRIGLIA_TAG_NAME.equals(event.asStartElement().getName().getLocalPart())) {
					// A Griglia without any Colonna gives null here, so the search goes on and a
					// later Griglia may be taken instead.
					table = XMLToTelbetixTable.toTelbetixTable(xmlEventReader, cacheEnabled, null);
				}
			}
			// Reached when no Griglia was found or when none of them had a column.
			if (table == null) {
				table = new TelbetixTableImpl();
				table.setCacheEnabled(cacheEnabled);
			}
			table.setDebugInfo(preparedStatement.getDebugInfo());
			return table;
		} catch (XMLStreamException ex) {
			// The exception carries the response as text, from executeToXMLString, to show what
			// failed to parse.
			ConversionException exception = XMLUtils.getConversionException(ex, preparedStatement.executeToXMLString());
			LOGGER.error(null, exception);
			throw exception;
		} finally {
			try {
				// A failed close is only logged, so it neither replaces the thrown exception nor
				// loses the returned table.
				if (null != xmlEventReader) {
					xmlEventReader.close();
				}
			} catch (XMLStreamException exception) {
				LOGGER.error(exception.getMessage());
			}
		}
	}
}
