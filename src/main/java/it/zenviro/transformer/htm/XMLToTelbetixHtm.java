/*
 * Turns a StAX event stream into a TelbetixHtm, taking either the URL attribute of a Link element
 * or the CDATA text inside a Contenuto element. The one static method reads events in order. It
 * fills CDATA into a buffer only after the Contenuto start tag has set the document flag, and it
 * returns as soon as Contenuto closes.
 */
package it.zenviro.transformer.htm;

import java.io.Serializable;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XMLToTelbetixHtm implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = LoggerFactory.getLogger(XMLToTelbetixHtm.class);

	private static final String UIDOC_TAG_NAME = "UIDoc";

	private static final String LINKS_TAG_NAME = "Links";

	private static final String LINK_TAG_NAME = "Link";

	private static final String CONTENUTO_TAG_NAME = "Contenuto";

	private static final String URL_ATTRIBUTE_NAME = "URL";
	
	/**
	 * The constant names themselves are the attribute names read from Contenuto, so renaming a
	 * constant changes which attribute is looked up.
	 */
	enum ContenutoAttributes {
		FileName,
		Encoding, 
		MimeType
	}

	public static TelbetixHtm toTelbetixHtm(XMLEventReader xmlEventReader) throws XMLStreamException {
		TelbetixHtm telbetixHtm = new TelbetixHtmImpl();

		StringBuilder sb = new StringBuilder();

		while (xmlEventReader.hasNext()) {
			XMLEvent event = xmlEventReader.nextEvent();

			if (event.isStartElement()) {

				StartElement element = event.asStartElement();

				LOGGER.debug("OPEN_TAG: " + element.getName().getLocalPart());
			
				switch (element.getName().getLocalPart()) {
				
					case LINK_TAG_NAME:					
						// If a Link has no URL attribute, getAttributeByName returns null and
						// getValue throws a NullPointerException. With several Link elements, each
						// overwrites data, so the last URL wins.
						String url = element.getAttributeByName(new QName(URL_ATTRIBUTE_NAME)).getValue();
						telbetixHtm.setData(url);
						telbetixHtm.setLink(true);
						break;
		
					case UIDOC_TAG_NAME:
						break;
						
					case LINKS_TAG_NAME:
						break;
		
					case CONTENUTO_TAG_NAME:
						telbetixHtm.setDocument(true);
						Attribute fileName = element.getAttributeByName(new QName(ContenutoAttributes.FileName.name()));
						Attribute encoding = element.getAttributeByName(new QName(ContenutoAttributes.Encoding.name()));
						Attribute mimeType = element.getAttributeByName(new QName(ContenutoAttributes.MimeType.name()));
						// File name and encoding are set only as a pair, both non-blank. For
						// example, FileName="a.txt" with no Encoding leaves both empty, while "
						// UTF-8 " becomes "utf-8".
						if (fileName != null && !fileName.getValue().trim().isEmpty() && encoding != null && !encoding.getValue().trim().isEmpty()) {
							telbetixHtm.setFileName(fileName.getValue().trim());
							telbetixHtm.setEncoding(encoding.getValue().trim().toLowerCase());
						}
						// Mime type is taken on its own, apart from the name and encoding pair,
						// trimmed and lowercased.
						if (mimeType != null && !mimeType.getValue().trim().isEmpty()) {
							telbetixHtm.setMimeType(mimeType.getValue().trim().toLowerCase());
						}
						break;
						
					default:
						break;
				}
			} else if (event.isEndElement()) {
				EndElement element = event.asEndElement();

				LOGGER.debug("CLOSE_TAG: " + element.getName().getLocalPart());

				switch (element.getName().getLocalPart()) {			
					case CONTENUTO_TAG_NAME:	
						// The Contenuto start tag always set this flag, so data becomes the CDATA
						// buffer and replaces any earlier Link URL. Any events after this point
						// are left unread in the reader.
						if (telbetixHtm.isDocument()) {
							telbetixHtm.setData(sb.toString());
							return telbetixHtm;
						}
						break;
					default:
						break;
				}
			} else if (event.isCharacters()) {
				Characters ch = event.asCharacters();
				// Only CDATA sections count, so plain text inside Contenuto and CDATA before it
				// opens are both dropped.
				if (ch.isCData()) {
					if (telbetixHtm.isDocument()) {
						sb.append(ch.getData());
					}
				}
			} else if (event.isAttribute()) {

			}
		}
		// Reached when no Contenuto closes. In a stream with only Link elements, the last URL
		// stays as data.
		return telbetixHtm;
	}

}
