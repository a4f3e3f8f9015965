/*
 * Stand-in of the Maps API's SupportMapFragment. No map renderer runs here: the fragment's view is
 * a plain text view that shows the map's state (see GoogleMap).
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {

	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = new TextView(getActivity());
		map = new GoogleMap(view);
		return view;
	}

	/** The map, once the fragment's view is created; null before. */
	public GoogleMap getMap() {
		return map;
	}
}
