/*
 * Shows a modal dialog whose three check boxes write straight into the public static fogOfWar,
 * hiddenMap and selectBiggestTaskForce flags, which hold the current game options. Each box starts
 * from its flag's current value, so reopening the dialog shows earlier choices. Building the
 * dialog also displays it, and because it is modal the constructor does not return until the
 * dialog is hidden by the back button or closed.
 */
package game.gui;

import game.libraries.general.AbstractExit;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * GameSettingsDialog displays a dialog that sets game options
 */
public class GameSettingsDialog extends JDialog {

    /** The fog of war option */
    public static boolean fogOfWar = true;
    /** The 'hidden map' option */
    public static boolean hiddenMap = true;
    /** Auto-select the biggest army if none is selected */
    public static boolean selectBiggestTaskForce = false;

    public GameSettingsDialog() {
        super();
        setTitle("Game settings for Clash Demo 6.1");
        // Set before the final setVisible call so that call blocks until the dialog is hidden.
        setModal(true);

        // Bounds come from FrameDimensions: 300 by 150, centred on the screen size it currently
        // holds.
        FrameDimensions.setSettingsDialog(this);

        JPanel upperPanel = new JPanel();
        upperPanel.setLayout(new BoxLayout(upperPanel, BoxLayout.Y_AXIS));

        final JCheckBox fogOfWarBox = new JCheckBox("Fog of war", fogOfWar);
        fogOfWarBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A flag changes as soon as its box is toggled, not when the dialog closes, so
                // there is no way to discard a change.
                fogOfWar = fogOfWarBox.isSelected();
            }
        });
        upperPanel.add(fogOfWarBox);

        final JCheckBox hiddenMapBox = new JCheckBox("Hidden map", hiddenMap);
        hiddenMapBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                hiddenMap = hiddenMapBox.isSelected();
            }
        });
        upperPanel.add(hiddenMapBox);

        final JCheckBox biggestTFBox = new JCheckBox(
                "Select the biggest army if none selected", selectBiggestTaskForce);
        biggestTFBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectBiggestTaskForce = biggestTFBox.isSelected();
            }
        });
        upperPanel.add(biggestTFBox);

        JPanel buttonPanel = new JPanel();

        JButton backButton = new JButton("Back to the menu");
        backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Only hides the dialog, which ends the blocking setVisible call in the
                // constructor; the flags already hold the choices.
                setVisible(false);
            }
        });
        buttonPanel.add(backButton);

        JButton exitButton = new JButton("Exit");
        exitButton.addActionListener(AbstractExit.listener);
        buttonPanel.add(exitButton);

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(upperPanel, BorderLayout.CENTER);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);

        getContentPane().add(mainPanel);
        setVisible(true);
    }
}
