/*
 * Keeps movement adjustments per terrain, both as defaults and as overrides for a category. Each
 * entry is either an adjustment with movement possible or a marker that movement is impossible.
 * Lookups prefer the category's entry, then the terrain default, and otherwise report movement
 * impossible. Both tables are static and shared, and a later add for the same keys replaces the
 * earlier entry.
 */
package game.geography.physical;

import java.util.HashMap;
import java.util.Map;

public class MovementEffects {

    private static Map map = new HashMap ();
    private static Map defaultMap = new HashMap ();

    public static void add (Object terrain, float adjustment) {
        defaultMap.put (terrain, new Value (adjustment));
    }

    /**
     * Without an adjustment, the entry marks the terrain as impassable.
     */
    public static void add (Object terrain) {
        defaultMap.put (terrain, new Value  ());
    }

    public static void add (Object category, Object terrain, float adjustment) {
        add (category, terrain, new Value (adjustment));
    }

    public static void add (Object category, Object terrain) {
        add (category, terrain, new Value ());
    }

    private static void add (Object category, Object terrain, Value value) {
        Map innerMap = (Map)map.get (category);
        if (innerMap == null) {
            innerMap = new HashMap ();
            map.put (category, innerMap);
        }
        innerMap.put (terrain, value);
    }

    public static float getAdjustment (Object category, Object terrain) {
        return getValue (category, terrain).getAdjustment ();
    }

    public static boolean isPossible (Object category, Object terrain) {
        return getValue (category, terrain).isPossible ();
    }

    /**
     * A category's own entry wins even when it marks the terrain impassable; with none the default
     * is used, and with neither a fresh impassable value is returned whose adjustment is 0.
     */
    public static Value getValue (Object category, Object terrain) {
        Value value = null;
        Map innerMap = (Map)map.get (category);
        if (innerMap != null) {
            value = (Value)innerMap.get (terrain);
        }
        if (value == null) {
            value = (Value)defaultMap.get (terrain);
        }
        if (value == null) {
            value = new Value ();
        }
        return value;
    }

    private static class Value {

        private float adjustment;
        private boolean possible;

        public Value (float adjustment) {
            this.adjustment = adjustment;
            this.possible = true;
        }

        public Value () {
            this.adjustment = 0.0f;
            this.possible = false;
        }

        public float getAdjustment () {
            return adjustment;
        }

        public boolean isPossible () {
            return possible;
        }

        public String toString () {
            if (isPossible ()) {
                return "adjustment is " + getAdjustment ();
            } else {
                return "movement not possible";
            }
        }

    }

}
