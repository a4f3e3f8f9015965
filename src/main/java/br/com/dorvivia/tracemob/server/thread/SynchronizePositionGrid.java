/*
 * Refreshes the positions shown in a grid ListView, run as an AsyncTask. When the device is online
 * it fetches the logged user's current positions from the web service, and if the answer is
 * non-empty it replaces the stored ones. In every other case it falls back to the positions kept
 * in the local table. onPostExecute binds the resulting list to the grid through AdapterGrid,
 * shares it through TraceSingleton and warns when nothing new arrived, with the DAO open from
 * onPreExecute until the end of onPostExecute.
 */
package br.com.dorvivia.tracemob.server.thread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import br.com.dorvivia.tracemob.R;
import br.com.dorvivia.tracemob.TraceSingleton;
import br.com.dorvivia.tracemob.dao.impl.PositionDAO;
import br.com.dorvivia.tracemob.server.WSComunication;
import br.com.dorvivia.tracemob.server.query.QueryPosition;
import br.com.dorvivia.tracemob.util.ConnectionUtil;
import br.com.dorvivia.tracemob.view.adapter.AdapterGrid;
import br.com.dorvivia.tracemob.vo.Position;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.List;

public class SynchronizePositionGrid extends AsyncTask<String, String, String>
{
	private Activity				context;
	private PositionDAO				positionDAO;
	private List<Position>			positions;
	private ListView				grid;
	private boolean					isEmpty	 = false;
	/**
	 * True only when a non-empty server list was saved. It decides both the local fallback and the
	 * warning toast.
	 */
	private boolean					update	 = false;
	private ProgressDialog			dialog;

	String							TAG_LOGIN = "Login";
	boolean							success	  = true;

	public SynchronizePositionGrid(Activity pscontext, ListView grid, List<Position> positions)
	{
		this.context = pscontext;
		this.grid = grid;
		// doInBackground replaces this list with either the server list or the stored one, so it
		// is never the list shown.
		this.positions = positions;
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
		dialog = ProgressDialog.show(context, "Sincronizando.", "Este processo pode levar alguns segundos.", true,
				false, null);
	}

	@Override
	protected String doInBackground(String... psparams)
	{
		if (ConnectionUtil.hasInternet(context))
		{
			try
			{
				// The credentials come from the user kept in TraceSingleton, so a logged user must
				// already be set there.
				InputStream inputStream = new WSComunication().receiveCurrentPositionResult(TraceSingleton.getInstance()
						.getUserLogged().getLogin(), TraceSingleton.getInstance().getUserLogged().getPassword());
				QueryPosition queryPosition = QueryPosition.readXML(inputStream);
				if (queryPosition != null)
				{
					positions = QueryPosition.convertPosition(queryPosition);
					if (positions != null)
					{
						isEmpty = positions.isEmpty();
						if (!isEmpty)
						{
							clearBD();
							positionDAO.saveAll(positions);
							// Set only after the save, so a failed or empty fetch leaves it false.
							update = true;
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
		}
		// Offline, or when the service gave no new positions, the grid shows the stored ones.
		if (!update)
		{
			// For example, when offline or when the server returns 0 positions, the grid shows the
			// table's current rows.
			positions = positionDAO.getAll();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String fileUrl)
	{
		super.onPostExecute(fileUrl);
		if (positions != null)
		{
			AdapterGrid adapter = new AdapterGrid(context, R.layout.adapter_grid, positions, context);
			TraceSingleton.getInstance().setPositions(positions);
			// A new adapter is built on each run, so the grid always shows exactly this list.
			grid.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			Log.i("GRID", "Update da Grid");
		}
		
		// The toast also appears when the server answered with an empty list, since update stays
		// false in that case.
		if(!update)
		{
			Toast.makeText(context, "Não foi possivel realizar a atulização das informações.", Toast.LENGTH_SHORT).show();
		}
		dialog.dismiss();
		positionDAO.close();
	}

	private void clearBD()
	{
		List<Position> listBD = positionDAO.getAll();
		for (Position aux : listBD)
		{
			positionDAO.delete(aux);
		}
	}

}
