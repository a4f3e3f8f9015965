/*
 * Maps User objects to and from the USER SQLite table through the same BasicDAO helpers, with rows
 * keyed by an integer _id, and checks credentials in doLogin. classeToValues never writes _id, so
 * the key is supplied by the table on insert and only read back by cursorToClasse. A boolean flag
 * is kept in UPDATE_TIME as the integers defined by BoolProps.
 */
package br.com.dorvivia.tracemob.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;

import br.com.dorvivia.tracemob.dao.BasicDAO;
import br.com.dorvivia.tracemob.dao.TableBuilder;
import br.com.dorvivia.tracemob.props.BoolProps;
import br.com.dorvivia.tracemob.vo.User;

import java.util.ArrayList;
import java.util.List;

public class UserDAO extends BasicDAO {

	public static final String TABELA = "USER";
	public static final String ID="_id";
	public static final String LOGIN = "LOGIN";
	public static final String PASSWORD = "PASSWORD";
	public static final String UPDATE_TIME = "UPDATE_TIME";

	public static final String CREATE_TABLE = defineTable();

	/**
	 * A builder exception is printed and the partially built DDL is still returned, so table
	 * creation can proceed with fewer columns.
	 */
	private static String defineTable(){
		TableBuilder tb = new TableBuilder(TABELA);
		try {
			tb.setPrimaryKey(ID, "INTEGER", true);
			tb.addColuna(LOGIN, "TEXT", false);
			tb.addColuna(PASSWORD, "TEXT", false);
			tb.addColuna(UPDATE_TIME, "INTEGER", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tb.toString();
	}
	
	public UserDAO(Context ctx) {
		super(ctx);
	}

	public long save(User user) {
		ContentValues values = classeToValues(user);
		return inserir(TABELA, values);
	}
	
	/**
	 * Returns the result of the last insert only, or 0 for an empty list.
	 */
	public long saveAll(List<User> users) {
		long result = 0;
		for (User user : users) {
			ContentValues values = classeToValues(user);
			result = inserir(TABELA, values);
		}
		return result;
	}

	public User loadById(long id) {
		Cursor c = consultar(TABELA, ID, String.valueOf(id));
		User user = cursorToClasse(c);
		c.close();
		return user;
	}

	public List<User> loadByOthers(String[] colunas, String[] valores,String adicional) throws SQLException{
		List<User> list = new ArrayList<User>();
		Cursor mCursor = consultarAdicional(TABELA, null, colunas, valores, adicional);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		while (mCursor.isAfterLast() == false) {
			User user = cursorToClasse(mCursor);
			list.add(user);
			mCursor.moveToNext();
		}
		mCursor.close();
		return list;
	}

	
	/**
	 * _id is left out, so saving never sets it and update never changes it; UPDATE_TIME receives 1
	 * when isUpdate is true and 0 otherwise.
	 */
	public static ContentValues classeToValues(User user) {
		ContentValues values;
		values = new ContentValues();
		values.put(LOGIN, user.getLogin());
		values.put(PASSWORD, user.getPassword());
		values.put(UPDATE_TIME, user.isUpdate()?BoolProps.TRUE:BoolProps.FALSE);
		return values;
	}

	public static User cursorToClasse(Cursor c) {
		User user;
		if ((c == null) || (c.getCount() < 1)) {
			user = null;
		} else {
			user = new User();
			user.setId(c.getInt(c.getColumnIndex(ID)));
			user.setLogin(c.getString(c.getColumnIndex(LOGIN)));
			user.setPassword(c.getString(c.getColumnIndex(PASSWORD)));
			// Any stored value other than 0 reads as true, so both 1 and 2 give true.
			user.setUpdate(c.getInt(c.getColumnIndex(UPDATE_TIME))==BoolProps.FALSE?false:true);
		}
		return user;
	}

	public long update(User user) {
		ContentValues values = classeToValues(user);
		// The row is found by the User's _id, passed separately from the values because
		// classeToValues leaves it out.
		return atualizar(TABELA, values, new String[] { ID },
				new String[] { String.valueOf(user.getId()) });
	}

	public boolean delete(User user) {
		// The id is unboxed before the call, so it must not be null.
		return remover(TABELA, ID, user.getId().intValue());
	}

	public List<User> getAll() {
		List<User> userList = new ArrayList<User>();
		Cursor mCursor = mDb.query(TABELA, null, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		while (mCursor.isAfterLast() == false) {
			User user = cursorToClasse(mCursor);
			userList.add(user);
			mCursor.moveToNext();
		}
		mCursor.close();
		return userList;
	}

	public long count() {
		return DatabaseUtils.queryNumEntries(mDb, TABELA);
	}
	
	/**
	 * The login is compared with LIKE, so % and _ in it act as wildcards and SQLite ignores ASCII
	 * letter case there by default, while the password must match exactly; the first matching row
	 * becomes the returned User, or null when none matches.
	 */
	public User doLogin(String login, String passWord) {
		String SQL ="SELECT * FROM "+TABELA+" WHERE "+LOGIN+" LIKE ?"+" AND "+PASSWORD+" = ?";
		// valores passados como parametros para evitar injecao de SQL
		Cursor c = mDb.rawQuery(SQL, new String[] { String.valueOf(login), String.valueOf(passWord) });
		if (c != null) {
			c.moveToFirst();
		}
		User user = cursorToClasse(c);
		c.close();
		return user;
	}
}
