/*
 * simple-xml binding for the SOAP response to the current-position call: Envelope holds Body,
 * which holds RecebePosicaoAtualResponse, whose RecebePosicaoAtualResult element is deserialized
 * into a QueryPosition. Callers walk getBody, getReciverCurrentResponse and getQueryPosition in
 * that order to reach the data.
 */
package br.com.dorvivia.tracemob.server.result;

import br.com.dorvivia.tracemob.server.query.QueryPosition;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Objeto que será mapeado pelo simple-xml ao receber a resposta da consulta de posição atual
 */
@Root(name="Envelope")
@Namespace(prefix="soap", reference="http://schemas.xmlsoap.org/soap/envelope/")
public class ResultQueryPosition {
	
	/**
	 * Only the envelope and its body carry the soap namespace prefix; the inner response elements
	 * are matched by name alone.
	 */
	@Element(name="Body")
	@Namespace(prefix="soap")
	private SoapBody body;
	
	@Namespace(prefix="soap")
	@Root(name="Body")
	public static class SoapBody {
		
		@Element(name="RecebePosicaoAtualResponse")
		private ReciverCurrentResponse reciverCurrentResponse;
		
		public ReciverCurrentResponse getReciverCurrentResponse() {
			return reciverCurrentResponse;
		}
		
	}
	
	@Root(name="RecebePosicaoAtualResponse")
	public static class ReciverCurrentResponse {
		
		@Element(name="RecebePosicaoAtualResult")
		private QueryPosition queryPosition;

		public QueryPosition getQueryPosition() {
			return queryPosition;
		}
		
	}

	public SoapBody getBody() {
		return body;
	}
	
}
