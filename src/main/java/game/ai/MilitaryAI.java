/*
 * Chooses movement orders for a military command by weighted random choice. MilitaryAI holds one
 * attitude, picked at random unless one is passed in, and issueOrders hands each command to it.
 * Each attitude passes a seven-entry weight table to order, which draws a number and calls at most
 * one goto helper; that helper replaces the command's orders with a new movement order. Inside
 * this class, Attitude means the nested interface, not the game.ai.Attitude class.
 */
package game.ai;

import game.government.Civilization;
import game.libraries.general.Rand;
import game.manager.orders.MoveToCapital;
import game.manager.orders.MoveToNearestArmy;
import game.manager.orders.MoveToNearestCity;
import game.manager.orders.Order;
import game.military.command.Command;
import game.military.command.HighCommand;

public class MilitaryAI
{
	/**
	 * For draws 0 to 8 the odds are STONEWALL 1/9, DEFENCE 1/9, NEUTRAL 2/9, ATTACK 3/9 and BANZAI
	 * 2/9. Any other value falls through to NEUTRAL.
	 */
	public static Attitude random()
	{
		int ind = Rand.nextInt(9);
		switch (ind)
		{
			case 0: return STONEWALL;
			case 1: return DEFENCE;
			case 2: return NEUTRAL;
			case 3: return NEUTRAL;
			case 4: return ATTACK;
			case 5: return ATTACK;
			case 6: return ATTACK;
			case 7: return BANZAI;
			case 8: return BANZAI;
			default: return NEUTRAL;
		}
	}

	public static interface Attitude {
		public void issueOrders(Command command);
	};
	
	/**
	 * These attitude objects hold no fields, so every MilitaryAI shares the same instances.
	 */
	public static Attitude STONEWALL = new StonewallAttitude();
	public static Attitude DEFENCE = new DefenceAttitude();
	public static Attitude NEUTRAL = new NeutralAttitude();
	public static Attitude ATTACK = new AttackAttitude();
	public static Attitude BANZAI = new BanzaiAttitude();

	private abstract static class AbstractAttitude implements Attitude
	{
		/**
		 * Only a non-null order that is not already finished is used. The command's existing
		 * orders are cancelled before it is added, so the new order is not appended behind them.
		 * Otherwise the command keeps whatever it was doing.
		 */
		private void addOrder(Command command, Order order)
		{
			if (order != null && !order.isFinished())
			{
				command.cancelOrders();
				command.addOrder(order);
			}
		}
		
		protected void gotoOwnCapital(Command command)
		{
			addOrder(command, new MoveToCapital(command));
		}
		
		
		protected void gotoOwnCity(Command command)
		{
			Civilization civ = command.getCiv();
			addOrder(command, new MoveToNearestCity(command, civ));
		}
		
		protected void gotoOwnArmy(Command command)
		{
			Civilization civ = command.getCiv();
			addOrder(command, new MoveToNearestArmy(command, civ));
		}

		/**
		 * findEnemy can return null. In that case nothing is ordered and the command's current
		 * orders stand, so a chosen enemy move can quietly become a stay.
		 */
		protected void gotoEnemyCapital(Command command)
		{
			Civilization civ = command.getCiv().findEnemy();
			if (civ != null)
				addOrder(command, new MoveToCapital(command, civ));
		}
		
		
		protected void gotoEnemyCity(Command command)
		{
			Civilization civ = command.getCiv().findEnemy();
			if (civ != null)
				addOrder(command, new MoveToNearestCity(command, civ));
		}
		
		protected void gotoEnemyArmy(Command command)
		{
			Civilization civ = command.getCiv().findEnemy();
			if (civ != null)
				addOrder(command, new MoveToNearestArmy(command, civ));
		}
		
		
		
		// weights in order: own capital, own city, own army, stay, enemy capital, enemy city, enemy army
		protected void order(Command command, int[] probs)
		{
			int sum = 0;
			for (int ind = 0, count = probs.length; ind < count; ind++)
				sum += probs[ind];
			// Each weight adds a band to the running total p, and the first band containing rand
			// wins. With the defence table {5,20,5,20,0,5,5}, sum is 60; for rand 27, p goes 5,
			// 25, then 30, so the command heads for its own nearest army.
			int rand = Rand.nextInt(sum);
			int ind = 0;
			int p = probs[ind++];
			if (rand < p) {
				gotoOwnCapital(command); return;
			}
			p += probs[ind++];
			if (rand < p) {
				gotoOwnCity(command); return;
			}
			p += probs[ind++];
			if (rand < p) {
				gotoOwnArmy(command); return;
			}
			// The stay band returns without touching the command, so its existing orders continue.
			// A zero weight gives an empty band that can never be chosen.
			p += probs[ind++];
			if (rand < p) {
				return;
			}
			p += probs[ind++];
			if (rand < p) {
				gotoEnemyCapital(command); return;
			}
			p += probs[ind++];
			if (rand < p) {
				gotoEnemyCity(command); return;
			}
			// Entries past the seventh count toward sum but have no band, so a draw landing there
			// issues no order.
			p += probs[ind++];
			if (rand < p) {
				gotoEnemyArmy(command); return;
			}
		}
	}

	/**
	 * Sum 40: a quarter own capital, half own city, a quarter stay, never an enemy target.
	 */
	public static class StonewallAttitude extends AbstractAttitude {
		public void issueOrders(Command command) {
			order(command, new int[] { 10, 20, 0, 10, 0, 0, 0 });
		}
		public String toString() { return "stonewall defence"; }
	};
	public static class DefenceAttitude extends AbstractAttitude {
		public void issueOrders(Command command) {
			order(command, new int[] { 5, 20, 5, 20, 0, 5, 5 });
		}
		public String toString() { return "defend"; }
	};
	public static class NeutralAttitude extends AbstractAttitude {
		public void issueOrders(Command command) {
			order(command, new int[] { 5, 10, 5, 40, 0, 0, 20 });
		}
		public String toString() { return "neutral stance"; }
	};
	public static class AttackAttitude extends AbstractAttitude {
		public void issueOrders(Command command) {
			order(command, new int[] { 0, 5, 0, 10, 5, 10, 50 });
		}
		public String toString() { return "attack"; }
	};
	public static class BanzaiAttitude extends AbstractAttitude {
		public void issueOrders(Command command) {
			// Sum 100 with no own-side or stay weight, so the command always aims at an enemy
			// target; a missing enemy still leaves it unchanged.
			order(command, new int[] { 0, 0, 0, 0, 10, 30, 60 });
		}
		public String toString() { return "banzai attack"; }
	};
	
	private HighCommand highCommand;
	/**
	 * Both constructors overwrite this initial value.
	 */
	private Attitude attitude = NEUTRAL;

	public MilitaryAI(HighCommand _highCommand) {
		highCommand = _highCommand;
		attitude = random();
	}
	public MilitaryAI(HighCommand _highCommand, Attitude _attitude)
	{
		highCommand = _highCommand;
		attitude = _attitude;
	}
	
	public void issueOrders(Command command) {
		attitude.issueOrders(command);
	}
	
	public Attitude getAttitude() { return attitude; }
	
	public String toString() { return attitude.toString(); }
}
