/*
 * Inflates one vertical layout into a focusable PopupWindow that wraps its content. Each added
 * item becomes a row in the tracks group. A tap on a row dismisses the window and then reports the
 * row's index and action id to whatever listener is set at that moment. Call show() with the
 * anchor under which the list drops down.
 */
package br.com.dorvivia.tracemob.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import br.com.dorvivia.tracemob.R;

/**
 * Popup ancorado a uma view, listando os títulos dos itens; um toque num item fecha o popup e
 * avisa o listener.
 */
public class PopupQuickAction {

	private final LayoutInflater inflater;
	private final ViewGroup tracks;
	private final PopupWindow window;
	private OnActionItemClickListener listener;

	public PopupQuickAction(Context context) {
		inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.popup_vertical, null);
		tracks = (ViewGroup) root.findViewById(R.id.tracks);
		// The final true makes the window focusable, so it takes input while it is shown.
		window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
	}

	public void addActionItem(final PopupActionItem item) {
		// The index is taken before the row is added, so the rows are numbered 0, 1, 2 in the
		// order addActionItem is called.
		final int pos = tracks.getChildCount();
		View view = inflater.inflate(R.layout.popup_action_item_vertical, tracks, false);
		((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The window closes before the callback, whatever the listener then does.
				window.dismiss();
				// The listener is read at tap time, so it may be set before or after items are
				// added; with none set, a tap only closes the popup.
				if (listener != null) {
					listener.onItemClick(PopupQuickAction.this, pos, item.getActionId());
				}
			}
		});
		tracks.addView(view);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}

	public interface OnActionItemClickListener {
		void onItemClick(PopupQuickAction source, int pos, int actionId);
	}
}
