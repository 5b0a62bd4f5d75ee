/*
 * Keeps a static, name-keyed registry of transport specs shared by all callers. The static
 * initializer registers one spec named Test, and addToMerchantTransportInfo adds more. The lookups
 * return null or false for unknown names. The map is a HashMap, so the order of getAllNames and of
 * the combined string is unspecified.
 */
package game.economics;

import java.util.HashMap;
import java.util.Iterator;

class MerchantTransportInfo {
    private static HashMap theSpecs = new HashMap();

    static {
            // a single test transport type
            MerchantTransportSpecs tempMerchantTransportSpecs = new
                MerchantTransportSpecs(
                "Test",
                "descrip"
                );
            theSpecs.put(tempMerchantTransportSpecs.getName(), tempMerchantTransportSpecs);
    }

    static MerchantTransportSpecs getMerchantTransportSpecs(String name) {
        return (MerchantTransportSpecs) theSpecs.get(name);
    }

    static boolean MerchantTransportTypeExists(String name) {
        MerchantTransportSpecs theMerchantTransport =
            (MerchantTransportSpecs) theSpecs.get(name);
        if (theMerchantTransport != null)
            return true;
        return false;
    }

    static void addToMerchantTransportInfo(MerchantTransportSpecs
                                    tempMerchantTransportSpecs) {

        // A spec whose name is already registered replaces the earlier one, so the count does not
        // grow.
        theSpecs.put(tempMerchantTransportSpecs.getName(),
                     tempMerchantTransportSpecs);
    }

    static Iterator getAllNames() {
        return theSpecs.keySet().iterator();
    }

    static int getNumberOfMerchantTransports() {
        return theSpecs.size();
    }

    static String allMerchantTransportInfoToString() {
        StringBuffer str = new StringBuffer();
        Iterator iter = theSpecs.values().iterator();
        while (iter.hasNext()) {
            MerchantTransportSpecs specs = (MerchantTransportSpecs) iter.next();
            // Each spec's toString already ends in a line break, so this extra one leaves a blank
            // line between entries.
            str.append(specs.toString() + "\r\n");
        }
        return str.toString();
    }

}
