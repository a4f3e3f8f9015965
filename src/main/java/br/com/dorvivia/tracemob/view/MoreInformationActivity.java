/*
 * Shows the details of one Position, which arrives as the serializable extra "Object" from
 * GridActivity's item tap. setComponent inflates the layout, finds the views and reads the
 * position. displayValue then fills plate, receipt time, location text, speed and ignition, and it
 * runs once there and again at the end of initialize. The map button hands latitude, longitude,
 * location text and plate to SimpleMap. The address button, when online, starts
 * ReverseGeocodingTask: it shows a progress dialog, looks up the first address off the UI thread,
 * and then either reveals the address row with the result or shows a toast.
 */
package br.com.dorvivia.tracemob.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import br.com.dorvivia.tracemob.R;
import br.com.dorvivia.tracemob.util.ConnectionUtil;
import br.com.dorvivia.tracemob.view.maps.SimpleMap;
import br.com.dorvivia.tracemob.vo.Position;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

public class MoreInformationActivity extends Activity {

	private EditText editTextPlaca;
	private EditText editTextDateTime;
	private EditText editTextLocation;
	private EditText editTextSpeed;
	private EditText editTextIgnition;
	private EditText editTextAddress;
	private Position position;
	private Button buttonMap;
	private Button buttonComeBack;
	private Button buttonAddress;
	private View viewAddress;
	/**
	 * Set in setComponent so the inner task can open its ProgressDialog, which needs an Activity
	 * window rather than the base context that the task keeps.
	 */
	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize();
	}

	public void initialize() {
		setComponent();
		event();
		displayValue();
	}

	public void setComponent() {
		activity = this;
		this.setContentView(R.layout.actiivity_information);
		position = (Position) getIntent().getSerializableExtra("Object");
		buttonMap = (Button) findViewById(R.id.buttonMaps);
		buttonAddress = (Button) findViewById(R.id.buttonAddress);
		buttonComeBack = (Button) findViewById(R.id.buttonDilaogComeBack);
		editTextPlaca = (EditText) findViewById(R.id.editTextPlate);
		editTextDateTime = (EditText) findViewById(R.id.editTextDateTime);
		editTextLocation = (EditText) findViewById(R.id.editTextLocation);
		editTextSpeed = (EditText) findViewById(R.id.editTextSpeed);
		editTextIgnition = (EditText) findViewById(R.id.editTextIgnition);
		editTextAddress = (EditText) findViewById(R.id.EditTextAddress);
		viewAddress = findViewById(R.id.layoutAddress);
		// Calling displayValue twice only writes the same values again, because position does not
		// change in between.
		displayValue();
	}

	public void displayValue() {

		SimpleDateFormat format;
		// Day/month/year followed by a 24-hour time with seconds. No locale is given, so the
		// device default is used.
		format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		// Without the extra, position is null and every field stays as the layout defines it.
		if (position != null) {
			editTextPlaca.setText(position.getPlate());
			editTextDateTime.setText(format.format(position.getReceiptDate()));
			editTextLocation.setText(position.getPosition());
			editTextSpeed.setText(String.valueOf(position.getSpeed()));

			// Only the first character is checked, so the ignition string needs at least one. 'D'
			// gives "Desligado" in red, 'L' gives "Ligado" in green, and any other value leaves
			// the field untouched.
			switch (position.getIgnition().charAt(0)) {
			case 'D':
				editTextIgnition.setText("Desligado");
				editTextIgnition.setTextColor(Color.RED);
				break;
			case 'L':
				editTextIgnition.setText("Ligado");
				editTextIgnition.setTextColor(Color.GREEN);
				break;
			default:
				break;
			}
		}
	}

	public void event() {
		buttonMap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MoreInformationActivity.this, SimpleMap.class);
				// The receiver gets a single String array under "EXTRA", so this index order
				// (latitude, longitude, location text, plate) is part of the contract.
				String[] extra = new String[] { String.valueOf(position.getLatitude()), String.valueOf(position.getLongitude()),
						position.getPosition() ,position.getPlate()};
				intent.putExtra("EXTRA", extra);
				startActivity(intent);
			}
		});

		buttonComeBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The on-screen back button takes the same path as the hardware back key.
				onBackPressed();
			}
		});

		buttonAddress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// When offline, only a toast is shown and no task or progress dialog is started.
				if (ConnectionUtil.hasInternet(MoreInformationActivity.this)) {
					LatLng point = new LatLng(position.getLatitude(), position.getLongitude());
					new ReverseGeocodingTask(getBaseContext()).execute(point);
				} else {
					Toast.makeText(getApplicationContext(), "Sem conexão com a internet.", Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	// An AsyncTask class for looking up the address through the Geocoder
	private class ReverseGeocodingTask extends AsyncTask<LatLng, Void, String> {
		/**
		 * Base context, used both to build the Geocoder and for the "nothing found" toast.
		 */
		Context mContext;
		ProgressDialog dialog;

		public ReverseGeocodingTask(Context context) {
			super();
			mContext = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Indeterminate and not cancelable, so the dialog stays until onPostExecute dismisses
			// it.
			dialog = ProgressDialog.show(activity, "Sincronizando.", "Este processo pode levar alguns segundos.", true, false, null);
		}

		// Finding address using reverse geocoding
		@Override
		protected String doInBackground(LatLng... params) {
			Geocoder geocoder = new Geocoder(mContext);

			double latitude = params[0].latitude;
			double longitude = params[0].longitude;

			// An empty string is the "not found" signal for onPostExecute. It stays empty when
			// there are no results, when an IOException is thrown or when the sleep is
			// interrupted.
			String addressText = "";
			List<Address> addresses = null;
			Address address = null;

			try {

				// Call the synchronous getFromLocation() method by passing the
				// latitude and longitude of the tracked position
				addresses = geocoder.getFromLocation(latitude, longitude, 1);

				// A fixed half-second pause after the lookup and before the result is formatted.
				Thread.sleep(500);
				if (addresses != null && addresses.size() > 0) {
					address = addresses.get(0);

					// Format the first line of address
					addressText = String.format("%s, %s, %s",
							// If there's a street address, add it
							address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "",

							// Locality is usually a city
							address.getLocality(),

							// The country of the address
							address.getCountryName());

				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return addressText;
		}

		@Override
		protected void onPostExecute(String addressText) {
			// Showing the address in the address field
			if (!addressText.isEmpty()) {
				// Strips the literal "null" left by missing parts and the country name. For
				// example, "Rua A, 10, Cidade, Brasil" becomes "Rua A, 10, Cidade, " with the
				// trailing separator kept.
				addressText = addressText.replace("null", "").replace("Brasil", "");
				// The address row becomes visible only once a result exists.
				viewAddress.setVisibility(View.VISIBLE);
				editTextAddress.setText(addressText);
			} else {
				Toast.makeText(mContext, "Nenhum endereço encontrado.", Toast.LENGTH_SHORT).show();
			}
			// Runs on both branches, so the dialog opened in onPreExecute is always closed.
			dialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}
}
