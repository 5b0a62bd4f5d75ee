/*
 * Serializes the game's global settings and every technology, application and activity entry into
 * one indented XML file. write opens the file into the shared static writer out. It then emits the
 * sections in a fixed order inside a root xml element. Each section walks its list iterator and
 * writes one block per entry, and nested helper entries are written by writeHelpers. Every write
 * goes through println or printData, which both use out, so write must set it before any other
 * method runs.
 */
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

public class WriteXMLFile {
	
	private static final String SPACING = "  ";
	/**
	 * Set only by write and used by every other method; after write returns it still refers to the
	 * closed writer, and the next write replaces it.
	 */
	private static PrintWriter out = null;
	
	// INTERFACE
	//
	public static void write(String fileName) throws IOException {
		// FileWriter replaces any existing contents of the file; output is buffered, so it only
		// reaches the file once close flushes it.
		out = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
		println(tag("xml"));
		writeGlobals();
		writeTechnologies();
		writeApplications();
		writeActivities();
		println(endTag("xml"));
		// Closing flushes the buffered text to the file.
		out.close();
	}
	
	// GLOBALS
	//
	private static void writeGlobals() {
		println(SPACING + tag(XMLTags.GLOBALS));
		// Section tags sit at two spaces of indent and their fields at four, giving lines such as
		// four spaces followed by <growthrate>value</growthrate>.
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
		// Entries are written in iterator order; each raw item is cast, so a list entry that is
		// not TechnologyData fails with ClassCastException.
		Iterator it = Lists.technologyIterator();
		while (it.hasNext()) {
			TechnologyData technology = (TechnologyData) it.next();
			writeTechnology(technology);
		}
	}
	
	private static void writeTechnology(TechnologyData technology) {
		println(SPACING + tag(XMLTags.TECHNOLOGY));
		printData(SPACING+SPACING,XMLTags.NAME, technology.getName());
		printData(SPACING+SPACING,XMLTags.DESCRIPTION, technology.getDescription());
		printData(SPACING+SPACING,XMLTags.TIER, technology.getTier());
		printData(SPACING+SPACING,XMLTags.GROWTHRATE, technology.getGrowthRate());
		printData(SPACING+SPACING,XMLTags.UPKEEP, technology.getUpkeep());
		printData(SPACING+SPACING,XMLTags.DIMINISHINGRETURNS, technology.getDiminishingReturns());
		printData(SPACING+SPACING,XMLTags.STARTLEVEL, technology.getStartLevel());
		// Linked helper entries are nested inside the technology block, after all its scalar
		// fields.
		writeHelpers(technology, XMLTags.HELPER);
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
	
	private static void writeApplication(ApplicationData application) {
		println(SPACING + tag(XMLTags.APPLICATION));
		printData(SPACING+SPACING,XMLTags.NAME, application.getName());
		printData(SPACING+SPACING,XMLTags.DESCRIPTION, application.getDescription());
		printData(SPACING+SPACING,XMLTags.LONGTERMGROWTH, application.getLongTermGrowth());
		printData(SPACING+SPACING,XMLTags.SHORTTERMGROWTH, application.getShortTermGrowth());
		printData(SPACING+SPACING,XMLTags.LOSSMODIFIER, application.getLossModifier());
		// Linked entries use the same four-field layout as technology helpers, only wrapped in
		// requirement tags.
		writeHelpers(application, XMLTags.REQUIREMENT);
		println(SPACING + endTag(XMLTags.APPLICATION));
	}
	
	// ACTIVITIES
	//
	private static void writeActivities() {
		Iterator it = Lists.activityIterator();
		while (it.hasNext()) {
			ActivityData activity = (ActivityData) it.next();
			writeActivity(activity);
		}
	}
	
	private static void writeActivity(ActivityData activity) {
		println(SPACING + tag(XMLTags.ACTIVITY));
		printData(SPACING+SPACING,XMLTags.NAME, activity.getName());
		printData(SPACING+SPACING,XMLTags.DESCRIPTION, activity.getDescription());
		printData(SPACING+SPACING,XMLTags.MULTIPLIER, activity.getMultiplier());
		// Same nested layout again, here wrapped in recipient tags.
		writeHelpers(activity, XMLTags.RECIPIENT);
		println(SPACING + endTag(XMLTags.ACTIVITY));
	}
	
	// HELPERS
	private static void writeHelpers(NamedObjectList data, String tag) {
		// The tag argument only picks the wrapper name (helper, requirement or recipient), and the
		// four inner fields are identical for every caller. Each item is cast to HelperTechnology
		// and written one level deeper, at six spaces. An empty list writes nothing.
		Iterator helpers = data.iterator();
		while (helpers.hasNext()) {
			HelperTechnology helper = (HelperTechnology) helpers.next();
			println(SPACING + SPACING + tag(tag));
			printData(SPACING+SPACING+SPACING,XMLTags.NAME, helper.getName());
			printData(SPACING+SPACING+SPACING,XMLTags.STARTLEVEL, helper.getStartLevel());
			printData(SPACING+SPACING+SPACING,XMLTags.LEVELOFFSET, helper.getLevelOffset());
			printData(SPACING+SPACING+SPACING,XMLTags.EFFECT, helper.getEffect());
			println(SPACING + SPACING + endTag(tag));
		}
	}
	
	// AUXILLARY METHODS
	//
	private static String tag(String s) {
		// No attributes or escaping: the name is inserted as given, so tag("tier") gives <tier>.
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
		// Integer text goes through the string overload, so a tier of 3 is written as
		// <tier>3</tier>.
		printData(indent, tag, new Integer(data).toString());
	}
	
	private static void printData(String indent, String tag, float data) {
		// Uses Float.toString: 1.5f is written as 1.5, while very small or large values use E
		// notation, such as 1.0E-4.
		printData(indent, tag, new Float(data).toString());
	}

}
