/*
 * Holds a fixed table of per-sector production parameters, keyed by sector name and filled once by
 * the static block below. Static lookups read one entry by name and return either a stored value
 * or a value blended by tech level. For tech level 5 or lower they return the low-tech figure, for
 * 250 or higher the high-tech figure, and in between they interpolate linearly. Other lookups
 * search the table by output name or by a "<sector> kapital" infrastructure name. Every entry
 * keeps its three exponents summing to 1 and its three cost multipliers summing to 1 at both tech
 * ends.
 */
package game.economics;

import game.libraries.output.Output;

import java.util.HashMap;
import java.util.Iterator;

public class SectorInfo {
    /**
     * Shared by every caller and keyed by sectorName, so a later put with the same name replaces
     * the earlier entry. HashMap gives no fixed iteration order, so the iterators and the searches
     * below visit the seven sectors in an unspecified order.
     */
    private static HashMap theSectors = new HashMap();

    private String sectorName;
    private String sectorOutputName;

    /**
     * Output for one unit of labor and one unit of resource or site; production is the only sector
     * set to 2.0, all others to 1.0.
     */
    private float yieldX;
    private float lowTechLaborExponent;
    private float lowTechSitesExponent;
    private float lowTechKapitalExponent;
    /**
     * High-tech counterparts of the three exponents above, reached at tech level 250. Farm is the
     * only entry whose low- and high-tech values differ, so the other sectors return the same
     * exponent at every tech level.
     */
    private float highTechLaborExponent;
    private float highTechSitesExponent;
    private float highTechKapitalExponent;

    private float lowTechCostF;   // cost multiplier for food price
    private float lowTechCostP;   // cost multiplier for production price
    private float lowTechCostS;   // cost multiplier for services price
    private float highTechCostF;  // cost multiplier for food price
    private float highTechCostP;  // cost multiplier for production price
    private float highTechCostS;  // cost multiplier for services price

    static {
        // yieldX is the output for 1 pop and 1 resource or site
        // capital exponent = 1 - (labor exponent + sites exponent)

        // Create the farm sector.
        SectorInfo tempSectorInfo = new SectorInfo("farm", "Food", 1.0f, 0.70f, 0.20f, 0.10f,
                0.50f, 0.30f, 0.20f, 0.3f, 0.5f, 0.2f, 0.3f, 0.5f, 0.2f);
        // Keyed by the entry's own name, so the string passed to the lookups must match exactly,
        // e.g. "gold mine" with its space.
        theSectors.put(tempSectorInfo.getSectorName(), tempSectorInfo);

        // Create the mining sector.
        tempSectorInfo = new SectorInfo("resources", "Resources", 1.0f, (float) 0.40, (float) 0.35, (float) 0.25,
                (float) 0.40, (float) 0.35, (float) 0.25, (float) 0.00, (float) 0.90, (float) 0.10, (float) 0.00, (float) 0.90, (float) 0.10);
        theSectors.put(tempSectorInfo.getSectorName(), tempSectorInfo);

        // Create the production sector.
        tempSectorInfo = new SectorInfo("production", "Manufactured Goods", 2.0f, (float) 0.35, (float) 0.45, (float) 0.20,
                (float) 0.35, (float) 0.45, (float) 0.20, (float) 0.00, (float) 0.90, (float) 0.10, (float) 0.00, (float) 0.90, (float) 0.10);
        theSectors.put(tempSectorInfo.getSectorName(), tempSectorInfo);

        // Create the service sector.
        tempSectorInfo = new SectorInfo("services", "Services", 1.0f, 0.70f, 0.00f, 0.30f,
                0.70f, 0.00f, 0.30f, 0.00f, 0.80f, 0.20f, 0.00f, 0.80f, 0.20f);
        theSectors.put(tempSectorInfo.getSectorName(), tempSectorInfo);

        // Create the gold mining sector.
        tempSectorInfo = new SectorInfo("gold mine", "Gold", 1.0f, (float) 0.40, (float) 0.35, (float) 0.25,
                (float) 0.40, (float) 0.35, (float) 0.25, (float) 0.00, (float) 0.90, (float) 0.10, (float) 0.00, (float) 0.90, (float) 0.10);
        theSectors.put(tempSectorInfo.getSectorName(), tempSectorInfo);

        // Create the tin mining sector.
        tempSectorInfo = new SectorInfo("tin mine", "Tin", 1.0f, (float) 0.40, (float) 0.35, (float) 0.25,
                (float) 0.40, (float) 0.35, (float) 0.25, (float) 0.00, (float) 0.90, (float) 0.10, (float) 0.00, (float) 0.90, (float) 0.10);
        theSectors.put(tempSectorInfo.getSectorName(), tempSectorInfo);

        // Create the salt mining sector.
        tempSectorInfo = new SectorInfo("salt mine", "Salt", 1.0f, (float) 0.40, (float) 0.35, (float) 0.25,
                (float) 0.40, (float) 0.35, (float) 0.25, (float) 0.00, (float) 0.90, (float) 0.10, (float) 0.00, (float) 0.90, (float) 0.10);
        theSectors.put(tempSectorInfo.getSectorName(), tempSectorInfo);

        // Create the cloth sector.
        tempSectorInfo = new SectorInfo("cloth", "Cloth", 1.0f, (float) 0.40, (float) 0.35, (float) 0.25,
                (float) 0.40, (float) 0.35, (float) 0.25, (float) 0.00, (float) 0.90, (float) 0.10, (float) 0.00, (float) 0.90, (float) 0.10);
        theSectors.put(tempSectorInfo.getSectorName(), tempSectorInfo);

    }

    /**
     * Arguments are positional: name, output name, yield, then low-tech labor, sites and kapital
     * exponents, then the high-tech three, then low-tech F, P and S cost multipliers, then the
     * high-tech three. Swapping two floats compiles without error.
     */
    SectorInfo(String SectorName,
               String SectorOutputName,
               float YieldX,
               float LowTechLaborExponent,
               float LowTechSitesExponent,
               float LowTechKapitalExponent,
               float HighTechLaborExponent,
               float HighTechSitesExponent,
               float HighTechKapitalExponent,
               float LowTechCostF,
               float LowTechCostP,
               float LowTechCostS,
               float HighTechCostF,
               float HighTechCostP,
               float HighTechCostS) {
        sectorName = SectorName;
        sectorOutputName = SectorOutputName;
        yieldX = YieldX;
        lowTechLaborExponent = LowTechLaborExponent;
        lowTechSitesExponent = LowTechSitesExponent;
        lowTechKapitalExponent = LowTechKapitalExponent;
        highTechLaborExponent = HighTechLaborExponent;
        highTechSitesExponent = HighTechSitesExponent;
        highTechKapitalExponent = HighTechKapitalExponent;
        lowTechCostF = LowTechCostF;
        lowTechCostP = LowTechCostP;
        lowTechCostS = LowTechCostS;
        highTechCostF = HighTechCostF;
        highTechCostP = HighTechCostP;
        highTechCostS = HighTechCostS;
    }

    /**
     * Returns the raw per-unit yield with no tech adjustment, e.g. 2.0 for "production".
     */
    static float getAmountProducedX(String secName) {
        SectorInfo tempSectorInfo = (SectorInfo) theSectors.get(secName);
        if (tempSectorInfo == null) {
            Output.economics.println("ERROR SectorInfo: Sector not found in getAmountProducedX");
        }
        return tempSectorInfo.yieldX;
    }

    /**
     * Blends from low to high over tech levels 5 to 250. For farm at tech 127.5: (127.5 - 5) / 245
     * = 0.5, so 0.70 + (0.50 - 0.70) * 0.5 = 0.60.
     */
    static float getLaborExponent(String secName, float techLevelA) {
        SectorInfo tempSectorInfo = (SectorInfo) theSectors.get(secName);
        if (tempSectorInfo == null) {
            Output.economics.println("ERROR SectorInfo: Sector not found in getLaborExponent");
        }
        float lowTechExp = tempSectorInfo.lowTechLaborExponent;
        float highTechExp = tempSectorInfo.highTechLaborExponent;
        if (techLevelA <= 5) {
            return lowTechExp;
        } else if (techLevelA >= 250) {
            return highTechExp;
        } else {
            return lowTechExp + (highTechExp - lowTechExp) * (techLevelA - 5) / 245;
        }
    }

    /**
     * Same blend as getLaborExponent, applied to the sites exponent. For farm at tech 127.5 this
     * gives 0.20 + (0.30 - 0.20) * 0.5 = 0.25. Services has 0 at both ends.
     */
    static float getSitesExponent(String secName, float techLevelA) {
        SectorInfo tempSectorInfo = (SectorInfo) theSectors.get(secName);
        if (tempSectorInfo == null) {
            Output.economics.println("ERROR SectorInfo: Sector not found in getSitesExponent");
        }
        float lowTechExp = tempSectorInfo.lowTechSitesExponent;
        float highTechExp = tempSectorInfo.highTechSitesExponent;
        if (techLevelA <= 5) {
            return lowTechExp;
        } else if (techLevelA >= 250) {
            return highTechExp;
        } else {
            return lowTechExp + (highTechExp - lowTechExp) * (techLevelA - 5) / 245;
        }
    }

    /**
     * Same blend, applied to the kapital exponent. At any tech level, labor plus sites plus this
     * value stays 1, because each end sums to 1 and the blend is linear.
     */
    static float getKapitalExponent(String secName, float techLevelA) {
        SectorInfo tempSectorInfo = (SectorInfo) theSectors.get(secName);
        if (tempSectorInfo == null) {
            Output.economics.println("ERROR SectorINfo: Sector \"" + secName + "\" not found in getKapitalExponent");
        }
        float lowTechExp = tempSectorInfo.lowTechKapitalExponent;
        float highTechExp = tempSectorInfo.highTechKapitalExponent;
        if (techLevelA <= 5) {
            return lowTechExp;
        } else if (techLevelA >= 250) {
            return highTechExp;
        } else {
            return lowTechExp + (highTechExp - lowTechExp) * (techLevelA - 5) / 245;
        }
    }

    /**
     * Prices one unit of capital as a weighted mix of the food, manufactured goods and services
     * prices. Because each multiplier triple sums to 1, the result is a weighted average of the
     * three prices. For farm with food 2, goods 4 and services 1: 0.3*2 + 0.5*4 + 0.2*1 = 2.8.
     * Farm uses the same weights at both tech ends, so every tech level gives 2.8.
     */
    static float getPriceOfKapital(String secName, float techLevelA, BasicPrices prices) {
        float foodPrice = prices.getFoodPrice();
        float prodPrice = prices.getMfgGoodsPrice();
        float servPrice = prices.getServicesPrice();
        SectorInfo tempSectorInfo = (SectorInfo) theSectors.get(secName);
        if (tempSectorInfo == null) {
            Output.economics.println("ERROR SectorInfo: Sector not found in getPriceOfKapital");
        }
        float lowTechPrice = (tempSectorInfo.lowTechCostF * foodPrice)
                + (tempSectorInfo.lowTechCostP * prodPrice)
                + (tempSectorInfo.lowTechCostS * servPrice);
        float highTechPrice = (tempSectorInfo.highTechCostF * foodPrice)
                + (tempSectorInfo.highTechCostP * prodPrice)
                + (tempSectorInfo.highTechCostS * servPrice);
        if (techLevelA <= 5) {
            return lowTechPrice;
        } else if (techLevelA >= 250) {
            return highTechPrice;
        } else {
            return lowTechPrice + (highTechPrice - lowTechPrice) * (techLevelA - 5) / 245;
        }
    }

    /**
     * Instance method that reads the shared static table, so any instance returns the same count:
     * 7 after the static block.
     */
    public int getNumberOfSectors() {
        return theSectors.size();
    }

    public String getSectorName() {
        return sectorName;
    }

    /**
     * Maps a sector name to its output name, e.g. "production" to "Manufactured Goods".
     */
    public static String getSectorOutputName(String secName) {
        SectorInfo tempSectorInfo = (SectorInfo) theSectors.get(secName);
        return tempSectorInfo.sectorOutputName;
    }

    /**
     * Reports an unknown name on the economics output before returning false, so it both validates
     * and logs.
     */
    static boolean isSectorNameValid(String secName) {
        SectorInfo tempSectorInfo = (SectorInfo) theSectors.get(secName);
        if (tempSectorInfo == null) {
            Output.economics.println("ERROR: Sector name Invalid: " + secName);
            return false;
        }
        return true;
    }

    /**
     * Iterates the shared map directly, so calling remove on these iterators would delete sectors
     * from the table for every caller.
     */
    public static Iterator getAllSectors() {
        return theSectors.values().iterator();
    }

    public static Iterator getAllSectorNames() {
        return theSectors.keySet().iterator();
    }

    /**
     * Reverse of getSectorOutputName, found by linear scan. It returns null when no sector
     * produces outputName, e.g. "Cloth" gives "cloth" and "Iron" gives null.
     */
    public static String getSectorNameFromOutputName(String outputName) {
        Iterator iter = getAllSectors();
        while (iter.hasNext()) {
            SectorInfo tempSectorInfo = (SectorInfo) iter.next();
            if (tempSectorInfo.sectorOutputName.equals(outputName)) {
                return tempSectorInfo.sectorName;
            }
        }
        return null;
    }

    /**
     * Matches names built as the sector name plus " kapital", e.g. "tin mine kapital" gives "tin
     * mine". Any other form, including a different case, gives null.
     */
    public static String getSectorNameFromInfraName(String infraName) {
        Iterator iter = getAllSectors();
        while (iter.hasNext()) {
            SectorInfo tempSectorInfo = (SectorInfo) iter.next();
            if ((tempSectorInfo.sectorName + " kapital").equals(infraName)) {
                return tempSectorInfo.sectorName;
            }
        }
        return null;
    }


    /**
     * Prints each name in quotes on one line, in the map's iteration order, then ends the line.
     */
    public static void printAllSectorNames() {
        Iterator iter = getAllSectors();
        while (iter.hasNext()) {
            SectorInfo tempSectorInfo = (SectorInfo) iter.next();
            Output.economics.print("\"" + tempSectorInfo.getSectorName() + "\"  ");
        }
        Output.economics.println(" ");
    }

}
