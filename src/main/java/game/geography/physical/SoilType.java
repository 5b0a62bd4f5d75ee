/*
 * Three shared soil kinds, soil, sand and rock, each an instance of its own subclass and carrying
 * no data or behaviour.
 */
package game.geography.physical;

public class SoilType {

    public static SoilType soil = new Soil ();
    public static SoilType sand = new Sand ();
    public static SoilType rock = new Rock ();

    public static class Soil extends SoilType {

        protected Soil () {
        }

    }

    public static class Sand extends SoilType {

        protected Sand () {
        }

    }

    public static class Rock extends SoilType {

        protected Rock () {
        }

    }

}
