/*
 * Wraps one SQLiteOpenHelper for the app's database file. open() must run before any query helper,
 * because they all go through mDb, which stays null until then. The first open on a device with no
 * database file runs onCreate, which creates both DAO tables from their CREATE_TABLE statements.
 * The protected helpers build WHERE clauses with ? placeholders and pass the values separately for
 * binding.
 */
package br.com.dorvivia.tracemob.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorvivia.tracemob.dao.impl.PositionDAO;
import br.com.dorvivia.tracemob.dao.impl.UserDAO;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's SQLite database, creating its tables on first use, and runs the basic queries
 * of the DAOs.
 */
public class BasicDAO {

	private static final String DATABASE = "tracemob.db";
	private static final int VERSION = 1;

	private final SQLiteOpenHelper helper;
	protected SQLiteDatabase mDb;

	public BasicDAO(Context ctx) {
		helper = new SQLiteOpenHelper(ctx, DATABASE, null, VERSION) {

			@Override
			public void onCreate(SQLiteDatabase db) {
				// onCreate runs only when the file has no database yet, so a table added here is
				// not created on a device that already has one.
				db.execSQL(PositionDAO.CREATE_TABLE);
				db.execSQL(UserDAO.CREATE_TABLE);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public void open() {
		mDb = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	protected long inserir(String table, ContentValues values) {
		return mDb.insert(table, null, values);
	}

	/** Cursor already on the first row whose column equals value. */
	protected Cursor consultar(String table, String column, String value) {
		// moveToFirst's result is dropped. With no matching row the cursor is empty, so the caller
		// must check it before reading a column.
		Cursor c = mDb.query(table, null, column + " = ?", new String[] { value }, null, null, null);
		c.moveToFirst();
		return c;
	}

	protected Cursor consultarAdicional(String table, String[] columns, String[] colunas, String[] valores,
			String adicional) {
		return mDb.query(table, columns, where(colunas, adicional), valores, null, null, null);
	}

	protected long atualizar(String table, ContentValues values, String[] colunas, String[] valores) {
		return mDb.update(table, values, where(colunas, null), valores);
	}

	protected boolean remover(String table, String column, long id) {
		// True when at least one row was deleted; deleting the same id a second time returns
		// false.
		return mDb.delete(table, column + " = ?", new String[] { String.valueOf(id) }) > 0;
	}

	/** Each column equals the value at its place; adicional, when given, is one more clause. */
	private static String where(String[] colunas, String adicional) {
		List<String> clauses = new ArrayList<String>();
		// Placeholders bind in order, so valores needs one value per column, in the same order.
		// For columns login and password with no adicional, the clause is "login = ? AND password
		// = ?".
		for (String coluna : colunas) {
			clauses.add(coluna + " = ?");
		}
		if (adicional != null) {
			clauses.add(adicional);
		}
		return String.join(" AND ", clauses);
	}
}
