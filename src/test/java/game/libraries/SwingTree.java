package game.libraries;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;

/** Finds what a user of the test harnesses sees: buttons by label and the printed text. */
public class SwingTree {
	public static <T> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	public static void click(Container root, String label) {
		for (AbstractButton b : all(root, AbstractButton.class))
			if (label.equals(b.getText())) {
				b.doClick();
				return;
			}
		throw new AssertionError("no button " + label);
	}

	/** The text of the read-only text areas below root. */
	public static String text(Container root) {
		String text = "";
		for (JTextComponent t : all(root, JTextComponent.class))
			if (!t.isEditable())
				text += t.getText();
		return text;
	}

	public static void has(String text, String... parts) {
		for (String part : parts)
			assertTrue(text.contains(part), "missing <" + part + "> in:\n" + text);
	}
}
