/*
 * Reads and writes the game-wide values kept statically in GlobalData. get overwrites each value
 * whose tag is present in the globals element and leaves the rest as they were. toXml renders the
 * current values, so an instance holds no state of its own and a fresh one can be written at any
 * time.
 */
package game.libraries.tempxml;

import game.technology.GlobalData;

public class ClashXMLGlobalData implements XMLFileInterface {
    public static final String GROWTHRATE = "growthrate";
    public static final String UPKEEP = "upkeep";
    public static final String DIMINISHINGRETURNS = "diminishingreturns";
    public static final String HELPERWEIGHT = "helperweight";
    public static final String MULTIPLIER = "multiplier";
    public static final String GROWTHFACTOR = "growthfactor";

    /**
     * Values are parsed in order, so a bad number throws NumberFormatException after the earlier
     * values have already been set, which leaves GlobalData partly updated.
     */
    public void get(XMLTree.Element element) {
        String string;

        string = element.getData(GROWTHRATE);
        if (string != null) {
            GlobalData.setGrowthRate(Float.parseFloat(string));
        }

        string = element.getData(UPKEEP);
        if (string != null) {
            GlobalData.setUpkeep(Float.parseFloat(string));
        }

        string = element.getData(DIMINISHINGRETURNS);
        if (string != null) {
            GlobalData.setDiminishingReturns(Float.parseFloat(string));
        }

        string = element.getData(HELPERWEIGHT);
        if (string != null) {
            GlobalData.setHelperWeight(Float.parseFloat(string));
        }

        string = element.getData(MULTIPLIER);
        if (string != null) {
            GlobalData.setMultiplier(Float.parseFloat(string));
        }

        string = element.getData(GROWTHFACTOR);
        if (string != null) {
            GlobalData.setGrowthFactor(Float.parseFloat(string));
        }
    }

    /**
     * All six values are written whether or not they were in the source, so reading this output
     * back sets every one of them.
     */
    public String toXml() {
        return
                "  " + Tags.tag(Tags.GLOBALS) + "\n"
                        + Tags.xml("    ", GROWTHRATE, GlobalData.getGrowthRate())
                        + Tags.xml("    ", UPKEEP, GlobalData.getUpkeep())
                        + Tags.xml("    ", DIMINISHINGRETURNS, GlobalData.getDiminishingReturns())
                        + Tags.xml("    ", HELPERWEIGHT, GlobalData.getHelperWeight())
                        + Tags.xml("    ", MULTIPLIER, GlobalData.getMultiplier())
                        + Tags.xml("    ", GROWTHFACTOR, GlobalData.getGrowthFactor())
                        + "  " + Tags.endTag(Tags.GLOBALS);
    }
}
