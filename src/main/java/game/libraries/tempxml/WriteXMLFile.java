package game.libraries.tempxml;

import game.libraries.general.NamedObjectList;
import game.technology.ActivityData;
import game.technology.ApplicationData;
import game.technology.GlobalData;
import game.technology.HelperTechnology;
import game.technology.Lists;
import game.technology.TechnologyData;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

/**
 * Writes every global, technology, application and activity to one file, one tag per line,
 * indented two spaces per nesting level.
 */
public class WriteXMLFile {
	
	private static final String SPACING = "  ";
	/**
	 * Every helper below writes through this field, so they only work while write() is running,
	 * and two writes at once would share one writer.
	 */
	private static PrintWriter out = null;
	
	// INTERFACE
	//
	public static void write(String fileName) throws IOException {
		// FileWriter replaces any existing file and uses the platform default encoding.
		out = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
		// The sections always appear in this fixed order inside one root element.
		println(tag("xml"));
		writeGlobals();
		writeTechnologies();
		writeApplications();
		writeActivities();
		println(endTag("xml"));
		// Closing flushes the buffered writer; without it the end of the file can be lost.
		out.close();
	}
	
	// GLOBALS
	//
	private static void writeGlobals() {
		println(SPACING + tag(XMLTags.GLOBALS));
		// Section fields sit two levels deep; helper fields sit three levels deep.
		printData(SPACING+SPACING,XMLTags.GROWTHRATE, GlobalData.getGrowthRate());
		printData(SPACING+SPACING,XMLTags.UPKEEP, GlobalData.getUpkeep());
		printData(SPACING+SPACING,XMLTags.DIMINISHINGRETURNS, GlobalData.getDiminishingReturns());
		printData(SPACING+SPACING,XMLTags.HELPERWEIGHT, GlobalData.getHelperWeight());
		printData(SPACING+SPACING,XMLTags.MULTIPLIER, GlobalData.getMultiplier());
		printData(SPACING+SPACING,XMLTags.GROWTHFACTOR, GlobalData.getGrowthFactor());
		println(SPACING + endTag(XMLTags.GLOBALS));
	}
	
	// TECHNOLOGIES
	//
	private static void writeTechnologies() {
		Iterator it = Lists.technologyIterator();
		while (it.hasNext()) {
			TechnologyData technology = (TechnologyData) it.next();
			writeTechnology(technology);
		}
	}
	
	private static void writeTechnology(TechnologyData t) {
		println(SPACING + tag(XMLTags.TECHNOLOGY));
		printData(SPACING+SPACING,XMLTags.NAME, t.getName());
		printData(SPACING+SPACING,XMLTags.DESCRIPTION, t.getDescription());
		printData(SPACING+SPACING,XMLTags.TIER, t.getTier());
		printData(SPACING+SPACING,XMLTags.GROWTHRATE, t.getGrowthRate());
		printData(SPACING+SPACING,XMLTags.UPKEEP, t.getUpkeep());
		printData(SPACING+SPACING,XMLTags.DIMINISHINGRETURNS, t.getDiminishingReturns());
		printData(SPACING+SPACING,XMLTags.STARTLEVEL, t.getStartLevel());
		writeHelpers(t, XMLTags.HELPER);
		println(SPACING + endTag(XMLTags.TECHNOLOGY));
	}
	
	// APPLICATION
	// 
	private static void writeApplications() {
		Iterator it = Lists.applicationIterator();
		while (it.hasNext()) {
			ApplicationData application = (ApplicationData) it.next();
			writeApplication(application);
		}
	}
	
	private static void writeApplication(ApplicationData a) {
		println(SPACING + tag(XMLTags.APPLICATION));
		printData(SPACING+SPACING,XMLTags.NAME, a.getName());
		printData(SPACING+SPACING,XMLTags.DESCRIPTION, a.getDescription());
		printData(SPACING+SPACING,XMLTags.LONGTERMGROWTH, a.getLongTermGrowth());
		printData(SPACING+SPACING,XMLTags.SHORTTERMGROWTH, a.getShortTermGrowth());
		printData(SPACING+SPACING,XMLTags.LOSSMODIFIER, a.getLossModifier());
		writeHelpers(a, XMLTags.REQUIREMENT);
		println(SPACING + endTag(XMLTags.APPLICATION));
	}
	
	// ACTIVITIES
	//
	private static void writeActivities() {
		Iterator it = Lists.activityIterator();
		while (it.hasNext()) {
			ActivityData a = (ActivityData) it.next();
			writeActivity(a);
		}
	}
	
	private static void writeActivity(ActivityData a) {
		println(SPACING + tag(XMLTags.ACTIVITY));
		printData(SPACING+SPACING,XMLTags.NAME, a.getName());
		printData(SPACING+SPACING,XMLTags.DESCRIPTION, a.getDescription());
		printData(SPACING+SPACING,XMLTags.MULTIPLIER, a.getMultiplier());
		writeHelpers(a, XMLTags.RECIPIENT);
		println(SPACING + endTag(XMLTags.ACTIVITY));
	}
	
	// HELPERS
	private static void writeHelpers(NamedObjectList t, String tag) {
		Iterator helpers = t.iterator();
		while (helpers.hasNext()) {
			HelperTechnology h = (HelperTechnology) helpers.next();
			println(SPACING + SPACING + tag(tag));
			printData(SPACING+SPACING+SPACING,XMLTags.NAME, h.getName());
			printData(SPACING+SPACING+SPACING,XMLTags.STARTLEVEL, h.getStartLevel());
			printData(SPACING+SPACING+SPACING,XMLTags.LEVELOFFSET, h.getLevelOffset());
			printData(SPACING+SPACING+SPACING,XMLTags.EFFECT, h.getEffect());
			println(SPACING + SPACING + endTag(tag));
		}
	}
	
	// AUXILLARY METHODS
	//
	private static String tag(String s) {
		return "<" + s + ">";
	}
	
	private static String endTag(String s) {
		return "</" + s + ">";
	}
	
	private static void println(String s) {
		out.println(s);
	}
	
	private static void printData(String indent, String tag, String data) {
		// A null value is written as the text null; markup characters are written as entities.
		println(indent + tag(tag) + Tags.escape(data) + endTag(tag));
	}
	
	private static void printData(String indent, String tag, int data) {
		printData(indent, tag, new Integer(data).toString());
	}
	
	private static void printData(String indent, String tag, float data) {
		// Float.toString uses exponent form for large or tiny values, for example 1.0E7 for ten
		// million.
		printData(indent, tag, new Float(data).toString());
	}

}
