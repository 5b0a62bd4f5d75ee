/*
 * Three shared road kinds, plain road, no road and railroad, each an instance of its own subclass
 * with no behaviour, so they carry nothing beyond their identity.
 */
package game.geography.physical;

public class RoadType {

    public static RoadType ROAD = new Road ();
    public static RoadType NO_ROAD = new NoRoad ();
    public static RoadType RAILROAD = new RailRoad ();

    protected RoadType () {
    }

    public static class Road extends RoadType {

        protected Road () {
        }

    }

    public static class NoRoad extends RoadType {

        protected NoRoad () {
        }

    }

    public static class RailRoad extends RoadType {

        protected RailRoad () {
        }

    }

}
