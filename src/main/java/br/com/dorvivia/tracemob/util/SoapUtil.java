/*
 * Sends SOAP envelopes as HTTP POST requests and gathers each reply into one string.
 * processSoapXml returns that string. processSoapInput also writes it to a file on external
 * storage and returns it as a UTF-8 stream for XML parsing. Both read the error stream on a
 * non-200 status and, after closing the connection, throw an IOException carrying the status and
 * the body. saveFile and stringToDom only write a string to a fixed file under external storage
 * and return its path.
 */
package br.com.dorvivia.tracemob.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.apache.commons.io.IOUtils;

public class SoapUtil
{
	public static String processSoapXml(String ws, String SOAP_ACTION, String soapXML) throws MalformedURLException,
			IOException, ProtocolException
	{
		URL url = new URL(ws);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();

		connection.setRequestProperty("SOAPAction", SOAP_ACTION);
		connection.setRequestProperty("Content-Type", "text/xml");
		// The length is taken from the same default-charset bytes that are written below, so the
		// header and the body agree.
		connection.setRequestProperty("Content-Length", "" + soapXML.getBytes().length);
		connection.setRequestProperty("User-Agent", "kSOAP/2.0");
		connection.setRequestProperty("connection", "close");
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setDoInput(true);
		// The value is in milliseconds, giving 130 seconds to open the connection.
		connection.setConnectTimeout(130000);

		OutputStream reqStream = connection.getOutputStream();
		reqStream.write(soapXML.getBytes(), 0, soapXML.getBytes().length);

		OutputStreamWriter infWebSvcReqWriter = new OutputStreamWriter(connection.getOutputStream());

		BufferedReader reader;

		// getResponseCode sends the request and waits for the status, so the body must be written
		// before this call.
		int responseCode = connection.getResponseCode();

		if (responseCode == HttpURLConnection.HTTP_OK)
		{
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		}
		else
		{
			// A failed call still returns a body on the error stream, which is read so it can go
			// into the exception.
			reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
		}

		String xmlRetorno = "";
		String resLine;

		long aux = 0;
		while ((resLine = reader.readLine()) != null)
		{
			aux++;
			// Line breaks are dropped, so the lines "<a>" and "</a>" become "<a></a>".
			xmlRetorno = xmlRetorno.concat(resLine);
			// Logs the running count of lines read: 1, 2, 3 and so on.
			Log.i("READ_RESPONSE", String.valueOf(aux));
		}

		infWebSvcReqWriter.close();
		reader.close();
		connection.disconnect();

		// The status is checked only after closing, so the connection is released on both paths.
		if (responseCode != HttpURLConnection.HTTP_OK)
		{
			throw new IOException("HTTP " + responseCode + ": " + xmlRetorno);
		}

		return xmlRetorno;
	}

	public static InputStream processSoapInput(String ws, String SOAP_ACTION, String soapXML)
			throws MalformedURLException, IOException, ProtocolException
	{
		URL url = new URL(ws);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();

		connection.setRequestProperty("SOAPAction", SOAP_ACTION);
		connection.setRequestProperty("Content-Type", "text/xml");
		connection.setRequestProperty("Content-Length", "" + soapXML.getBytes().length);
		connection.setRequestProperty("User-Agent", "kSOAP/2.0");
		connection.setRequestProperty("connection", "close");
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setConnectTimeout(130000);

		OutputStream reqStream = connection.getOutputStream();
		reqStream.write(soapXML.getBytes(), 0, soapXML.getBytes().length);

		OutputStreamWriter infWebSvcReqWriter = new OutputStreamWriter(connection.getOutputStream());

		BufferedReader reader;

		int responseCode = connection.getResponseCode();

		if (responseCode == HttpURLConnection.HTTP_OK)
		{
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		}
		else
		{
			reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
		}

		String xmlRetorno = "";
		String resLine;

		while ((resLine = reader.readLine()) != null)
		{

			xmlRetorno = xmlRetorno.concat(resLine);
		}

		// The body is saved before the status check, so an error body is written to the file as
		// well.
		saveFile(xmlRetorno);

		infWebSvcReqWriter.close();
		reader.close();
		connection.disconnect();

		if (responseCode != HttpURLConnection.HTTP_OK)
		{
			throw new IOException("HTTP " + responseCode + ": " + xmlRetorno);
		}

		// The stream is built from the collected string, so the connection is already closed when
		// callers read it.
		return IOUtils.toInputStream(xmlRetorno, "UTF-8");
	}

	/**
	 * Each call overwrites retorna_cadastro/Banco.xml under external storage with the string's
	 * default-charset bytes. Write errors are only printed, and the path is returned anyway.
	 */
	public static String saveFile(String envelopeXml)
	{
		File sdCardDirectory = Environment.getExternalStorageDirectory();
		File sdCard = new File(sdCardDirectory.getAbsolutePath() + "/retorna_cadastro");
		sdCard.mkdirs();
		File arq = new File(sdCard, "Banco.xml");

		try
		{
			Log.i("READ_RESPONSE", "Tranformando em XML");
			FileOutputStream fos = new FileOutputStream(arq);
			byte[] bytes = envelopeXml.getBytes();
			fos.write(bytes, 0, bytes.length);
			fos.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return arq.getAbsolutePath();
	}

	/**
	 * Writes the string to reposta.xml at the storage root, replacing any earlier file, and
	 * returns that path. Nothing is parsed here, and write errors propagate to the caller.
	 */
	public static String stringToDom(String xmlSource) throws IOException
	{
		File localPath = Environment.getExternalStorageDirectory();
		FileWriter fw = new FileWriter(localPath.getAbsolutePath() + "/reposta.xml");
		fw.write(xmlSource);
		fw.close();
		return localPath.getAbsolutePath() + "/reposta.xml";
	}

}
