/*
 * Runs FUNToFBK against saved responses read from a test directory, one file per function: one
 * response that parses, one that is malformed and one that is absent.
 */
package it.zenviro.transformer.fbk;

import static org.junit.jupiter.api.Assertions.*;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.TelbeTixException;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.transformer.ConversionException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;

class FUNToFBKTest {

	private static final Path RESPONSES = Path.of("src/test/resources/responses");
	private final FUNToFBK transformer = new FUNToFBK(new Connection(RESPONSES));

	@Test
	void transformCollectsReturnFunctionSetupActionsPopupMessagesAndDebugInfo() throws Exception {
		FUN fun = new FUN("F(FBK;H3;OK)");
		FBKData fbk = transformer.transform(fun);
		assertEquals("F(EXB;RET;ELE)", fbk.getRFunction());
		assertEquals(Map.of("P1", "V1"), fbk.getSetup().getParametri());
		assertEquals(2, fbk.getActions().size());
		assertEquals("CLOSE", fbk.getActions().get(1).getTipo());
		assertEquals("F(EXB;A;2)", fbk.getActions().get(1).getFunzione());
		assertEquals("Avviso", fbk.getUIPopup().getTitolo());
		assertEquals("Testo del popup", fbk.getUIPopup().getTesto());
		// Messages print as "gravity: text"; the first is INFO and not an error, the second is
		// ERROR.
		assertEquals("[INFO: ok, ERROR: ko]", fbk.getMessages().toString());
		assertFalse(fbk.getMessages().get(0).isError());
		assertTrue(fbk.getMessages().get(1).isError());
		// The result keeps the very FUN it was made from, and its debug info is the whole response
		// text.
		assertSame(fun, fbk.getFun());
		assertEquals(Files.readString(RESPONSES.resolve("F_FBK_H3_OK_.xml")), fbk.getDebugInfo());
	}

	@Test
	void transformFailsOnMalformedResponseOrMissingResponse() throws Exception {
		// Malformed XML raises a ConversionException carrying the raw response; a function with no
		// saved response fails with TelbeTixException instead.
		ConversionException e = assertThrows(ConversionException.class, () -> transformer.transform(new FUN("F(FBK;H3;BAD)")));
		assertEquals(Files.readString(RESPONSES.resolve("F_FBK_H3_BAD_.xml")), e.getXml());
		assertThrows(TelbeTixException.class, () -> transformer.transform(new FUN("F(FBK;H3;NONE)")));
	}
}
