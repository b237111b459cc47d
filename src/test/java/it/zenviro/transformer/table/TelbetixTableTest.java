package it.zenviro.transformer.table;

import static org.junit.jupiter.api.Assertions.*;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.fun.FUN;
import com.telbetix.telbetix.connector.reader.TelbetixEventReader;

import it.zenviro.transformer.ConversionException;

import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.events.XMLEvent;

import org.junit.jupiter.api.Test;

class TelbetixTableTest {

	private static final Path RESPONSES = Path.of("src/test/resources/responses");

	private static TelbetixTable load(String fun) {
		FUNToTelbetixTable transformer = new FUNToTelbetixTable();
		transformer.setConnection(new Connection(RESPONSES));
		return transformer.transform(new FUN(fun), false);
	}

	/**
	 * Consumes events up to and including the first start element with this local name, so the
	 * caller resumes just after that tag.
	 */
	private static XMLEvent skipTo(XMLEventReader reader, String name) throws Exception {
		XMLEvent e;
		do {
			e = reader.nextEvent();
		} while (!(e.isStartElement() && e.asStartElement().getName().getLocalPart().equals(name)));
		return e;
	}

	private static TelbetixTable read(String xml) throws Exception {
		XMLEventReader reader = new TelbetixEventReader(new StringReader(xml));
		skipTo(reader, "Griglia");
		// toTelbetixTable expects a reader that has just consumed the Griglia start; null means no
		// enclosing element name, unlike the "Field" passed later.
		return XMLToTelbetixTable.toTelbetixTable(reader, false, null);
	}

	private static List<String> values(List<Row> rows, String column) {
		return rows.stream().map(r -> r.get(column).getTelbetixObject().getCodice()).toList();
	}

	@Test
	void transformReadsColumnsRowsCellsAndDebugInfo() throws Exception {
		TelbetixTable t = load("F(TAB;TBL;T3)");
		assertEquals(List.of("COD", "IMP", "NOTE"), t.getColumnNames());
		assertEquals("Importo", t.getColumnByName("IMP").getText());
		assertEquals("2", t.getColumnByName("IMP").getDecimalPrecision());
		assertEquals(List.of("r1", "r2", "r3"), t.getRows().stream().map(Row::getRowId).toList());
		Row first = t.getDataRow(0);
		assertEquals("OR;;A", first.get("COD").getTelbetixObject().getCanonicalForm());
		assertEquals("Alfa", first.get("COD").getTelbetixObject().getTesto());
		assertEquals("NR;;9.50", first.get("IMP").getTelbetixObject().getCanonicalForm());
		assertEquals("J1;STR;z", t.getDataRow(2).get("NOTE").getTelbetixObject().getCanonicalForm());
		assertEquals(Files.readString(RESPONSES.resolve("F_TAB_TBL_T3_.xml")), t.getDebugInfo());
		assertFalse(t.isCacheEnabled());
	}

	@Test
	void transformGivesEmptyTableWithoutGrigliaAndConversionExceptionOnBadXml() {
		// A response without a Griglia gives an empty table rather than an error.
		assertEquals(0, load("F(TAB;TBL;NONE)").getColumnCount());
		ConversionException e = assertThrows(ConversionException.class, () -> load("F(TAB;TBL;BAD)"));
		// The exception carries the raw response XML, so the failing input can be inspected.
		assertTrue(e.getXml().contains("<Colonna Cod=\"A\">"));
	}

	@Test
	void queriesOnTransformedTable() {
		TelbetixTable t = load("F(TAB;TBL;T3)");
		assertEquals("COD", t.getKeyColumn().getCode());
		// The focused cell comes back as a pair of row id and column code.
		assertArrayEquals(new String[] { "r2", "IMP" }, t.getFocusedCell());
		String[] imp = { "IMP" };
		// getRowsOrderedBy only returns a new order; sortBy below reorders the table itself, which
		// getRows then shows.
		assertEquals(List.of("C", "B", "A"), values(t.getRowsOrderedBy(imp, new boolean[] { false }), "COD"));
		assertEquals(List.of("A", "B", "C"), values(t.getRowsOrderedBy(imp), "COD"));
		t.sortBy(imp, new boolean[] { false });
		assertEquals(List.of("C", "B", "A"), values(t.getRows(), "COD"));
		t.sortBy(imp);
		assertEquals(List.of("A", "B", "C"), values(t.getRows(), "COD"));
		Column column = t.getColumnByName("IMP");
		assertEquals("NR;;119.75", t.sum(column).getCanonicalForm());
		// The average is 119.75 / 3; compareTo ignores scale, so only the numeric value has to
		// match.
		assertEquals(0, new BigDecimal("39.91666666666667").compareTo(t.avg(column).asNumber()));
		assertEquals("3", t.count(column).getCodice());
		assertEquals("COD", t.getPrevColumn("IMP").getCode());
		assertEquals("NOTE", t.getNextColumn("IMP").getCode());
		assertNull(t.getPrevColumn("COD"));
		assertNull(t.getNextColumn("NOTE"));
		// NOTE is the only column left out of the visible ones.
		assertEquals(List.of("COD", "IMP"), t.getVisibleColumns().stream().map(Column::getCode).toList());
	}

	@Test
	void keyColumnAndFocusedCellEdgeCases() throws Exception {
		TelbetixTable none = read("""
				<R><Griglia><Colonna Cod="A"/></Griglia><Righe><Riga><Cella Cod="A">1</Cella></Riga></Righe></R>""");
		// With no Key column and no focus information, both queries give null rather than
		// throwing.
		assertNull(none.getKeyColumn());
		assertNull(none.getFocusedCell());
		TelbetixTable two = read("""
				<R><Griglia><Colonna Cod="ID_LI" Key="Yes"/><Colonna Cod="K" Key="Yes"/></Griglia><Righe/></R>""");
		// With two Key columns, ID_LI and K, K is the one expected as the key.
		assertEquals("K", two.getKeyColumn().getCode());
	}

	@Test
	void aggregatesAndOrderingUseTableSeparatorsSkipEmptyCellsAndCompareDates() throws Exception {
		TelbetixTable t = read("""
				<R><Griglia><Colonna Cod="N" Ogg="NR"/><Colonna Cod="E" Ogg="NR"/><Colonna Cod="D" Ogg="D8"/></Griglia><Righe>
				<Riga><Cella Cod="N">1.000,5</Cella><Cella Cod="D">01022024</Cella></Riga>
				<Riga><Cella Cod="N"></Cella><Cella Cod="D">15012023</Cella></Riga>
				<Riga><Cella Cod="N">2</Cella><Cella Cod="D">20122023</Cella></Riga>
				</Righe></R>""");
		// The separators are set after parsing, so aggregates read cell text with them: "1.000,5"
		// is 1000.5.
		t.setDecimalSeparator(",");
		t.setThousandSeparator(".");
		Column n = t.getColumnByName("N");
		Column e = t.getColumnByName("E");
		// 1000.5 + 2 = 1002.5, printed with the decimal comma and no thousands separator.
		assertEquals("1002,5", t.sum(n).getCodice());
		// The empty cell in row 2 is skipped, so the average is 1002.5 / 2 and the count is 2, not
		// 3.
		assertEquals("501,25", t.avg(n).getCodice());
		assertEquals("2", t.count(n).getCodice());
		// Column E has no cells at all: its average is empty text and its count is zero.
		assertEquals("", t.avg(e).getCodice());
		assertEquals("0", t.count(e).getCodice());
		// Rows without an Id get 1, 2, 3 by position. The empty N cell sorts first, then 2, then
		// 1000.5.
		assertEquals(List.of("2", "3", "1"), t.getRowsOrderedBy("N").stream().map(Row::getRowId).toList());
		// D8 cells compare as day-month-year dates: 15 Jan 2023, 20 Dec 2023, 1 Feb 2024. Plain
		// string order would give 1, 2, 3 instead.
		assertEquals(List.of("2", "3", "1"), t.getRowsOrderedBy("D").stream().map(Row::getRowId).toList());
	}

	@Test
	void toTelbetixTableInsideFieldStopsAfterRigheOrAfterGrigliaWithoutRighe() throws Exception {
		XMLEventReader reader = new TelbetixEventReader(new StringReader("""
				<Combo><Field Name="F1"><Griglia><Colonna Cod="C" Ogg="J1STR"/></Griglia>
				<Righe><Riga><Cella Cod="C">v</Cella></Riga></Righe><Setup/></Field>
				<Field Name="F2"><Griglia></Griglia> <Setup/></Field></Combo>"""));
		skipTo(reader, "Griglia");
		// Passing "Field" lets the reader stop inside the enclosing Field instead of reading to
		// the end of the document.
		TelbetixTable t = XMLToTelbetixTable.toTelbetixTable(reader, false, "Field");
		assertEquals(List.of("C"), t.getColumnNames());
		assertEquals(List.of("v"), values(t.getRows(), "C"));
		// After Righe the reader stops just before Setup, leaving it for the caller.
		assertEquals("Setup", reader.nextEvent().asStartElement().getName().getLocalPart());
		skipTo(reader, "Griglia");
		// A Griglia with no columns and no Righe gives null; the space before Setup is consumed,
		// so Setup comes next.
		assertNull(XMLToTelbetixTable.toTelbetixTable(reader, false, "Field"));
		assertEquals("Setup", reader.nextEvent().asStartElement().getName().getLocalPart());
	}
}
