/*
 * Starts the GUI library test harness by building and showing its frame.
 */
package game.libraries.gui.test;

public class TestMainGui {
	public static void main(String args[]) {
		TestMenuGui testMenu = new TestMenuGui();
		testMenu.show();
	}
}
