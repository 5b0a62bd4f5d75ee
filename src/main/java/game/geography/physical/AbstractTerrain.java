/*
 * Base for terrain kinds that have a name, an image name and a road cost supplied by each
 * subclass. The name starts equal to the image name, and the image is fetched through
 * game.gui.Images on first request and then kept.
 */
package game.geography.physical;

import java.awt.Image;

public abstract class AbstractTerrain {

    private Image image = null;
    private String imageName = null;
    private String name;

    protected AbstractTerrain (String imageName) {
        this.imageName = imageName;
        this.name = imageName;
    }

    public abstract float getRoadCost ();

    public Image getImage () {
        if (image == null) {
            image = game.gui.Images.get (imageName);
        }
        return image;
    }

    public String getName () {
        return name;
    }

    public String toString () {
        return name;
    }
}
