/*
 * Shows the given message with two buttons. Yes finishes the activity passed to the constructor.
 * No has a null listener, so it only closes the dialog and leaves the activity running.
 */
package br.com.dorvivia.tracemob.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Confirma a saída: sim fecha a activity, não fecha o diálogo.
 */
public class ExistDialog extends DialogFragment {

	private final Activity activity;
	private final String message;

	public ExistDialog(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton("Sim", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Finishes the activity held by this dialog, which is the one passed in,
						// not looked up from the fragment's host.
						activity.finish();
					}
				}).setNegativeButton("Não", null).create();
	}
}
