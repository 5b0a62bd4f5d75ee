/*
 * Loads saved window layouts at startup. The settings file is parsed with the framelayout handler
 * registered, so parsed entries reach LayoutSettings' map. A missing or unreadable file is ignored
 * silently, leaving the map empty.
 */
package game.data;

import game.libraries.parser.Parser;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileInput
{
	public static void read()
	{
		readSettings();
	}
	
	private static void readSettings()
	{
		try
		{
			String fileName = FileNames.SETTINGS_FILE;
			
			InputStream inStream = new BufferedInputStream(new FileInputStream(fileName));
			Parser parser = new Parser(inStream);
			parser.register( LayoutSettings.getXML() );
			
			parser.run();
			inStream.close();
		}
		catch (IOException e) {}
	}

}
