/*
 * Sets up two three-city civilizations on a 10 by 30 flat map, the Romans in the upper right and
 * the Carthaginians in the lower left, both with ATTACK high commands. Terrain is shaped before
 * either city box is drawn. Mutual enemy attitudes are set before the armies are made. Each
 * civilization then gets its own three newly built economy orders.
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

/**
 * A political scenario inspired by the Punic Wars
 * @see game.scenarios.Scenario
 */
 
public class Delenda extends Scenario {
	private static final int 
			WIDTH 	 = 10,
			HEIGHT	 = 30,
			TOP_GAP = 1;
	
	ArmedCities romanCities;
	ArmedCities carthaginianCities;
	
	public Delenda() {
		super("Carthago delenda est","Rome and Carthage battle over dominance of Europe");
	}
	
	public void create() {
		TurnId.setTurn(-264);
		MapFactory.generateFlatMap(WIDTH,HEIGHT);
		
		Civilization romanCiv = new Civilization("Roman");	
	
		HighCommand romanHighCommand = new HighCommand(romanCiv,MilitaryAI.ATTACK);
		romanHighCommand.setNames(new String[] {"Legion","Army","Provincial Army","Rome"});
		romanCiv.setHighCommand(romanHighCommand);
		romanCiv.setDefeatMessage("The Romans have been defeated. That is why our language has so many Phoenecian elements in it..."); 
		romanCiv.setVictoryMessage("The Romans have triumphed, the tales of their exploits will reverberate down the ages");			
		
		Civilization carthaginianCiv = new Civilization("Carthaginian");
		HighCommand carthaginianHighCommand = new HighCommand(carthaginianCiv,MilitaryAI.ATTACK);
		carthaginianHighCommand.setNames(new String[] {"Division","Army","Provincial Army","Carthage"});
		carthaginianCiv.setHighCommand(carthaginianHighCommand);
		carthaginianCiv.setDefeatMessage("The Carthaginians have been defeated. \"Carthago delenda est\" was truly said!");
		carthaginianCiv.setVictoryMessage("Carthage is victorious - the arrogance of the Romans has been shown to be empty bombast!");
		
		UnitBuilder unitBuilder = UnitBuilder.getInstance();		
		InfrastructureInfo.createInfraInfoForUnits(unitBuilder.listUnitArchetypes());

		// Two overlapping ocean blobs cover the lower right, columns 4-10 and rows 22-30, and a
		// third covers columns 3-5 in rows 0-6.
		RandomSquares.makeBlob(5,10,HEIGHT-3,HEIGHT,RandomSquares.OCEAN);
		RandomSquares.makeBlob(4,6,HEIGHT-8,HEIGHT,RandomSquares.OCEAN);
		RandomSquares.makeBlob(3,5,0,TOP_GAP+5,RandomSquares.OCEAN);
		
		MapSquare start = RandomSquares.random(0,1,null);
		MapSquare finish = RandomSquares.random(1,2,null);
		RandomSquares.generateMountainRange(start,finish);

		start = RandomSquares.random(3,0,null);
		finish = RandomSquares.random(2,2,null);
		RandomSquares.generateMountainRange(start,finish);

		RandomSquares.makeSpots(0,WIDTH,0,HEIGHT,30,RandomSquares.FOREST);
		
		// Columns 5-9, rows 1-14; the first name, Rome, becomes capital.
		romanCities = new ArmedCities(romanCiv,new String[] {"Rome","Cisalpine Gaul","The Camargue"},new String[] {"Rome","Ravenna","Naples"},5,9,TOP_GAP+0,TOP_GAP+13);
		// Rows 15-29 in columns 0-4, a box that shares no square with the Roman one.
		carthaginianCities = new ArmedCities(carthaginianCiv,new String[] {"Carthage","Iberia","Sicily"},new String[] {"Carthage","Seville","Syracuse"},0,4,HEIGHT-15,HEIGHT-1);

		romanCiv.setAttitude(carthaginianCiv,Attitude.enemy);
		carthaginianCiv.setAttitude(romanCiv,Attitude.enemy);

		romanCities.makeArmies("Scipio");
		carthaginianCities.makeArmies("Hanno");
		
		GovtEconOrder legionOrderForCiv = new GovtEconOrder("Phalanx",0,10);
		GovtEconOrder prodOrderForCiv = new GovtEconOrder("production kapital",0,15);
		GovtEconOrder armySupplyOrderForCiv = new GovtEconOrder("Army Supplies",0,20);
		
		CivEconomy civ_econ = romanCiv.getCivEconomy();
		civ_econ.addGovtEconOrder(legionOrderForCiv);
		civ_econ.addGovtEconOrder(prodOrderForCiv);
		civ_econ.addGovtEconOrder(armySupplyOrderForCiv);
		
		// New objects, so the two economies do not share order instances.
		legionOrderForCiv = new GovtEconOrder("Phalanx",0,10);
		prodOrderForCiv = new GovtEconOrder("production kapital",0,15);
		armySupplyOrderForCiv = new GovtEconOrder("Army Supplies",0,20);
	
		civ_econ = carthaginianCiv.getCivEconomy();
		civ_econ.addGovtEconOrder(legionOrderForCiv);
		civ_econ.addGovtEconOrder(prodOrderForCiv);
		civ_econ.addGovtEconOrder(armySupplyOrderForCiv);
	}
}
