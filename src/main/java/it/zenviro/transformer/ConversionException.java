package it.zenviro.transformer;

/**
 * A response that could not be read; it carries the response XML.
 */
public class ConversionException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * The response XML, stored as given, so a handler can show or log what could not be read.
	 */
	private final String xml;

	public ConversionException(String message, Throwable cause, String xml) {
		super(message, cause);
		this.xml = xml;
	}

	public String getXml() {
		return xml;
	}
}
