/*
 * Provides two shared water-table values, dry and wet, each an instance of its own nested
 * subclass.
 */
package game.geography.physical;

public class WaterTable
{

  public WaterTable()
  {
  }
  
  public static WaterTable dry = new Dry();
  public static WaterTable wet = new Wet();
  
  public static class Dry extends WaterTable
  {  
    protected Dry()
    {
    }
  }
  
  public static class Wet extends WaterTable
  {
    protected Wet()
    {
    }
  }

}
