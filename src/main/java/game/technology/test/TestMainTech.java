package game.technology.test;

/**
 * Main entry point for the technology hierarchy test
 **/

public class TestMainTech
{
  public static void main(String[] args)
  {
    // Constructing the menu also loads the test data into the shared lists.
    TestMenuTech testMenu = new TestMenuTech();
    testMenu.show();
  }

}
