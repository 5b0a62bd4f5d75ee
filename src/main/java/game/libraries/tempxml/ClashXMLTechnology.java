/*
 * Binds a TechnologyData to its XML element. get copies the description, tier, growth rate,
 * upkeep, diminishing returns, start level and helper sub-elements into the data, setting each
 * optional value only when its tag exists, and then registers the data with Lists. toXml writes
 * the same fields back in the same order as an indented technology block.
 */
package game.libraries.tempxml;

import game.technology.Lists;
import game.technology.TechnologyData;

public class ClashXMLTechnology implements XMLFileInterface {
    /**
     * These tag strings are the same ones ReadXMLFile looks up for technologies, so the two
     * readers accept the same files.
     */
    private static final String TIER = "tier";

    private static final String GROWTHRATE = "growthrate";

    private static final String UPKEEP = "upkeep";

    public static final String DIMINISHINGRETURNS = "diminishingreturns";
    public static final String STARTLEVEL = "startlevel";

    public static final String HELPER = "helper";

    /**
     * The String constructor creates a fresh entry; the TechnologyData constructor wraps an
     * existing one, as WriteClashFile does before calling toXml.
     */
    private TechnologyData data;

    public ClashXMLTechnology(String name) {
        data = new TechnologyData(name);
    }

    public ClashXMLTechnology(TechnologyData _data) {
        data = _data;
    }

    public void get(XMLTree.Element element) {
        String string;

        string = element.getData(Tags.DESCRIPTION);
        if (string != null) {
            data.setDescription(string);
        }

        string = element.getData(TIER);
        if (string != null) {
            // Tier must be an integer: "2.0" throws NumberFormatException and the technology is
            // not registered.
            data.setTier(Integer.parseInt(string));
        }

        string = element.getData(GROWTHRATE);
        if (string != null) {
            data.setGrowthRate((Float.parseFloat(string)));
        }

        string = element.getData(UPKEEP);
        if (string != null) {
            data.setUpkeep(Float.parseFloat(string));
        }

        string = element.getData(DIMINISHINGRETURNS);
        if (string != null) {
            data.setDiminishingReturns(Float.parseFloat(string));
        }

        string = element.getData(STARTLEVEL);
        if (string != null) {
            data.setStartLevel(Float.parseFloat(string));
        }

        ClashXMLFactory.storeHelpers(data, element, HELPER);

        Lists.putTechnologyData(data);
    }

    public String toXml() {
        return
                "  " + Tags.tag(Tags.TECHNOLOGY) + "\n"
                        + Tags.xml("    ", Tags.NAME, data.getName())
                        + Tags.xml("    ", Tags.DESCRIPTION, data.getDescription())
                        + Tags.xml("    ", TIER, data.getTier())
                        + Tags.xml("    ", GROWTHRATE, data.getGrowthRate())
                        + Tags.xml("    ", UPKEEP, data.getUpkeep())
                        + Tags.xml("    ", DIMINISHINGRETURNS, data.getDiminishingReturns())
                        + Tags.xml("    ", STARTLEVEL, data.getStartLevel())
                        + Tags.subList(data, HELPER)
                        + "  " + Tags.endTag(Tags.TECHNOLOGY);
    }

}
