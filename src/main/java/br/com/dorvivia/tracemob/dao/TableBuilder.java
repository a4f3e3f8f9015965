/*
 * Collects column definitions in call order and renders them as one CREATE TABLE statement.
 */
package br.com.dorvivia.tracemob.dao;

/**
 * Builds the CREATE TABLE statement of a table, column by column.
 */
public class TableBuilder {

	private final String table;
	private final StringBuilder columns = new StringBuilder();

	public TableBuilder(String table) {
		this.table = table;
	}

	public void setPrimaryKey(String column, String type, boolean autoincrement) {
		addColumn(column + " " + type + " PRIMARY KEY" + (autoincrement ? " AUTOINCREMENT" : ""));
	}

	public void addColuna(String column, String type, boolean notNull) {
		addColumn(column + " " + type + (notNull ? " NOT NULL" : ""));
	}

	private void addColumn(String definition) {
		// A comma goes only between definitions. For example, setPrimaryKey("id", "INTEGER", true)
		// then addColuna("login", "TEXT", true) renders "CREATE TABLE t (id INTEGER PRIMARY KEY
		// AUTOINCREMENT, login TEXT NOT NULL)".
		if (columns.length() > 0) {
			columns.append(", ");
		}
		columns.append(definition);
	}

	@Override
	public String toString() {
		return "CREATE TABLE " + table + " (" + columns + ")";
	}
}
