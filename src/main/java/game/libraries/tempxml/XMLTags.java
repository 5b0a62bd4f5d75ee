package game.libraries.tempxml;

/**
 * Indented constants are child tags of the section above them. A tag shared by several sections is
 * defined only once.
 */
public interface XMLTags {
	String NAME = "name";
	
	// GLOBALS
	String GLOBALS = "globals";
		String GROWTHRATE = "growthrate";
		String UPKEEP = "upkeep";
		String DIMINISHINGRETURNS =  "diminishingreturns";
		String HELPERWEIGHT = "helperweight";
		String MULTIPLIER = "multiplier";
		String GROWTHFACTOR = "growthfactor";
	
	// TECHNOLOGIES
	// NAME already defined
	String TECHNOLOGY = "technology";
		String DESCRIPTION = "description";
		String TIER = "tier";
		// GROWTHRATE already defined
		// UPKEEP already defined
		// DIMINISHINGRETURNS already defined
		String HELPER = "helper";
		String STARTLEVEL = "startlevel";
		/**
		 * Defaults are strings because getData(tag, default) returns text. They are used only when
		 * the tag is absent.
		 */
		String STARTLEVELDEFAULT = "0";
		String LEVELOFFSET = "leveloffset";
		String LEVELOFFSETDEFAULT = "0";
		String EFFECT = "effect";
		String EFFECTDEFAULT = "0";
	
	// APPLICATION
	// NAME already defined
	String APPLICATION = "application";
		// DESCRIPTION already defined
		String LONGTERMGROWTH = "longtermgrowth";
		String LONGTERMGROWTHDEFAULT = "0";
		String SHORTTERMGROWTH = "shorttermgrowth";
		String SHORTTERMGROWTHDEFAULT = "0";
		String LOSSMODIFIER = "lossmodifier";
		String LOSSMODIFIERDEFAULT = "0";
		String REQUIREMENT = "requirement";
		
	// ACTIVITY
	// NAME already defined
	String ACTIVITY = "activity";
		// DESCRIPTION already defined
		// MULTIPLIER already defined
		String RECIPIENT = "recipient";
}
