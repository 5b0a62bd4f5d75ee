/*
 * Tests the general library's test frame, TestMenuGeneral, by pressing its buttons and reading the
 * text of its read-only text areas; it also tests NamedObjectList directly: its name index, its
 * list events and its list iterator. Each frame test disposes of its frame in finally, so a failed
 * check leaves no window open.
 */
package game.libraries.general.test;

import static game.libraries.SwingTree.*;
import static org.junit.jupiter.api.Assertions.*;

import game.libraries.general.*;

import java.awt.Container;
import java.util.Arrays;
import java.util.ListIterator;

import javax.swing.*;
import javax.swing.event.*;

import org.junit.jupiter.api.Test;

/** D2: the general library harness prints what each test computes; Data model edits a shown list. */
class TestMainGeneralTest {
	@Test
	void testButtonsPrintTheirResults() {
		TestMenuGeneral frame = new TestMenuGeneral();
		Container root = frame.getContentPane();
		try {
			click(root, "NamedObject");
			has(text(root), "is now: Test object 1 (Same object for testing)\n", "equal: true\n", "NamedObject: false\n", "integer: false\n");
			click(root, "List");
			// Entries print in alphabetical order, so the added Eight, Nine and Ten appear in
			// their places among the original seven.
			has(text(root), "Test list (starts with 7 entries) contains:\nFive, Four, One, Seven, Six, Three, Two\n",
				"contains:\nEight, Five, Four, Nine, One, Seven, Six, Ten, Three, Two\n",
				"Seven has been found\nTest containsAll(): Five and Seven have been found, One and Nine have not",
				"Index of Three is 7\nIndex of Two is -1\nIndex of Three after removing Three is -1\n",
				"(now has 2 objects) contains:\nEight, Six\n", "delimiter) contains:\nEight, Six\n",
				"size() is 2 and getSize() is 2\n", "isEmpty() is false\nisEmpty() after clear is true\nTest list (now has no objects) contains: nothing");
			click(root, "Iterator");
			has(text(root), "forward:\nFive Four One Seven Six Three Two \n", "backward:\nTwo Three Six Seven One Four Five \n",
				"forward from index 2:\nOne Seven Six Three Two \n", "backward from index 2:\nFour Five \n",
				"list) contains:\nFive, Four, One, Seven, Three, Two\n");
		} finally {
			frame.dispose();
		}
	}

	@Test
	void dataModelButtonsChangeTheShownListAndKeepItsSelection() {
		TestMenuGeneral frame = new TestMenuGeneral();
		Container root = frame.getContentPane();
		try {
			click(root, "Data model");
			JList list = all(root, JList.class).get(0);
			// Selecting with false does not scroll. Ten is inserted between Six and Three, which
			// moves Two down a row, so the selection must follow the value and not the row.
			list.setSelectedValue("Two", false);
			click(root, "Add Ten");
			assertEquals("Five Four One Seven Six Ten Three Two ", names(list.getModel()));
			assertEquals("Two", list.getSelectedValue());
			list.setSelectedValue("Three", false);
			// Removing Two, which comes after the selected Three, must leave Three selected.
			click(root, "Remove Two");
			assertEquals("Five Four One Seven Six Ten Three ", names(list.getModel()));
			assertEquals("Three", list.getSelectedValue());
		} finally {
			frame.dispose();
		}
	}

	@Test
	void clearEmptiesTheIndexToo() {
		NamedObjectList list = new NamedObjectList("list");
		list.add(new NamedObject("A"));
		list.clear();
		// After clear the name index must forget A as well, answering -1.
		assertEquals(-1, list.indexOf("A"));
	}

	/** A shown list hears each added object once, and clear removes every row. */
	@Test
	void listenersHearEachChangeOnce() {
		NamedObjectList list = new NamedObjectList("list");
		final StringBuilder heard = new StringBuilder();
		list.addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) { heard.append("added " + e.getIndex0() + "-" + e.getIndex1() + " "); }
			public void intervalRemoved(ListDataEvent e) { heard.append("removed " + e.getIndex0() + "-" + e.getIndex1() + " "); }
			public void contentsChanged(ListDataEvent e) { heard.append("changed "); }
		});
		list.add(new NamedObject("B"));
		list.addAll(Arrays.asList(new NamedObject("A"), new NamedObject("C")));
		list.clear();
		// B goes to row 0; addAll sends one event per object, A at 0 because it sorts before B,
		// then C at 2; clear sends a single removal for rows 0 to 2.
		assertEquals("added 0-0 added 0-0 added 2-2 removed 0-2 ", heard.toString());
	}

	/** remove and set are legal after any next; a forward pass that removes skips nothing. */
	@Test
	void iteratorRemovesWithoutSkipping() {
		NamedObjectList list = new NamedObjectList("list");
		for (String name : new String[] { "A", "B", "C", "D" })
			list.add(new NamedObject(name));
		String seen = "";
		for (ListIterator i = list.listIterator(); i.hasNext(); ) {
			String name = ((NamedObject) i.next()).getName();
			seen += name;
			// B, C and D are removed in turn, each right after its next; all four names must still
			// be seen, and only A remains.
			if (!name.equals("A")) i.remove();
		}
		assertEquals("ABCD A ", seen + " " + names(list));
		list.add(new NamedObject("B"));
		ListIterator i = list.listIterator();
		i.next();
		i.next();
		// set replaces B, the element next last returned, with a new object of the same name;
		// lookup by name then finds the new description.
		i.set(new NamedObject("B", "new"));
		assertEquals("new", ((NamedObject) list.get("B")).getDescription());
		// remove after set is allowed and takes out the replaced B, leaving A alone.
		i.remove();
		assertEquals("A ", names(list));
	}

	/** Going back right after a removal, or from index 1, reaches the first element. */
	@Test
	void iteratorGoesBackToTheFirst() {
		NamedObjectList list = new NamedObjectList("list");
		for (String name : new String[] { "A", "B", "C" })
			list.add(new NamedObject(name));
		ListIterator i = list.listIterator();
		i.next();
		i.next();
		// After two calls to next and a remove, the cursor sits just after A, so previous must
		// return A.
		i.remove();
		assertTrue(i.hasPrevious());
		assertEquals("A", ((NamedObject) i.previous()).getName());
		// An iterator made at index 1 has the first element behind it.
		assertTrue(list.listIterator(1).hasPrevious());
	}

	/**
	 * Joins each element's toString with a trailing space; the expected strings are names, so this
	 * relies on toString giving the name.
	 */
	private static String names(ListModel model) {
		String names = "";
		for (int i = 0; i < model.getSize(); i++)
			names += model.getElementAt(i) + " ";
		return names;
	}
}
