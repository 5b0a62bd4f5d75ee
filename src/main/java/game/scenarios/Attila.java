/*
 * Sets up a two-sided scenario on an 8 by 24 flat map. Terrain is shaped first, then the Roman
 * civilization gets two cities and armies through ArmedCities, and the Hun civilization gets a
 * scripted host. Finally the economies receive starting supplies and standing orders. The order
 * matters: cities are drawn from flat squares only after ocean, mountains and forest are laid, and
 * makeHunArmies reads back the first command under the Hun high command as the army its task
 * forces hang from.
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
import game.military.Unit;
import game.military.UnitBuilder;
import game.military.command.Command;
import game.military.command.CommandLevel2;
import game.military.command.CommandLevel3;
import game.military.command.CommandLevel4;
import game.military.command.HighCommand;
import game.movement.Direction;

/**
 * A political scenario inspired by the death and destruction wrought 
 * by Attila the Hun
 * @see game.scenarios.Scenario
 */
 
public class Attila extends Scenario {
	/**
	 * Map size in squares, passed to generateFlatMap; the terrain and city bounds below are
	 * written as literals inside it.
	 */
	private static final int 
			WIDTH 	= 8,
			HEIGHT	= 24;
	
	ArmedCities romanCities;
	
	public Attila() {
		super("The Scourge of the Huns","Attila's riders pay a visit to the Roman Empire\r\n"
						+ "The Huns only have limited supplies");
	}
	
	public void create() {
		TurnId.setTurn(453);
		MapFactory.generateFlatMap(WIDTH,HEIGHT);
		
		Civilization romanCiv = new Civilization("Roman");	
	
		HighCommand romanHighCommand = new HighCommand(romanCiv);
		romanHighCommand.setNames(new String[] {"Legion","Army","Provincial Army","Rome"});
		romanCiv.setHighCommand(romanHighCommand);
		romanCiv.setDefeatMessage("The Romans have been defeated, "
								+ "their armies dispersed and their cities laid waste by the barbarian"); 
		romanCiv.setVictoryMessage("The Romans are victorious - "
								+ "the barbarians will not be seen again in the Empire");			
		
		Civilization hunCiv = new Civilization("Hun");
		// The Huns get the BANZAI behaviour, while the Roman high command is built with the
		// one-argument constructor.
		HighCommand hunHighCommand = new HighCommand(hunCiv,MilitaryAI.BANZAI);
		hunHighCommand.setNames(new String[] {"Tribe","Logas","Horde","Attila"});
		hunCiv.setHighCommand(hunHighCommand);
		hunCiv.setDefeatMessage("Attila is dead, his armies dispersed, the survivors scurrying back to the steppes.");
		hunCiv.setVictoryMessage("Attila has conquered the Roman Empire whose peoples will now learn his gentle ways.");	
		
		InfrastructureInfo.createInfraInfoForUnits( UnitBuilder.getInstance().listUnitArchetypes());

		// Ocean in columns 4-8, rows 17-24, the lower right of the map.
		RandomSquares.makeBlob(4,8,17,24,RandomSquares.OCEAN);
		
		MapSquare start = RandomSquares.random(2,1,null);
		MapSquare finish = RandomSquares.random(1,2,null);
		RandomSquares.generateMountainRange(start,finish);
		
		start = RandomSquares.random(2,1,null);
		finish = RandomSquares.random(3,2,null);
		RandomSquares.generateMountainRange(start,finish);

		RandomSquares.makeSpots(0,3,0,23,20,RandomSquares.FOREST);
		RandomSquares.makeSpots(4,7,12,23,6,RandomSquares.FOREST);
		
		// Two cities in columns 1-4, rows 12-23; the first name, Rome, becomes capital and
		// starting square and draws the larger population.
		romanCities = new ArmedCities(romanCiv,new String[] {"Rome","Cisalpine Gaul"},new String[] {"Rome","Ravenna"},1,4,12,23);
		
		// One call per direction, so each side holds the other as enemy.
		romanCiv.setAttitude(hunCiv,Attitude.enemy);
		hunCiv.setAttitude(romanCiv,Attitude.enemy);

		// Builds a phalanx per city, then the cavalry and task force that ArmedCities adds near
		// the cities' centre.
		romanCities.makeArmies("Marcian");
		makeHunArmies(hunCiv);
		
		// Only the Huns start with a stock of supplies; the Romans instead get standing production
		// orders below.
		hunCiv.getCivEconomy().addToArmySupplies(400);
		GovtEconOrder legionOrderForCiv = new GovtEconOrder("Phalanx",0,10);
		GovtEconOrder prodOrderForCiv = new GovtEconOrder("production kapital",0,15);

		CivEconomy civ_econ = romanCiv.getCivEconomy();
		civ_econ.addGovtEconOrder(legionOrderForCiv);
		civ_econ.addGovtEconOrder(prodOrderForCiv);
	}	
	
	/**
	 * Places all Hun forces around one rolling square and numbers units so the scouts and task
	 * forces do not overlap.
	 */
	private void makeHunArmies(Civilization hunCiv) {
		final String[] names = new String[] {"Attila","Onegesius","Berichus","Scotta"};
		
		HighCommand highCommand = hunCiv.getHighCommand();
		Command command = new CommandLevel4(highCommand);
		highCommand.addSubCommand(command);

		// Bounds follow the same low/high x then y order as city placement, so this is columns
		// 6-7, rows 0-6, far from the Roman box.
		MapSquare mainSquare = RandomSquares.random(6,7,0,6,RandomSquares.ROLLING);
		// Number 19 sits above the task-force range of 3-14, and the scouts start two squares west
		// of the main square.
		Unit firstUnit = new Unit("Light Cavalry",19, Direction.WEST.nextSquare(mainSquare,2));
		command.addNewUnit(firstUnit);
		
		firstUnit.setName("Scouts");
		(firstUnit.getCommand().getSuperior()).setName("Scouts");

	
		
		// The cast fails at run time if the first command under the high command is not a
		// CommandLevel3.
		CommandLevel3 army = (CommandLevel3)( highCommand.commandIterator().next() );

		for (int ind=0; ind<3; ++ind) {
			MapSquare square = mainSquare;
			// Task force 0 stays on the main square, 1 goes one square west, 2 one square
			// southwest.
			switch(ind) {
				case 1 : square = Direction.WEST.nextSquare(mainSquare);	break;
				case 2 : square = Direction.SOUTHWEST.nextSquare(mainSquare);	break;
				case 3 : square = Direction.SOUTH.nextSquare(mainSquare);	break;
			}
			CommandLevel2 taskForce = new CommandLevel2(army);
			taskForce.setName(names[ind]);
			army.addSubCommand(taskForce);
			
			// Each task force takes four numbers from 4*ind+3: task force 1 gets 7, 8, 9 and 10.
			taskForce.addNewUnit(new Unit("Horde",4*ind+3,square));
			taskForce.addNewUnit(new Unit("Horde",4*ind+4,square));
			taskForce.addNewUnit(new Unit("Light Cavalry",4*ind+5,square));
			taskForce.addNewUnit(new Unit("Light Cavalry",4*ind+6,square));
			// The first task force gets two more Light Cavalry, six units in all.
			if (ind==0)	{
				taskForce.addNewUnit(new Unit("Light Cavalry",4*ind+5,square));
				taskForce.addNewUnit(new Unit("Light Cavalry",4*ind+6,square));				
			}
		}		
	}
}
