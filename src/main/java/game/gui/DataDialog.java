/*
 * Builds a text summary of one military command and shows it in a message box as soon as it is
 * constructed.
 */
package game.gui;

import game.military.CombatData;
import game.military.command.Command;

import java.util.Iterator;

import javax.swing.JOptionPane;

/** DataDialog creates a dialog showing the facts about a selected command.
 */
public class DataDialog extends JOptionPane {
    /**
     * The static showMessageDialog is called with no parent, so the option pane being built is
     * never itself displayed; constructing one is enough to show the text. A null command gives a
     * single fixed line instead.
     */
    public DataDialog (Command command) {
        String message;
        if (command != null) {
            CombatData combatData = command.getCombatData();
            // The header joins civilization, level name and command name, with two spaces after
            // the civilization.
            message = command.getCiv() + " ";
            message += " " + command.getLevelName() + ": ";
            message += command.getName();
            message += "\n    Attack strength: "+combatData.getAttackStrength();
            message += "\n    Health: "+combatData.getHealth();
            message += "\n    Defence strength: "+combatData.getDefenseStrength();
            // The commander line names the superior command, and the attitude comes from its high
            // command.
            message += "\nCommander: "+command.getSuperior().getName();
            message += "\nMartial attitude: "+command.getHighCommand().getAttitude();
            if (command.hasOrders()) message += "\n    Has orders";
            else message += "\n    Has no orders";
            message += "\nContains:";
            // Each direct sub-command adds an indented line with its name and whether it has
            // orders.
            Iterator iterator = command.commandIterator();
            while (iterator.hasNext()) {
                Command subCommand = (Command) iterator.next();
                message += "\n    " + subCommand.getName();
                if (subCommand.hasOrders()) message += " (has orders)";
                else message += " (has no orders)";
            }                        
        } else {
            message = "No task force selected";
        }
        showMessageDialog (null, message);
    }
}
