/*
 * Stand-in of the Maps API's GoogleMap. It draws no map: its view shows the map type, the camera
 * and each marker with its icon and coordinates, and a tap on the view is a tap on the marker.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_HYBRID = 4;
	/** By type number, as the Maps API numbers them. */
	private static final String[] TYPE_NAMES = { "nenhum", "normal", "satélite", "relevo", "híbrido" };

	private final TextView view;
	private final List<Marker> markers = new ArrayList<Marker>();
	private int mapType = MAP_TYPE_NORMAL;
	private boolean traffic;
	private LatLng target;
	private float zoom = 2;
	private OnMarkerClickListener markerClickListener;

	GoogleMap(TextView view) {
		this.view = view;
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.BLACK);
		view.setBackgroundColor(Color.rgb(0xdd, 0xe8, 0xd0));
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any tap on the view counts as a tap on the last marker, and the listener's
				// return value is ignored. The Maps API fires only on a marker and, when the
				// listener returns false, centres the map on it and shows its info window.
				if (markerClickListener != null && !markers.isEmpty()) {
					markerClickListener.onMarkerClick(markers.get(markers.size() - 1));
				}
			}
		});
		show();
	}

	public void setMapType(int type) {
		mapType = type;
		show();
	}

	public void setTrafficEnabled(boolean enabled) {
		traffic = enabled;
		show();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		if (options.getIcon() != null) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, options.getIcon().getResourceId(), 0, 0);
		}
		show();
		return marker;
	}

	public void moveCamera(CameraUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		zoom = update.zoom;
		show();
	}

	public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		// This ignores durationMs and finishes at once, unlike the Maps API, which animates.
		moveCamera(update);
		if (callback != null) {
			callback.onFinish();
		}
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	private void show() {
		StringBuilder text = new StringBuilder("Mapa " + TYPE_NAMES[mapType] + ", zoom " + zoom
				+ (traffic ? ", trânsito" : ""));
		if (target != null) {
			text.append("\nCentro: ").append(target.latitude).append(", ").append(target.longitude);
		}
		for (Marker marker : markers) {
			text.append("\nMarcador: ").append(marker.getPosition().latitude).append(", ")
					.append(marker.getPosition().longitude);
		}
		view.setText(text);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface CancelableCallback {
		void onFinish();
	}
}
