/*
 * Exercises the two DAOs on the database that Robolectric provides for each test. It checks user
 * login lookup and the update flag's round trip, then the saving, reading, updating and deletion
 * of positions, field by field.
 */
package br.com.dorvivia.tracemob.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import br.com.dorvivia.tracemob.dao.impl.PositionDAO;
import br.com.dorvivia.tracemob.dao.impl.UserDAO;
import br.com.dorvivia.tracemob.vo.Position;
import br.com.dorvivia.tracemob.vo.User;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void userIsFoundByItsLoginWithItsPasswordOnly() {
		UserDAO dao = new UserDAO(context);
		dao.open();
		User user = new User();
		user.setLogin("frota");
		user.setPassword("1234");
		user.setUpdate(true);
		// save returns the new row's id, which the lookup by login must give back.
		long id = dao.save(user);

		User found = dao.doLogin("frota", "1234");
		assertEquals(id, found.getId().longValue());
		assertTrue(found.isUpdate());
		// The same login with a wrong password finds no user, which comes back as null.
		assertNull(dao.doLogin("frota", "4321"));
		// Assumes the database starts empty in this test, so the first saved user gets id 1.
		assertEquals("frota", dao.loadById(1).getLogin());

		found.setUpdate(false);
		dao.update(found);
		// update writes the changed flag to the row, so a fresh load sees false.
		assertFalse(dao.loadById(1).isUpdate());
		dao.close();
	}

	@Test
	public void positionsAreSavedReadUpdatedAndDeleted() {
		PositionDAO dao = new PositionDAO(context);
		dao.open();
		// Saved in this order; getAll is expected to return them in the same order.
		dao.saveAll(Arrays.asList(position(7L, "ABC1234"), position(8L, "XYZ9876")));

		List<Position> all = dao.getAll();
		assertEquals(2, all.size());
		Position first = all.get(0);
		// Each field is checked to survive the write and the read, including the Date as its
		// millisecond value and the doubles exactly.
		assertEquals(Long.valueOf(7), first.getPackagePosition());
		assertEquals("ABC1234", first.getPlate());
		assertEquals("351001", first.getTerminal());
		assertEquals(new Date(1000000L), first.getReceiptDate());
		assertEquals("L", first.getIgnition());
		assertEquals(-23.5, first.getLatitude(), 0);
		assertEquals(-46.6, first.getLongitude(), 0);
		assertEquals(Integer.valueOf(42), first.getSpeed());
		assertEquals("Av. Paulista", first.getPosition());

		first.setPosition("Praça da Sé");
		dao.update(first);
		// loadById finds the row by the position's package number, here 7.
		assertEquals("Praça da Sé", dao.loadById(7).getPosition());

		assertTrue(dao.delete(first));
		// The row is already gone, so no row is deleted and delete returns false.
		assertFalse(dao.delete(first));
		// As the sync tasks' clearBD empties the table.
		for (Position position : dao.getAll()) {
			dao.delete(position);
		}
		// count reports zero once every row has been deleted one by one.
		assertEquals(0, dao.count());
		dao.close();
	}

	private static Position position(long pacote, String plate) {
		Position position = new Position();
		position.setPackagePosition(pacote);
		position.setPlate(plate);
		position.setTerminal("351001");
		position.setReceiptDate(new Date(1000000L));
		position.setIgnition("L");
		position.setLatitude(-23.5);
		position.setLongitude(-46.6);
		position.setSpeed(42);
		position.setPosition("Av. Paulista");
		return position;
	}
}
