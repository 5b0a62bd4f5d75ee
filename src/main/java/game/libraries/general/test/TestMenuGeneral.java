/*
 * Interactive Swing harness that exercises NamedObject and NamedObjectList and prints each result
 * into a panel under a row of test buttons. Each button runs one test method, which hides the
 * shared results panel, clears whatever the last test put there, builds fresh objects and a text
 * area, writes its findings, and then shows the panel again, so only one test's output is on
 * screen at a time. The data-model test works differently: it keeps its list in a field so that
 * two extra buttons can change it after the test method has returned.
 */
package game.libraries.general.test;

import game.libraries.general.NamedObject;
import game.libraries.general.NamedObjectList;
import game.libraries.gui.CustomButton;
import game.libraries.gui.CustomFrame;
import game.libraries.gui.CustomPanel;
import game.libraries.gui.ScrollingList;
import game.libraries.gui.ScrollingTextArea;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ListIterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
*  Simple test harness for the Clash general library classes.  Each test
*  writes its results into a panel below the test buttons.
*/

public class TestMenuGeneral extends CustomFrame {

    /**
     * Shared output container, created in mainPanel; every test method writes into it, so none of
     * them may run before mainPanel.
     */
    JPanel results;
    /**
     * List kept between testDataModel and its Remove Two and Add Ten buttons; it is null until
     * testDataModel first runs, and each later run replaces it.
     */
    NamedObjectList dataModel;

    /**
    *  Constructor sets up title and window size.
    */
    public TestMenuGeneral() {
        super("Clash general library test harness", 640, 580);
    }

    /**
     * Builds the frame content: a horizontal row of four test buttons, each spaced 10 pixels
     * apart, and a vertical results panel that starts hidden until a test fills it.
     */
    protected JPanel mainPanel() throws Exception {

        JPanel panel = CustomPanel.getVerticalPanel("NamedObject tests");

        JPanel testButtonPanel = CustomPanel.getHorizontalPanel("Click on the test you want");

        testButtonPanel.add(CustomButton.getButton("NamedObject", new ActionListener() {
            public void actionPerformed(ActionEvent e) { testNamedObject(); }}));
        testButtonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        testButtonPanel.add(CustomButton.getButton("List", new ActionListener() {
            public void actionPerformed(ActionEvent e) { testNamedObjectList(); }}));
        testButtonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        testButtonPanel.add(CustomButton.getButton("Data model", new ActionListener() {
            public void actionPerformed(ActionEvent e) { testDataModel(); }}));
        testButtonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        testButtonPanel.add(CustomButton.getButton("Iterator", new ActionListener() {
            public void actionPerformed(ActionEvent e) { testIterator(); }}));

        // Y_AXIS BoxLayout stacks whatever a test adds (text area, list, buttons) top to bottom.
        results = new JPanel();
        results.setLayout(new BoxLayout(results, BoxLayout.Y_AXIS));
        results.setVisible(false);

        panel.add(testButtonPanel);
        panel.add(results);
        return panel;
    }

    /**
    *  Test the basic object methods
    */
    final void testNamedObject() {

        String name1 = "Test object 1",
            description1 = "A simple object for testing",
            description2 = "Same object for testing";

        // Hide, then clear, so the previous test's components are gone before the new area is
        // added and shown again at the end.
        results.setVisible(false);
        results.removeAll();

        ScrollingTextArea area = new ScrollingTextArea(ScrollingTextArea.WIDTH, 300);
        results.add(area);

        NamedObject namedObject = new NamedObject(name1, description1);
        area.append("The named object has name: " + name1 + "\n");
        area.append("and description: " + description1 + "\n\n");
        area.append("The toString representation is: " + namedObject.toString() + "\n\n");
        namedObject.setDescription(description2);
        area.append("Changing the description to " + description2 + " results in:\n");
        area.append("The toString representation is now: " + namedObject.toString() + "\n\n");
        area.append("getName gives: " + namedObject.getName() + "\n");
        area.append("getDescription gives: " + namedObject.getDescription() + "\n\n");
        // Only the name is passed here, so this shows how equals treats an object with the same
        // name but no description.
        area.append("equals(), when the other object is actually equal: " + namedObject.equals(new NamedObject(namedObject.getName())) + "\n");
        area.append("equals(), when the other object is a different NamedObject: " + namedObject.equals(new NamedObject("Different")) + "\n");
        // Compares against a non-NamedObject to show the result for a foreign type.
        area.append("equals(), when the other object is an integer: " + namedObject.equals(new Integer(3)) + "\n\n");
        area.append("This covers all the NamedObject methods\n");
        results.setVisible(true);
    }

    /**
    *  Test the list methods.
    */
    final void testNamedObjectList() {

        NamedObject namedObject1 = new NamedObject("One"),
            namedObject2 = new NamedObject("Two"),
            namedObject3 = new NamedObject("Three"),
            namedObject4 = new NamedObject("Four"),
            namedObject5 = new NamedObject("Five"),
            namedObject6 = new NamedObject("Six"),
            namedObject7 = new NamedObject("Seven");

        results.setVisible(false);
        results.removeAll();

        ScrollingTextArea area = new ScrollingTextArea(ScrollingTextArea.WIDTH, 400);
        results.add(area);

        // Uses the two-argument constructor (name and description); the description is updated
        // after each change below so the printed list states its expected size.
        NamedObjectList list = new NamedObjectList("Test list", "starts with 7 entries");
        // The delimiter set here separates entries in the list's toString output.
        list.setDelimiter(", ");
        list.add(namedObject1);
        list.add(namedObject2);
        list.add(namedObject3);
        list.add(namedObject4);
        list.add(namedObject5);
        list.add(namedObject6);
        list.add(namedObject7);
        area.append("The named objects One, Two, ... Seven have been added to the list in that order\n");
        area.append("The resulting toString for the list should be in alphabetical order:\n\n");
        area.append(list.toString() + "\n\n");

        // Adds three items at once through the Collection route to exercise addAll as well as
        // single add.
        Collection collection = new ArrayList();
        collection.add(new NamedObject("Eight"));
        collection.add(new NamedObject("Nine"));
        collection.add(new NamedObject("Ten"));
        list.addAll(collection);
        list.setDescription("now has 10 objects");
        area.append("Now add a collection of Eight, Nine, Ten. The result is:\n");
        area.append(list.toString() + "\n\n");

        // Removal here and the lookups below pass name strings rather than NamedObject instances.
        list.remove("One");
        list.remove("Two");
        // Ten entries minus One and Two leaves eight.
        list.setDescription("now has 8 objects");
        area.append("Now remove One and Two. The result is:\n");
        area.append(list.toString() + "\n\n");

        area.append("Test contains(): ");
        if (list.contains("One"))
            area.append("One has been found");
        else
            area.append("One has not been found");
        area.append(", ");
        if (list.contains("Seven"))
            area.append("Seven has been found");
        else
            area.append("Seven has not been found");
        area.append("\n");

        area.append("Test containsAll(): ");
        Collection fiveSeven = new ArrayList();
        fiveSeven.add("Five");
        fiveSeven.add("Seven");
        if (list.containsAll(fiveSeven))
            area.append("Five and Seven have been found");
        else
            area.append("Five and Seven have not been found");
        area.append(", ");
        Collection oneNine = new ArrayList();
        oneNine.add("One");
        oneNine.add("Nine");
        if (list.containsAll(oneNine))
            area.append("One and Nine have been found");
        else
            area.append("One and Nine have not been found");
        area.append("\n");

        // Three and Two are queried before and after removals, so the output shows an index for a
        // present entry and for an absent one.
        area.append("Index of Three is " + list.indexOf("Three") + "\n");
        area.append("Index of Two is " + list.indexOf("Two") + "\n");
        list.remove("Three");
        list.setDescription("now has 7 objects");
        area.append("Index of Three after removing Three is " + list.indexOf("Three") + "\n");

        // Reuses the fiveSeven collection from the containsAll test; seven entries minus Five and
        // Seven leaves Four, Six, Eight, Nine and Ten, hence "5 objects".
        list.removeAll(fiveSeven);
        list.setDescription("now has 5 objects");
        area.append("After removeAll(Five and Seven):\n");
        area.append(list.toString() + "\n\n");

        Collection sixSevenEight = new ArrayList();
        sixSevenEight.add("Six");
        sixSevenEight.add("Seven");
        sixSevenEight.add("Eight");
        // Of the five remaining entries only Six and Eight appear in the retain set (Seven was
        // removed earlier), so two remain.
        list.retainAll(sixSevenEight);
        list.setDescription("now has 2 objects");
        area.append("After retainAll(Six Seven Eight), note Seven is already gone:\n");
        area.append(list.toString() + "\n\n");

        // The array is printed element by element so each entry's own toString appears on its own
        // line.
        Object array[] = list.toArray();
        area.append("Array produced by toArray():\n");
        for (int ind = 0; ind < array.length; ind++)
            area.append(array[ind].toString() + "\n");
        area.append("\n");

        // The clone gets its own description so its printed output can be told apart from the list
        // it was copied from.
        NamedObjectList object = (NamedObjectList) list.clone();
        object.setDescription("this is a clone, note the different toString delimiter");
        area.append(object.toString() + "\n\n");

        // containsKey takes a name string while containsValue takes a NamedObject built with that
        // name, so both lookup styles are shown for one present and one absent entry.
        area.append("containsKey(Eight) is " + list.containsKey("Eight") + "\n");
        area.append("containsKey(Seven) is " + list.containsKey("Seven") + "\n");
        area.append("containsValue(Eight) is " + list.containsValue(new NamedObject("Eight")) + "\n");
        area.append("containsValue(Seven) is " + list.containsValue(new NamedObject("Seven")) + "\n\n");

        // Prints both size accessors side by side so any mismatch between them is visible.
        area.append("size() is " + list.size() + " and getSize() is " + list.getSize() + "\n\n");
        area.append("isEmpty() is " + list.isEmpty() + "\n");
        // clear runs after the first isEmpty check so the output shows the value before and after
        // emptying.
        list.clear();
        list.setDescription("now has no objects");
        area.append("isEmpty() after clear is " + list.isEmpty() + "\n");
        area.append(list.toString() + "\n\n");

        area.append("This completes the NamedObjectList tests\n");
        results.setVisible(true);
    }

    /**
    *  Test the iteration methods.
    */
    final void testIterator() {

        NamedObject namedObject1 = new NamedObject("One"),
            namedObject2 = new NamedObject("Two"),
            namedObject3 = new NamedObject("Three"),
            namedObject4 = new NamedObject("Four"),
            namedObject5 = new NamedObject("Five"),
            namedObject6 = new NamedObject("Six"),
            namedObject7 = new NamedObject("Seven");

        results.setVisible(false);
        results.removeAll();

        ScrollingTextArea area = new ScrollingTextArea(ScrollingTextArea.WIDTH, 400);
        results.add(area);

        // Built with the one-argument constructor and given a description afterwards, unlike the
        // list test.
        NamedObjectList list = new NamedObjectList("Test list");
        list.setDescription("example of a simple list");
        list.setDelimiter(", ");
        list.add(namedObject1);
        list.add(namedObject2);
        list.add(namedObject3);
        list.add(namedObject4);
        list.add(namedObject5);
        list.add(namedObject6);
        list.add(namedObject7);
        area.append(list.toString() + "\n\n");

        // A fresh iterator from listIterator() starts before the first element.
        ListIterator iterator = list.listIterator();
        area.append("Iterating forward:\n");
        while (iterator.hasNext()) {
            NamedObject object = (NamedObject) iterator.next();
            area.append(object.toString() + " ");
        }
        area.append("\n\n");

        iterator = list.listIterator();
        area.append("Iterating backward:\n");
        while (iterator.hasPrevious()) {
            NamedObject object = (NamedObject) iterator.previous();
            area.append(object.toString() + " ");
        }
        area.append("\n\n");

        // Forward iteration from index 2 starts with the element at index 2 and runs to the end.
        iterator = list.listIterator(2);
        area.append("Iterating forward from index 2:\n");
        while (iterator.hasNext()) {
            NamedObject object = (NamedObject) iterator.next();
            area.append(object.toString() + " ");
        }
        area.append("\n\n");

        // With the ListIterator cursor at index 2 it sits between elements 1 and 2, so previous()
        // first returns index 1 and then index 0; the text below explains this.
        iterator = list.listIterator(2);
        area.append("Iterating backward from index 2:\n");
        while (iterator.hasPrevious()) {
            NamedObject object = (NamedObject) iterator.previous();
            area.append(object.toString() + " ");
        }
        area.append("\n");
        area.append("Because of the odd way this is defined in the List interface");
        area.append(" this backward list should start with the\nsecond entry");
        area.append(" (index 1), not the third (index 2).\n\n");

        // remove() is called only right after next() returned the matching element, which is the
        // order ListIterator requires.
        iterator = list.listIterator();
        area.append("Iterating forward, testing remove() on Six:\n");
        while (iterator.hasNext()) {
            NamedObject object = (NamedObject) iterator.next();
            if (object.equals("Six"))
                iterator.remove();
        }
        // Printing the list after the loop shows whether the removal through the iterator reached
        // the list itself.
        area.append(list.toString() + "\n\n");

        area.append("This completes the iterator test\n");
        results.setVisible(true);
    }

    /**
    *  Test the list as the data model of a ScrollingList.
    */
    final void testDataModel() {
        // Seven objects are built up front and added in order, as in the other list tests.
        NamedObject namedObject1 = new NamedObject("One"),
            namedObject2 = new NamedObject("Two"),
            namedObject3 = new NamedObject("Three"),
            namedObject4 = new NamedObject("Four"),
            namedObject5 = new NamedObject("Five"),
            namedObject6 = new NamedObject("Six"),
            namedObject7 = new NamedObject("Seven");

        results.setVisible(false);
        results.removeAll();

        // Stored in the field rather than a local so the Remove Two and Add Ten handlers can reach
        // the same list after this method returns.
        dataModel = new NamedObjectList("Test list");
        dataModel.setDescription("example of a simple list");
        dataModel.setDelimiter(", ");
        dataModel.add(namedObject1);
        dataModel.add(namedObject2);
        dataModel.add(namedObject3);
        dataModel.add(namedObject4);
        dataModel.add(namedObject5);
        dataModel.add(namedObject6);
        dataModel.add(namedObject7);

        // The list is handed straight to the ScrollingList as its model, so later changes made by
        // the two buttons go through dataModel, not through the ScrollingList.
        ScrollingList scrolling = new ScrollingList(dataModel, ScrollingList.WIDTH, 160);
        results.add(scrolling);
        // These buttons exist only inside the results panel built by this method, so their
        // handlers never run before dataModel has been set.
        results.add(CustomButton.getButton("Remove Two", new ActionListener() {
            public void actionPerformed(ActionEvent e) { testRemoveTwo(); }}));
        results.add(Box.createRigidArea(new Dimension(10, 0)));
        results.add(CustomButton.getButton("Add Ten", new ActionListener() {
            public void actionPerformed(ActionEvent e) { testAddTen(); }}));
        results.setVisible(true);
    }

    /**
     * Removes by name from the current data model; pressing it again after Two is gone repeats the
     * call on a list without that entry.
     */
    final void testRemoveTwo() {
        dataModel.remove("Two");
    }

    /**
     * Each press adds another new object named Ten, so repeated presses add more than one entry
     * with that name unless the list itself rejects them.
     */
    final void testAddTen() {
        dataModel.add(new NamedObject("Ten"));
    }
}
