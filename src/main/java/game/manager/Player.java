/*
 * Keeps the player's civilization in a static field; setting a non-null one, directly or through
 * selection, makes it choose its starting square.
 */
package game.manager;

import game.government.Civilization;

public class Player {
	private static Civilization civ;

	public static boolean has(Civilization civ) { return civ == Player.civ; }
	
	public static void setCivilization(Civilization _civ) {
		civ = _civ;
		if (civ != null)	civ.selectStartingSquare();
	}
	
	public static Civilization getCiv() { return civ; }
	
	public static void selectCivilization() { setCivilization( Civilization.select() ); }
}
