/*
 * Binds an ActivityData to its XML element: get copies the description, multiplier and recipient
 * entries from a parsed element into the data and registers it with Lists, while toXml renders the
 * same fields back as an indented activity block.
 */
package game.libraries.tempxml;

import game.technology.ActivityData;
import game.technology.Lists;

public class ClashXMLActivity implements XMLFileInterface {
    public static final String MULTIPLIER = "multiplier";
    public static final String RECIPIENT = "recipient";

    /**
     * Filled and registered by get, read by toXml; the name is fixed by either constructor.
     */
    private ActivityData data;

    public ClashXMLActivity(String name) {
        data = new ActivityData(name);
    }

    public ClashXMLActivity(ActivityData _data) {
        data = _data;
    }

    public void get(XMLTree.Element element) {
        String string;

        string = element.getData(Tags.DESCRIPTION);
        if (string != null) {
            data.setDescription(string);
        }

        string = element.getData(MULTIPLIER);
        if (string != null) {
            data.setMultiplier(Float.parseFloat(string));
        }

        ClashXMLFactory.storeHelpers(data, element, RECIPIENT);

        // Reached only if every number parsed; a non-numeric multiplier throws
        // NumberFormatException earlier and the activity is not registered.
        Lists.putActivityData(data);
    }

    public String toXml() {

        return
                "  " + Tags.tag(Tags.ACTIVITY) + "\n"
                        + Tags.xml("    ", Tags.NAME, data.getName())
                        + Tags.xml("    ", Tags.DESCRIPTION, data.getDescription())
                        + Tags.xml("    ", MULTIPLIER, data.getMultiplier())
                        + Tags.subList(data, RECIPIENT)
                        + "  " + Tags.endTag(Tags.ACTIVITY);
    }
}
