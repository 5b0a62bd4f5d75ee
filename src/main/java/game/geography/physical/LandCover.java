/*
 * Defines the natural and agricultural covers that can lie over a land form, each a shared
 * instance of its own subclass with a display string from toString. A cover's road cost acts as a
 * multiplier in BaseTerrainData, defaulting to 1.0. None, crops, pasture and scrub therefore leave
 * the land-form cost unchanged, while swamp, forest, jungle and dunes raise it.
 */
package game.geography.physical;

public class LandCover extends AbstractTerrain {

    public static LandCover NONE = new None ();
    public static LandCover CROPS = new Crops ();
    public static LandCover PASTURE = new Pasture ();
    public static LandCover SCRUB = new Scrub ();
    public static LandCover SWAMP = new Swamp ();
    public static LandCover FOREST = new Forest ();
    public static LandCover JUNGLE = new Jungle ();
    public static LandCover DUNES = new Dunes ();

    public LandCover (String imageName) {
        super (imageName);
    }

    /**
     * A neutral multiplier; subclasses whose cover slows roads override it.
     */
    public float getRoadCost () {
        return 1.0f;
    }

    public static class None extends LandCover {

        protected None () {
            // The image name is null, so getName returns null for this cover while toString gives
            // fixed text.
            super (null);
        }

        public String toString () {
            return "no land cover";
        }

    }

    public static class Crops extends LandCover {

        protected Crops () {
            // Crops and pasture share the flat image and scrub uses the swamp image, so getName,
            // which returns the image name, differs from toString for these.
            super ("flat");
        }

        public String toString () {
            return "crops";
        }

    }

    public static class Pasture extends LandCover {

        protected Pasture () {
            super ("flat");
        }

        public String toString () {
            return "pasture";
        }

    }

    public static class Scrub extends LandCover {

        protected Scrub () {
            super ("swamp");
        }

        public String toString () {
            return "scrub";
        }

    }

    public static class Swamp extends LandCover {

        protected Swamp () {
            super ("swamp");
        }

        public String toString () {
            return "swamp";
        }

        public float getRoadCost () {
            return 5.0f;
        }

    }

    public static class Forest extends LandCover {

        protected Forest () {
            super ("forest");
        }

        public String toString () {
            return "forest";
        }

        public float getRoadCost () {
            return 1.5f;
        }

    }

    public static class Jungle extends LandCover {

        protected Jungle () {
            super ("jungle");
        }

        public String toString () {
            return "jungle";
        }

        public float getRoadCost () {
            return 2.0f;
        }

    }

    public static class Dunes extends LandCover {

        protected Dunes () {
            super ("dunes");
        }

        public String toString () {
            return "dunes";
        }

        public float getRoadCost () {
            return 2.0f;
        }

    }

}
