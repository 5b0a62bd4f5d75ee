package game.libraries.gui;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/*--------------------------------------------------------------------
 *  Picture Dialog
 *------------------------------------------------------------------*/

public class PictureDialog extends JDialog
{
    JPanel mainPanel;
    
    protected PictureDialog(Image image)
    {
        // Swing's shared hidden frame is the owner; modal true makes setVisible(true) block until
        // the dialog is hidden.
        super((JFrame)null, true);
        init(image);
    }

    protected PictureDialog(Image image, String title)
    {
        super((JFrame)null, title, true);
        init(image);
    }

    private void init(Image image)
    {
        //  Adjust the size to fit the picture
        //  (if appropriate)

        int height = 200;
        int width  = 420;

        //  Add on an offset to account for the buttons

        int tmpHeight = image.getHeight(null) + 30;

        // E.g. a 300-pixel image gives 330; an image not yet loaded reports -1, leaving height at
        // 200.
        if (tmpHeight > height)
            height = tmpHeight;

        //  Construct the picture buttons

        mainPanel = new JPanel();

        // The picture and the right panel share the width equally, one column each.
        mainPanel.setLayout(new GridLayout(1,2));

        JButton imageButton = new JButton(new ImageIcon(image));

        mainPanel.add(imageButton);

        getContentPane().add(mainPanel);

        setSize(width, height);
    }

    public void addRightPanel(JPanel panel)
    {
        mainPanel.add(panel);
    }

    protected void showPictureDialog()
    {
        Dimension screenSize = getToolkit().getScreenSize();

        // Centring example: a 1920x1080 screen with a 420x200 dialog gives (750, 440).
        setLocation((int)(screenSize.getWidth() - getWidth()) / 2,
                      (int)(screenSize.getHeight() - getHeight()) / 2);

        // Blocks here until the dialog is hidden, because it is modal.
        setVisible(true);
    }
}
