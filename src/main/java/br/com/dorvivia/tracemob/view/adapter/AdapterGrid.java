/*
 * Turns a list of Position values into list rows inflated from the given layout, each showing the
 * item's plate and location text. A row handed back for reuse keeps a ViewHolder in its tag, so
 * its two TextViews are looked up only once.
 */
package br.com.dorvivia.tracemob.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.dorvivia.tracemob.R;
import br.com.dorvivia.tracemob.vo.Position;

import java.util.ArrayList;
import java.util.List;

public class AdapterGrid extends ArrayAdapter<Position> {

	private final LayoutInflater inflater;
	private final Context ctx;
	private final int resourceId;
	private final ArrayList<Position> positions;
	private final Activity act;

	public AdapterGrid(Context context, int resource, List<Position> objects, Activity act) {
		super(context, resource, objects);
		inflater = LayoutInflater.from(context);
		ctx = context;
		resourceId = resource;
		// The list passed in must be an ArrayList at run time, or this cast throws
		// ClassCastException.
		positions = (ArrayList<Position>) objects;
		this.act = act;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Position pos = positions.get(position);
		ViewHolder holder = null;
		// Only a new row needs inflating and its views found; a recycled row already carries its
		// holder.
		if (convertView == null) {
			// Passing false leaves attaching the row to the list itself.
			convertView = inflater.inflate(resourceId, parent, false);
			holder = new ViewHolder();
			holder.textViewPlate = (TextView) convertView.findViewById(R.id.textViewAdapterPlate);
			holder.textViewLocation = (TextView) convertView.findViewById(R.id.textViewAdapterLocation);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textViewPlate.setText(pos.getPlate());
		holder.textViewLocation.setText(pos.getPosition());
		return convertView;
	}

	public static class ViewHolder {
		TextView textViewPlate;
		TextView textViewLocation;
	}
}
