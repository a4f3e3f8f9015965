package br.com.dorvivia.tracemob.util;

public class StringUtil
{
	/** Verdadeiro para texto nulo ou em branco. */
	public static boolean isEmpty(String text)
	{
		return text == null || text.trim().length() == 0;
	}
}
