/*
 * Calls the tracking web service started by Screens.start() through WSComunication and parses the
 * answers with QueryPosition. It covers a known user, a password with XML markup characters, a
 * refused password and a response that is not a SOAP envelope.
 */
package br.com.dorvivia.tracemob.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import br.com.dorvivia.tracemob.Screens;
import br.com.dorvivia.tracemob.server.query.QueryPosition;
import br.com.dorvivia.tracemob.vo.Position;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WSComunicationTest {

	@Before
	public void setUp() {
		// Sets the service URL property, which the WSComunication built in each test then uses.
		Screens.start();
	}

	@Test
	public void knownUserGetsEachVehiclesLatestPosition() throws Exception {
		// The raw response stream is read as an envelope, then converted into the list of
		// positions.
		List<Position> positions = QueryPosition.convertPosition(
				QueryPosition.readXML(new WSComunication().receiveCurrentPositionResult("frota", "1234")));

		assertEquals(2, positions.size());
		Position latest = positions.get(0);
		// The first entry is the vehicle's most recent package, 1002, not an older one for the
		// same plate.
		assertEquals(Long.valueOf(1002), latest.getPackagePosition());
		assertEquals("ABC1234", latest.getPlate());
		assertEquals("351001", latest.getTerminal());
		// The expected time is parsed in the default time zone, the same one used to read the
		// answer.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-16 08:15:30"), latest.getReceiptDate());
		assertEquals("L", latest.getIgnition());
		assertEquals(-23.561414, latest.getLatitude(), 0);
		assertEquals(-46.655881, latest.getLongitude(), 0);
		assertEquals(Integer.valueOf(42), latest.getSpeed());
		assertEquals("Av. Paulista, 1578 - Bela Vista, São Paulo - SP", latest.getPosition());
		assertEquals("XYZ9876", positions.get(1).getPlate());
		assertEquals("D", positions.get(1).getIgnition());
	}

	@Test
	public void markupInThePasswordIsSentAsText() throws Exception {
		// The password holds XML markup characters. A position for this user proves they reached
		// the service as text, not as markup.
		List<Position> positions = QueryPosition.convertPosition(
				QueryPosition.readXML(new WSComunication().receiveCurrentPositionResult("oficina", "a<b&c")));

		assertEquals("OFC0001", positions.get(0).getPlate());
	}

	@Test
	public void wrongPasswordGetsNoPositions() throws Exception {
		// A refusal still parses as a valid answer; it only carries no positions, which
		// convertPosition turns into null.
		QueryPosition answer = QueryPosition.readXML(new WSComunication().receiveCurrentPositionResult("frota", "4321"));

		assertNotNull(answer);
		assertNull(QueryPosition.convertPosition(answer));
	}

	@Test
	public void answerThatIsNotAnEnvelopeReadsAsNull() {
		// readXML catches the parse failure and returns null instead of throwing.
		assertNull(QueryPosition.readXML(new ByteArrayInputStream("<html><body>Erro</body></html>".getBytes())));
	}
}
