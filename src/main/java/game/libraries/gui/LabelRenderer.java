package game.libraries.gui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renders a list whose items are JLabels: each label is shown as it is, coloured as selected.
 */
public class LabelRenderer implements ListCellRenderer
{
	public Component getListCellRendererComponent(JList list, Object value, int index,
	                                              boolean isSelected, boolean cellHasFocus)
	{
		JLabel label = (JLabel)value;
		label.setOpaque(true);
		label.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		label.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		return(label);
	}
}
