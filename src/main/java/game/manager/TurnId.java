package game.manager;

/**
 * Names one turn of the game. setTurn starts the count at a scenario's year; each turn after it
 * gets a new TurnId one year later, so objects that kept an earlier one still name their own turn.
 */
public class TurnId
{
	private static TurnId current = new TurnId(0, 0);

	public static TurnId getCurrent()
	{
		return current;
	}

	/**
	 * Starts a new game at the given year (negative for BC) as turn 0.
	 */
	public static void setTurn(int year)
	{
		current = new TurnId(0, year);
	}

	/**
	 * Moves on to the next turn.
	 */
	public static void next()
	{
		current = new TurnId(current.turnNumber + 1, current.year + 1);
	}

	private int turnNumber;
	private int year;

	private TurnId(int _turnNumber, int _year)
	{
		turnNumber = _turnNumber;
		year = _year;
	}

	public int getTurnNumber()
	{
		return turnNumber;
	}

	public String toString()
	{
		return "turn " + turnNumber + ", " + (year < 0 ? -year + " BC" : year + " AD");
	}
}
