/*
 * Signs the user in, or skips straight to the grid on later launches. onCreate opens the UserDAO
 * first, and setComponent then calls checkLogin, which needs that DAO: if the "isFirt" preference
 * is false, it loads user 1 into TraceSingleton and starts GridActivity. On a button tap,
 * assetsValues and validate build a fresh User and set status. With internet and both fields
 * filled, a SettingDialog takes over. Otherwise, the credentials are checked against the local DAO
 * and, on a match, GridActivity starts with isLogin true. Back resets the preference so the login
 * screen shows on the next launch.
 */
package br.com.dorvivia.tracemob.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import br.com.dorvivia.tracemob.R;
import br.com.dorvivia.tracemob.TraceSingleton;
import br.com.dorvivia.tracemob.dao.impl.UserDAO;
import br.com.dorvivia.tracemob.util.ConnectionUtil;
import br.com.dorvivia.tracemob.util.StringUtil;
import br.com.dorvivia.tracemob.view.dialog.SettingDialog;
import br.com.dorvivia.tracemob.vo.User;

public class LoginActivity extends FragmentActivity {

	private EditText editTextLogin;
	private EditText editTextPassWord;
	private Button buttonLogin;
	private UserDAO userDAO;
	private User user;
	/**
	 * True only when both fields are non-empty. assetsValues sets it to true and validate can only
	 * lower it, so they must run in that order.
	 */
	private boolean status;
	private Activity activity;
	private SharedPreferences firstPreferences;
	private SharedPreferences.Editor firstPrefsEditor;
	private Boolean isFirst;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize();
	}

	public void initialize() {
		fillData();
		setComponent();
		setEvent();
	}

	public void fillData() {
		userDAO = new UserDAO(this);
		userDAO.open();
	}

	public void setComponent() {
		// Needs userDAO, which fillData() opens. finish() does not return early, so the layout is
		// still inflated and the listeners set even after a redirect.
		checkLogin();
		setContentView(R.layout.activity_login);
		editTextLogin = (EditText) findViewById(R.id.editTextLogin);
		editTextPassWord = (EditText) findViewById(R.id.editTextPassWord);
		buttonLogin = (Button) findViewById(R.id.buttonLogin);
		activity = this;
	}

	public void setEvent() {

		buttonLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Clears any user left from an earlier attempt, so a failed tap leaves no logged
				// user.
				TraceSingleton.getInstance().setUserLogged(null);
				assetsValues();
				validate();
				boolean isExist = true;

				// Online with both fields filled: settings are shown, then SynchronizePositionCurrent
				// checks the user and, once it is accepted, clears the flag so the next launch skips
				// this screen. Otherwise isExist stays true.
				if (ConnectionUtil.hasInternet(LoginActivity.this)) {
					if (status) {
						TraceSingleton.getInstance().setUserLogged(user);
						SettingDialog dialog = new SettingDialog(LoginActivity.this, "");
						dialog.show(getSupportFragmentManager(), "DIALOG");

						isExist = false;
					}
				}

				if (isExist) {
					// The DAO result replaces the typed user. A null result means no match and
					// leads to the toast below.
					user = userDAO.doLogin(user.getLogin(), user.getPassword());
					if (user != null) {
						TraceSingleton.getInstance().setUserLogged(user);
						Intent intent = new Intent(LoginActivity.this, GridActivity.class);
						intent.putExtra("isLogin", true);
						startActivity(intent);
						finish();
					} else {
						Toast.makeText(getApplicationContext(), "Usu\u00e1rio inv\u00e1lidos", Toast.LENGTH_SHORT).show();
					}
				}

			}
		});
	}

	public void assetsValues() {
		user = new User();
		// Reset on every tap so an earlier empty-field result does not carry over.
		status = true;
		String login = editTextLogin.getText().toString();
		String passWord = editTextPassWord.getText().toString();
		user.setLogin(login);
		user.setPassword(passWord);
	}

	public void validate() {

		if (StringUtil.isEmpty(user.getLogin())) {
			status = false;
		}

		if (StringUtil.isEmpty(user.getPassword())) {
			status = false;
		}

	}

	public void checkLogin() {
		firstPreferences = getSharedPreferences("control_login", Context.MODE_PRIVATE);
		firstPrefsEditor = firstPreferences.edit();
		// The key must be spelled "isFirt" exactly as in onBackPressed. The default of true means
		// a fresh install, with no stored value, shows the login form.
		isFirst = firstPreferences.getBoolean("isFirt", true);

		if (!isFirst) {

			if (!ConnectionUtil.hasInternet(getApplicationContext())) {
				Toast.makeText(getApplicationContext(), "Sem conexão com à internet.", Toast.LENGTH_SHORT).show();
			}

			// The stored user is always looked up by the fixed id 1, whatever was typed before.
			user = userDAO.loadById(1l);
			TraceSingleton.getInstance().setUserLogged(user);

			Intent intent = new Intent(this, GridActivity.class);
			startActivity(intent);
			finish();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		firstPrefsEditor = firstPreferences.edit();
		firstPrefsEditor.putBoolean("isFirt", true);
		// commit writes synchronously, so the reset is on disk before the activity goes away.
		firstPrefsEditor.commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the DAO that fillData opened in onCreate.
		userDAO.close();
	}

}
