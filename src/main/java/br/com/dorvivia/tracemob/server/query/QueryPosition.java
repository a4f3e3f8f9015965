package br.com.dorvivia.tracemob.server.query;

import br.com.dorvivia.tracemob.server.result.ResultQueryPosition;
import br.com.dorvivia.tracemob.vo.Position;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Persister;

/**
 * Resultado da consulta de posição atual: as posições (Posicao) da frota do usuário.
 */
@Root(name = "RecebePosicaoAtualResult", strict = false)
public class QueryPosition {

	@ElementList(entry = "Posicao", inline = true, required = false)
	private List<Position> positions;

	/**
	 * Lê a resposta SOAP inteira; null quando ela não pode ser lida.
	 */
	public static QueryPosition readXML(InputStream xml) {
		try {
			ResultQueryPosition result = new Persister().read(ResultQueryPosition.class, xml);
			return result.getBody().getReciverCurrentResponse().getQueryPosition();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * As posições da resposta; null quando ela não traz nenhuma (usuário recusado).
	 */
	public static ArrayList<Position> convertPosition(QueryPosition query) {
		if (query.positions == null || query.positions.isEmpty()) {
			return null;
		}
		return new ArrayList<Position>(query.positions);
	}
}
