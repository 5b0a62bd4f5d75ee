package game.libraries.output;

import game.libraries.general.AbstractExit;

import javax.swing.JOptionPane;

public class ErrorDisplay
{
	  //fatal error - display, then run the exit cleanup
	  public static void exit(Object error)
	  {
			// The message dialog is modal, so the exit cleanup runs only after the user dismisses
			// it.
			JOptionPane.showMessageDialog(null, error.toString(), "Fatal error", JOptionPane.ERROR_MESSAGE);
			AbstractExit.cleanup();
	  }
	  //non-fatal error - display only
	  public static void warn(Object error)
	  {
			JOptionPane.showMessageDialog(null, error.toString(), "Error warning", JOptionPane.ERROR_MESSAGE);
	  }
} // end of ErrorDisplay
