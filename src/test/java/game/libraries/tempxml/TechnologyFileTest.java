/*
 * Round-trips the technology, application and activity lists and the GlobalData values through an
 * XML file. makeData fills the shared static state, and snapshot renders it to one string. After
 * writing, clearing the lists and resetting the globals, reading back must give the same string.
 * Files go into a resources directory beside the test classes because ReadXMLFile.file takes only
 * a name. A second test reads a hand-written file with padded text and an entity.
 */
package game.libraries.tempxml;

import static org.junit.jupiter.api.Assertions.*;

import game.libraries.general.NamedObjectList;
import game.technology.*;

import java.nio.file.*;
import java.util.Iterator;

import org.junit.jupiter.api.Test;

/** L1: technology data written by either writer reads back the same through ReadXMLFile.file. */
class TechnologyFileTest {
	@Test
	void writtenDataReadsBackTheSame() throws Exception {
		Path file = resource("l1-roundtrip.xml");
		try {
			// Pass 0 writes with WriteXMLFile and pass 1 with WriteClashFile, and each pass
			// rebuilds the data first.
			for (int clash = 0; clash < 2; clash++) {
				makeData();
				String written = snapshot();
				if (clash == 0)
					WriteXMLFile.write(file.toString());
				else
					WriteClashFile.write(file.toString());
				clearLists();
				// Globals of 7 through 12 differ from the written 0.25 through 5.25, so they match
				// the snapshot only if the reader sets every one.
				setGlobals(7);
				ReadXMLFile.file("l1-roundtrip.xml");
				assertEquals(written, snapshot());
			}
		} finally {
			// Deleting in finally keeps a stale file from being read by a later run.
			Files.deleteIfExists(file);
		}
	}

	/** The SAX text of an element is handed on once, trimmed. */
	@Test
	void paddedTextReadsTrimmed() throws Exception {
		clearLists();
		Path file = resource("l1-padded.xml");
		Files.write(file, ("<xml>\n <technology>\n  <name> Bronze </name>\n"
			+ "  <description>Copper &amp; tin</description>\n  <tier> 3 </tier>\n"
			+ "  <helper> <name>Writing</name> <effect>\n 0.5 </effect> </helper>\n </technology>\n</xml>\n").getBytes("UTF-8"));
		try {
			ReadXMLFile.file("l1-padded.xml");
		} finally {
			Files.deleteIfExists(file);
		}
		TechnologyData bronze = Lists.getTechnologyData("Bronze");
		assertEquals("Copper & tin 3", bronze.getDescription() + " " + bronze.getTier());
		// The helper gives only a name and an effect, so its start level and offset stay 0.0.
		assertEquals("Writing: Start level 0.0, Offset 0.0, Effect 0.5", bronze.get(0).toString());
	}

	/** ReadXMLFile.file reads /resources/NAME from the class path. */
	private Path resource(String name) throws Exception {
		// The resources directory sits under the location the test class was loaded from, and
		// toURI turns that URL into a path.
		Path dir = Paths.get(getClass().getProtectionDomain().getCodeSource().getLocation().toURI()).resolve("resources");
		return Files.createDirectories(dir).resolve(name);
	}

	private static void clearLists() {
		Lists.clearTechnologies();
		Lists.clearApplications();
		Lists.clearActivities();
	}

	private static void setGlobals(float value) {
		GlobalData.setGrowthRate(value);
		GlobalData.setUpkeep(value + 1);
		GlobalData.setDiminishingReturns(value + 2);
		GlobalData.setHelperWeight(value + 3);
		GlobalData.setMultiplier(value + 4);
		GlobalData.setGrowthFactor(value + 5);
	}

	/** Values unlike the defaults, so a field the writer or reader drops shows up; text with markup characters. */
	private static void makeData() {
		clearLists();
		setGlobals(0.25f);
		// The names and descriptions hold '<', '>' and '&', so the writer must escape them.
		TechnologyData writing = new TechnologyData("Writing", "Marks <on> clay & stone"), poetry = new TechnologyData("Poetry", "Verse");
		writing.setGrowthRate(1.5f);
		writing.setUpkeep(0.5f);
		writing.setDiminishingReturns(0.75f);
		writing.setStartLevel(2);
		poetry.setTier(2);
		ApplicationData library = new ApplicationData("Library & <archive>", "Books");
		library.setLongTermGrowth(3);
		library.setShortTermGrowth(0.25f);
		library.setLossModifier(0.1f);
		ActivityData teaching = new ActivityData("Teaching", "Schools");
		teaching.setMultiplier(1.5f);
		NamedObjectList[] lists = { poetry, library, teaching };
		// Helper i goes to lists[i]: Poetry gets start 1 and effect 0.5, Library gets 2 and 1.5,
		// and Teaching gets 3 and 2.5.
		for (int i = 0; i < 3; i++) {
			HelperTechnology helper = new HelperTechnology("Writing");
			helper.setStartLevel(i + 1);
			helper.setLevelOffset(0.25f);
			helper.setEffect(i + 0.5f);
			lists[i].add(helper);
		}
		Lists.putTechnologyData(writing);
		Lists.putTechnologyData(poetry);
		Lists.putApplicationData(library);
		Lists.putActivityData(teaching);
	}

	private static String snapshot() {
		String text = Lists.technologiesToString() + Lists.applicationsToString() + Lists.activitiesToString()
			+ new ClashXMLGlobalData().toXml();
		// Each technology's start level is added on its own, so a dropped value fails the
		// comparison.
		for (Iterator i = Lists.technologyIterator(); i.hasNext(); )
			text += " start " + ((TechnologyData) i.next()).getStartLevel();
		return text;
	}
}
