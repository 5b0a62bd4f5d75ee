/*
 * Builds a scrolling text frame, sizes it with FrameDimensions, hands it to Output and registers
 * it with LayoutSettings under "information", then shows it; getInstance creates one on first call
 * and returns it afterwards.
 */
package game.gui;

import game.data.LayoutSettings;
import game.libraries.gui.ScrollingTextFrame;
import game.libraries.gui.ScrollingTextPane;
import game.libraries.output.Output;

public class InformationFrame extends ScrollingTextFrame {
    private static InformationFrame instance = null;
    ScrollingTextPane textPane;
    public static InformationFrame getInstance(){
        if(instance==null){
            instance = new InformationFrame();
        }
        return instance;
    }
    
    public InformationFrame() {
        super("Information frame");
        FrameDimensions.setInformationFrame(this);
        Output.setFrame(this);
        LayoutSettings.register("information", this);
        setVisible(true);
    }
}
