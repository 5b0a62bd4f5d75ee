/*
 * Builds a six-way scenario on an 8 by 24 flat map. After ocean, a mountain range and forest are
 * laid, makeCity founds six one-city civilizations, each with a defensive high command, a phalanx
 * and economy orders. create then sets every civilization as enemy of every other and gives each
 * its victory and defeat messages.
 */
package game.scenarios;

import game.ai.Attitude;
import game.ai.MilitaryAI;
import game.economics.CivEconomy;
import game.economics.GovtEconOrder;
import game.economics.InfrastructureInfo;
import game.geography.MapSquare;
import game.geography.map.MapFactory;
import game.geography.map.RandomSquares;
import game.government.Civilization;
import game.manager.TurnId;
import game.military.UnitBuilder;
import game.military.command.HighCommand;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A political scenario involving the cities of the Fertile Crescent only
 * @see game.scenarios.Scenario
 */
 
public class Dawn extends Scenario {
	private static final int 
			WIDTH 	= 8,
			HEIGHT	= 24;
	
	Collection 	cities = new ArrayList();
	
	public Dawn() {
		super("Dawn of Civilization","Six cities of the ancient near east decide who is to start the new civilization there");
	}
	
	public void create() {
		TurnId.setTurn(-9000);
		MapFactory.generateFlatMap(WIDTH,HEIGHT);
		
		InfrastructureInfo.createInfraInfoForUnits( UnitBuilder.getInstance().listUnitArchetypes());

		// Ocean in columns 0-1, rows 6-24, along the western edge.
		RandomSquares.makeBlob(0,1,6,24,RandomSquares.OCEAN);
		MapSquare start = RandomSquares.random(0,0,null);
		MapSquare finish = RandomSquares.random(2,2,null);
		RandomSquares.generateMountainRange(start,finish);

		RandomSquares.makeSpots(0,WIDTH,0,HEIGHT,30,RandomSquares.FOREST);
		
		// The six blocks are all different cells of a 4 by 4 grid, so no two cities compete for
		// the same squares.
		makeCity("Jericho",1,3);		
		makeCity("Gilgal",1,2);
		makeCity("Aswad",2,2);
		makeCity("Labweh",2,1);
		makeCity("Abu Hureyra",3,1);		
		makeCity("Assoud",3,0);
		
		// Each civilization marks each of the other five as enemy, 30 calls in all, so every pair
		// is covered in both directions.
		Iterator it = cities.iterator();
		while(it.hasNext()) {
			Cities city = (Cities)it.next();
			Civilization civ1 = city.getCiv();
			civ1.setVictoryMessage(civ1.getName()+" has triumphed over " + "all the cities of the Fertile Crescent!");
			civ1.setDefeatMessage(civ1.getName()+" has been found wanting "+"and is no more...");
			
			
			Iterator it2 = cities.iterator();
			while(it2.hasNext()) {
				city = (Cities)it2.next();
				Civilization civ2 = city.getCiv();
				if (civ1 == civ2)	continue;
				civ1.setAttitude(civ2,Attitude.enemy);
			}
		}
	}
	
	private void makeCity(String name,int loX,int loY) {
		Civilization civ = new Civilization(name);
		// Every city-state uses DEFENCE, unlike the two-sided scenarios.
		HighCommand highCommand = new HighCommand(civ,MilitaryAI.DEFENCE);
		highCommand.setNames(new String[] {"Mob","Army","Horde",name});
		civ.setHighCommand(highCommand);
		
		// Each block is 2 columns by 6 rows, with the high bounds exclusive. Jericho (1,3) gives
		// columns 2-3 and rows 18-23, and Assoud (3,0) gives columns 6-7 and rows 0-5.
		Cities city = new Cities(civ,new String[] {name},new String[] {name},loX*WIDTH/4,(loX+1)*WIDTH/4,loY*HEIGHT/4,(loY+1)*HEIGHT/4);
		cities.add(city);
		// Armies are made right after construction, giving each city its single phalanx.
		city.makeArmies();
		
		GovtEconOrder legionOrderForCiv = new GovtEconOrder("WarriorBand",0,15);
		GovtEconOrder prodOrderForCiv = new GovtEconOrder("production kapital",0,5);

		CivEconomy civ_econ = city.getCiv().getCivEconomy();
		civ_econ.addGovtEconOrder(legionOrderForCiv);
		civ_econ.addGovtEconOrder(prodOrderForCiv);		
	}


}
