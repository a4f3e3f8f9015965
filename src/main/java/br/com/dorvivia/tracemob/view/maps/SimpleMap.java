/*
 * Shows one point on a Google map, taken from the "EXTRA" string array of the starting Intent:
 * index 0 is latitude, 1 is longitude and 2 is text put in the edit field. onCreate runs
 * setComponent, setMap and event in that order, because setMap writes to the edit field found by
 * setComponent, and event wires listeners onto the map and popup those two create. Tapping the
 * marker opens Street View at the same point, and the options button opens a popup that switches
 * among the normal, satellite and hybrid map types.
 */
package br.com.dorvivia.tracemob.view.maps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import br.com.dorvivia.tracemob.R;
import br.com.dorvivia.tracemob.util.ConnectionUtil;
import br.com.dorvivia.tracemob.view.dialog.PopupActionItem;
import br.com.dorvivia.tracemob.view.dialog.PopupQuickAction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class SimpleMap extends FragmentActivity {

	private Activity activity;
	private Button buttonComeBack;
	private Button buttonOption;
	private EditText editTextNextWillMe;
	private GoogleMap map;
	private MarkerOptions markerOptions;
	private PopupQuickAction quickAction;
	private boolean isTrafic = false;
	private PopupActionItem actionItemHibrido;
	private PopupActionItem actionItemNormal;
	private PopupActionItem actionItemSatelite;
	private PopupActionItem actionItemTransito;
	private ToggleButton toggleButtonMapaHibrido;
	private ToggleButton toggleButtonMapaNormal;
	private ToggleButton toggleButtonMapaSatelite;
	private Intent streetView;
	/**
	 * These ids tie each popup item built in setComponent to the map type chosen in onItemClick,
	 * so the two places must use the same values.
	 */
	private final static int ID_HIBRIDO = 3;
	private final static int ID_NORMAL = 1;
	private final static int ID_SATELITE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize();
	}

	/**
	 * Inicializa variaveis e o conteudo da Activity.
	 */
	public void initialize() {
		setComponent();
		setMap();
		event();
	}

	/**
	 * Inicializa componentes.
	 */
	public void setComponent() {
		// The layout must be set before any findViewById call, which returns null without it.
		setContentView(R.layout.activity_map);
		activity = this;
		buttonComeBack = (Button) findViewById(R.id.buttonComeBackMap);
		editTextNextWillMe = (EditText) findViewById(R.id.editTextNextWillMe);
		buttonOption = (Button) findViewById(R.id.buttonMapOptions);
		toggleButtonMapaNormal = (ToggleButton) findViewById(R.id.mapSimple);
		toggleButtonMapaHibrido = (ToggleButton) findViewById(R.id.mapHibrid);
		toggleButtonMapaSatelite = (ToggleButton) findViewById(R.id.mapSatellite);
		PopupActionItem actionItemNormal = new PopupActionItem(ID_NORMAL, "Mapa");
		PopupActionItem actionItemSatelite = new PopupActionItem(ID_SATELITE, "Satélite");
		PopupActionItem actionItemHibrido = new PopupActionItem(ID_HIBRIDO, "Híbrido");
		quickAction = new PopupQuickAction(this);
		quickAction.addActionItem(actionItemNormal);
		quickAction.addActionItem(actionItemSatelite);
		quickAction.addActionItem(actionItemHibrido);
		// Having no connection only shows a warning; the rest of the setup still runs.
		if (!ConnectionUtil.hasInternet(this)) {
			Toast.makeText(getApplicationContext(), "Sem conexão com à internet.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Vai inicializar o mapa com as inicializações pertinentes a maps.
	 */
	public void setMap() {
		// The Intent must carry this array with at least three entries, and the first two must
		// parse as doubles; otherwise the indexing or Double.parseDouble below throws and the
		// Activity fails to start.
		String[] extra = getIntent().getStringArrayExtra("EXTRA");
		// The raw coordinate strings go straight into the URI, so "-23.5" and "-46.6" give
		// cbll=-23.5,-46.6.
		streetView = new Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=" + extra[0] + "," + extra[1]));
		LatLng location = new LatLng(Double.parseDouble(extra[0]), Double.parseDouble(extra[1]));
		// Without Play Services the map is never created and map stays null, which event and
		// onItemClick check for.
		int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
		if (isAvailable == ConnectionResult.SUCCESS) {
			SupportMapFragment mapFrag;
			mapFrag = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
			map = mapFrag.getMap();
			map.setTrafficEnabled(false);
			markerOptions = new MarkerOptions();
			markerOptions.position(location);
			markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_vehicle_green));
			map.addMarker(markerOptions);
			// The camera first jumps to the point at zoom 15 and then animates in to zoom 17 over
			// 2000 ms, with no callback when it ends.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
			map.animateCamera(CameraUpdateFactory.zoomTo(17), 2000, null);
			editTextNextWillMe.setText(extra[2]);
		} else {
			int requestCode = 10;
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(isAvailable, this, requestCode);
			dialog.show();
		}
	}

	/**
	 * Tratamento para eventos.
	 */
	public void event() {
		// Sem Google Play Services o mapa nao foi criado.
		if (map != null) {
			// The listener can only be set once the map exists, so without Play Services marker
			// taps do nothing.
			map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

				@Override
				public boolean onMarkerClick(Marker marker) {
					if (!ConnectionUtil.hasInternet(activity)) {
						Toast.makeText(activity, "Sem conexão com a internet!", Toast.LENGTH_SHORT).show();
					} else {
						// Starting the Street View Intent can throw, for example when no installed
						// app handles the URI, and a toast reports that instead.
						try {
							startActivityForResult(streetView, 0);
						} catch (Exception e) {
							Toast.makeText(activity, "Não foi possível abrir o street view!", Toast.LENGTH_LONG).show();
						}
					}
					// Returning false lets the map's default marker handling run as well as the
					// Street View launch.
					return false;
				}
			});
		}
		buttonComeBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		quickAction.setOnActionItemClickListener(new PopupQuickAction.OnActionItemClickListener() {

			@Override
			public void onItemClick(PopupQuickAction quickAction, int pos, int actionId) {
				// Sem Google Play Services nao ha mapa a mudar.
				if (map == null) {
					return;
				}
				// The ids are distinct, so at most one branch runs, and an unknown id leaves the
				// map type unchanged.
				if (actionId == ID_NORMAL) {
					map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				}
				if (actionId == ID_SATELITE) {
					map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				}
				if (actionId == ID_HIBRIDO) {
					map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				}
			}
		});
		buttonOption.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup is anchored to the tapped options button.
				quickAction.show(v);
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
