/*
 * Defines three shared attitude instances, neutral, enemy and ally; every constructor is private,
 * so these static fields are the only instances that can exist.
 */
package game.ai;

public class Attitude {
	public static final Attitude neutral = new Neutral();
	public static final Attitude enemy = new Enemy();
	public static final Attitude ally = new Ally();
	
	/**
	 * Being private, this constructor also blocks subclasses outside this class.
	 */
	private Attitude() {}
	
	public static class Neutral extends Attitude {
		private Neutral() {}
	}
	
	public static class Enemy extends Attitude {
		private Enemy() {}
	}
	
	public static class Ally extends Attitude {
		private Ally() {}
	}
}
