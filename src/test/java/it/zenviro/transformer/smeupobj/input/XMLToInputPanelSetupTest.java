/*
 * Checks what XMLToInputPanelSetup.getResponse builds from hand-written EXU XML: rules, plain
 * fields, combo fields, table fields, Config and Actions flags, a nested command tree and MDV
 * attributes. Each test wraps a string in a TelbetixEventReader, so no server or response file is
 * needed. The first test also checks where the reader is left once parsing ends. The other tests
 * pin how attribute values become true, false or null, how command nesting sets parents, and that
 * only content inside EXU is read.
 */
package it.zenviro.transformer.smeupobj.input;

import static org.junit.jupiter.api.Assertions.*;

import com.telbetix.telbetix.connector.reader.TelbetixEventReader;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.form.InputPanelSetupResponse;

import java.io.StringReader;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.xml.stream.XMLEventReader;

import org.junit.jupiter.api.Test;

class XMLToInputPanelSetupTest {

	/**
	 * Shortcut for tests that only look at the response and not at the reader's position
	 * afterwards.
	 */
	private static InputPanelSetupResponse parse(String xml) throws Exception {
		return XMLToInputPanelSetup.getResponse(new TelbetixEventReader(new StringReader(xml)));
	}

	@Test
	void readsWholeSetupAndStopsAtClosingExu() throws Exception {
		// EXU sits inside R and is followed by an empty After element, so the test can see how far
		// getResponse reads.
		XMLEventReader reader = new TelbetixEventReader(new StringReader("""
				<R><EXU><Rules><Rule Name="R1" Function="F(A;B;C)" Params="p1"/><Rule Name="R2" Function="F(D;E;F)" Params="p2"/></Rules>
				<Fields><Field Name="F1" IO="E" UseAs="Key" Obb="Yes" Ctl="C1" AutoEnter="1" AutoEnterOperation="OP" Cmp="CAL" Ext="A=1"
				 Style="S" Group="G" Lun="10" Fmt="UC" TfK="T" PfK="P" SfK="K" Focus="Yes" Tip="tp" Tooltip="Yes" Row="2" Col="3" FldClass="FC" FldSty="FS"/></Fields>
				<Combo><Field Name="X" Val="A" Des="Alfa"/><Field Name="X" Val="B"/><Field Name="Y" Funzione="F(TRE;*;*)"/>
				<Field Name="T"><Griglia><Colonna Cod="C" Ogg="J1STR"/></Griglia><Righe><Riga Id="1"><Cella Cod="C">v1</Cella></Riga>
				<Riga Id="2"><Cella Cod="C">v2</Cella></Riga></Righe><Setup><Parametro Nome="N" Valore="V"/></Setup></Field>
				<Field Name="Z" Val="P1" Des="Urgente"/><Field Name="Z" Val="P9" Des="Differibile"/></Combo>
				<Config InitRow="Yes" AlwaysUpdate="Yes" AutoInsert="Yes"/><Actions Insert="Yes" Update="Yes" Delete="No" Check="Yes"/>
				<Comandi><Oggetto Testo="A" Funzione="FA"><Oggetto Testo="B" Funzione="FB"/></Oggetto><Oggetto Testo="M" tipo="menu"/></Comandi>
				<MDV MDVStr="s" MDVCon="c" MDVId="i" MDVDesc="d"/></EXU><After/></R>"""));
		InputPanelSetupResponse r = XMLToInputPanelSetup.getResponse(reader);
		// The next event being the After start shows that getResponse consumes the closing EXU and
		// nothing after it.
		assertEquals("After", reader.nextEvent().asStartElement().getName().getLocalPart());

		// Comparing key order, not just the key set, pins that rules keep their document order.
		assertEquals(List.of("R1", "R2"), List.copyOf(r.getRules().keySet()));
		assertEquals("F(D;E;F)", r.getRules().get("R2").getFunction());
		assertEquals("p2", r.getRules().get("R2").getParams());

		InputField f = r.getFields().get("F1");
		assertEquals(List.of("E", "Key", "Yes", "C1", "OP", "A=1", "S", "G", "10", "UC", "T", "P", "K", "tp", "2", "3", "FC", "FS"),
				List.of(f.getIO(), f.getUseAs(), f.getObb(), f.getCtl(), f.getAutoEnterOperation(), f.getExtension(), f.getStyle(),
						f.getGroup(), f.getLength(), f.getFmt(), f.getTfk(), f.getPfk(), f.getSfk(), f.getTip(), f.getRow(),
						f.getCol(), f.getFieldClass(), f.getFieldStyle()));
		assertEquals(GraphComp.CAL, f.getGraphComp());
		// AutoEnter="1" and the Yes values of Focus and Tooltip are all expected to read as true.
		assertTrue(f.getAutoEnter() && f.isHasFocus() && f.getTooltip());

		InputField x = r.getComboFields().get("X");
		assertEquals(2, x.getComboValues().size());
		assertEquals("A", x.getComboValues().get(0).getCodice());
		assertEquals("Alfa", x.getComboValues().get(0).getTesto());
		assertEquals("B", x.getComboValues().get(1).getCodice());
		// A combo value with no Des attribute is expected to get an empty text, not null.
		assertEquals("", x.getComboValues().get(1).getTesto());
		assertEquals("F(TRE;*;*)", r.getComboFields().get("Y").getComboFun());
		assertEquals(List.of("P1", "P9"), r.getComboFields().get("Z").getComboValues().stream().map(TelbetixObject::getCodice).toList());
		// X appears twice but is one combo field with two values, and the grid field T is counted
		// elsewhere, so the map holds only X, Y and Z.
		assertEquals(3, r.getComboFields().size());

		TelbetixTable t = r.getTblFields().get("T");
		// A Field holding a Griglia goes into getTblFields as a table and is also registered among
		// the plain fields.
		assertNotNull(r.getFields().get("T"));
		assertEquals("C", t.getColumnName(0));
		assertEquals(2, t.getRowCount());
		assertEquals("v2", t.getDataRow(1).get("C").getTelbetixObject().getCodice());
		assertEquals("V", t.getSetup().getParametri().get("N"));

		assertEquals(List.of(true, true, true, true, true, false, true),
				List.of(r.isInitRow(), r.isAlwaysUpdate(), r.isAutoInsert(), r.isInsert(), r.isUpdate(), r.isDelete(), r.isCheck()));
		// Reading a Comandi block is expected to set the reset-commands flag.
		assertTrue(r.isResetCommands());
		List<InputButton> cmds = r.getCommands();
		assertEquals(List.of("A", "M"), cmds.stream().map(InputButton::getTesto).toList());
		assertEquals("FA", cmds.get(0).getFunzione());
		InputButton b = cmds.get(0).getChildren().get(0);
		assertEquals("FB", b.getFunzione());
		// Each child button points back to the very button object that contains it.
		assertSame(cmds.get(0), b.getFather());
		assertFalse(cmds.get(0).isDropDownButton());
		// tipo="menu" marks a top-level command as a drop-down; case matters, as the second test
		// shows with "MENU".
		assertTrue(cmds.get(1).isDropDownButton());
		assertEquals(List.of("s", "c", "i", "d"), List.of(r.getMdvStr(), r.getMdvCon(), r.getMdvId(), r.getMdvDesc()));
	}

	@Test
	void parserStateRules() throws Exception {
		// Attribute values are chosen to probe parser state: a Rule outside Rules, AutoEnter
		// spelled several ways, and mixed-case flag values.
		InputPanelSetupResponse r = parse("""
				<EXU><Rule Name="OUT" Function="F" Params="P"/><Rules><Rule Name="IN" Function="F" Params="P"/></Rules>
				<Rule Name="AFTER" Function="F" Params="P"/><Fields><Field Name="Y" AutoEnter="Yes"/><Field Name="N"/></Fields>
				<Combo><Field Name="C" Val="A" AutoEnter="true"/><Field Name="D" Funzione="F(X;Y;Z)" AutoEnter="1"/>
				<Field Name="S"><Setup><Parametro Nome="N" Valore="V"/></Setup></Field></Combo>
				<Config InitRow="YES" AlwaysUpdate="true"/><Actions Insert="yes" Update="No" Delete="1"/>
				<Comandi><Oggetto Testo="A"><Oggetto Testo="B"><Oggetto Testo="D"/></Oggetto><Oggetto Testo="E"/></Oggetto>
				<Oggetto Testo="C" tipo="MENU"/></Comandi></EXU>""");
		// Only the Rule inside a Rules block counts; the ones before and after it are dropped.
		assertEquals(List.of("IN"), List.copyOf(r.getRules().keySet()));
		// In a Fields block, AutoEnter="Yes" is expected to give false and a missing AutoEnter to
		// give null.
		assertFalse(r.getFields().get("Y").getAutoEnter());
		assertNull(r.getFields().get("N").getAutoEnter());
		// For combo fields, "true" gives false and "1" gives true, so "1" is the spelling expected
		// to mean true.
		assertFalse(r.getComboFields().get("C").getAutoEnter());
		assertTrue(r.getComboFields().get("D").getAutoEnter());
		// A combo Field with only a Setup and no Griglia is not expected among the plain fields.
		assertNull(r.getFields().get("S"));
		// Expected mapping: "YES" and "yes" give true, "true", "No" and "1" give false, and a
		// missing attribute gives null.
		assertEquals(Arrays.asList(true, false, null, true, false, false, null),
				Arrays.asList(r.isInitRow(), r.isAlwaysUpdate(), r.isAutoInsert(), r.isInsert(), r.isUpdate(), r.isDelete(), r.isCheck()));

		List<InputButton> cmds = r.getCommands();
		assertEquals(List.of("A", "C"), cmds.stream().map(InputButton::getTesto).toList());
		InputButton a = cmds.get(0);
		assertEquals(List.of("B", "E"), a.getChildren().stream().map(InputButton::getTesto).toList());
		InputButton d = a.getChildren().get(0).getChildren().get(0);
		assertEquals("D", d.getTesto());
		// D is two levels deep, and its father is B, the innermost enclosing Oggetto, not the
		// top-level A.
		assertSame(a.getChildren().get(0), d.getFather());
		assertSame(a, a.getChildren().get(1).getFather());
		// Top-level commands have no father.
		assertNull(cmds.get(1).getFather());
		assertFalse(cmds.get(1).isDropDownButton());
	}

	@Test
	void fieldsOutsideExuAreIgnored() throws Exception {
		// Fields placed before EXU are skipped, so only B, the field inside EXU, appears.
		InputPanelSetupResponse r = parse("<R><Fields><Field Name=\"A\"/></Fields><EXU><Fields><Field Name=\"B\"/></Fields></EXU></R>");
		assertEquals(Set.of("B"), r.getFields().keySet());
	}
}
