/*
 * Program entry point that creates a TestMenuGeneral and calls its show method.
 */
package game.libraries.general.test;

public class TestMainGeneral {
  public static void main( String[] argv ) {
    TestMenuGeneral testMenu = new TestMenuGeneral();
    testMenu.show();
  }
}
