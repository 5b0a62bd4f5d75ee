/*
 * Remembers the position and size of named windows and internal frames across runs. A static map
 * keyed by name holds one entry per frame. Entries come from the parser through the xml handler,
 * or from register, which attaches a component and applies saved bounds when that name was already
 * loaded. Listeners copy a component's bounds back on close, and internal frames also on move and
 * resize. xmlData refreshes and serializes every entry for FileOutput.
 */
package game.data;

import game.libraries.parser.XML;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class LayoutSettings
{
	/**
	 * Maps each frame name to its LayoutSettings entry. All entries live here, and the map is
	 * shared by register, the xml handler and xmlData.
	 */
	private static Map settingsMap = new HashMap();
	
	/**
	 * For a new name the window keeps its own bounds, which are captured later. For a name already
	 * present, such as one loaded from file, the stored bounds are applied. Each call attaches
	 * another closing listener, even for the same window.
	 */
	public static void register( String name, Window window )
	{
		LayoutSettings settings = (LayoutSettings)settingsMap.get(name);
		if (settings == null)
		{
			settings = new LayoutSettings( name, window );
			settingsMap.put( settings.getName(), settings );
		}
		else
		{
			settings.setComponent(window);
			settings.toComponent();
		}
	}

	public static void register( String name, JInternalFrame frame )
	{
		LayoutSettings settings = (LayoutSettings)settingsMap.get(name);
		if (settings == null)
		{
			settings = new LayoutSettings( name, frame );
			settingsMap.put( settings.getName(), settings );
		}
		else
		{
			settings.setComponent(frame);
			settings.toComponent();
		}
	}
	
	/**
	 * getInstance supplies an empty entry for each framelayout element. store files it under its
	 * name, replacing any entry with that name.
	 */
	private static XML xml = new XML()
	{
		public String getTag( ) {
			return "framelayout";
		}
		
		public Object getInstance() {
			return new LayoutSettings();
		}
		
		public void store(Object object) {
			settingsMap.put(((LayoutSettings)object).getName(), object);
		}
	};
	
	public static XML getXML() {
		return xml;
	}
	
	private static final String FILE_NAME = "settings.xml";
	
	/**
	 * Returns null for an empty map so the writer can skip saving. Each entry first re-reads its
	 * component if one is still attached. Entries without a component keep their loaded or last
	 * recorded values. Element order follows the HashMap and is not fixed.
	 */
	public static String xmlData()
	{
		if (settingsMap.size() == 0)
			return null; 
			
		String result = "";
		Iterator iterator = settingsMap.values().iterator();
		while (iterator.hasNext())
		{
			LayoutSettings settings = (LayoutSettings)iterator.next();
			settings.fromComponent();
			result += settings.toString();
		}
		return result;
	}
	
	private Component component;
	private int x;
	private int y;
	private int width;
	private int height;
	private String name;
	
	public LayoutSettings() {
	}
	
	public LayoutSettings(String _name, Window window ) {
		name = _name;
		setComponent(window);
	}

	public LayoutSettings( String _name, JInternalFrame frame )
	{
		name = _name;
		setComponent(frame);
	}

	protected void setComponent(Window value)
	{
		component = value;
		value.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				record();
			}
		});
	}

	protected void setComponent(JInternalFrame value)
	{
		component = value;
		value.addInternalFrameListener(new InternalFrameAdapter()
		{
			public void internalFrameClosing(InternalFrameEvent e)
			{
				record();
				// Clearing the component after a closed frame's bounds are recorded means later
				// fromComponent calls keep those values instead of reading the closed frame.
				// Windows are not cleared this way.
				component = null;
			}
		});
		value.addComponentListener(new ComponentAdapter()
		{
			public void componentMoved( ComponentEvent ev )
			{
				record();
			}
			public void componentResized( ComponentEvent ev )
			{
				record();
			}
		});
	}
	
	final void record()
	{
		fromComponent();
	}
	
	/**
	 * Returns false and leaves the stored bounds unchanged when no component is attached.
	 */
	public boolean fromComponent()
	{
		if (component == null)
			return false;
		Point location = component.getLocation();
		
		x = location.x;
		y = location.y;
		width = component.getWidth();
		height = component.getHeight();
		return true;
	}
	
	/**
	 * Needs a non-null component; register calls it only right after setComponent.
	 */
	private void toComponent()
	{
		component.setBounds(x, y, width, height);
	}
	
	public void setX(int value) { x = value; }
	public void setY(int value) { y = value; }
	/**
	 * Non-positive sizes are ignored, keeping the previous value, which is 0 on a fresh entry.
	 */
	public void setWidth(int value) { if (value > 0) width = value; }
	public void setHeight(int value) { if (value > 0) height = value; }
	
	public void setName( String value )
	{
		name = value;
	}

	protected String getName()
	{
		return name;
	}

	/**
	 * Produces one framelayout element with CRLF line ends, the element the xml handler reads back
	 * inside FileOutput's root.
	 */
	public String toString()
	{
		String result = "";
		result += "<framelayout>\r\n";
		result += "  <name>" + name + "</name>\r\n";
		result += "  <x>" + x + "</x>\r\n";
		result += "  <y>" + y + "</y>\r\n";
		result += "  <width>" + width + "</width>\r\n";
		result += "  <height>" + height + "</height>\r\n";
		result += "</framelayout>\r\n";
		return result;
	}
}
