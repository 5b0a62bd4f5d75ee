/*
 * Binds an ApplicationData to its XML element. get reads the description, long-term growth,
 * short-term growth, loss modifier and requirement sub-elements from a parsed element, and each
 * optional value overrides the data only when its tag is present; it then registers the result
 * with Lists. toXml writes the same fields as an indented application block that WriteClashFile
 * prints.
 */
package game.libraries.tempxml;

import game.technology.ApplicationData;
import game.technology.Lists;

public class ClashXMLApplication implements XMLFileInterface {
    public static final String LONGTERMGROWTH = "longtermgrowth";
    public static final String SHORTTERMGROWTH = "shorttermgrowth";
    public static final String LOSSMODIFIER = "lossmodifier";
    public static final String REQUIREMENT = "requirement";

    private ApplicationData data;

    public ClashXMLApplication(String name) {
        data = new ApplicationData(name);
    }

    public ClashXMLApplication(ApplicationData _data) {
        data = _data;
    }

    public void get(XMLTree.Element element) {
        String string;

        string = element.getData(Tags.DESCRIPTION);
        if (string != null) {
            data.setDescription(string);
        }

        string = element.getData(LONGTERMGROWTH);
        if (string != null) {
            // Long-term growth is parsed as a whole number, so text such as "1.5" throws
            // NumberFormatException here and the application is not registered.
            data.setLongTermGrowth(Integer.parseInt(string));
        }

        string = element.getData(SHORTTERMGROWTH);
        if (string != null) {
            data.setShortTermGrowth(Float.parseFloat(string));
        }

        string = element.getData(LOSSMODIFIER);
        if (string != null) {
            data.setLossModifier(Float.parseFloat(string));
        }

        // Requirements use the helper format: each requirement element has a name, startlevel,
        // leveloffset and effect.
        ClashXMLFactory.storeHelpers(data, element, REQUIREMENT);

        Lists.putApplicationData(data);
    }

    public String toXml() {

        // The closing tag has no trailing newline; WriteClashFile adds it with println.
        return
                "  " + Tags.tag(Tags.APPLICATION) + "\n"
                        + Tags.xml("    ", Tags.NAME, data.getName())
                        + Tags.xml("    ", Tags.DESCRIPTION, data.getDescription())
                        + Tags.xml("    ", LONGTERMGROWTH, data.getLongTermGrowth())
                        + Tags.xml("    ", SHORTTERMGROWTH, data.getShortTermGrowth())
                        + Tags.xml("    ", LOSSMODIFIER, data.getLossModifier())
                        + Tags.subList(data, REQUIREMENT)
                        + "  " + Tags.endTag(Tags.APPLICATION);
    }
}
