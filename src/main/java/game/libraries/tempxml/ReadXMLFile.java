/*
 * Loads game data from an XML resource on the class path. file opens the resource and passes it to
 * XMLTree.parse together with an Interceptor. The Interceptor's isOfInterest selects technology,
 * application, activity and globals elements, and its endElement routes each one to a store
 * method. Each store method builds a data object from the element's children and registers it with
 * Lists, or for globals writes straight into GlobalData. Reading a file therefore changes that
 * shared state rather than returning anything.
 */
package game.libraries.tempxml;

import game.libraries.general.NamedObjectList;
import game.technology.ActivityData;
import game.technology.ApplicationData;
import game.technology.GlobalData;
import game.technology.HelperTechnology;
import game.technology.Lists;
import game.technology.TechnologyData;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ReadXMLFile {
    public static void file(String name)
            throws
            SAXException, SAXParseException, IOException {
        // The leading slash makes the path absolute on the class path, so file("tech.xml") reads
        // /resources/tech.xml whatever this class's package is; getResourceAsStream returns null
        // for a missing resource.
        InputStream in = ReadXMLFile.class.getResourceAsStream("/resources/" + name);

        XMLTree.parse(in, false,
                new Interceptor()
        );

    }

    /**
     * Holds no state; its tag checks match ClashXMLFactory.isOfInterest.
     */
    private static class Interceptor implements ProcessInterface {
        public boolean isOfInterest(String tag) {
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

        /**
         * Any tag other than the four known ones is ignored, so such an element is dropped without
         * an error.
         */
        public void endElement(XMLTree.Element element) {
            if (Tags.TECHNOLOGY.equals(element.tag())) {
                storeTechnology(element);
            } else if (Tags.APPLICATION.equals(element.tag())) {
                storeApplication(element);
            } else if (Tags.ACTIVITY.equals(element.tag())) {
                storeActivity(element);
            } else if (Tags.GLOBALS.equals(element.tag())) {
                storeGlobals(element);
            }
        }

        /**
         * A nameless technology is reported in a modal dialog and skipped; the method returns
         * normally.
         */
        public void storeTechnology(XMLTree.Element element) {
            String string;

            String name = element.getData(Tags.NAME);
            if (name == null) {
                JOptionPane.showMessageDialog(null, "An un-named technology has been found", "XML error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            TechnologyData data = new TechnologyData(name);

            string = element.getData(Tags.DESCRIPTION);
            if (string != null) {
                data.setDescription(string);
            }

            // Each optional child overrides the TechnologyData default only if it is present; a
            // non-numeric value throws NumberFormatException out of the method, and the technology
            // is never registered.
            string = element.getData("tier");
            if (string != null) {
                data.setTier(Integer.parseInt(string));
            }

            string = element.getData("growthrate");
            if (string != null) {
                data.setGrowthRate(Float.parseFloat(string));
            }

            string = element.getData("upkeep");
            if (string != null) {
                data.setUpkeep(Float.parseFloat(string));
            }

            string = element.getData("diminishingreturns");
            if (string != null) {
                data.setDiminishingReturns(Float.parseFloat(string));
            }

            string = element.getData("startlevel");
            if (string != null) {
                data.setStartLevel(Float.parseFloat(string));
            }

            // Helpers are attached before registration, so the entry is complete when Lists
            // receives it.
            this.storeHelpers(data, element, "helper");

            Lists.putTechnologyData(data);
        }

        public void storeApplication(XMLTree.Element element) {
            String string;

            String name = element.getData(Tags.NAME);
            if (name == null) {
                JOptionPane.showMessageDialog(null, "An un-named application has been found", "XML error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            ApplicationData data = new ApplicationData(name);

            string = element.getData(Tags.DESCRIPTION);
            if (string != null) {
                data.setDescription(string);
            }

            string = element.getData("longtermgrowth");
            if (string != null) {
                // Long-term growth is parsed as a float here, so a value such as "1.5" is
                // accepted.
                data.setLongTermGrowth(Float.parseFloat(string));
            }

            string = element.getData("shorttermgrowth");
            if (string != null) {
                data.setShortTermGrowth(Float.parseFloat(string));
            }

            string = element.getData("lossmodifier");
            if (string != null) {
                data.setLossModifier(Float.parseFloat(string));
            }

            // Requirements use the same four-field helper layout as technology helpers.
            this.storeHelpers(data, element, "requirement");

            Lists.putApplicationData(data);
        }

        public void storeActivity(XMLTree.Element element) {
            String string;

            String name = element.getData(Tags.NAME);
            if (name == null) {
                JOptionPane.showMessageDialog(null, "An un-named activity has been found", "XML error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Besides its recipients, an activity carries only a description and a multiplier.
            ActivityData data = new ActivityData(name);

            string = element.getData(Tags.DESCRIPTION);
            if (string != null) {
                data.setDescription(string);
            }

            string = element.getData("multiplier");
            if (string != null) {
                data.setMultiplier(Float.parseFloat(string));
            }

            // Recipients also use the helper layout.
            this.storeHelpers(data, element, "recipient");

            Lists.putActivityData(data);
        }

        /**
         * Collects every child with the given tag, turns each named one into a HelperTechnology
         * and adds it to data; unnamed children are skipped without notice.
         */
        private void storeHelpers(NamedObjectList data, XMLTree.Element element, String tag) {
            Collection matches = element.getElements(tag);

            for (Iterator i = matches.iterator(); i.hasNext(); ) {
                XMLTree.Element sub = (XMLTree.Element) i.next();

                String name = sub.getData(Tags.NAME);
                if (name != null) {
                    HelperTechnology help = new HelperTechnology(name);

                    // An absent child falls back to the XMLTags default string before parsing.
                    String string = sub.getData("startlevel", XMLTags.STARTLEVELDEFAULT);
                    help.setStartLevel(Float.parseFloat(string));

                    string = sub.getData("leveloffset", XMLTags.LEVELOFFSETDEFAULT);
                    help.setLevelOffset(Float.parseFloat(string));

                    string = sub.getData("effect", XMLTags.EFFECTDEFAULT);
                    help.setEffect(Float.parseFloat(string));

                    data.add(help);
                }
            }
        }

        /**
         * Writes directly into the static GlobalData and overrides only the values whose tags
         * appear, so several globals elements can each set part of the values.
         */
        public void storeGlobals(XMLTree.Element element) {
            String string;

            string = element.getData("growthrate");
            if (string != null) {
                GlobalData.setGrowthRate(Float.parseFloat(string));
            }

            string = element.getData("upkeep");
            if (string != null) {
                GlobalData.setUpkeep(Float.parseFloat(string));
            }

            string = element.getData("diminishingreturns");
            if (string != null) {
                GlobalData.setDiminishingReturns(Float.parseFloat(string));
            }

            string = element.getData("helperweight");
            if (string != null) {
                GlobalData.setHelperWeight(Float.parseFloat(string));
            }

            string = element.getData("multiplier");
            if (string != null) {
                GlobalData.setMultiplier(Float.parseFloat(string));
            }

            string = element.getData("growthfactor");
            if (string != null) {
                GlobalData.setGrowthFactor(Float.parseFloat(string));
            }
        }
    }

}
