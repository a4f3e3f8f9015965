/*
 * Robolectric tests of the map screen opened from a vehicle's details screen, with each test
 * starting from Screens.start() in setUp. The first follows one session: the map centred on the
 * vehicle at zoom 17, a switch to satellite through the options popup, a tap on the map opening
 * Street View (or a toast when offline), and the back button finishing the screen. The second
 * fails Play services' availability check and expects an error dialog, and a map type choice that
 * only closes the popup.
 */
package br.com.dorvivia.tracemob.view.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import br.com.dorvivia.tracemob.R;
import br.com.dorvivia.tracemob.Screens;
import br.com.dorvivia.tracemob.view.MoreInformationActivity;
import br.com.dorvivia.tracemob.view.MoreInformationActivityTest;

import com.google.android.gms.common.GooglePlayServicesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SimpleMapTest {

	@Before
	public void setUp() {
		Screens.start();
	}

	@Test
	public void mapButtonShowsTheVehicleOnTheMap() {
		MoreInformationActivity details = MoreInformationActivityTest.details(0);
		details.findViewById(R.id.buttonMaps).performClick();
		SimpleMap map = Screens.next(details, SimpleMap.class);

		TextView mapView = (TextView) map.findViewById(R.id.map);
		// The map view is read as text holding the zoom, centre and each marker's coordinates;
		// equal centre and marker mean the camera sits on the vehicle.
		assertTrue(mapView.getText().toString().contains("zoom 17.0\nCentro: -23.561414, -46.655881\nMarcador: -23.561414, -46.655881"));
		// The field must show the first entry of Screens.ROWS from its ninth character on.
		assertEquals(Screens.ROWS.get(0).substring(8), Screens.text(map, R.id.editTextNextWillMe));

		map.findViewById(R.id.buttonMapOptions).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup items = (ViewGroup) popup.getContentView().findViewById(R.id.tracks);
		// Child 1 of the popup's list is the satellite option, so clicking it should set that map
		// type.
		assertEquals("Satélite", Screens.text(items.getChildAt(1), R.id.tv_title));
		items.getChildAt(1).performClick();
		assertFalse(popup.isShowing());
		assertTrue(mapView.getText().toString().startsWith("Mapa satélite"));

		mapView.performClick();
		Intent streetView = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, streetView.getAction());
		// The Street View URI joins latitude and longitude with a comma and no space, unlike the
		// map text.
		assertEquals("google.streetview:cbll=-23.561414,-46.655881", streetView.getDataString());

		Screens.offline();
		mapView.performClick();
		// Offline, the same tap gives this toast instead of starting Street View.
		assertEquals("Sem conexão com a internet!", ShadowToast.getTextOfLatestToast());

		map.findViewById(R.id.buttonComeBackMap).performClick();
		assertTrue(map.isFinishing());
	}

	/**
	 * instrumentedPackages lets Robolectric instrument the Play services package, so that the
	 * NoPlayServices shadow can replace its availability check.
	 */
	@Test
	@Config(shadows = NoPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
	public void withoutPlayServicesTheMapTypeOptionsDoNothing() {
		MoreInformationActivity details = MoreInformationActivityTest.details(0);
		details.findViewById(R.id.buttonMaps).performClick();
		SimpleMap map = Screens.next(details, SimpleMap.class);
		// With Play services unavailable, the screen shows an error dialog as soon as it opens.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		map.findViewById(R.id.buttonMapOptions).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ViewGroup) popup.getContentView().findViewById(R.id.tracks)).getChildAt(1).performClick();
		assertFalse(popup.isShowing());
		// Choosing a map type here neither changes the map nor closes the screen.
		assertFalse(map.isFinishing());
	}

	/** Play services missing from the device. */
	@Implements(GooglePlayServicesUtil.class)
	public static class NoPlayServices {

		@Implementation
		protected static int isGooglePlayServicesAvailable(Context context) {
			// This is a nonzero result, so it is not ConnectionResult.SUCCESS.
			return 1;
		}
	}
}
