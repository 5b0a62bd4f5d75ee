/*
 * Adds a display name of its own, which getName returns, while toString still gives the image
 * name.
 */
package game.geography.physical;

public abstract class Artifact extends AbstractTerrain {
    
    private String name;

    public Artifact (String name, String imageName) {
        super (imageName);
        this.name = name;
    }

    public String getName () {
        return name;
    }

}
