package game.military;

/**
 * This class represents one effect of one technology on the performance of an Element.
 */
public class MilitaryTechEffect {
	private String type;
	private float addPerLevel = (float) 0.0;
	private float multiplierPerLevel = (float) 0.0;
	
	public MilitaryTechEffect() {
		super();
	}
		
	public void setType(String _name) {
		// Stored lower-cased, so anything comparing types must lower-case too. A null name throws
		// NullPointerException.
		type = _name.toLowerCase();
	}
	
	public String getType() {
		return type;
	}

	public void setAddPerLevel(float value) {
		addPerLevel = value;
	}

	public void setFactorPerLevel(float value) {
		multiplierPerLevel = value;
	}

	/**
	 * This calculates the effect of the tech on a given value, 
	 * @param startValue in most cases, the starting value for which the tech works,
	 * but can also be 1 for a factor.
	 * @param level the level of the tech,
	 * @return startValue * (1 + multiplierPerLevel*level) + level*addPerLevel.
	 */
	public float getValue(float startValue, float level) {
		// Example: start 10, factor 0.1, add 2, level 3 gives 10 * 1.3 + 6 = 19.
		return startValue*(1 + multiplierPerLevel * level) + level*addPerLevel;
	}
}
