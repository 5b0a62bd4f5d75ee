package game.technology;

import static org.junit.jupiter.api.Assertions.*;

import game.technology.test.TestTechData;

import org.junit.jupiter.api.Test;

/** How an owner's technologies grow from turn to turn, on the technology harness's own data. */
class TechnologyRulesTest
{
	@Test
	void aTechnologyBecomesActiveOnceItsHelpersAreAtTheirStartLevels()
	{
		TestTechData.make();
		TechnologyInterface rome = Technology.newInstance("Rome");
		assertFalse(rome.isActive("Bottle washing"));
		Technology.update();
		assertTrue(rome.isActive("Bottle washing"));
	}

	@Test
	void diffusionFromANeighbourIsSetAndDropped()
	{
		TestTechData.make();
		TechnologyInterface rome = Technology.newInstance("Rome");
		Technology.newInstance("Carthage");
		rome.setDiffusionFrom("Carthage", 0.5f);
		rome.setDiffusionFrom("Carthage", 0f);
	}
}
