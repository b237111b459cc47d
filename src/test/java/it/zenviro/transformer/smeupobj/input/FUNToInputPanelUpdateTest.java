/*
 * Runs FUNToInputPanelUpdate against saved responses for three functions. The first has two rows,
 * setups and a message, the second has a Griglia with no rows, and the third has a Griglia with no
 * Righe element. transform gives one table and one setup, while transformFromList gives every
 * setup.
 */
package it.zenviro.transformer.smeupobj.input;

import static org.junit.jupiter.api.Assertions.*;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.Row;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.form.InputPanelResponse;
import it.zenviro.transformer.table.form.MultiInputPanelResponse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class FUNToInputPanelUpdateTest {

	private static final Path RESPONSES = Path.of("src/test/resources/responses");
	private static final FUN ROWS = new FUN("F(EXU;IPT;ROWS)");
	private static final FUN EMPTY = new FUN("F(EXU;IPT;EMPTY)");
	private static final FUN NO_RIGHE = new FUN("F(EXU;IPT;NORIGHE)");
	private final FUNToInputPanelUpdate transformer = new FUNToInputPanelUpdate(new Connection(RESPONSES));

	@Test
	void transformHoldsTableSetupMessagesAndXml() throws Exception {
		InputPanelResponse r = transformer.transform(ROWS);
		TelbetixTable t = r.getTable();
		assertEquals(2, t.getRowCount());
		// getDataRow is zero-based, so 1 is the second row, and its IMP cell reads 20.
		assertEquals("20", t.getDataRow(1).get("IMP").getTelbetixObject().getCodice());
		assertEquals("Yes", r.getSetupResponse().getFields().get("IMP").getObb());
		assertTrue(r.getSetupResponse().isUpdate());
		assertEquals(1, r.getMessages().size());
		assertEquals("ERROR", r.getMessages().get(0).getGravita());
		assertEquals("Errore", r.getMessages().get(0).getTesto());
		// The debug info is the whole saved response text, found through Connection.fileName.
		assertEquals(Files.readString(RESPONSES.resolve(Connection.fileName(ROWS))), r.getDebugInfo());
	}

	@Test
	void transformAddsOneEmptyRowOfEachColumnClassWhenTableHasNone() {
		// With no rows in the response, transform adds one row whose cells take each column's tipo
		// and parametro with an empty code, as the D8 cell and the V2 SI/NO cell show.
		TelbetixTable t = transformer.transform(EMPTY).getTable();
		assertEquals(1, t.getRowCount());
		Row row = t.getDataRow(0);
		TelbetixObject d = row.get("DAT").getTelbetixObject();
		TelbetixObject sn = row.get("SN").getTelbetixObject();
		assertEquals(List.of("D8", "", "", "V2", "SI/NO", ""),
				List.of(d.getTipo(), d.getParametro(), d.getCodice(), sn.getTipo(), sn.getParametro(), sn.getCodice()));

		// a Griglia without Righe ends there: the combo field's table after it is not read into it
		TelbetixTable noRighe = transformer.transform(NO_RIGHE).getTable();
		// Only its two Griglia columns are read, with the single empty row added.
		assertEquals(List.of("CODART", "FORNAB"), noRighe.getColumns().stream().map(Column::getCode).toList());
		assertEquals(List.of(""), noRighe.getRows().stream().map(r -> r.get("CODART").getTelbetixObject().getCodice()).toList());
	}

	@Test
	void transformFromListHoldsEverySetupTableAndXml() throws Exception {
		MultiInputPanelResponse r = transformer.transformFromList(ROWS);
		assertEquals(2, r.getSetupResponses().size());
		assertEquals("Yes", r.getSetupResponses().get(0).getFields().get("IMP").getObb());
		assertFalse(r.getSetupResponses().get(1).isUpdate());
		// The second setup is not an update and has no field map at all: null rather than empty.
		assertNull(r.getSetupResponses().get(1).getFields());
		assertEquals(2, r.getTable().getRowCount());
		assertEquals(Files.readString(RESPONSES.resolve(Connection.fileName(ROWS))), r.getDebugInfo());
		// With no rows, transformFromList gives null instead of adding a row as transform does.
		assertNull(transformer.transformFromList(EMPTY));
	}
}
