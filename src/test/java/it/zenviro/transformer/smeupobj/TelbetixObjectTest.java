/*
 * Checks TelbetixObject, built either from a "tipo;parametro;codice" string or from three parts.
 */
package it.zenviro.transformer.smeupobj;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class TelbetixObjectTest {

	@Test
	void numberAndDateClasses() {
		assertTrue(new TelbetixObject("NR;;1").isNumber());
		assertFalse(new TelbetixObject("NR;;1").isPositiveNumber());
		assertTrue(new TelbetixObject("NR;POS;1").isPositiveNumber());
		assertFalse(new TelbetixObject("D8;;1").isNumber());
		TelbetixObject date = new TelbetixObject("D8", "", "31122023");
		assertTrue(date.isDate());
		// A D8 code is read as day, month, year, so 31122023 is 31 December 2023; month 13 or an
		// empty code gives null.
		assertEquals("20231231", new SimpleDateFormat("yyyyMMdd").format(date.asDate()));
		date.setCodice("31132023");
		assertNull(date.asDate());
		date.setCodice("");
		assertNull(date.asDate());
	}

	@Test
	void listTakesElementClassFromParametro() {
		// JL puts the element class in parametro, so NR here is the element tipo, and the code
		// keeps its semicolon as "1;2".
		TelbetixObject list = new TelbetixObject("JL;NR;1;2");
		assertTrue(list.isJLTelbetixObject());
		assertEquals("1;2", list.getCodice());
		assertEquals("NR", list.getTelbetixObjectJLTipo());
		assertEquals("", list.getTelbetixObjectJLParametro());
		assertEquals("POS", new TelbetixObject("JL;NRPOS;").getTelbetixObjectJLParametro());
		assertNull(new TelbetixObject("NR;;1").getTelbetixObjectJLTipo());
	}

	@Test
	void equalityIsClassAndCodeNotText() {
		TelbetixObject a = new TelbetixObject("OR", "", "A");
		a.setTesto("first");
		TelbetixObject b = new TelbetixObject("OR", "", "A");
		b.setTesto("second");
		TelbetixObject c = new TelbetixObject("OR", "X", "A");
		// Equality and hash use tipo, parametro and codice, not testo; distinct keeps the first of
		// two equal objects.
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
		assertNotEquals(a, c);
		assertNotEquals(a, new TelbetixObject("OR", "", "B"));
		List<TelbetixObject> distinct = Stream.of(a, b, c).distinct().toList();
		assertEquals(2, distinct.size());
		assertSame(a, distinct.get(0));
	}

	@Test
	void numberFromAndToCodeWithSeparators() {
		assertEquals(new BigDecimal("12.5"), new TelbetixObject("NR;;12.5").asNumber());
		// With ',' for decimals and '.' for grouping, 1.234,5 reads as 1234.5. Writing -9876.25
		// back uses the decimal separator and no grouping, which gives -9876,25.
		TelbetixObject n = new TelbetixObject("NR;;1.234,5");
		n.setDecimalSeparator(',');
		n.setGroupingSeparator('.');
		assertEquals(new BigDecimal("1234.5"), n.asNumber());
		n.setCodiceFromNumber(new BigDecimal("-9876.25"));
		assertEquals("-9876,25", n.getCodice());
		assertEquals(new BigDecimal("-9876.25"), n.asNumber());
		// A null number empties the code; after that, asNumberOrNullIfEmptyCode gives null while
		// asNumber gives zero.
		n.setCodiceFromNumber(null);
		assertEquals("", n.getCodice());
		assertNull(n.asNumberOrNullIfEmptyCode());
		assertEquals(BigDecimal.ZERO, n.asNumber());
	}
}
