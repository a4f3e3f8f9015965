/*
 * Logs a user in by first syncing their current positions from the web service and then checking
 * the credentials against the local user table, run as an AsyncTask. onPreExecute opens both DAOs
 * and shows a blocking progress dialog. doInBackground does the network fetch, replaces the stored
 * positions and runs the local login. onPostExecute picks the outcome, hands the user and the
 * positions to TraceSingleton, opens GridActivity, and only then closes the DAOs and both dialogs,
 * so every step in between relies on them staying open.
 */
package br.com.dorvivia.tracemob.server.thread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import br.com.dorvivia.tracemob.TraceSingleton;
import br.com.dorvivia.tracemob.dao.impl.PositionDAO;
import br.com.dorvivia.tracemob.dao.impl.UserDAO;
import br.com.dorvivia.tracemob.server.WSComunication;
import br.com.dorvivia.tracemob.server.query.QueryPosition;
import br.com.dorvivia.tracemob.view.GridActivity;
import br.com.dorvivia.tracemob.view.dialog.SettingDialog;
import br.com.dorvivia.tracemob.vo.Position;
import br.com.dorvivia.tracemob.vo.User;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.List;

public class SynchronizePositionCurrent extends AsyncTask<String, String, String>
{
	private Activity				context;
	private User					user;
	/**
	 * The stored user matched by the local login; it is null when the credentials match no stored
	 * row.
	 */
	private User					userLogged;
	private PositionDAO				positionDAO;
	private UserDAO					userDAO;
	/**
	 * Stays null unless the service answered and its XML was parsed and converted; a non-null but
	 * empty list still counts as an answer in onPostExecute.
	 */
	private List<Position>			positions;
	private SettingDialog			settingDialog;
	/**
	 * Decides at the end of onPostExecute whether the first-login flag is cleared. The local login
	 * sets it, and saving a new user forces it to true.
	 */
	private boolean					doLogin	  = false;
	private boolean					isEmpty	  = false;
	private ProgressDialog			dialog;

	String							TAG_LOGIN = "Login";
	boolean							success	  = true;

	public SynchronizePositionCurrent(Activity pscontext, User psuser, SettingDialog pssettingDialog)
	{
		context = pscontext;
		user = psuser;
		settingDialog = pssettingDialog;
	}

	/**
	 * Before starting background thread Show Progress Dialog
	 * */
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		positionDAO = new PositionDAO(context);
		positionDAO.open();
		userDAO = new UserDAO(context);
		userDAO.open();
		// The dialog is indeterminate and not cancelable, so it holds the screen until
		// onPostExecute dismisses it.
		dialog = ProgressDialog.show(context, "Sincronizando.", "Este processo pode levar alguns segundos.", true,
				false, null);
	}

	@Override
	protected String doInBackground(String... psparams)
	{
		try
		{
			// Uses the credentials typed by the user, before any local check is made.
			InputStream inputStream = new WSComunication().receiveCurrentPositionResult(user.getLogin(),
					user.getPassword());
			QueryPosition queryPosition = QueryPosition.readXML(inputStream);
			if (queryPosition != null)
			{
				positions = QueryPosition.convertPosition(queryPosition);
				if (positions != null)
				{
					isEmpty = positions.isEmpty();
					// An empty answer leaves the stored positions untouched instead of wiping
					// them.
					if (!isEmpty)
					{
						// Old rows are deleted first so that the table then holds only this
						// answer.
						clearBD();
						positionDAO.saveAll(positions);
					}
				}
			}
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (ProtocolException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// Also when the service can't be reached, a user already stored logs in.
		userLogged = userDAO.doLogin(user.getLogin(), user.getPassword());
		doLogin = userLogged != null;
		if (doLogin)
		{
			// Keeps the update flag chosen on the form rather than the stored one, and writes it
			// back.
			userLogged.setUpdate(user.isUpdate());
			userDAO.update(userLogged);
		}

		return null;
	}

	@Override
	protected void onPostExecute(String fileUrl)
	{
		super.onPostExecute(fileUrl);
		// Non-null means the service answered with a list, even an empty one. For example, an
		// answer of 0 positions with no stored user still saves that user as new.
		if (positions != null)
		{
			if (userLogged == null)
			{
				// The new row id comes back as a Long and is narrowed to int for the User id.
				Long novoId = userDAO.save(user);
				user.setId(novoId.intValue());
				userLogged = user;
				doLogin = true;
				TraceSingleton.getInstance().setUserLogged(userLogged);
				TraceSingleton.getInstance().setPositions(positions);
				Intent intent = new Intent(context, GridActivity.class);
				intent.putExtra("isLogin", false);
				context.startActivity(intent);
				// Finishing the login screen removes it from the back stack, so pressing back in
				// the grid does not return here.
				context.finish();
				Toast.makeText(context, "Usuário válido.", Toast.LENGTH_SHORT).show();
				Log.i(TAG_LOGIN, "Novo Usario.");
			}
			else
			{
				TraceSingleton.getInstance().setUserLogged(userLogged);
				TraceSingleton.getInstance().setPositions(positions);
				Intent intent = new Intent(context, GridActivity.class);
				intent.putExtra("isLogin", false);
				context.startActivity(intent);
				context.finish();
				Log.i(TAG_LOGIN, "Usario existente, informações Atualizadas.");
			}

		}
		else
		{
			// The service gave no usable answer, so only a stored user may go on, and the grid
			// then receives null positions.
			if (userLogged != null)
			{
				isEmpty = false;
				TraceSingleton.getInstance().setUserLogged(userLogged);
				TraceSingleton.getInstance().setPositions(positions);
				Intent intent = new Intent(context, GridActivity.class);
				intent.putExtra("isLogin", false);
				context.startActivity(intent);
				context.finish();
				Log.i(TAG_LOGIN, "Usario existente, informações não Atualizadas.");
			}
			else
			{
				Toast.makeText(context, "Usuário inválido.", Toast.LENGTH_SHORT).show();
				Log.i(TAG_LOGIN, "Usuário inválido.");
			}
		}
		if (doLogin)
		{
			// Only an accepted user makes the next launch skip the login screen.
			context.getSharedPreferences("control_login", Context.MODE_PRIVATE).edit().putBoolean("isFirt", false).commit();
		}
		// The DAOs are closed here rather than in doInBackground because the new-user branch above
		// still saves through userDAO.
		positionDAO.close();
		userDAO.close();
		dialog.dismiss();
		settingDialog.dismiss();

	}

	/**
	 * Reads the full stored list first, then deletes the positions one by one.
	 */
	private void clearBD()
	{
		List<Position> listBD = positionDAO.getAll();
		for (Position aux : listBD)
		{
			positionDAO.delete(aux);
		}
	}

}
