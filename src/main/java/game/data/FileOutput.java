/*
 * Saves window layouts at shutdown. LayoutSettings' serialized entries are wrapped in an xml root
 * element and written to the settings file, replacing its previous contents.
 */
package game.data;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

public class FileOutput
{
	public static void cleanup()
	{
		settingsCleanup();
	}

	private static void settingsCleanup()
	{
		String settingsData = LayoutSettings.xmlData();
		// Null means no layout was registered or loaded, so the existing file is left as it is.
		if (settingsData == null)
			return;
		Writer writer = null;
		try
		{
			File file = new File( FileNames.SETTINGS_FILE );
			file.createNewFile();
			writer =new PrintWriter(new BufferedWriter(new FileWriter(file)));
			writer.write("<xml>\r\n");
			writer.write(settingsData);
			writer.write("</xml>\r\n");
			writer.close();
		}
		catch (IOException e)
		{
			// IO errors are only printed; cleanup carries on without rethrowing.
			System.out.println("IO error " + e);
		}
	}

}
