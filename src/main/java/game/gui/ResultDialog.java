/*
 * Shows a modal end-of-game dialog whose headline, colours and message text depend on whether the
 * game was won, taking the message from the player's civilisation. The static entry point builds
 * the dialog, and the constructor then displays it, so callers need no reference to it. Both
 * closing the window and pressing Exit run AbstractExit.cleanup.
 */
package game.gui;

import game.libraries.general.AbstractExit;
import game.libraries.gui.PictureDialog;
import game.libraries.gui.ScrollingTextArea;
import game.manager.Player;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A dialog for displaying the victory/defeat notification
 */
public class ResultDialog extends PictureDialog {
	/** static method to display this dialog. */
	public static void showResult(boolean win) {
		// The instance is not kept, because the constructor ends by showing the dialog.
		new ResultDialog(win);
	}

	private ResultDialog(boolean victory) {
		super(Images.getLogo());
		// handle frame exit
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Closing the window counts as leaving the game, the same as pressing the Exit
				// button.
				AbstractExit.cleanup();
			}
		});

		String headline;
		String message;
		Color background;
		Color text = Color.white;

		// determine which message to display
		if (victory) {
			headline = "Victory";
			message = Player.getCiv().getVictoryMessage();
			// Victory uses a red band and defeat (below) a black one; the headline text is white
			// either way.
			background = Color.red;
		} else {
			headline = "Defeat";
			message = Player.getCiv().getDefeatMessage();
			background = Color.black;
		}

		// configure dialog
	    setTitle(headline + " for " + Player.getCiv());
		// Set before showPictureDialog so the dialog blocks input to other windows while it is
		// shown.
		setModal(true);
		FrameDimensions.setVictoryDialog(this);

		// define the main label
		JPanel titlePanel = new JPanel();
		JLabel title = new JLabel(headline + "!");
		titlePanel.setBackground(background);
		title.setBackground(background);
		title.setForeground(Color.white);
        Font f = title.getFont().deriveFont(30.0f);
        title.setFont(f);
        titlePanel.add(title);

        // define the text area and message
        JPanel messagePanel = new JPanel();
        ScrollingTextArea textArea = new ScrollingTextArea(200, 120);
        textArea.append(message);
        messagePanel.add(textArea);
        
        // define exit button

        JButton exit = new JButton("Exit");
        exit.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				// The dialog is hidden first, so it is gone before cleanup runs.
				setVisible(false);
				AbstractExit.cleanup();
			}
        });

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(exit);

        JPanel dialogPanel = new JPanel();
        dialogPanel.setLayout(new BoxLayout(dialogPanel, BoxLayout.Y_AXIS));
        dialogPanel.add(titlePanel);
        dialogPanel.add(messagePanel);
        dialogPanel.add(buttonPanel);

		addRightPanel(dialogPanel);
		setSize(420,250);
		showPictureDialog();
	}
}
