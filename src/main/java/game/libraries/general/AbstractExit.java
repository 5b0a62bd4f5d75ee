package game.libraries.general;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.AbstractAction;

/**
 * This class acts as a cleanup on exit.  Cleanup should be called instead of
 * using System.exit directly.  If there is no extending class creating an instance
 * of AbstractExit, cleanup simply exits.
 */
public abstract class AbstractExit
   { private static AbstractExit instance = null;

     public static AbstractAction listener = new AbstractAction()
        { public void actionPerformed(ActionEvent evt)
             { cleanup(); }
        };

        
     public static WindowListener windowListener = new WindowAdapter()
        { public void windowClosing(WindowEvent e)
             { cleanup(); }
        };
        

     /**
      * apply runs before the exit, so an exception thrown by apply skips the exit.
      */
     public static void cleanup()
        { if (instance != null)
             instance.apply();
             
          direct();
        }
        

     public static void direct()
        { System.exit(0); }
        

     /**
      * The value becomes the process exit status.
      */
     public static void error(int value)
        { System.exit(value); }
        

     /**
      * Each construction replaces the registered instance, so only the latest subclass's apply
      * runs.
      */
     protected AbstractExit()
        { instance = this; }


     protected abstract void apply();

        


   }
