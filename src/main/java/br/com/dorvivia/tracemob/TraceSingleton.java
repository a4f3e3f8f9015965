package br.com.dorvivia.tracemob;

import br.com.dorvivia.tracemob.vo.Position;
import br.com.dorvivia.tracemob.vo.User;

import java.util.List;

/**
 * The logged user and the positions that the grid shows, shared by the screens and the tasks.
 */
public class TraceSingleton {

	private static final TraceSingleton INSTANCE = new TraceSingleton();

	private User userLogged;
	private List<Position> positions;

	private TraceSingleton() {}

	public static TraceSingleton getInstance() {
		return INSTANCE;
	}

	public User getUserLogged() {
		return userLogged;
	}

	public void setUserLogged(User userLogged) {
		this.userLogged = userLogged;
	}

	public List<Position> getPositions() {
		return positions;
	}

	public void setPositions(List<Position> positions) {
		this.positions = positions;
	}
}
