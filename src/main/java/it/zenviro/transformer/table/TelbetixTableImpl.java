/*
 * Keeps a table's columns, keyed by code in the order they were added, and its rows, each holding
 * one cell per column code. Rows are built from the columns present at that moment, so columns
 * must be added before rows. Numeric aggregates and numeric sorting parse cell codes with the
 * table's decimal and thousand separators, which are written onto the cell objects as they are
 * read.
 */
package it.zenviro.transformer.table;

import com.telbetix.interpreter.VariableContext;

import it.zenviro.transformer.BasicTelbetixDataStructure;
import it.zenviro.transformer.Service;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

/**
 * A table: its columns in order and its rows.
 */
public class TelbetixTableImpl extends BasicTelbetixDataStructure implements TelbetixTable {

	private static final long serialVersionUID = 1L;

	/**
	 * Insertion order gives each column its index; adding a code again replaces the column but
	 * keeps its place.
	 */
	private final Map<String, Column> columns = new LinkedHashMap<>();
	private final List<Row> rows = new ArrayList<>();
	private final List<ExtraColumn> extraColumns = new ArrayList<>();
	private String decimalSeparator;
	private String thousandSeparator;
	private String grid;
	private Service service;
	private VariableContext variableContext;
	/**
	 * Not serialized; scriptEngine creates it again on first use after deserialization.
	 */
	private transient ScriptEngine scriptEngine;

	public void addColumn(Column column) {
		columns.put(column.getCode(), column);
	}

	@Override
	public Row newEmptyRow() {
		Map<String, TelbetixObject> values = new LinkedHashMap<>();
		// Cells are made only for the columns present now; a column added later has no cell in
		// this row, and lookups by its code then fail.
		columns.values().forEach(c -> values.put(c.getCode(), new TelbetixObject(c.getCanonicalForm() + ";")));
		return new Row(values);
	}

	@Override
	public Row addEmptyRow() {
		Row row = newEmptyRow();
		addRow(row);
		return row;
	}

	@Override
	public Row addNewRow(Map<Column, String> keysAndValues) {
		Row row = newEmptyRow();
		// Each key must be a column of this table: for any other, row.get gives null and setCodice
		// throws.
		keysAndValues.forEach((c, v) -> row.get(c.getCode()).getTelbetixObject().setCodice(v));
		addRow(row);
		return row;
	}

	@Override
	public void addRow(Map<String, TelbetixObject> values) {
		addRow(new Row(values));
	}

	/**
	 * A row without an id gets its position, counted from 1.
	 */
	@Override
	public void addRow(Row row) {
		if (row.getRowId() == null) {
			// With 3 rows present, the new row gets id "4"; sorting does not renumber ids, and an
			// explicit id may repeat a generated one.
			row.setRowId(String.valueOf(rows.size() + 1));
		}
		rows.add(row);
	}

	/**
	 * Applies the table's separators, if any, to an object of the table.
	 */
	private TelbetixObject withSeparators(TelbetixObject o) {
		// Only the first non-blank character counts: " , " sets ','. The object is changed in
		// place, so a cell keeps these separators after being read.
		if (decimalSeparator != null && !decimalSeparator.trim().isEmpty()) {
			o.setDecimalSeparator(decimalSeparator.trim().charAt(0));
		}
		if (thousandSeparator != null && !thousandSeparator.trim().isEmpty()) {
			o.setGroupingSeparator(thousandSeparator.trim().charAt(0));
		}
		return o;
	}

	private List<BigDecimal> numbers(Column column) {
		// Cells with empty codes become null and are dropped, so they weigh neither in a sum nor
		// in an average's count.
		return getColumnValues(column.getCode()).stream().map(o -> withSeparators(o).asNumberOrNullIfEmptyCode())
				.filter(Objects::nonNull).collect(Collectors.toList());
	}

	private TelbetixObject number(Column column, BigDecimal value) {
		TelbetixObject o = withSeparators(new TelbetixObject(column.getCanonicalForm() + ";"));
		o.setCodiceFromNumber(value);
		return o;
	}

	/**
	 * The sum of the column's non-empty cells, as an object of the column's class.
	 */
	@Override
	public TelbetixObject sum(Column column) {
		// With no non-empty cell, the sum is zero.
		return number(column, numbers(column).stream().reduce(BigDecimal.ZERO, BigDecimal::add));
	}

	/**
	 * The average of the column's non-empty cells; an empty code when there are none.
	 */
	@Override
	public TelbetixObject avg(Column column) {
		List<BigDecimal> numbers = numbers(column);
		return number(column, numbers.isEmpty() ? null
				: numbers.stream().reduce(BigDecimal.ZERO, BigDecimal::add).divide(BigDecimal.valueOf(numbers.size()), MathContext.DECIMAL64));
	}

	/**
	 * The number of the column's non-empty cells.
	 */
	@Override
	public TelbetixObject count(Column column) {
		// Codes made only of blanks are trimmed to empty and are not counted.
		long count = getColumnValues(column.getCode()).stream().filter(o -> !o.getCodice().trim().isEmpty()).count();
		return new TelbetixObject("NR", "", String.valueOf(count));
	}

	@Override
	public Column getColumn(int col) {
		// Copies the columns into a list on each call, so an index lookup takes time linear in the
		// column count; an index out of range throws.
		return new ArrayList<>(columns.values()).get(col);
	}

	@Override
	public Column getColumnByName(String name) {
		return columns.get(name);
	}

	@Override
	public int getColumnCount() {
		return columns.size();
	}

	@Override
	public int getColumnIndex(String columnName) {
		// Gives -1 for an unknown name.
		return getColumnNames().indexOf(columnName);
	}

	@Override
	public String getColumnName(int col) {
		return getColumn(col).getCode();
	}

	@Override
	public List<String> getColumnNames() {
		return new ArrayList<>(columns.keySet());
	}

	@Override
	public Collection<Column> getColumns() {
		return columns.values();
	}

	@Override
	public Map<String, Column> getColumnsMap() {
		return columns;
	}

	@Override
	public List<TelbetixObject> getColumnValues(String columnName) {
		return rows.stream().map(r -> r.get(columnName).getTelbetixObject()).collect(Collectors.toList());
	}

	@Override
	public List<TelbetixObject> getColumnValuesByIndex(Integer index) {
		return getColumnValues(getColumnName(index));
	}

	@Override
	public String getDecimalSeparator() {
		return decimalSeparator;
	}

	@Override
	public void setDecimalSeparator(String ds) {
		this.decimalSeparator = ds;
	}

	@Override
	public String getThousandSeparator() {
		return thousandSeparator;
	}

	@Override
	public void setThousandSeparator(String tds) {
		this.thousandSeparator = tds;
	}

	@Override
	public Column getNextColumn(String name) {
		int index = getColumnIndex(name);
		// Gives null for the last column and for an unknown name.
		return index >= 0 && index + 1 < columns.size() ? getColumn(index + 1) : null;
	}

	/**
	 * The nearest column before the named one that matches; null when there is none.
	 */
	private Column getPrevColumn(String name, Predicate<Column> matches) {
		// For an unknown name the index is -1, so the loop starts at -2 and null is returned.
		for (int i = getColumnIndex(name) - 1; i >= 0; i--) {
			if (matches.test(getColumn(i))) {
				return getColumn(i);
			}
		}
		return null;
	}

	@Override
	public Column getPrevColumn(String name) {
		return getPrevColumn(name, c -> true);
	}

	@Override
	public Column getPrevGColumn(String name) {
		return getPrevColumn(name, Column::isGColumn);
	}

	@Override
	public Column getPrevMColumn(String name) {
		return getPrevColumn(name, Column::isMColumn);
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public List<Row> getRows() {
		// The live list: rows added through it skip the id numbering that addRow does.
		return rows;
	}

	@Override
	public Row getDataRow(Integer index) {
		return rows.get(index);
	}

	/**
	 * Orders by each named column in turn: numbers by value, dates by date, other cells by code.
	 */
	@Override
	public Comparator<Row> getRowComparator(String[] orderByColumnNames, boolean[] ascending) {
		// Starts from a comparator that calls all rows equal, so that each key chains on with
		// thenComparing; with no names the order is kept, since both sorts used below are stable.
		// ascending must be at least as long as the names.
		Comparator<Row> comparator = (a, b) -> 0;
		for (int i = 0; i < orderByColumnNames.length; i++) {
			String name = orderByColumnNames[i];
			Comparator<Row> byColumn = (a, b) -> compare(a.get(name).getTelbetixObject(), b.get(name).getTelbetixObject());
			// reversed flips this key only, not the keys chained before it.
			comparator = comparator.thenComparing(ascending[i] ? byColumn : byColumn.reversed());
		}
		return comparator;
	}

	private int compare(TelbetixObject a, TelbetixObject b) {
		// The kind of comparison follows a alone, and b is read the same way; empty numeric codes
		// become null and come first when ascending.
		if (a.isNumber()) {
			return Comparator.nullsFirst(Comparator.<BigDecimal>naturalOrder())
					.compare(withSeparators(a).asNumberOrNullIfEmptyCode(), withSeparators(b).asNumberOrNullIfEmptyCode());
		}
		if (a.isDate()) {
			return Comparator.nullsFirst(Comparator.<Date>naturalOrder()).compare(a.asDate(), b.asDate());
		}
		// Plain String order: it is case-sensitive and puts "10" before "9".
		return a.getCodice().compareTo(b.getCodice());
	}

	private static boolean[] allAscending(String[] columnNames) {
		boolean[] ascending = new boolean[columnNames.length];
		Arrays.fill(ascending, true);
		return ascending;
	}

	@Override
	public List<Row> getRowsOrderedBy(String... columnNames) {
		return getRowsOrderedBy(columnNames, allAscending(columnNames));
	}

	@Override
	public List<Row> getRowsOrderedBy(String[] columnNames, boolean[] ascending) {
		// Returns a sorted copy and leaves the table's row order alone, unlike sortBy, which
		// reorders the rows in place.
		return rows.stream().sorted(getRowComparator(columnNames, ascending)).collect(Collectors.toList());
	}

	@Override
	public void sortBy(String[] orderByColumnNames) {
		sortBy(orderByColumnNames, allAscending(orderByColumnNames));
	}

	@Override
	public void sortBy(String[] orderByColumnNames, boolean[] ascending) {
		rows.sort(getRowComparator(orderByColumnNames, ascending));
	}

	/**
	 * The selected row: the first one with a focused cell, or null.
	 */
	@Override
	public Row getSelection() {
		// When several rows have a focused cell, only the first in current order counts.
		return rows.stream().filter(r -> r.getFocusedCellColumn() != null).findFirst().orElse(null);
	}

	@Override
	public Service getService() {
		return service;
	}

	@Override
	public void setService(Service service) {
		this.service = service;
	}

	@Override
	public List<Column> getVisibleColumns() {
		// Only IO H hides a column. Visible indexes differ from getColumn's: with A, hidden B and
		// C, getVisibleColumn(1) is C while getColumn(1) is B.
		return columns.values().stream().filter(c -> !c.isHidden()).collect(Collectors.toList());
	}

	@Override
	public Column getVisibleColumn(int col) {
		return getVisibleColumns().get(col);
	}

	@Override
	public String getVisibleColumnName(int col) {
		return getVisibleColumn(col).getCode();
	}

	/**
	 * The runtime's JavaScript engine, or null where the runtime has none.
	 */
	@Override
	public ScriptEngine scriptEngine() {
		// Created once per table; when the runtime has no such engine the lookup gives null and is
		// tried again on each call.
		if (scriptEngine == null) {
			scriptEngine = new ScriptEngineManager().getEngineByName("JavaScript");
		}
		return scriptEngine;
	}

	@Override
	public VariableContext getVariableContext() {
		return variableContext;
	}

	@Override
	public void setVariableContext(VariableContext variableContext) {
		this.variableContext = variableContext;
	}

	@Override
	public void setGrid(String grid) {
		this.grid = grid;
	}

	@Override
	public String getGrid() {
		return grid;
	}

	/**
	 * The object each row stands for, filled in with the table's fill value.
	 */
	@Override
	public String getRowObject() {
		return ROW_OBJECT_FILL_VALUE;
	}

	@Override
	public List<ExtraColumn> getExtraColumns() {
		// The live list: changes made through it change the table.
		return extraColumns;
	}
}
