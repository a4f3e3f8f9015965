/*
 * Maps Position objects to and from rows of the POSITION SQLite table, keyed by the package
 * number, through the insert, query, update and delete helpers inherited from BasicDAO. Writes go
 * through classeToValues and reads through cursorToClasse, so the column names declared here must
 * match on both sides. The table's DDL is built once, when the class loads, and kept in
 * CREATE_TABLE.
 */
package br.com.dorvivia.tracemob.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;

import br.com.dorvivia.tracemob.dao.BasicDAO;
import br.com.dorvivia.tracemob.dao.TableBuilder;
import br.com.dorvivia.tracemob.vo.Position;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PositionDAO extends BasicDAO {

	public static final String TABELA = "POSITION";
	public static final String PACKAGE = "PACKAGE";
	public static final String PLATE = "PLATE";
	public static final String IGNITION = "IGNITION";
	public static final String TERMINAL = "TERMINAL";
	public static final String DATE_RECEIVED = "DATE_RECEIVED";
	public static final String LATITUDE = "LATITUDE";
	public static final String LONGITUDE = "LONGITUDE";
	public static final String SPEED = "SPEED";
	public static final String POSITION_APPROAC = "POSITION_APPROAC";

	/**
	 * Computed during class initialization, so every reference sees the same DDL string.
	 */
	public static final String CREATE_TABLE = defineTable();

	/**
	 * Any builder call may throw; the exception is only printed and the columns added before it
	 * are still returned as SQL, so a failure yields a shorter table definition rather than an
	 * error.
	 */
	private static String defineTable(){
		TableBuilder tb = new TableBuilder(TABELA);
		try {
			// PACKAGE is the primary key, so its value comes from the Position itself rather than
			// being generated by the table.
			tb.setPrimaryKey(PACKAGE, "INTEGER", false);
			tb.addColuna(PLATE, "TEXT", false);
			tb.addColuna(IGNITION, "TEXT", false);
			tb.addColuna(TERMINAL, "INTEGER", false);
			tb.addColuna(DATE_RECEIVED, "INTEGER", false);
			tb.addColuna(LATITUDE, "REAL", false);
			tb.addColuna(LONGITUDE, "REAL", false);
			tb.addColuna(SPEED, "INTEGER", false);
			tb.addColuna(POSITION_APPROAC, "TEXT", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tb.toString();
	}
	
	
	public PositionDAO(Context ctx) {
		super(ctx);
	}

	public long save(Position position) {
		ContentValues values = classeToValues(position);
		return inserir(TABELA, values);
	}
	
	/**
	 * Inserts one row per element but returns only the result of the last inserir call, so three
	 * positions yield the third insert's value; an empty list returns 0.
	 */
	public long saveAll(List<Position> positions) {
		long result = 0;
		for (Position position : positions) {
			ContentValues values = classeToValues(position);
			result = inserir(TABELA, values);
		}
		return result;
	}

	/**
	 * Looks the row up by PACKAGE and closes the cursor after conversion; when no row matches,
	 * null is returned.
	 */
	public Position loadById(long positionId) {
		Cursor c = consultar(TABELA, PACKAGE, String.valueOf(positionId));
		Position position = cursorToClasse(c);
		c.close();
		return position;
	}

	/**
	 * Delegates filtering to consultarAdicional over all columns; each row from the first to the
	 * last becomes one Position, in the order the cursor returns them.
	 */
	public List<Position> loadByOthers(String[] colunas, String[] valores,String adicional) throws SQLException{
		List<Position> list = new ArrayList<Position>();
		Cursor mCursor = consultarAdicional(TABELA, null, colunas, valores, adicional);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		while (mCursor.isAfterLast() == false) {
			Position position = cursorToClasse(mCursor);
			list.add(position);
			mCursor.moveToNext();
		}
		mCursor.close();
		return list;
	}

	
	/**
	 * PACKAGE is written too, so update rewrites the key column with the same value it matches on.
	 */
	public static ContentValues classeToValues(Position position) {
		ContentValues values;
		values = new ContentValues();
		values.put(PACKAGE, position.getPackagePosition());
		values.put(PLATE, position.getPlate());
		values.put(IGNITION, position.getIgnition());
		values.put(TERMINAL, position.getTerminal());
		// A missing date is stored as 0, which cursorToClasse reads back as null.
		values.put(DATE_RECEIVED, position.getReceiptDate() == null ? 0 : position.getReceiptDate().getTime());
		values.put(LATITUDE, position.getLatitude());
		values.put(LONGITUDE, position.getLongitude());
		values.put(SPEED, position.getSpeed());
		values.put(POSITION_APPROAC, position.getPosition());
		return values;
	}

	/**
	 * Reads whichever row the cursor currently points at, so callers iterating a result set must
	 * position the cursor first; a null or empty cursor gives null.
	 */
	public static Position cursorToClasse(Cursor c) {
		Position position;
		if ((c == null) || (c.getCount() < 1)) {
			position = null;
		} else {
			position = new Position();
			position.setPackagePosition(c.getLong(c.getColumnIndex(PACKAGE)));
			position.setPlate(c.getString(c.getColumnIndex(PLATE)));
			position.setTerminal(c.getString(c.getColumnIndex(TERMINAL)));
			position.setIgnition(c.getString(c.getColumnIndex(IGNITION)));
			long date = c.getLong(c.getColumnIndex(DATE_RECEIVED));
			// Only strictly positive timestamps become a Date, so the 0 written for a missing
			// date, and any negative value, both come back as null.
			position.setReceiptDate(date > 0 ? new Date(date) : null);
			position.setLatitude(c.getDouble(c.getColumnIndex(LATITUDE)));
			position.setLongitude(c.getDouble(c.getColumnIndex(LONGITUDE)));
			position.setSpeed(c.getInt(c.getColumnIndex(SPEED)));
			position.setPosition(c.getString(c.getColumnIndex(POSITION_APPROAC)));
		}
		return position;
	}

	/**
	 * Matches rows whose PACKAGE equals the position's package number as a string, for example
	 * "42".
	 */
	public long update(Position position) {
		ContentValues values = classeToValues(position);
		return atualizar(TABELA, values, new String[] { PACKAGE },
				new String[] { String.valueOf(position.getPackagePosition()) });
	}

	/**
	 * The package number is unboxed before the call, so it must not be null.
	 */
	public boolean delete(Position position) {
		return remover(TABELA, PACKAGE, position.getPackagePosition().longValue());
	}

	/**
	 * Queries every column of every row with no filter or ordering; on an empty table moveToFirst
	 * fails, isAfterLast is already true, and an empty list is returned.
	 */
	public List<Position> getAll() {
		List<Position> positionList = new ArrayList<Position>();
		Cursor mCursor = mDb.query(TABELA, null, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		while (mCursor.isAfterLast() == false) {
			Position position = cursorToClasse(mCursor);
			positionList.add(position);
			mCursor.moveToNext();
		}
		mCursor.close();
		return positionList;
	}

	/**
	 * Counts rows with a single COUNT query instead of loading them.
	 */
	public long count() {
		return DatabaseUtils.queryNumEntries(mDb, TABELA);
	}

}
