package game.gui;

import game.libraries.output.ErrorDisplay;
import game.military.CombatData;
import game.military.Element;
import game.military.Unit;
import game.military.lists.UnitList;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ByteLookupTable;
import java.awt.image.ImageProducer;
import java.awt.image.LookupOp;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Images loads and stores the game images and has methods for
 * overlaying, darkening and building military images.
 *
 */
public class Images {

    // *************************************************************************
    // This class stores in a hash map the images that are
    // needed, under the names given when loading them
    // *************************************************************************
    /**
     * The static HashMap contain all the images used in
     * the game.
     */
    private static Map images = new HashMap();
    /**
     * maximumUnitHeight is the largest height of any image
     * used in units.
     */
    private static int maximumUnitHeight = 0;
    /**
     * units temporarily holds unit Images until their
     * heights are measured
     */
    private static ArrayList units = new ArrayList();
    /**
     * The MediaTracker requires a java.awt.Component
     */
    private static Component component = new Component() {};
    /**
     * Tracks the loading of all Images
     */
    private static MediaTracker mediaTracker = new MediaTracker(component);
    /**
     * Maps each 0-255 channel value to two thirds of itself: 255 becomes 170, 90 becomes 60.
     */
    static byte[] darkenTable = new byte[256];
    static BufferedImageOp darkenFilter;

    // Convert a value 0-255 to 0-170; 0 is 0, 255 is 170
    static {
        darkenTable[0] = 0; // 0 stays as it is
        for (int ind = 1; ind < 256; ind++) {
            // Values above 127 wrap to negative bytes. ByteLookupTable reads entries as unsigned,
            // so 170 still means 170.
            darkenTable[ind] = (byte) (2 * ind / 3);
        }

        // Offset 0 with a single table, so the same table applies to every colour band.
        darkenFilter =
                new LookupOp(new ByteLookupTable(0, darkenTable), null);
    }

    /**
     * Returns the image whose reference name is the String parameter.
     * It does not load any new images
     */
    public static Image get(String imageName) {
        return (Image) images.get(imageName);
    }

    /**
     * getMaximumUnitHeight accesses the private
     * variable so other objects can use images correctly
     */
    public static int getMaximumUnitHeight() {
        return maximumUnitHeight;
    }

    /**
     * Loads all the images used in the Game
     */
    public static void read() {
        // First: the backgrounds needed for maps
        loadImage("logobase", "logo_base.jpg");

        loadImage("flat", "plains.gif", 80, 40);
        loadImage("rolling", "hills1.gif", 80, 40);
        loadImage("broken", "roughhills2.gif", 80, 40);
        loadImage("mountain", "mountain2.gif", 80, 40);
        loadImage("ocean", "water.gif", 80, 40);
        loadImage("swamp", "swamp.gif", 80, 40);
        loadImage("dunes", "desert2.gif", 80, 40);
        loadImage("forest", "forest1.gif", 80, 40);
        loadImage("jungle", "jungle.gif", 80, 40);
        loadImage("tundra", "tundra.gif", 80, 40);
        loadImage("roadN", "roadN.gif", 80, 40);
        loadImage("roadNE", "roadNE.gif", 80, 40);
        loadImage("roadE", "roadE.gif", 80, 40);
        loadImage("roadSE", "roadSE.gif", 80, 40);
        loadImage("roadS", "roadS.gif", 80, 40);
        loadImage("roadSW", "roadSW.gif", 80, 40);
        loadImage("roadW", "roadW.gif", 80, 40);
        loadImage("roadNW", "roadNW.gif", 80, 40);

        loadImage("cityRoman", "city_roman1.gif", 80, 40);
        loadImage("earlyCity1", "town1.gif", 80, 40);
        loadImage("earlyCity2", "town2.gif", 80, 40);

        // Second: only those that need to be loaded into Unit objects
        loadUnitImage("WarriorBand", "warband.gif");
        loadUnitImage("Trireme", "trireme.gif");
        loadUnitImage("Longboat", "longboat.gif");
        loadUnitImage("Chariot", "chariot.gif");
        loadUnitImage("Phalanx", "phalanx.gif");
        loadUnitImage("Archer", "archer.gif");
        loadUnitImage("Light Cavalry", "horse.gif");
        loadUnitImage("Horde", "horde.gif");
        // Skirmisher uses the archer picture under its own key.
        loadUnitImage("Skirmisher", "archer.gif");

        // 3. Wait for all Images to be ready
        try {
            // If the 10 seconds run out, images still loading are not errors. Their getHeight
            // below then returns -1, which never raises the maximum.
            mediaTracker.waitForAll(10000); // wait a maximum of 10 seconds
        } catch (InterruptedException ie) {
            ErrorDisplay.exit("Images: Image loading interrupted, exiting");
        }

        if (mediaTracker.isErrorAny()) {
            ErrorDisplay.exit("Images: At least one needed image was not found.");
        }

        // 4. Find out the real size of the images
        Iterator iterator = units.iterator();
        while (iterator.hasNext()) {
            Image unitImage = (Image) iterator.next();

            // Only unit images count toward maximumUnitHeight; map tiles and the logo do not.
            int height = unitImage.getHeight(null);
            if (height > maximumUnitHeight) {
                maximumUnitHeight = height;
            }
        }

        // Now the units array is no longer needed
        units.clear();
        // After this, read() must not run again: loadUnitImage would add to a null list.
        units = null;
    }

    /**
     * Loads the image found in fileName<BR>
     * under the key imageName
     * and adds it to the list of Images that need to be tracked
     */
    private static Image loadImage(String imageName, String fileName) {
        Image image = loadImageFromFile(fileName);

        // Add the image to the Media tracker
        mediaTracker.addImage(image, 0);

        images.put(imageName, image);

        return image;
    }

    /**
     * Loads the image at the resource path "/tiles/" + fileName
     */
    public static Image loadImageFromFile(String fileName) {
        // The path is resolved from the classpath root, under /tiles/.
        URL imageFile = Images.class.getResource("/tiles/" + fileName);

        try {
            // For an image resource, getContent() yields an ImageProducer. A missing file makes
            // getResource return null, which is caught below as a NullPointerException.
            return new Frame().createImage((ImageProducer)imageFile.getContent());
        } catch(java.io.IOException e) {
            ErrorDisplay.exit(e);
        } catch(java.lang.NullPointerException e) {
            ErrorDisplay.exit(e);
        }

        // Reached only if ErrorDisplay.exit returns.
        return null;
    }

    /**
     * loadUnitImage loads a unit image and keeps it in the
     * array units, so that the maximum unit height can be
     * computed later
     */
    private static void loadUnitImage(String imageName, String fileName) {
        units.add(loadImage(imageName, fileName));
    }

    private static void loadImage(String imageName,
                                  String fileName, int width, int height) {
        Image image = loadImageFromFile(fileName);
        // Tiles are scaled to 80x40. The scaled instance is what gets tracked and stored, so
        // waitForAll also waits for the scaling.
        image = image.getScaledInstance(width, height, Image.SCALE_SMOOTH);

        // Add the image to the Media tracker
        mediaTracker.addImage(image, 0);

        images.put(imageName, image);
    }

    /**
     * Places overlaid on top of base<BR>
     * This is done using graphics objects and BufferedImages
     * so use this sparingly (never on loops or
     * inside paint methods)
     */
    public static Image overlay(Image base,
                                Image overlaid, int x, int y) {
        if(overlaid == null) {
            return base; // Nothing to overlay
        }
        // 1. Make the base Image into a BufferedImage
        int width = base.getWidth(null);
        int height = base.getHeight(null);

        // The result has base's size, and any part of overlaid beyond it is cut off. x and y are
        // relative to base's top-left corner.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB_PRE);

        // 2. Make a graphics object and draw on
        Graphics2D g2 = image.createGraphics();
        g2.drawImage(base, 0, 0, null);
        g2.drawImage(overlaid, x, y, null);

        return image;
    }

    public static Image getLogo() {

        // The finished logo is cached under "logo", so the text is drawn only once.
        Image logo = get("logo");
        if(logo != null) {
            return logo;
        }

        logo = get("logobase");
        // logobase is removed once used. read() must have run before the first call, or logo is
        // null here.
        images.remove("logobase");

        BufferedImage bImage =
                new BufferedImage(logo.getWidth(null),
                        logo.getHeight(null), BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics2D g2 = bImage.createGraphics();
        g2.drawImage(logo, 0, 0, null);

        // Draw the version text centered near the bottom of the logo
        Font f = new Font("Serif", Font.BOLD, 17);
        FontMetrics fm = g2.getFontMetrics(f);
        int versionLength = fm.stringWidth("Demo 6");
        int versionLeft = (bImage.getWidth() - versionLength) / 2;
        // drawString takes the baseline, so the text's baseline sits 14 pixels above the bottom
        // edge.
        int versionTop = bImage.getHeight() - 14;
        g2.setFont(f);
        g2.setColor(new Color(110, 90, 255));
        g2.drawString("Demo 6", versionLeft, versionTop);

        images.put("logo", bImage);

        return bImage;
    }

    /**
     * militaryImage builds the image of the units using
     * their attack strength as power
     */
    public static Image militaryImage(UnitList.CivList units) {
        CombatData combatData = units.getCombatData();
        return militaryImage(units, combatData.getAttackStrength());
    }

    /**
     * militaryImage takes the image and power<BR>
     * of the units and builds a bigger image<BR>
     * with an ellipse behind it
     * @param units the units of one civilization
     * @param power the power that sets the ellipse size
     * @return the combined image
     */
    public static Image militaryImage(UnitList.CivList units,
                                      float power) {
        Image image = units.getImage();
        if (image == null) {
            System.out.println("Images unexpected error - null image");
            Iterator iterator = units.iterator();
            while (iterator.hasNext()) {
                Unit unit = (Unit) iterator.next();
                System.out.println("\r\n  " + unit);
                Iterator elementIterator = unit.elementIterator();
                while (elementIterator.hasNext()) {
                    Element element = (Element) elementIterator.next();
                    Image elementImage = element.getImage();
                    if (elementImage == null) {
                        System.out.println("\r\n    " + element + " null image");
                    } else {
                        System.out.println("\r\n    " + element);
                    }
                }
            }
        }
        int imageWidth = image.getWidth(null);
        int width = 80;
        int imageHeight = image.getHeight(null);
        int radius = 0;

        // the radius grows with the square root of the power,
        // with a minimum of a fifth of the width
        radius = (int) (Math.sqrt(power) * 9 / 20);
        if (radius < width / 5) {
            radius = width / 5;
        }
        // The ellipse is twice as wide as it is tall. With radius 45 it is 90 wide, so the image
        // widens from 80 to 90.
        int xRadius = 2 * radius;
        if (xRadius > width) {
            width = xRadius;
        }
        int height = imageHeight + 12;
        int ovalULX = width / 2 - radius;
        // Puts the ellipse's vertical centre 4 pixels above the bottom of the unit image.
        int ovalULY = imageHeight - radius / 2 - 4;

        BufferedImage bImage =
                new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics2D g = bImage.createGraphics();

        g.setPaint(units.getCiv().getColor());
        // Four outlines, each shifted by one pixel, draw a thicker ring.
        g.drawOval(ovalULX + 1, ovalULY + 1, xRadius - 2, radius - 2);
        g.drawOval(ovalULX, ovalULY, xRadius, radius);
        g.drawOval(ovalULX + 1, ovalULY, xRadius - 2, radius);
        g.drawOval(ovalULX, ovalULY + 1, xRadius, radius - 2);

        // The unit image is drawn centered at the top, over the ellipse
        g.drawImage(image, (width - imageWidth) / 2, 0, null);

        return bImage;
    }

    /**
     * Draws a darkened copy of the image at x, y
     * to create the fog of war effect
     */
    public static void fogImage(Graphics2D g2,
                                int x, int y, Image image) {
        // LookupOp filters only BufferedImages, so the image is copied into a new one on every
        // call.
        BufferedImage copyImage =
                new BufferedImage(image.getWidth(null), image.getHeight(null),
                        BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics2D g2Copy = copyImage.createGraphics();
        g2Copy.drawImage(image, 0, 0, null);

        g2.drawImage(darkenFilter.filter(copyImage, null), x, y, null);
    }
}
