package game.technology.test;

import game.technology.ActivityData;
import game.technology.ApplicationData;
import game.technology.HelperTechnology;
import game.technology.Lists;
import game.technology.TechnologyData;

/**
 * Create dummy technology data for testing
 **/

public class TestTechData
{

  public static void make()
  {
    // Technologies are made first; the applications and activities below name them as helpers.
    makeTechnologies();
    makeApplications();
    makeActivities();
    makeOwners();
  }

  private static void makeTechnologies()
  {
    // Define a technology and place in the technologies list

    TechnologyData data = new TechnologyData("Cleanliness");
    // Technologies without helpers are tier 1; those built on tier-1 technologies are tier 2.
    data.setTier(1);
    Lists.putTechnologyData(data);

    // Define a second technology with tiering on Cleanliness

    data = new TechnologyData("Bottle washing");
    data.setTier(2);
    // A helper refers to a technology by its name string, which matches a name defined above.
    HelperTechnology helper = new HelperTechnology("Cleanliness");
    data.add(helper);
    Lists.putTechnologyData(data);

    // And again

    data = new TechnologyData("Writing");
    data.setTier(1);
    Lists.putTechnologyData(data);
    data = new TechnologyData("Sarcasm");
    data.setTier(1);
    Lists.putTechnologyData(data);

    // A tiered technology dependent on these

    data = new TechnologyData("Literary criticism");
    data.setTier(2);
    helper = new HelperTechnology("Writing");
    data.add(helper);
    helper = new HelperTechnology("Sarcasm");
    data.add(helper);
    Lists.putTechnologyData(data);
  }

  private static void makeApplications()
  {
    // Define an application using bottle washing

    ApplicationData data = new ApplicationData("Washing machine");
    HelperTechnology helper =
      new HelperTechnology("Bottle washing");
    data.add(helper);
    Lists.putApplicationData(data);

    // Define another using several technologies

    data = new ApplicationData("Review");
    helper = new HelperTechnology("Writing");
    data.add(helper);
    helper = new HelperTechnology("Sarcasm");
    data.add(helper);
    helper = new HelperTechnology("Literary criticism");
    data.add(helper);
    Lists.putApplicationData(data);
  }

  private static void makeActivities()
  {
    // Define a simple activity using writing

    ActivityData data = new ActivityData("Pub cleaning");
    HelperTechnology helper = new HelperTechnology("Writing");
    // Only activity helpers set an effect; application helpers keep whatever default
    // HelperTechnology has.
    helper.setEffect(1.0f);
    data.add(helper);
    Lists.putActivityData(data);

    // Define another using several technologies

    data = new ActivityData("Muck raking");
    helper = new HelperTechnology("Sarcasm");
    helper.setEffect(1.0f);
    data.add(helper);
    helper = new HelperTechnology("Literary criticism");
    helper.setEffect(1.0f);
    data.add(helper);
    Lists.putActivityData(data);
  }

  /**
   * Adds no owners, so owners come only from the Owners button, and the interface test asks for
   * one first.
   */
  private static void makeOwners()
  {
  }

}
