/*
 * Calls the remote SOAP service for the current-position request: the envelope is built from login
 * and password, the XML declaration is prefixed, and SoapUtil posts it to WS_URL with the action,
 * returning the response stream for parsing.
 */
package br.com.dorvivia.tracemob.server;

import android.text.TextUtils;

import br.com.dorvivia.tracemob.util.SoapUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.ProtocolException;

public class WSComunication {

	/** The system property tracemob.ws.url points the app at another service. */
	private static final String WS_URL = System.getProperty("tracemob.ws.url", "http://tracker.example/ws/logws.asmx?WSDL");

	/**
	 * The SOAP action names the same operation as the body element built by
	 * xmlReceiveCurrentPositionResult, and both must change together.
	 */
	public InputStream receiveCurrentPositionResult(String login, String passWord) throws MalformedURLException,ProtocolException, IOException {
		String envelopeXml = xmlReceiveCurrentPositionResult(login, passWord);
		String SOAP_ACTION = "http://www.vendor.example/RecebePosicaoAtual";
		String soapXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"+envelopeXml;
		return SoapUtil.processSoapInput(WS_URL, SOAP_ACTION, soapXML);
	}
	
	/**
	 * Both credentials are escaped with TextUtils.htmlEncode, so a password like a&b is sent as
	 * a&amp;b and cannot break the XML; the plate element is always sent empty.
	 */
	public static String xmlReceiveCurrentPositionResult(String login, String passWord) {
		return
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:log=\"http://www.vendor.example/\">" +
				"<soapenv:Header/>" +
				"<soapenv:Body>" +
					"<log:RecebePosicaoAtual>" +
						"<log:Usuario>"+TextUtils.htmlEncode(login)+"</log:Usuario>" +
						"<log:Senha>"+TextUtils.htmlEncode(passWord)+"</log:Senha>" +
						"<log:Placa></log:Placa>" +
					"</log:RecebePosicaoAtual>" +
				"</soapenv:Body>" +
				"</soapenv:Envelope>";
	}

}
