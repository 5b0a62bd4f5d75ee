/*
 * Sends technology output to a log in a temporary folder, clears the owners, then opens the
 * technology harness frame and presses its buttons by label. After each press the test checks the
 * frame's text or the contents of Lists. It adds and removes a technology, names a selected entry,
 * adds a Rome entry to the application, activity and owner lists, and finally runs the interface
 * test on the Rome owner. The frame is disposed even when an assertion fails.
 */
package game.technology.test;

import static game.libraries.SwingTree.*;
import static org.junit.jupiter.api.Assertions.*;

import game.libraries.general.NamedObjectList;
import game.libraries.output.Output;
import game.technology.*;

import java.awt.Container;
import java.nio.file.Path;

import javax.swing.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** D3: the technology harness shows the lists, and its Name/Add/Remove buttons edit them. */
class TestMainTechTest {
	@Test
	void harnessShowsAndEditsTheTechnologyLists(@TempDir Path dir) throws Exception {
		// Log lines land in a fresh file that is removed along with the temporary folder.
		Output.tech = new Output.LogOutput(dir.resolve("tech.txt").toString());
		// With no owners left, the Lists page ends by reporting that the owners list contains
		// nothing.
		Lists.clearOwners();
		TestMenuTech frame = new TestMenuTech();
		Container root = frame.getContentPane();
		try {
			click(root, "Lists");
			has(text(root), "Bottle washing contains:\nCleanliness", "Review contains:\nLiterary", "Muck raking contains:\nLiterary",
				"owning entities) contains: nothing");

			click(root, "Technology data");
			// The first text field supplies the name that Add and Remove act on.
			all(root, JTextField.class).get(0).setText("Printing");
			click(root, "Add");
			assertNotNull(Lists.getTechnologyData("Printing"));
			// The field still reads Printing, so Remove deletes the entry just added.
			click(root, "Remove");
			assertNull(Lists.getTechnologyData("Printing"));
			all(root, JList.class).get(0).setSelectedValue("Writing", false);
			click(root, "Name");
			// The log records the add, the remove and the name of the entry selected in the first
			// list.
			has(text(root), "Added Technology Printing\n", "Removed Technology Printing\n", "Technology name is: Writing\n");

			// Each row holds the button label, the list it edits and the class the new Rome entry
			// must have.
			Object[][] cases = { { "Application data", Lists.getApplications(), ApplicationData.class },
				{ "Activity data", Lists.getActivities(), ActivityData.class }, { "Owners", Lists.getOwners(), Technology.class } };
			for (Object[] c : cases) {
				click(root, (String) c[0]);
				all(root, JTextField.class).get(0).setText("Rome");
				click(root, "Add");
				// Add creates an entry of the type that belongs to the open page's list.
				assertEquals(c[2], ((NamedObjectList) c[1]).get("Rome").getClass());
			}
			click(root, "Interface test");
			// The Rome owner added in the last row is the one the interface test shows.
			has(text(root), "TechnologyInterface is:\nRome contains:\n", "Cleanliness Level = 0.0", "Literary criticism, inactive");
		} finally {
			frame.dispose();
		}
	}
}
