/*
 * Shows the tracked positions in a list, opens one in detail on tap and can refresh them on demand
 * or on a timer. onCreate runs fillData, setComponent, setEvent and process in that order: the DAO
 * is opened, views are found, listeners are attached, and then the list is filled. Unless the
 * intent carries isLogin as false, the list comes from SynchronizePositionGrid; otherwise it comes
 * from the local DAO, is stored in TraceSingleton and is bound through AdapterGrid. Item taps read
 * from TraceSingleton's list by index, so that list must stay in the grid's order.
 */
package br.com.dorvivia.tracemob.view;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import br.com.dorvivia.tracemob.R;
import br.com.dorvivia.tracemob.TraceSingleton;
import br.com.dorvivia.tracemob.dao.impl.PositionDAO;
import br.com.dorvivia.tracemob.server.thread.SynchronizePositionGrid;
import br.com.dorvivia.tracemob.view.adapter.AdapterGrid;
import br.com.dorvivia.tracemob.view.dialog.ExistDialog;
import br.com.dorvivia.tracemob.view.task.CustomTimerTask;
import br.com.dorvivia.tracemob.vo.Position;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GridActivity extends FragmentActivity {

	public static final int RESULT_CLOSE_ALL = 0;
	/**
	 * Milliseconds for the Timer: 150000 ms is 150 s, or 2.5 minutes. It serves as both the first
	 * delay and the period.
	 */
	private static int REPEAT = 150000;
	private ListView grid;
	private PositionDAO positionDAO;
	private List<Position> positions;
	private AdapterGrid adapter;
	private ActivityManager activityManager;
	private Button buttonComeBack;
	private Button buttonUpdate;
	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize();
	}

	public void initialize() {
		fillData();
		setComponent();
		setEvent();
		process();
	}

	public void fillData() {
		positionDAO = new PositionDAO(this);
		positionDAO.open();
	}

	public void setComponent() {
		this.setContentView(R.layout.activity_grid);
		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		grid = (ListView) findViewById(R.id.listViewGrid);
		buttonComeBack = (Button) findViewById(R.id.buttonComeBackGrid);
		buttonUpdate = (Button) findViewById(R.id.buttonUpdate);
	}

	public void setEvent() {

		buttonComeBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ExistDialog dialog = new ExistDialog(GridActivity.this, "Deseja sair?");
				dialog.show(getSupportFragmentManager(), "DIALOG");
			}
		});

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Intent intent = new Intent(GridActivity.this, MoreInformationActivity.class);
				// The tapped row index is used directly on the singleton's list, so it assumes
				// that list and the adapter hold the same items in the same order.
				Position object = TraceSingleton.getInstance().getPositions().get(position);
				intent.putExtra("Object", object);
				startActivity(intent);
			}
		});
		
		buttonUpdate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				new SynchronizePositionGrid(GridActivity.this, grid, positions).execute();
			}
		});
	}

	public void process() {
		// A missing extra counts as true, so an intent without it also syncs through
		// SynchronizePositionGrid instead of reading the DAO.
		boolean isLogin = getIntent().getBooleanExtra("isLogin", true);
		
		if(isLogin){
			new SynchronizePositionGrid(this, grid, positions).execute();
		} else{
			positions = positionDAO.getAll();
			TraceSingleton.getInstance().setPositions(positions);
			// The adapter also gets this activity, in addition to the application context.
			AdapterGrid adapter = new AdapterGrid(getApplicationContext(), R.layout.adapter_grid, positions, this);
			grid.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		
		// The periodic refresh is scheduled only for users whose isUpdate flag is set, so the
		// timer field stays unassigned otherwise.
		if (TraceSingleton.getInstance().getUserLogged().isUpdate()) {
			update();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		positionDAO.close();
		System.exit(0);
		timer.cancel();
	}

	@Override
	public void onBackPressed() {
		ExistDialog dialog = new ExistDialog(GridActivity.this, "Deseja sair?");
		dialog.show(getSupportFragmentManager(), "DIALOG");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// RESULT_CLOSE_ALL is 0, the same value as Activity.RESULT_CANCELED, so a canceled result
		// also takes this branch. It passes the close code on to the caller and finishes this
		// screen.
		switch (resultCode) {
		case RESULT_CLOSE_ALL:
			setResult(RESULT_CLOSE_ALL);
			// From here super receives this new ACTION_MAIN intent, not the returned data.
			data = new Intent(Intent.ACTION_MAIN);
			finish();
			break;
		default:

			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void update() {
		timer = new Timer();
		TimerTask updateProfile = new CustomTimerTask(this, grid, this);
		// scheduleAtFixedRate with REPEAT for both arguments runs the task first at 150 s and then
		// every 150 s, keeping to fixed slots rather than fixed gaps.
		timer.scheduleAtFixedRate(updateProfile, REPEAT, REPEAT);

	}

}
