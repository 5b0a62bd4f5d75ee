/*
 * Single internal frame that shows the selected map square. The frame only hosts a painting panel,
 * and the panel reads the selection from Coordinator each time it paints. To update the view,
 * change the selection and call setSquare. Explored squares show their image, terrain, ethnic
 * groups and owner; unexplored ones show only coordinates and a notice.
 */
package game.gui;

import game.data.LayoutSettings;
import game.geography.MapSquare;
import game.manager.Coordinator;
import game.people.EthnicGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Iterator;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** DetailFrame Class implements the window with the details for one square
 */
public class DetailFrame extends JInternalFrame {

    private static DetailFrame instance = null;

    public static DetailFrame getInstance () {
        if (instance == null) {
            instance = new DetailFrame();
        }
        return instance;
    }

    private JScrollPane scroll;
    private JPanel view;

    /** Make a detail window for a single map square.
     */

    public DetailFrame() {
        // By JInternalFrame's argument order, the frame is resizable and iconifiable but neither
        // closable nor maximizable.
        super("Detail frame", true, false, false, true);
        getContentPane().setLayout(new BorderLayout());
        FrameDimensions.setDetailFrame (this);
        view = new Panel();
        getContentPane().add(view);
        setVisible(true);
        LayoutSettings.register ("mapdetails", this);
    }

    /** Force an update
     */
    public void setSquare() {
        // Nothing is stored here; the repaint makes the panel read Coordinator's selected square
        // again.
        repaint();
    }

    /**
     * Text starts at x=110, to the right of the square image drawn at (10, 10); the first baseline
     * is at y=20.
     */
    private static int LABEL_X = 110;
    private static int LABEL_Y = 20;

    /** Panel handles the actual painting in the window
     */
    private static class Panel extends JPanel {
        public Panel() {
            setSize(150,300);
            setPreferredSize(new Dimension(150, 300));
            setVisible(true);
        }

        public void paint (Graphics g) {
            super.paint(g);
            MapSquare square = Coordinator.getSelectedSquare();
            if (square != null) {
                if (square.isExplored()) {
                    int x = 10;
                    int y = 10;
                    Image image = square.getImage();
                    g.drawImage (image, x, y, this);
                    g.setColor (Color.black);
                    g.drawString("Coordinates "+square.getName(), LABEL_X, LABEL_Y);
                    g.drawString (square.getTerrainData().getDescription(), LABEL_X, LABEL_Y+20);
                    // Lines below coordinates and terrain start at y=60 and move down 15 for each
                    // ethnic group, listed only when the population is positive. With two groups
                    // they fall at 60 and 75, and the city line at 90.
                    int n = LABEL_Y+40;
                    if (square.getPopulation() > 0) {
                        g.setColor (Color.blue);
                        Iterator iterator = square.getEthnicGroups();
                        while (iterator.hasNext()) {
                            EthnicGroup group = (EthnicGroup) iterator.next();
                            g.drawString (group.getPopulation()+" "+group.getNationality(), LABEL_X, n);
                            n += 15;
                        }
                    }
                    String cityName = "";
                    if (square.hasCity()) {
                        cityName = square.getCityName() + " ";
                    }
                    // The owner always follows in parentheses, so a square without a city shows
                    // just the owner; a null owner prints as (null).
                    cityName += "(" + square.getControllingCiv() +")";
                    g.drawString(cityName, LABEL_X, n);
                } else {
                    g.setColor (Color.black);
                    g.drawString("Coordinates "+square.getName(), LABEL_X, LABEL_Y);
                    g.drawString ("Unexplored", LABEL_X, LABEL_Y+20);
                }
            } else {
                // With no selection, a 150 by 150 block is filled in the current colour and the
                // notice is written over it in white.
                g.fillRect(0, 0, 150, 150);
                g.setColor (Color.white);
                g.drawString("No MapSquare Selected", 10, 20);
            }
        }
    }

}
