/*
 * Names the one settings file that FileInput reads and FileOutput writes.
 */
package game.data;

public class FileNames
{
	public static final String SETTINGS_FILE = "settings.xml";
}
