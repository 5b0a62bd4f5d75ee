/*
 * Maps a parsed element's tag to the object that reads it. Technology, application and activity
 * elements get a reader created from their name child, globals get a reader for the shared global
 * values, and any other tag gets null. isOfInterest accepts exactly those four tags. storeHelpers
 * turns each named child element with a given tag into a HelperTechnology, filling missing numbers
 * from the XMLTags defaults, and the three named readers share it.
 */
package game.libraries.tempxml;

import game.libraries.general.NamedObjectList;
import game.technology.HelperTechnology;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

public class ClashXMLFactory {

    /**
     * The returned reader is still empty; the caller fills and registers it by passing the same
     * element to its get. A null means either an unknown tag or a nameless element that has
     * already been reported in a dialog.
     */
    public static XMLFileInterface get(XMLTree.Element element) {
        if (Tags.TECHNOLOGY.equals(element.tag())) {
            String name = getName(element);
            if (name == null) {
                return null;
            }

            return new ClashXMLTechnology(name);
        } else if (Tags.APPLICATION.equals(element.tag())) {
            String name = getName(element);
            if (name == null) {
                return null;
            }

            return new ClashXMLApplication(name);
        } else if (Tags.ACTIVITY.equals(element.tag())) {
            String name = getName(element);
            if (name == null) {
                return null;
            }

            return new ClashXMLActivity(name);
        } else if (Tags.GLOBALS.equals(element.tag())) {
            return new ClashXMLGlobalData();
        }

        return null;
    }

    /**
     * Shows a modal error dialog for a nameless element and returns null so that get can skip it.
     */
    private static String getName(XMLTree.Element element) {
        String name = element.getData(Tags.NAME);
        if (name == null) {
            JOptionPane.showMessageDialog(null, "An un-named " + element.tag() + " has been found", "XML error", JOptionPane.ERROR_MESSAGE);
        }

        return name;
    }

    public static boolean isOfInterest(String tag) {
        if (Tags.TECHNOLOGY.equals(tag)) {
            return true;
        }

        if (Tags.APPLICATION.equals(tag)) {
            return true;
        }

        if (Tags.ACTIVITY.equals(tag)) {
            return true;
        }

        if (Tags.GLOBALS.equals(tag)) {
            return true;
        }

        return false;
    }

    public static void storeHelpers(NamedObjectList data, XMLTree.Element element, String tag) {
        Collection matches = element.getElements(tag);

        for (Iterator i = matches.iterator(); i.hasNext(); ) {
            XMLTree.Element sub = (XMLTree.Element) i.next();

            // Children without a name are skipped silently, unlike nameless top-level elements,
            // which raise a dialog.
            String name = sub.getData(Tags.NAME);
            if (name != null) {
                HelperTechnology help = new HelperTechnology(name);

                String string = sub.getData(Tags.STARTLEVEL, XMLTags.STARTLEVELDEFAULT);
                help.setStartLevel(Float.parseFloat(string));

                string = sub.getData(Tags.LEVELOFFSET, XMLTags.LEVELOFFSETDEFAULT);
                help.setLevelOffset(Float.parseFloat(string));

                string = sub.getData(Tags.EFFECT, XMLTags.EFFECTDEFAULT);
                help.setEffect(Float.parseFloat(string));

                data.add(help);
            }
        }
    }
}
