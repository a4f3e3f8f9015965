package br.com.dorvivia.tracemob.props;

public class BoolProps {

	/**
	 * Valor falso para ser utilizado no propertie.
	 */
	public static final int FALSE = 0;

	/**
	 * Valor verdadeiro para ser utilizado no propertie.
	 */
	public static final int TRUE = 1;

}
