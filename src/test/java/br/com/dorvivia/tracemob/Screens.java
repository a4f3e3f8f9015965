package br.com.dorvivia.tracemob;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.dorvivia.tracemob.view.GridActivity;
import br.com.dorvivia.tracemob.view.LoginActivity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import tracking.TrackingServer;

/** Drives the app's screens as a user would, against the tracking service stand-in. */
public final class Screens {

	/** The grid's rows for the sample data's user: plate and position text. */
	public static final List<String> ROWS = Arrays.asList(
			"ABC1234 Av. Paulista, 1578 - Bela Vista, São Paulo - SP",
			"XYZ9876 Av. Rio Branco, 1 - Centro, Rio de Janeiro - RJ");

	private static TrackingServer service;
	private static int port;

	private Screens() {}

	/**
	 * Starts the stand-in, always at the same address, and points the app at it; AsyncTasks then
	 * run at once.
	 */
	public static void start() {
		if (service == null) {
			try {
				service = new TrackingServer(port, Paths.get("stubs/tracking/positions.txt"));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			port = URI.create(service.getUrl()).getPort();
			System.setProperty("tracemob.ws.url", service.getUrl());
		}
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** The service is down until the next start(). */
	public static void stopService() {
		service.stop();
		service = null;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void offline() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Launches the login screen, types the credentials and taps the button. */
	public static LoginActivity typeLogin(String login, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.editTextLogin)).setText(login);
		((EditText) activity.findViewById(R.id.editTextPassWord)).setText(password);
		activity.findViewById(R.id.buttonLogin).performClick();
		idle();
		return activity;
	}

	/** Online login, answering the settings dialog. */
	public static LoginActivity login(String login, String password, boolean update) {
		LoginActivity activity = typeLogin(login, password);
		answer(update);
		return activity;
	}

	/** Taps yes or no on the dialog on screen. */
	public static void answer(boolean yes) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
	}

	/** The screen that the activity started, built from its intent. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The grid after the sample user's online login, with no automatic update. */
	public static GridActivity grid() {
		return next(login("frota", "1234", false), GridActivity.class);
	}

	public static List<String> rows(Activity grid) {
		ListView list = (ListView) grid.findViewById(R.id.listViewGrid);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(text(row, R.id.textViewAdapterPlate) + " " + text(row, R.id.textViewAdapterLocation));
		}
		return rows;
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}
}
