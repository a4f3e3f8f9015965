/*
 * Opens a vehicle's details by tapping its row on the grid after an online login. It then checks
 * the fields shown, the ignition's text and colour, the back button, and the address lookup.
 * GeocoderAtPaulista replaces the Geocoder in one test to return one known address and record the
 * point asked for. Without that replacement no address is found.
 */
package br.com.dorvivia.tracemob.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import br.com.dorvivia.tracemob.R;
import br.com.dorvivia.tracemob.Screens;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreInformationActivityTest {

	@Before
	public void setUp() {
		Screens.start();
	}

	/** The details of the grid's row, opened by a tap as a user would. */
	public static MoreInformationActivity details(int row) {
		GridActivity grid = Screens.grid();
		((ListView) grid.findViewById(R.id.listViewGrid)).performItemClick(null, row, row);
		return Screens.next(grid, MoreInformationActivity.class);
	}

	@Test
	public void showsTheVehicleAndComesBack() {
		MoreInformationActivity details = details(0);

		assertEquals("ABC1234", Screens.text(details, R.id.editTextPlate));
		assertEquals("16/12/2026 08:15:30", Screens.text(details, R.id.editTextDateTime));
		// substring(8) drops the seven-character plate and the space that rows() puts after it,
		// leaving only the location text.
		assertEquals(Screens.ROWS.get(0).substring(8), Screens.text(details, R.id.editTextLocation));
		assertEquals("42", Screens.text(details, R.id.editTextSpeed));
		EditText ignition = (EditText) details.findViewById(R.id.editTextIgnition);
		assertEquals("Ligado", ignition.getText().toString());
		// A stored ignition of L reads as Ligado in green.
		assertEquals(Color.GREEN, ignition.getCurrentTextColor());

		// The back button finishes the details screen.
		details.findViewById(R.id.buttonDilaogComeBack).performClick();
		assertTrue(details.isFinishing());
	}

	@Test
	public void ignitionOffIsRedAndAfternoonTimesKeepTheirHour() {
		MoreInformationActivity details = details(1);
		EditText ignition = (EditText) details.findViewById(R.id.editTextIgnition);

		// The afternoon hour stays 16, so the time is formatted on a 24-hour clock.
		assertEquals("16/12/2026 16:05:00", Screens.text(details, R.id.editTextDateTime));
		assertEquals("Desligado", ignition.getText().toString());
		assertEquals(Color.RED, ignition.getCurrentTextColor());
	}

	/**
	 * Replaces Geocoder for this test only, so the lookup returns the single address below.
	 */
	@Test
	@Config(shadows = GeocoderAtPaulista.class)
	public void addressButtonShowsTheAddressFound() {
		MoreInformationActivity details = details(0);

		details.findViewById(R.id.buttonAddress).performClick();
		Screens.idle();

		// The point sent to the geocoder is row 0's latitude and longitude, joined by a comma.
		assertEquals("-23.561414,-46.655881", GeocoderAtPaulista.asked);
		assertEquals(View.VISIBLE, details.findViewById(R.id.layoutAddress).getVisibility());
		// The expected text is the address line and then the locality, each followed by a comma
		// and a space; the country name does not appear.
		assertEquals("Av. Paulista, 1578, São Paulo, ", Screens.text(details, R.id.EditTextAddress));
	}

	@Test
	public void addressButtonSaysWhenNoAddressIsFound() {
		// Without the replacement the geocoder finds nothing, so a toast says so and the address
		// layout stays hidden.
		MoreInformationActivity details = details(0);

		details.findViewById(R.id.buttonAddress).performClick();
		Screens.idle();

		assertEquals("Nenhum endereço encontrado.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, details.findViewById(R.id.layoutAddress).getVisibility());
	}

	/** A geocoder that knows one address, of one line, and the point it was asked for. */
	@Implements(Geocoder.class)
	public static class GeocoderAtPaulista {

		/**
		 * Static so the test can read it after the shadow instance has been used; it holds the
		 * last point asked for.
		 */
		static String asked;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			asked = latitude + "," + longitude;
			Address address = new Address(new Locale("pt", "BR"));
			address.setAddressLine(0, "Av. Paulista, 1578");
			address.setLocality("São Paulo");
			address.setCountryName("Brasil");
			return Collections.singletonList(address);
		}
	}
}
