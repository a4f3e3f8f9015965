package br.com.dorvivia.tracemob.view.task;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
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
import br.com.dorvivia.tracemob.vo.User;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.List;
import java.util.TimerTask;

/**
 * Each run flips the ringer mode. Only a run that finds it silent sets it back to normal and
 * refreshes the positions, so refreshes happen on alternate runs.
 */
public class CustomTimerTask extends TimerTask {

	private AudioManager audioManager;
	private Context context;
	/**
	 * The Handler binds to the looper of the thread that builds this task, so the list updates
	 * posted to it run on that thread; the fetch and the database work run on each run's own thread.
	 */
	private Handler mHandler = new Handler();
	private ListView grid;
	private Activity activity;
	private PositionDAO positionDAO;

	public CustomTimerTask(Context con, ListView grid, Activity activity) {
		this.context = con;
		this.grid = grid;
		this.activity = activity;
	}

	public void run() {
		new Thread(new Runnable() {

			public void run() {
				audioManager = (AudioManager) context.getApplicationContext().getSystemService(
						Context.AUDIO_SERVICE);
				if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
					audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
					Log.i("TASK", "Process..");
					// A new DAO is opened on every refresh and closed after the online or
					// offline load, or at once when no user is logged.
					fillData();
					if (ConnectionUtil.hasInternet(context)) {
						if (TraceSingleton.getInstance().getUserLogged() != null) {
							try {
								Log.i("TASK", "Update BD");
								User user = TraceSingleton.getInstance().getUserLogged();
								WSComunication comunication = new WSComunication();
								InputStream inputStream = comunication
										.receiveCurrentPositionResult(user.getLogin(), user.getPassword());
								QueryPosition queryPosition = QueryPosition.readXML(inputStream);
								if (queryPosition != null) {
									final List<Position> positions = QueryPosition.convertPosition(queryPosition);
									// The table is cleared only when the service returns
									// at least one position, so an empty or unread reply
									// keeps the last saved data.
									if (positions != null && !positions.isEmpty()) {
										// Limpa a base de dados.
										clearBD();
										// Atualiza a base de dados com
										// novas posições da frota
										// retornadas pelo serviço web.
										positionDAO.saveAll(positions);
										mHandler.post(new Runnable() {

											public void run() {
												AdapterGrid adapter = new AdapterGrid(context, R.layout.adapter_grid,
														positions, activity);
												TraceSingleton.getInstance().setPositions(positions);
												grid.setAdapter(adapter);
												adapter.notifyDataSetChanged();
												Log.i("GRID", "Update da Grid");
												Toast.makeText(activity, "Ultima posição atualizada.", Toast.LENGTH_SHORT).show();
											}
										});
									}
								}
							} catch (MalformedURLException e) {
								e.printStackTrace();
							} catch (ProtocolException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							} finally {
								positionDAO.close();
							}
						} else {
							positionDAO.close();
						}
					} else {
						Log.i("INTERNET", "Sem acesso a internet");
						// Without internet the grid shows the positions saved by the last
						// successful refresh.
						final List<Position> list = positionDAO.getAll();
						mHandler.post(new Runnable() {

							public void run() {
								AdapterGrid adapter = new AdapterGrid(context, R.layout.adapter_grid, list, activity);
								TraceSingleton.getInstance().setPositions(list);
								grid.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							}
						});
						positionDAO.close();
					}
					Log.i("THREAD", "Ringer Mode set to Normal");
				} else {
					audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					Log.i("THREAD", "Ringer Mode set to Silent");
				}
			}
		}).start();
	}

	/**
	 * Abre a base de dados de posicoes.
	 */
	private void fillData() {
		positionDAO = new PositionDAO(context);
		positionDAO.open();
	}


	/**
	 * Limpa o banco de dados.
	 */
	private void clearBD() {
		// Rows are removed one at a time by reading all of them first and then deleting each.
		List<Position> list = positionDAO.getAll();
		for (Position aux : list) {
			positionDAO.delete(aux);
		}
	}
}
