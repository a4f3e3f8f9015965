/*
 * Runs the login screen through its paths: online accept and refuse, offline checks against the
 * local database, a service that is down, an empty field, and the skip of the form on later
 * launches. Each test starts the tracking service first and reads results from toasts, the next
 * started activity, TraceSingleton and the stored user.
 */
package br.com.dorvivia.tracemob.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import br.com.dorvivia.tracemob.Screens;
import br.com.dorvivia.tracemob.TraceSingleton;
import br.com.dorvivia.tracemob.dao.impl.UserDAO;
import br.com.dorvivia.tracemob.vo.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void setUp() {
		Screens.start();
	}

	@Test
	public void onlineLoginSavesTheUserAndListsTheFleet() {
		// Answers no to the settings dialog, so the stored user's update flag must be false.
		LoginActivity login = Screens.login("frota", "1234", false);

		assertEquals("Usuário válido.", ShadowToast.getTextOfLatestToast());
		// An accepted login finishes the login screen and opens the grid.
		assertTrue(login.isFinishing());
		GridActivity grid = Screens.next(login, GridActivity.class);
		assertEquals(Screens.ROWS, Screens.rows(grid));
		UserDAO users = new UserDAO(grid);
		users.open();
		assertFalse(users.doLogin("frota", "1234").isUpdate());
		users.close();
	}

	@Test
	public void laterLoginStoresTheNewUpdateAnswer() {
		// The first login is answered no and left with the back key so that the form shows again;
		// the second is answered yes.
		Screens.login("frota", "1234", false).onBackPressed();
		Screens.login("frota", "1234", true);

		assertTrue(TraceSingleton.getInstance().getUserLogged().isUpdate());
		UserDAO users = new UserDAO(RuntimeEnvironment.getApplication());
		users.open();
		// The flag lands on the same row, id 1, rather than on a second user.
		assertTrue(users.loadById(1).isUpdate());
		users.close();
	}

	@Test
	public void refusedLoginStaysOnTheLoginScreen() {
		LoginActivity login = Screens.login("frota", "4321", false);

		assertEquals("Usuário inválido.", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		// After a refusal a new launch still shows the form instead of skipping to the grid.
		assertFalse(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
	}

	@Test
	public void offlineLoginChecksTheLocalDatabase() {
		UserDAO users = new UserDAO(RuntimeEnvironment.getApplication());
		users.open();
		User user = new User();
		user.setLogin("frota");
		user.setPassword("1234");
		// Saved directly, so the offline login has a local user to check against.
		users.save(user);
		users.close();
		Screens.offline();

		LoginActivity wrong = Screens.typeLogin("frota", "4321");
		// The offline refusal uses a different message from the online one.
		assertEquals("Usuário inválidos", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(wrong).getNextStartedActivity());

		GridActivity grid = Screens.next(Screens.typeLogin("frota", "1234"), GridActivity.class);
		assertEquals("frota", TraceSingleton.getInstance().getUserLogged().getLogin());
		// No positions were ever stored, so the grid opens with no rows.
		assertTrue(Screens.rows(grid).isEmpty());
	}

	@Test
	public void storedUserLogsInWhenTheServiceIsDown() {
		LoginActivity first = Screens.login("frota", "1234", false);
		// Clears the intent left by this login, then leaves it with the back key so that the next
		// launch shows the form.
		shadowOf(first).getNextStartedActivity();
		first.onBackPressed();
		Screens.stopService();

		// With the service stopped, the stored user and the positions saved by the first login are
		// enough to log in and fill the grid.
		LoginActivity login = Screens.login("frota", "1234", false);

		assertTrue(login.isFinishing());
		assertEquals(Screens.ROWS, Screens.rows(Screens.next(login, GridActivity.class)));
	}

	@Test
	public void emptyFieldIsCheckedLocallyWithoutSettings() {
		LoginActivity login = Screens.typeLogin("frota", "");

		// An empty password is refused before any settings dialog is added under the DIALOG tag.
		assertNull(login.getSupportFragmentManager().findFragmentByTag("DIALOG"));
		assertEquals("Usuário inválidos", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nextLaunchSkipsTheLoginAndSyncsTheGrid() {
		Screens.login("frota", "1234", false);

		// A launch after an accepted login finishes at once and opens the grid, which syncs and
		// shows the rows.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertTrue(again.isFinishing());
		assertEquals(Screens.ROWS, Screens.rows(Screens.next(again, GridActivity.class)));
	}

	@Test
	public void backKeyBringsTheFormBackNextLaunch() {
		LoginActivity login = Screens.login("frota", "1234", false);
		shadowOf(login).getNextStartedActivity();
		// Leaving with the back key makes the next launch show the form again instead of skipping
		// it.
		login.onBackPressed();

		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertFalse(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
