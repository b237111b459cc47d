/*
 * Checks SubType lookup by XML tag, with case ignored.
 */
package it.zenviro.transformer.sch;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SubTypeTest {

	@Test
	void fromXmlTagNameFindsEachConstantByItsTagIgnoringCase() {
		for (SubType type : SubType.values()) {
			assertSame(type, SubType.fromXmlTagName(type.getXmlTagName().toLowerCase()));
		}
		// Tags differ from constant names: EXB gives MAT, EXA gives CHA and Sch gives EXD.
		assertSame(SubType.MAT, SubType.fromXmlTagName("EXB"));
		assertSame(SubType.CHA, SubType.fromXmlTagName("exa"));
		assertSame(SubType.EXD, SubType.fromXmlTagName("Sch"));
	}

	@Test
	void fromXmlTagNameGivesNullForUnknownOrNullTag() {
		// So a constant's own name finds nothing, and null gives null rather than an exception.
		assertNull(SubType.fromXmlTagName("MAT"));
		assertNull(SubType.fromXmlTagName("EXD"));
		assertNull(SubType.fromXmlTagName(null));
	}
}
