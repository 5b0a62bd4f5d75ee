/*
 * Single shared Garrison order whose units defend at odds 2.0, heal at rate 1.0 and get a defense
 * bonus of 1.0.
 */
package game.military;

public class GarrisonOrder extends UnitOrder{

  public static GarrisonOrder ORDER = new GarrisonOrder();

  private GarrisonOrder() {
    super("Garrison");
    setOddsToDefend(2.0f);
  }

  //For now the simplest healing function
  public float healRate() {
    return 1.0f;
  }

  public String getName() {
    return "Garrison";
  }

  public float getDefenseBonus() {
    return 1.0f;
  }
}
