/*
 * Small StAX helpers: one turns a stream error into a conversion error that carries the response
 * XML, and one reads an attribute value.
 */
package it.zenviro.transformer.util;

import it.zenviro.transformer.ConversionException;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

public class XMLUtils {

	public static ConversionException getConversionException(XMLStreamException ex, String xml) {
		return new ConversionException("Cannot read the response: " + ex.getMessage(), ex, xml);
	}

	/**
	 * The value of the element's attribute, or null when it has none.
	 */
	public static String getAttribute(StartElement element, String name) {
		// A QName with no namespace, so only unprefixed attributes match.
		Attribute attr = element.getAttributeByName(new QName(name));
		return attr == null ? null : attr.getValue();
	}
}
