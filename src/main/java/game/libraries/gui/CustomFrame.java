package game.libraries.gui;

import game.libraries.general.AbstractExit;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;

/*--------------------------------------------------------------------
 *  Create the frame in which commands will be interpreted
 *------------------------------------------------------------------*/

public abstract class CustomFrame extends JFrame
{
    public final static int FRAMEWIDTH  = 640;

    public final static int FRAMEHEIGHT = 480;

    /**
     * The given size is used both to size the frame and to centre it on the screen.
     */
    public CustomFrame(String title, int frameWidth, int frameHeight)
    {
        setTitle(title);
        setSize(frameWidth, frameHeight);

        addWindowListener(AbstractExit.windowListener);
        //  Get the screen size

        Toolkit      tk        = Toolkit.getDefaultToolkit();
        Dimension    dim       = tk.getScreenSize();
        // Centring example: a 1920x1080 screen with the default 640x480 frame gives (640, 300).
        int          screenWidth   = dim.width;
        int          screenHeight  = dim.height;

        //  Set the window in the center of the screen

        setLocation((screenWidth  - frameWidth) / 2,
                    (screenHeight - frameHeight) / 2);

        //  Construct the main panel below

        try
        {
        // mainPanel is called from this constructor, so subclass fields set in subclass
        // constructors are not yet assigned. An exception is passed on to the caller.
        JPanel mainPanel = mainPanel();

        //  Install the main panel

        Container contentPane = getContentPane();

        contentPane.add(mainPanel, BorderLayout.CENTER);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public CustomFrame(String title)
    {
        this(title, FRAMEWIDTH, FRAMEHEIGHT);
    }

    protected abstract JPanel mainPanel() throws Exception;
}
