package game.libraries.gui;

import java.awt.event.ActionListener;

import javax.swing.JButton;

public class CustomButton
{
	/**
	 * A button with the given label that calls the listener when pressed.
	 */
	public static JButton getButton(String label, ActionListener listener)
	{
		JButton button = new JButton(label);
		button.addActionListener(listener);
		return(button);
	}
}
