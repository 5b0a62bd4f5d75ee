/*
 * Places a civilization's cities on random flat squares inside a box and gives each a city, a
 * province, an ethnic group and a local economy. The first city becomes capital and starting
 * square. makeArmies is a separate step, called after construction, that puts one phalanx in each
 * city under a new level-4 command. cog returns the averaged square that subclasses use to place
 * further forces.
 */
package game.scenarios;

import game.economics.GovtEconOrder;
import game.economics.MapSquareEconomy;
import game.economics.Merchant;
import game.geography.MapSquare;
import game.geography.map.RandomSquares;
import game.geography.physical.City;
import game.government.Civilization;
import game.government.Province;
import game.libraries.general.Rand;
import game.manager.orders.WaitOrder;
import game.military.Unit;
import game.military.command.Command;
import game.military.command.CommandLevel4;
import game.military.command.HighCommand;
import game.movement.Path;
import game.people.EthnicGroup;

/**
 * A scenario that involves initialising a couple of cities and an army
 * Intended to be extended for Carthage and Rome (say)
 * @see game.scenarios.Scenario
 */

public class Cities {
	private Civilization civ;
	private int loX,hiX,loY,hiY;
	protected MapSquare[] cities;
	private Path [][]paths;

	/**
	 * names.length sets the city count and must be at least 1, since cities[0] is read at the end;
	 * provinces needs at least as many entries.
	 */
	public Cities(Civilization _civ,String[] provinces,String[] names,int _loX,int _hiX,int _loY,int _hiY) {
		civ = _civ;
		loX = _loX;	hiX=_hiX;	loY=_loY;	hiY=_hiY;
		int numberOfCities = names.length;
		cities = new MapSquare[numberOfCities];
		paths = new Path[numberOfCities][];
		
		for (int ind=0; ind<numberOfCities; ++ind) {
			makeCity(ind);
			paths[ind] = new Path[ind]; 
			MapSquare square = cities[ind];
			square.setControllingCiv(civ);
			square.setCity(new City.RomanCity(names[ind]));
			
			Province province = new Province( provinces[ind],civ);
			civ.addProvince(province);
			province.addMapSquare(square);

			makeEthnicGroup(ind);
			makeEconomics(ind);
		}

		civ.setStartingSquare(cities[0]);
		civ.setCapital(cities[0]);
	}

	protected Civilization getCiv() {
		return civ;
	}

	protected void makeEthnicGroup(int ind) {
		MapSquare square = cities[ind];
		// A draw of 5 gives the capital 100000 + 5000 - 10000 = 95000; other cities start 5000
		// lower for the same draw.
		final int population = ((ind==0) ? 100000 : 95000) + Rand.nextInt(20) * 1000 - 10000;
		// Every city of one civilization uses the same group name, so the EthnicGroup registry
		// keeps only the last city's group.
		EthnicGroup ethnicGroup = new EthnicGroup(civ.getName()+" citizens",population);
		square.addEthnicGroup(ethnicGroup);		
	}

	protected void makeEconomics(int ind) {
		MapSquare square = cities[ind];

		// Index 0 gets a gold mine, 1 tin, 2 salt, and any later city gold again.
		switch(ind) {
			case 0:	square.setSites("gold mine",3);	break;
			case 1:	square.setSites("tin mine",3);		break;
			case 2:	square.setSites("salt mine",3);break;
			default: square.setSites("gold mine",3);	break;
		}
		square.generateNewMapSquareEconomy();
							
		GovtEconOrder legionOrder = new GovtEconOrder("Phalanx",0,20);
		GovtEconOrder resOrder = new GovtEconOrder("resources kapital",0,15);
		GovtEconOrder prodOrder = new GovtEconOrder("production kapital",0,10);
		
		MapSquareEconomy econ = square.getMapSquareEconomy();
		econ.addGovtEconOrder(resOrder);
		econ.addGovtEconOrder(prodOrder);
		econ.addGovtEconOrder(legionOrder);
		new Merchant(econ,10);	
	}

	public void makeArmies() {
		HighCommand highCommand = civ.getHighCommand();
		Command command = new CommandLevel4(highCommand);
		highCommand.addSubCommand(command);
		
		for (int ind=0; ind<cities.length; ++ind) {
			// Phalanx numbers run 1 to n in city order.
			Unit unit = new Unit("Phalanx",ind+1,cities[ind]);
			command.addNewUnit(unit);
			Command subCommand = unit.getCommand();
			subCommand.addOrder(new WaitOrder(subCommand,false));
		}
	}

	protected void makeCity(int index) {
		MapSquare square = null;
		// Redraws until it finds a flat square with no city, so the box needs at least as many
		// such squares as there are cities or this keeps looping.
		do { square = RandomSquares.random(loX,hiX,loY,hiY,RandomSquares.FLAT);  }
			while (square.hasCity());
		cities[index] = square;
	}

	// return square at the centre of gravity of the cities
	protected MapSquare cog() {
		int x=0,y=0;
		for (int ind=0; ind<cities.length; ++ind) {
			x += cities[ind].getXLoc();	y+= cities[ind].getYLoc();
		}
		// Integer division truncates: cities at (1,12) and (4,23) give (2,17).
		x /= cities.length;	y/=cities.length;
		return RandomSquares.getSquare(x,y);
	}
}
