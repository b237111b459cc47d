/*
 * Before each test, builds a form over row 0 of the table from the saved F(FRM;H5;ALL) response.
 * Through the form's fields it checks kinds, values, disabling, limits, extension attributes,
 * secure ids, dependencies and focus. Small column-only tables read from inline XML cover the
 * no-row cases and the layout-reload check.
 */
package it.zenviro.transformer.smeupobj.input;

import static org.junit.jupiter.api.Assertions.*;

import com.telbetix.interpreter.RowVariableContext;
import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.fun.FUN;
import com.telbetix.telbetix.connector.reader.TelbetixEventReader;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.FUNToTelbetixTable;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.XMLToTelbetixTable;
import it.zenviro.transformer.table.form.TelbetixFormTable;

import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class InputFieldTelbetixTableTest {

	/**
	 * A row variable context that also serves as the fields' input data context, with a fixed key.
	 */
	static class Ctx extends RowVariableContext implements InputDataContext {
		public String getKey() {
			return "ctx";
		}
	}

	TelbetixFormTable form;

	static TelbetixTable read() {
		FUNToTelbetixTable t = new FUNToTelbetixTable();
		t.setConnection(new Connection(Path.of("src/test/resources/responses")));
		return t.transform(new FUN("F(FRM;H5;ALL)"), false);
	}

	static TelbetixTable tbl(String cols) throws Exception {
		// Columns inside a Griglia with no Righe, so the table has columns and no rows.
		return XMLToTelbetixTable.toTelbetixTable(new TelbetixEventReader(new StringReader("<Griglia>" + cols + "</Griglia>")), false, "Griglia");
	}

	@BeforeEach
	void setUp() {
		form = new TelbetixFormTable(read(), 0);
	}

	InputFieldTelbetixTable f(String name) {
		return (InputFieldTelbetixTable) form.getInputFieldByName(name);
	}

	@Test
	void fieldsReportTheirKindAndRowValueFromTheirColumn() {
		assertEquals("Key", f("K").getUseAs());
		assertTrue(f("N").isNumber());
		assertEquals("1250.50", f("N").getValue());
		assertTrue(f("D").isDate());
		assertTrue(f("B").isCheckbox());
		assertTrue(f("C").isCombo());
		assertEquals("X1", f("C").getValue());
		assertTrue(f("T").isText());
		assertTrue(f("CAL").isDate());
		assertTrue(f("CMB").isCombo());
		assertTrue(f("SW").isSwitch());
		assertTrue(f("RAD").isRadio());
		assertEquals("r2", f("RAD").getValue());
		assertFalse(f("CAL").isNumber() || f("CMB").isRadio() || f("T").isCombo());
	}

	@Test
	void kindRulesBranches() {
		assertTrue(f("R").isRadio());
		assertTrue(f("VR").isRadio());
		assertFalse(f("C").isRadio());
		assertFalse(f("NC").isCombo());
		// Of K, T and CMB only the key K is an autocomplete; K and CMB support decoding, while S,
		// E, H and CAL do not.
		assertTrue(f("K").isAutocomplete());
		assertFalse(f("T").isAutocomplete() || f("CMB").isAutocomplete());
		assertTrue(f("K").isFieldDecodeSupported());
		assertTrue(f("CMB").isFieldDecodeSupported());
		assertFalse(f("S").isFieldDecodeSupported());
		assertFalse(f("E").isFieldDecodeSupported());
		assertFalse(f("H").isFieldDecodeSupported());
		assertFalse(f("CAL").isFieldDecodeSupported());
	}

	@Test
	void writingValuesThroughTheFields() {
		InputFieldTelbetixTable t = f("T"), d = f("D"), b = f("B"), n = f("N"), rng = f("RNG"), drn = f("DRN");
		t.setFmt("UC");
		// The UC format upper-cases what is set, so abc is kept as ABC.
		t.setValue("abc");
		assertEquals("ABC", t.getValue());
		// DRN's upper bound starts at D's date. Once its lower bound is set too, the value is the
		// two ddMMyyyy dates joined by ';'.
		assertEquals(d.getFieldAsDate(), drn.getDrnTo());
		drn.setDrnFrom(d.getFieldAsDate());
		assertEquals("31122020;31122020", drn.getValue());
		d.setOldValue(d.getValue());
		assertFalse(d.isModified());
		// isModified compares against the old value; a date typed as 01/02/2021 is stored as
		// 01022021.
		d.setValue("01/02/2021");
		assertEquals("01022021", d.getValue());
		assertTrue(d.isModified());
		b.setFieldAsBoolean(false);
		assertEquals("", b.getValue());
		b.setFieldAsBoolean(true);
		assertTrue(b.getFieldAsBoolean());
		n.setFieldAsNumber(new BigDecimal("12.5"));
		assertEquals("12.5", n.getValue());
		// False is stored as an empty code; 12.5 is kept as written and gives 13 when read as an
		// int.
		assertEquals(13, n.getFieldAsInt());
		// L and LD get the same list with a repeated a: L drops the repeat and gives a;b, LD keeps
		// all three, and a null list leaves an empty value.
		Stream.of("L", "LD").forEach(l -> f(l).setTelbetixObjectList(Stream.of("a", "b", "a").map(c -> new TelbetixObject("J1", "STR", c)).toList()));
		assertEquals("a;b", f("L").getValue());
		assertEquals("a;b;a", f("LD").getValue());
		f("L").setTelbetixObjectList(null);
		assertEquals("", f("L").getValue());
		// A hex colour is stored as red, green, blue, so #FF0000 becomes 255,0,0 and reads back as
		// #FF0000.
		f("COL").setFieldAsColor("#FF0000");
		assertEquals("255,0,0", f("COL").getValue());
		assertEquals("#FF0000", f("COL").getFieldAsColor());
		// The range bounds, 1 and 9 at first, are written back as min;max.
		assertEquals("1", rng.getRangeMin());
		assertEquals("9", rng.getRangeMax());
		rng.setRangeMin("2");
		rng.setRangeMax("8");
		assertEquals("2;8", rng.getValue());
	}

	@Test
	void disabledRules() throws Exception {
		// O, S and the key K start disabled. A2 becomes disabled once M holds 11, and RAD is
		// enabled only after SW holds yes.
		assertTrue(f("O").isDisabled());
		assertTrue(f("S").isDisabled());
		assertTrue(f("K").isDisabled());
		assertTrue(f("A1").isDisabled());
		assertFalse(f("A2").isDisabled());
		f("M").setValue("11");
		assertTrue(f("A2").isDisabled());
		assertTrue(f("RAD").isDisabled());
		f("SW").setValue("yes");
		assertFalse(f("RAD").isDisabled());
		assertFalse(f("T").isDisabled());
		// Turning updates off disables T, and insert mode enables T and the key K again. Read-only
		// disables T whatever the mode.
		form.setUpdateEnabled(false);
		assertTrue(f("T").isDisabled());
		form.setInInsertMode(true);
		assertFalse(f("T").isDisabled());
		assertFalse(f("K").isDisabled());
		form.setReadOnly(true);
		assertTrue(f("T").isDisabled());
		// setSwitchedDisable beats the other rules: true keeps O enabled on a read-only form, and
		// false disables T in insert mode.
		f("O").setSwitchedDisable(true);
		assertFalse(f("O").isDisabled());
		form.setReadOnly(false);
		f("T").setSwitchedDisable(false);
		assertTrue(f("T").isDisabled());
		// a field after an M column on a table with no rows
		TelbetixFormTable empty = new TelbetixFormTable(tbl("<Colonna Cod='M' Ogg='J1STR' IO='M'/><Colonna Cod='A' Ogg='J1STR' IO='E'/><Colonna Cod='B' Ogg='J1STR' IO='E'/>"), 0);
		assertFalse(empty.getInputFieldByName("A").isDisabled() || empty.getInputFieldByName("B").isDisabled());
	}

	@Test
	void lengthsLimitsAndExtensionAttributes() {
		InputFieldTelbetixTable n = f("N"), i = f("I"), cal = f("CAL");
		assertEquals("7", n.getLength());
		assertEquals("7", n.getSize());
		assertEquals("99999.99", n.getMaxValueAsString());
		assertEquals("-99999.99", n.getMinValueAsString());
		assertEquals(-Double.MAX_VALUE, n.getMinValue());
		assertEquals(0, f("P").getMinValue());
		assertEquals("50", i.getMaxValueAsString());
		assertEquals("-99999", i.getMinValueAsString());
		assertEquals("3", i.getSize());
		assertEquals("10", cal.getLength());
		assertEquals("15", cal.getSize());
		assertEquals("15", f("K").getLength());
		assertEquals("", f("T").getMaxValueAsString());
		assertTrue(f("T").isMemo());
		assertFalse(f("O").isMemo());
		// With one argument, a missing extension attribute gives an empty string; with a tag and a
		// name it gives null. [X] stays literal until the context holds X, and then it reads as
		// X's value.
		assertEquals("SW", f("RAD").getExtAttributeByName("DependsOn"));
		assertEquals("", f("T").getExtAttributeByName("DependsOn"));
		assertEquals("[X]", cal.getExtAttributeByName("CAL", "Fmt"));
		assertNull(cal.getExtAttributeByName("CAL", "Min"));
		Ctx ctx = new Ctx();
		ctx.put("X", "dd");
		cal.setInputDataContext(ctx);
		assertEquals("dd", cal.getExtAttributeByName("CAL", "Fmt"));
	}

	@Test
	void secureIdsAndFormVariables() {
		Ctx ctx = new Ctx();
		form.getInputFieldList().forEach(x -> x.setInputDataContext(ctx));
		// A secure id is the same on each call and differs between fields; it finds its own field
		// again, and an unknown id finds none.
		String id = f("T").getSecureID();
		assertEquals(id, f("T").getSecureID());
		assertNotEquals(id, f("N").getSecureID());
		assertSame(f("T"), form.getInputFieldBySecureId(id));
		assertNull(form.getInputFieldBySecureId("x"));
		RowVariableContext vars = f("K").getFormVariables();
		assertEquals("1250.50", vars.getValue("N"));
		assertEquals("abc", vars.getValue("T"));
		assertEquals("", vars.getValue("E"));
	}

	@Test
	void dependesOnObjectKeysAndExtension() {
		// R depends on D, C on N and B, and RAD on the SW named in its DependsOn attribute; T on
		// N, E on N and RAD on S are all false.
		assertTrue(f("R").dependesOn("D"));
		assertTrue(f("C").dependesOn("N"));
		assertTrue(f("C").dependesOn("B"));
		assertTrue(f("RAD").dependesOn("SW"));
		assertFalse(f("T").dependesOn("N") || f("RAD").dependesOn("S"));
		assertFalse(f("E").dependesOn("N"));
	}

	@Test
	void focusedFieldOwnFocusWinsOverContext() {
		Ctx ctx = new Ctx();
		// Without any field's own focus, the context's focused field decides. Focus set on H does
		// not count, but focus on N does, and then N wins over the context's T.
		assertFalse(form.existsFocusedField());
		ctx.setFocusedField("T");
		assertTrue(form.isFocused(f("T"), ctx));
		assertFalse(form.isFocused(f("N"), ctx));
		f("H").setHasFocus(true);
		assertFalse(form.existsFocusedField());
		f("N").setHasFocus(true);
		assertTrue(form.existsFocusedField());
		assertTrue(form.isFocused(f("N"), ctx));
		assertFalse(form.isFocused(f("T"), ctx));
	}

	@Test
	void layoutReloadsOnlyWhenColumnsChange() throws Exception {
		// The layout reloads when the column codes change: the same columns, even reordered, give
		// false, while an added or renamed column gives true.
		assertFalse(FUNToInputPanelUpdate.checkIfIsToReloadLayout(form, read()));
		TelbetixFormTable small = new TelbetixFormTable(tbl("<Colonna Cod='A'/><Colonna Cod='B'/>"), 0);
		assertFalse(FUNToInputPanelUpdate.checkIfIsToReloadLayout(small, tbl("<Colonna Cod='B'/><Colonna Cod='A'/>")));
		assertTrue(FUNToInputPanelUpdate.checkIfIsToReloadLayout(small, tbl("<Colonna Cod='A'/><Colonna Cod='B'/><Colonna Cod='C'/>")));
		assertTrue(FUNToInputPanelUpdate.checkIfIsToReloadLayout(small, tbl("<Colonna Cod='A'/><Colonna Cod='Z'/>")));
	}
}
