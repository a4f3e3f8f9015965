/*
 * Asks whether positions should refresh automatically. Both buttons share one listener, which
 * writes the answer into the logged user held by TraceSingleton and starts the position sync task
 * with this dialog. The logged user must therefore be set before the dialog is shown.
 */
package br.com.dorvivia.tracemob.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import br.com.dorvivia.tracemob.TraceSingleton;
import br.com.dorvivia.tracemob.server.thread.SynchronizePositionCurrent;
import br.com.dorvivia.tracemob.vo.User;

/**
 * Pergunta se as posições se atualizam sozinhas, guarda a resposta no usuário logado e inicia a
 * sincronização, que fecha este diálogo ao terminar.
 */
public class SettingDialog extends DialogFragment {

	private final Activity activity;
	private final String title;

	public SettingDialog(Activity activity, String title) {
		this.activity = activity;
		this.title = title;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				User user = TraceSingleton.getInstance().getUserLogged();
				// which is BUTTON_POSITIVE for the yes button and BUTTON_NEGATIVE for the no
				// button, so only yes sets update to true.
				user.setUpdate(which == DialogInterface.BUTTON_POSITIVE);
				// The task receives this fragment so that it can close the dialog when it
				// finishes.
				new SynchronizePositionCurrent(activity, user, SettingDialog.this).execute();
			}
		};
		return new AlertDialog.Builder(activity).setTitle(title)
				.setMessage("Atualizar as posições automaticamente?")
				.setPositiveButton("Sim", answer).setNegativeButton("Não", answer).create();
	}
}
