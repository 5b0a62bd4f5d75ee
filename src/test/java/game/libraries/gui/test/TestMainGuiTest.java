/*
 * Opens the TestMenuGui frame, finds its parts through the statically imported SwingTree helpers,
 * and checks tab by tab that each button changes the labels, fields and display the way its text
 * says. The frame is disposed in finally, so a failing assertion leaves no window behind.
 */
package game.libraries.gui.test;

import static game.libraries.SwingTree.*;
import static org.junit.jupiter.api.Assertions.*;

import game.libraries.gui.LabelRenderer;
import game.libraries.gui.ParameterPanel;

import java.awt.*;
import java.util.List;

import javax.swing.*;

import org.junit.jupiter.api.Test;

/** D1: the GUI library harness; every button does what its label says. */
class TestMainGuiTest {
	@Test
	void everyButtonDoesWhatItsLabelSays() {
		TestMenuGui frame = new TestMenuGui();
		try {
			JTabbedPane tabs = all(frame.getContentPane(), JTabbedPane.class).get(0);
			// The tab count and two titles go into one string, so a single failure shows all
			// three: 4, "Custom" and "Renderer".
			assertEquals("4 Custom Renderer", tabs.getTabCount() + " " + tabs.getTitleAt(0) + " " + tabs.getTitleAt(3));

			Container custom = (Container) tabs.getComponentAt(0);
			click(custom, "Test");
			assertEquals("Tested button", frame.testButtonLabel.getText());
			// A second press toggles the label back.
			click(custom, "Test");
			assertEquals("Untested button", frame.testButtonLabel.getText());
			frame.testPanelInput.setText("typed");
			click(custom, "Save data");
			assertEquals("typed", frame.testPanelOutput.getText());

			// Special: Show fills the fields, Save writes them back (keeping values for non-numbers)
			Container parameters = frame.parameterPanel.getParent();
			click(parameters, "Show");
			List<JTextField> fields = all(frame.parameterPanel, JTextField.class);
			assertEquals("sample description 1.0 345.0", fields.get(0).getText() + " " + fields.get(1).getText() + " " + fields.get(2).getText());
			fields.get(1).setText("2.5");
			// "many" is no number, so Save keeps 345.0 for parameter 2 while parameter 1 takes
			// 2.5.
			fields.get(2).setText("many");
			click(parameters, "Save");
			has(text(frame.display), "Showing values, parameter panel test", "parameter 1: 2.5\nparameter 2: 345.0\n");
			click(frame.listPanel, "Hide");
			assertFalse(all(frame.listPanel, ParameterPanel.class).get(0).isVisible());
			// Index 2 is the third name, which the display reports as "Three".
			all(frame.namePanel, JList.class).get(0).setSelectedIndex(2);
			click(frame.namePanel, "Test");
			has(text(frame.display), "Name is now Three");

			// Renderer: JLabel items are drawn as themselves, in selection colours
			JList list = all((Container) tabs.getComponentAt(3), JList.class).get(0);
			assertTrue(list.getCellRenderer() instanceof LabelRenderer);
			Object item = list.getModel().getElementAt(1);
			// The item is rendered as selected and unfocused, so the cell must take the list's
			// selection background.
			Component cell = list.getCellRenderer().getListCellRendererComponent(list, item, 1, true, false);
			assertSame(item, cell);
			assertEquals(list.getSelectionBackground(), cell.getBackground());
		} finally {
			frame.dispose();
		}
	}
}
