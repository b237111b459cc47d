/*
 * Defines a table made of columns and rows of TelbetixObject values, with lookups by column index
 * or name, row ordering and sorting, column aggregates, number separators, a script engine and a
 * variable context. Two default methods build on the abstract ones: getKeyColumn picks one key
 * column out of getColumns, and getFocusedCell scans getRows for the first row that reports a
 * focused column. Both return null when nothing qualifies, so callers must check the result.
 */
package it.zenviro.transformer.table;

import com.telbetix.interpreter.VariableContext;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.Service;
import it.zenviro.transformer.TelbetixDataStructure;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.script.ScriptEngine;

public interface TelbetixTable extends TelbetixDataStructure {
	public static final String ROW_KEY_NAME = "RowId";
	public static final String ID_KEY_NAME = "ID";
	public static final String ROW_OBJECT_FILL_VALUE = "K01";

	Row addEmptyRow();

	Row addNewRow(Map<Column, String> keysAndValues);

	void addRow(Map<String, TelbetixObject> values);
	
	void addRow( Row row );

	TelbetixObject avg(Column column);

	TelbetixObject count(Column column);

	TelbetixObject sum(Column column);

	Column getColumn(int col);

	Column getColumnByName(String name);

	int getColumnCount();

	int getColumnIndex(String columnName);

	String getColumnName(int col);

	List<String> getColumnNames();

	Collection<Column> getColumns();

	Map<String, Column> getColumnsMap();

	List<TelbetixObject> getColumnValues(String columnName);

	List<TelbetixObject> getColumnValuesByIndex(Integer index);

	@Override
	String getDebugInfo();

	String getDecimalSeparator();

	String getThousandSeparator();

	Column getNextColumn(String name);

	Column getPrevColumn(String name);

	Column getPrevGColumn(String name);

	Column getPrevMColumn(String name);

	int getRowCount();

	List<Row> getRows();

	Row getDataRow(Integer index);

	Comparator<Row> getRowComparator(String[] orderByColumnNames, boolean[] ascending);

	List<Row> getRowsOrderedBy(String... columnNames);

	List<Row> getRowsOrderedBy(String[] columnNames, boolean[] ascending);

	Row getSelection();

	Service getService();

	Column getVisibleColumn(int col);

	String getVisibleColumnName(int col);

	List<Column> getVisibleColumns();

	Row newEmptyRow();

	@Override
	void setDebugInfo(String debugInfo);

	void setDecimalSeparator(String ds);

	void setThousandSeparator(String tds);

	void setMessages(List<TelbeTixMessage> messages);

	void setService(Service service);

	void sortBy(String[] orderByColumnNames);

	void sortBy(String[] orderByColumnNames, boolean[] ascending);

	ScriptEngine scriptEngine();

	VariableContext getVariableContext();

	void setVariableContext(VariableContext variableContext);

	public void setGrid(String grid);
	public String getGrid();
	public String getRowObject();
	public List<ExtraColumn> getExtraColumns();
	
	/**
	 * Collects the key columns in getColumns order. A single key is returned as is, even when its
	 * code is ID_LI. With several keys, those coded ID_LI are skipped and the first other one is
	 * returned, e.g. keys [ID_LI, CODE] give CODE. No keys, or several keys all coded ID_LI, give
	 * null.
	 */
	default Column getKeyColumn() {
		List<Column> keyList = getColumns().stream().filter(col -> col.isKey()).collect(Collectors.toList());
		if(keyList.size() == 1) {
			return keyList.get(0);
		} else if(keyList.size() > 1) {
			for(Column c : keyList) {
				if(c.getCode().equals("ID_LI")) continue;
				return c;
			}
		} 
		return null;
	}
	//Return RowID + ColumnCode
	default String[] getFocusedCell() {
		// An array rather than local variables, so the filter lambda can write the column code
		// into it. Because findFirst on the sequential stream stops at the first match, focused[1]
		// belongs to the same row whose id goes into focused[0].
		String []focused = {null, null};
		Row row = getRows().stream().filter(r -> {
			String c = r.getFocusedCellColumn();
			if(c != null) {
				focused[1] = c;
				return true;
			}
			return false;
		}).findFirst().orElse(null);
		if(row != null) {
			focused[0] = row.getRowId();
			return focused;
		}
		// When no row reports a focused column, null is returned, not the {null, null} array.
		return null;
	}
}
