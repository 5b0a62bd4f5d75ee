/*
 * Defines the six land forms as shared instances; the private constructor limits subclasses to the
 * nested ones. Road costs are multiples of a base of 10: flat 10, rolling 20, broken 30 and massif
 * 50. Ocean and coastal return -1, a negative value that BaseTerrainData passes through without
 * blending in cover costs.
 */
package game.geography.physical;

public abstract class LandForm extends AbstractTerrain {
  
    public static LandForm FLAT = new Flat ();
    public static LandForm ROLLING = new Rolling ();
    public static LandForm BROKEN = new Broken ();
    public static LandForm MASSIF = new Massif ();
    public static LandForm OCEAN = new Ocean ();
    public static LandForm COASTAL = new Coastal ();

    private LandForm (String imageName) {
        super (imageName);
    }

    private static final float BASE_ROAD_COST = 10.0f;

    public static class Flat extends LandForm {
      
        private Flat () {
            super ("flat");
        }

          public float getRoadCost () {
              return BASE_ROAD_COST;
          }

    }

    public static class Rolling extends LandForm {
      
        private Rolling () {
            super ("rolling");
        }

        public float getRoadCost () {
            return BASE_ROAD_COST * 2;
        }

    }

    public static class Broken extends LandForm {
      
        private Broken () {
            super ("broken");
        }

        public float getRoadCost () {
            return BASE_ROAD_COST * 3;
        }

    }

    public static class Massif extends LandForm {
      
          private Massif () {
              // Massif uses the mountain image, and ocean and coastal share the ocean image.
              super ("mountain");
          }

          public float getRoadCost () {
              return BASE_ROAD_COST * 5;
          }

    }

    public static class Ocean extends LandForm {
      
        private Ocean () {
            super ("ocean");
        }

        /**
         * Ocean and coastal are the two forms RandomSquares treats as water.
         */
        public float getRoadCost () {
            return -1.0f;
        }

    }

    public static class Coastal extends LandForm {
      
          private Coastal () {
              super ("ocean");
          }

          public float getRoadCost () {
              return -1.0f;
          }

    }

}
