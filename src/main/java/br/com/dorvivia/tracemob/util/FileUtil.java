/*
 * Helpers that test for files and write text files under the external storage root.
 */
package br.com.dorvivia.tracemob.util;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil
{
	/** Verifica se um determinado arquivo existe. */
	public static boolean checkIfFileExists(String pathFile)
	{
		File sdCardDirectory = Environment.getExternalStorageDirectory();
		// The path is appended as given, so pathFile needs its own leading slash, as in
		// "/dir/a.xml".
		File arquivo = new File(sdCardDirectory.getAbsolutePath() + pathFile);

		return arquivo.exists();
	}

	public static String createFile(String name, String nameDir, String envelopeXml)
	{
		File sdCardDirectory = Environment.getExternalStorageDirectory();
		File sdCard = new File(sdCardDirectory.getAbsolutePath() + "/" + nameDir);
		// Creates any missing folders; a folder that already exists is left as it is.
		sdCard.mkdirs();
		File arq = new File(sdCard, name);
		FileWriter fw;
		try
		{
			fw = new FileWriter(arq);
			fw.write(envelopeXml);
			fw.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// The path is returned even when the write failed, so callers cannot tell success from it.
		return arq.getAbsolutePath();
	}
}
