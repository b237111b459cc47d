/*
 * Reads UIDoc XML into a TelbetixHtm. A Link element gives a link whose data is its URL, and a
 * Contenuto element gives a document whose data is its CDATA, with name, encoding and MIME type
 * taken from its attributes.
 */
package it.zenviro.transformer.htm;

import static org.junit.jupiter.api.Assertions.*;

import com.telbetix.telbetix.connector.reader.TelbetixEventReader;

import java.io.StringReader;

import org.junit.jupiter.api.Test;

class XMLToTelbetixHtmTest {

	private static TelbetixHtm read(String xml) throws Exception {
		return XMLToTelbetixHtm.toTelbetixHtm(new TelbetixEventReader(new StringReader(xml)));
	}

	@Test
	void linkGivesUrlAndContenutoGivesDocumentWithCdataAndAttributes() throws Exception {
		TelbetixHtm link = read("<UIDoc><Links><Link URL=\"http://h/x.htm\"/></Links></UIDoc>");
		assertTrue(link.isLink());
		assertEquals("http://h/x.htm", link.getData());

		TelbetixHtm doc = read("""
				<UIDoc><Contenuto FileName="a.pdf" Encoding="UTF-8" MimeType="Application/PDF"><![CDATA[JVBER<i>]]></Contenuto></UIDoc>""");
		assertTrue(doc.isDocument());
		assertEquals("JVBER<i>", doc.getData());
		assertEquals("a.pdf", doc.getFileName());
		// Encoding and MIME type come back lower-cased, while the file name comes back as given.
		assertEquals("utf-8", doc.getEncoding());
		assertEquals("application/pdf", doc.getMimeType());
	}

	@Test
	void fileNameAndEncodingAreSetOnlyTogetherAndPlainTextIsNotCollected() throws Exception {
		// A blank FileName clears both the name and the encoding even though Encoding is present,
		// and the plain text around the CDATA is dropped.
		TelbetixHtm blankName = read("""
				<UIDoc><Contenuto FileName=" " Encoding="UTF-8" MimeType="text/plain">x <![CDATA[abc]]> y</Contenuto></UIDoc>""");
		assertEquals("", blankName.getFileName());
		assertEquals("", blankName.getEncoding());
		assertEquals("text/plain", blankName.getMimeType());
		assertEquals("abc", blankName.getData());

		// A name without an Encoding is dropped as well, and absent attributes read as empty
		// strings, not null.
		TelbetixHtm noEncoding = read("<UIDoc><Contenuto FileName=\"a.txt\"><![CDATA[d]]></Contenuto></UIDoc>");
		assertEquals("", noEncoding.getFileName());
		assertEquals("", noEncoding.getEncoding());
		assertEquals("", noEncoding.getMimeType());
	}
}
