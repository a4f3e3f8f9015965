package br.com.dorvivia.tracemob.vo;

import java.io.Serializable;

/**
 * Fleet owner who logs in; update tells whether the grid refreshes itself.
 */
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;

	private String login;

	private String password;

	private boolean update;

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the login
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * @param login the login to set
	 */
	public void setLogin(String login) {
		this.login = login;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return whether the positions refresh themselves
	 */
	public boolean isUpdate() {
		return update;
	}

	/**
	 * @param update whether the positions refresh themselves
	 */
	public void setUpdate(boolean update) {
		this.update = update;
	}

}
