package game.scenarios;

import game.geography.MapSquare;
import game.geography.map.RandomSquares;
import game.government.Civilization;
import game.military.Unit;
import game.military.command.Command;
import game.military.command.CommandLevel2;
import game.military.command.CommandLevel3;

/**
 * Extension of Cities that allocates some (light) military units to the city
 * @see game.scenarios.Cities
 */

public class ArmedCities extends Cities {
	public ArmedCities(Civilization _civ,String[] provinces,String[] names,int _loX,int _hiX,int _loY,int _hiY) {
		super(_civ,provinces,names,_loX,_hiX,_loY,_hiY);
	}

	/**
	 * Builds the base armies from Cities first, then adds cavalry and a task force around the
	 * cities.
	 */
	public void makeArmies(String armyName) {
		super.makeArmies();
		
		Command highCommand = getCiv().getHighCommand();
		// The cast fails with ClassCastException unless the first command is a CommandLevel3.
		CommandLevel3 army = (CommandLevel3)highCommand.commandIterator().next();

		MapSquare cog = cog();
		MapSquare square = RandomSquares.walk(cog,1,RandomSquares.BROKEN);
		
		// Three cavalry units numbered 2, 3 and 4, each placed by a walk of 2 from square.
		for (int ind=2; ind<5; ++ind) {
			MapSquare newSquare = RandomSquares.walk(square,2,RandomSquares.BROKEN);
			Unit unit = new Unit("Light Cavalry",ind,newSquare);
			army.addNewUnit(unit);
		}		
		CommandLevel2 taskForce = new CommandLevel2(army);
		army.addSubCommand(taskForce);

		// Phalanx numbering goes on after the cities' own: with two cities these are 3 and 4.
		int ind = cities.length + 1;
		taskForce.addNewUnit(new Unit("Phalanx",ind,square));
		taskForce.addNewUnit(new Unit("Phalanx",ind+1,square));
		taskForce.addNewUnit(new Unit("Light Cavalry",1,square));
		taskForce.addNewUnit(new Unit("Horde",1,square));
	}	
}
