/*
 * Drives the grid screen as a user would after a login against the tracking service. It covers a
 * manual update while online and while offline, the timed automatic update, the tap that opens a
 * row's details, and the exit question. Some tests clear the stored positions first, so a position
 * count of two afterwards shows that a fresh fetch saved them.
 */
package br.com.dorvivia.tracemob.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import br.com.dorvivia.tracemob.R;
import br.com.dorvivia.tracemob.Screens;
import br.com.dorvivia.tracemob.dao.impl.PositionDAO;
import br.com.dorvivia.tracemob.vo.Position;

import java.lang.reflect.Field;
import java.util.Timer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GridActivityTest {

	@Before
	public void setUp() {
		Screens.start();
	}

	@Test
	public void updateButtonFetchesThePositionsAgain() {
		GridActivity grid = Screens.grid();
		// With the table empty, any row counted afterwards was saved by this update.
		PositionDAO positions = clearedPositions(grid);

		grid.findViewById(R.id.buttonUpdate).performClick();
		Screens.idle();

		assertEquals(2, positions.count());
		assertEquals(Screens.ROWS, Screens.rows(grid));
		positions.close();
	}

	@Test
	public void offlineUpdateShowsTheStoredPositionsAndSaysSo() {
		GridActivity grid = Screens.grid();
		// The stored positions from the login remain, so the list still shows them while the toast
		// reports the failure.
		Screens.offline();

		grid.findViewById(R.id.buttonUpdate).performClick();
		Screens.idle();

		assertEquals(Screens.ROWS, Screens.rows(grid));
		assertEquals("Não foi possivel realizar a atulização das informações.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void automaticUpdateRefreshesTheListOnTheTimer() throws Exception {
		Field repeat = GridActivity.class.getDeclaredField("REPEAT");
		repeat.setAccessible(true);
		// REPEAT is a static field read as the timer period, in milliseconds. Dropping it to 100
		// makes the timer fire within the test; the finally block puts 150000 back for later
		// tests.
		repeat.set(null, 100);
		// Answering yes to the settings dialog turns on the automatic update that starts the
		// timer.
		GridActivity grid = Screens.next(Screens.login("frota", "1234", true), GridActivity.class);
		Field timer = GridActivity.class.getDeclaredField("timer");
		timer.setAccessible(true);
		try {
			PositionDAO positions = clearedPositions(grid);
			// Every other run refreshes: the first one only silences the ringer. The fetch and the
			// save run off the main thread, which stays idle meanwhile.
			long end = System.currentTimeMillis() + 10000;
			// Polls for up to ten seconds because the timer thread saves the positions while the
			// main looper stays idle.
			while (positions.count() < 2 && System.currentTimeMillis() < end) {
				Thread.sleep(10);
			}
			assertEquals(2, positions.count());
			// Then the list's update, posted to the main thread, runs there.
			while (!"Ultima posição atualizada.".equals(ShadowToast.getTextOfLatestToast())
					&& System.currentTimeMillis() < end) {
				Thread.sleep(10);
				// Each idle runs whatever the timer thread has posted, including the list refresh
				// and its toast.
				Screens.idle();
			}
			assertEquals(Screens.ROWS, Screens.rows(grid));
			assertEquals("Ultima posição atualizada.", ShadowToast.getTextOfLatestToast());
			positions.close();
		} finally {
			((Timer) timer.get(grid)).cancel();
			// A run already under way posts its work once more: let it land in this test.
			Thread.sleep(100);
			Screens.idle();
			repeat.set(null, 150000);
		}
	}

	@Test
	public void tapOnARowOpensItsDetails() {
		GridActivity grid = Screens.grid();

		((ListView) grid.findViewById(R.id.listViewGrid)).performItemClick(null, 1, 1);

		Intent details = shadowOf(grid).getNextStartedActivity();
		assertEquals(MoreInformationActivity.class.getName(), details.getComponent().getClassName());
		// The tapped row's Position travels to the details screen as the Serializable extra
		// "Object".
		assertEquals("XYZ9876", ((Position) details.getSerializableExtra("Object")).getPlate());
	}

	@Test
	public void comeBackButtonAndBackKeyAskBeforeLeaving() {
		GridActivity grid = Screens.grid();

		grid.findViewById(R.id.buttonComeBackGrid).performClick();
		Screens.idle();
		ShadowAlertDialog question = shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog());
		assertEquals("Deseja sair?", question.getMessage().toString());
		// No only closes the question, so the grid keeps running.
		Screens.answer(false);
		assertFalse(grid.isFinishing());

		// The back key raises the same question, and yes finishes the grid.
		grid.onBackPressed();
		Screens.idle();
		Screens.answer(true);
		assertTrue(grid.isFinishing());
	}

	/**
	 * The DAO is returned open, and the caller must close it.
	 */
	private static PositionDAO clearedPositions(GridActivity grid) {
		PositionDAO positions = new PositionDAO(grid);
		positions.open();
		for (Position position : positions.getAll()) {
			positions.delete(position);
		}
		return positions;
	}
}
