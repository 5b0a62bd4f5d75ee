/*
 * Cities cost nothing for roads; the Roman kind takes a display name and uses the cityRoman image.
 */
package game.geography.physical;

public class City extends Artifact {

    protected City (String name, String imageName) {
        super (name, imageName);
    }

    public float getRoadCost () {
        return 0;
    }

    public static class RomanCity extends City {

        public RomanCity (String name) {
            super (name, "cityRoman");
        }

    }

}
