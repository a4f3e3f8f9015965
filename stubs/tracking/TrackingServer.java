/*
 * Stand-in of the tracking SOAP web service that the app asks for each vehicle's current position
 * (RecebePosicaoAtual). A plain JDK HTTP server: it answers every POST from a data file of users
 * and position reports, with each vehicle's latest report for the user named in the envelope; an
 * envelope that is not well-formed XML gets 400 Bad Request.
 */
package tracking;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Data file, one record a line, fields split by ';' (blank lines and lines starting with '#' are
 * skipped):
 * <pre>
 * user;LOGIN;PASSWORD
 * pos;LOGIN;PACOTE;PLACA;TERMINAL;DTHR;IG;LA;LO;Vel;POS
 * </pre>
 * DTHR is yyyy-MM-dd HH:mm:ss in this machine's time zone. Answers write it as simple-xml reads a
 * date, with the zone as an offset so that no zone name is ambiguous.
 */
public class TrackingServer {

	private static final String[] ELEMENTS = { "PACOTE", "PLACA", "TERMINAL", "DTHR", "IG", "LA", "LO", "Vel", "POS" };
	private static final int DTHR = 3;

	private final Map<String, String> passwords = new HashMap<>();
	/** login, then plate in the file's order: that vehicle's latest report. */
	private final Map<String, Map<String, String[]>> latest = new HashMap<>();
	private final HttpServer server;

	public TrackingServer(int port, Path data) throws IOException {
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			String[] fields = line.split(";", -1);
			if (line.startsWith("user;")) {
				passwords.put(fields[1], fields[2]);
			} else if (line.startsWith("pos;")) {
				String[] report = new String[ELEMENTS.length];
				System.arraycopy(fields, 2, report, 0, report.length);
				Map<String, String[]> vehicles = latest.computeIfAbsent(fields[1], k -> new LinkedHashMap<>());
				String[] other = vehicles.get(report[1]);
				if (other == null || date(other).compareTo(date(report)) < 0) {
					vehicles.put(report[1], report);
				}
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		TrackingServer server = new TrackingServer(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("Tracking service stand-in at " + server.getUrl());
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/ws/logws.asmx";
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		Document request;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
		} catch (ParserConfigurationException | SAXException e) {
			send(exchange, 400, "text/plain; charset=utf-8", "Bad Request: " + e.getMessage());
			return;
		}
		String login = text(request, "Usuario");
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<RecebePosicaoAtualResponse xmlns=\"http://www.vendor.example/\"><RecebePosicaoAtualResult>");
		String password = passwords.get(login);
		if (password != null && password.equals(text(request, "Senha")) && latest.containsKey(login)) {
			for (String[] report : latest.get(login).values()) {
				xml.append("<Posicao>");
				for (int i = 0; i < ELEMENTS.length; i++) {
					String value = i == DTHR
							? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S Z").format(date(report))
							: report[i];
					xml.append('<').append(ELEMENTS[i]).append('>').append(escape(value))
							.append("</").append(ELEMENTS[i]).append('>');
				}
				xml.append("</Posicao>");
			}
		}
		xml.append("</RecebePosicaoAtualResult></RecebePosicaoAtualResponse></soap:Body></soap:Envelope>");
		send(exchange, 200, "text/xml; charset=utf-8", xml.toString());
	}

	private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Text of the first element with that local name, in any namespace; null when there is none. */
	private static String text(Document document, String name) {
		NodeList nodes = document.getElementsByTagNameNS("*", name);
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : null;
	}

	private static java.util.Date date(String[] report) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(report[DTHR]);
		} catch (ParseException e) {
			throw new IllegalArgumentException("DTHR is not yyyy-MM-dd HH:mm:ss: " + report[DTHR], e);
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
