package game.government;

import java.util.ArrayList;

/**
 * Generates unique numbered names such as "2nd Army".
 */
public class Names
{
  ArrayList names = new ArrayList();

  /**
   * Tries 1st, 2nd, ... until a name is free, then reserves it. With "1st Army" and "2nd Army"
   * taken, the result is "3rd Army".
   */
  public String getName(String entity)
  {
    String name;
    int ind = 1;
    do
    {
      name = ordinal(ind) + " " + entity;
      ind++;
    }
    while (names.contains(name));
    names.add(name);
    return name;
  }

  public void removeName(String name)
  {
    names.remove(name);
  }

  public void addName(String name)
  {
    if (!names.contains(name))
      names.add(name);
  }

  /**
   * Returns the number with its ordinal ending (ie: st in 21st)
   * @param ind The number that will have the ordinal applied to it
   * @return The number with its ending as a string
   */
  private String ordinal(int ind)
  {
    String th;
    // 4 to 20 always take "th", which covers 11th to 13th. Otherwise the last digit decides: 22
    // gives "22nd", 23 gives "23rd".
    if (ind > 3 && ind < 21)
      th = "th";
    else switch (ind % 10)
    {
      case 1:
        th = "st";
        break;
      case 2:
        th = "nd";
        break;
      case 3:
        th = "rd";
        break;
      default:
        th = "th";
    }
    return ind + th;
  }
}
