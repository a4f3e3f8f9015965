/*
 * The start: runs the app under Robolectric, its host here. Unless tracemob.ws.url is given, it
 * starts the tracking service stand-in on a loopback port with stubs/tracking/positions.txt and
 * points the app's service setting at it. It launches the MAIN/LAUNCHER activity through its
 * launcher intent, prints what the first screen shows and saves a screenshot as target/start.png.
 * Run: mvn -q test -Dtest=Start
 */
package br.com.dorvivia.tracemob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import tracking.TrackingServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		TrackingServer server = null;
		if (System.getProperty("tracemob.ws.url") == null) {
			server = new TrackingServer(0, Paths.get("stubs/tracking/positions.txt"));
			System.setProperty("tracemob.ws.url", server.getUrl());
		}
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(main, launcher).setup().get();

		View screen = activity.getWindow().getDecorView();
		System.out.println("Tracking service: " + System.getProperty("tracemob.ws.url"));
		System.out.println("Screen: " + main.getSimpleName() + " \"" + activity.getTitle() + "\"");
		print(activity.findViewById(android.R.id.content), "  ");
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start.png");
		if (server != null) {
			server.stop();
		}
	}

	private static void print(View view, String indent) {
		String line = indent + view.getClass().getSimpleName();
		if (view.getId() > 0 && view.getId() >> 24 == 0x7f) {
			line += " #" + view.getResources().getResourceEntryName(view.getId());
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			line += " text=\"" + text.getText() + "\" hint=\"" + (text.getHint() == null ? "" : text.getHint()) + "\"";
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
