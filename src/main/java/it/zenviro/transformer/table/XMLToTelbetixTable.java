package it.zenviro.transformer.table;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.smeupobj.input.GraphComp;
import it.zenviro.transformer.util.XMLUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XMLToTelbetixTable {

	private static final Logger LOGGER = LoggerFactory.getLogger(XMLToTelbetixTable.class);

	public static final String GRIGLIA_TAG_NAME = "Griglia";
	public static final String COLONNA_TAG_NAME = "Colonna";
	public static final String RIGHE_TAG_NAME = "Righe";
	public static final String RIGA_TAG_NAME = "Riga";
	public static final String CELLA_TAG_NAME = "Cella";

	private static Column toColumn(StartElement element) {
		Column column = new Column(XMLUtils.getAttribute(element, "Cod"));
		column.setText(XMLUtils.getAttribute(element, "Txt"));
		column.setOgg(XMLUtils.getAttribute(element, "Ogg"));
		column.setLun(XMLUtils.getAttribute(element, "Lun"));
		column.setIO(XMLUtils.getAttribute(element, "IO"));
		column.setExtension(XMLUtils.getAttribute(element, "Ext"));
		// An unknown or missing Cmp leaves graphComp null.
		column.setGraphComp(GraphComp.fromString(XMLUtils.getAttribute(element, "Cmp")));
		column.setETxt(XMLUtils.getAttribute(element, "ETxt"));
		column.setTip(XMLUtils.getAttribute(element, "Tip"));
		column.setPfk(XMLUtils.getAttribute(element, "PfK"));
		column.setTfk(XMLUtils.getAttribute(element, "TfK"));
		column.setSfk(XMLUtils.getAttribute(element, "SfK"));
		column.setObb(XMLUtils.getAttribute(element, "Obb"));
		column.setKey("Yes".equalsIgnoreCase(XMLUtils.getAttribute(element, "Key")));
		column.setTooltip("Yes".equalsIgnoreCase(XMLUtils.getAttribute(element, "Tooltip")));
		return column;
	}

	/**
	 * Reads a table from a reader just past its opening Griglia tag: a column for each Colonna, then a
	 * row for each Riga, each Cella holding a cell's code as its text (Testo its text, Focus="Yes" its
	 * focus). Reading ends after the closing Righe, after the closing Griglia when no Righe follows it,
	 * or at the closing tag named tagName (the element holding the table), whichever comes first.
	 *
	 * @param cacheEnabled whether the table may be cached, kept as its isCacheEnabled
	 * @return the table, or null when it has no column
	 */
	public static TelbetixTable toTelbetixTable(XMLEventReader xmlEventReader, boolean cacheEnabled, String tagName) throws XMLStreamException {
		TelbetixTableImpl table = new TelbetixTableImpl();
		table.setCacheEnabled(cacheEnabled);
		Row row = null;
		TelbetixObject cell = null;
		StringBuilder code = new StringBuilder();

		while (xmlEventReader.hasNext()) {
			XMLEvent event = xmlEventReader.nextEvent();
			if (event.isStartElement()) {
				StartElement element = event.asStartElement();
				LOGGER.debug("OPEN_TAG: {}", element.getName().getLocalPart());
				switch (element.getName().getLocalPart()) {
				case COLONNA_TAG_NAME:
					table.addColumn(toColumn(element));
					break;
				case RIGA_TAG_NAME:
					// newEmptyRow gives cells only for the columns read so far, so every Colonna
					// must come before the first Riga.
					row = table.newEmptyRow();
					// addRow keeps a non-null Id; only a null one is replaced by the row's
					// position.
					row.setRowId(XMLUtils.getAttribute(element, "Id"));
					break;
				case CELLA_TAG_NAME:
					String columnCode = XMLUtils.getAttribute(element, "Cod");
					// A Riga must be open, and Cod must name a column read earlier, or this
					// throws.
					cell = row.get(columnCode).getTelbetixObject();
					cell.setTesto(XMLUtils.getAttribute(element, "Testo"));
					if ("Yes".equalsIgnoreCase(XMLUtils.getAttribute(element, "Focus"))) {
						row.setFocusedCellColumn(columnCode);
					}
					// Cleared for each cell, so the previous Cella's text is not carried over.
					code.setLength(0);
					break;
				default:
					break;
				}
			} else if (event.isCharacters() && cell != null) {
				code.append(event.asCharacters().getData());
			} else if (event.isEndElement()) {
				String localPart = event.asEndElement().getName().getLocalPart();
				if (CELLA_TAG_NAME.equals(localPart)) {
					// The code is kept exactly as read, blanks included.
					cell.setCodice(code.toString());
					cell = null;
				} else if (RIGA_TAG_NAME.equals(localPart)) {
					// A row joins the table only at its closing tag.
					table.addRow(row);
				} else if (RIGHE_TAG_NAME.equals(localPart) || localPart.equals(tagName)) {
					// Stops right after the consumed end tag, leaving the reader past it for the
					// caller.
					break;
				} else if (GRIGLIA_TAG_NAME.equals(localPart)) {
					// Skips text and other events that are not tags, to see whether a Righe
					// follows the Griglia. Only then does reading go on. peek gives null at the
					// end of the input.
					XMLEvent next = xmlEventReader.peek();
					while (next != null && !next.isStartElement() && !next.isEndElement()) {
						xmlEventReader.nextEvent();
						next = xmlEventReader.peek();
					}
					if (next == null || !next.isStartElement() || !RIGHE_TAG_NAME.equals(next.asStartElement().getName().getLocalPart())) {
						break;
					}
				}
			}
		}
		// A table with no Colonna gives null, which sends FUNToTelbetixTable on to the next
		// Griglia.
		return table.getColumnCount() == 0 ? null : table;
	}
}
