/*
 * Builds a tabbed test window that exercises the custom GUI library widgets: buttons, edit panels,
 * dialogs, scrolling lists and text areas, name, parameter and list panels, and a list cell
 * renderer. Each tab is built by its own panel method. The button listeners reach the widgets
 * through fields of the frame and read them only when clicked, so a field may be assigned after
 * its listener is created. The Special tab shares one set of backing fields and accessors between
 * the parameter panel and the list panel, and reports their values in a common display area.
 */
package game.libraries.gui.test;

import game.libraries.gui.CustomButton;
import game.libraries.gui.CustomDialog;
import game.libraries.gui.CustomFrame;
import game.libraries.gui.CustomPanel;
import game.libraries.gui.LabelRenderer;
import game.libraries.gui.ListPanel;
import game.libraries.gui.NamePanel;
import game.libraries.gui.ParameterPanel;
import game.libraries.gui.ScrollingList;
import game.libraries.gui.ScrollingTextArea;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Holds the widgets and values that the anonymous listeners reach after construction, since those
 * handlers run later than the methods that build them.
 */
public class TestMenuGui extends CustomFrame {
	/**
	 * The two texts the test button flips between; the label starts on text1.
	 */
	static String text1 = "Untested button";
	static String text2 = "Tested button";
	JLabel testButtonLabel;
	/**
	 * Input and output fields of the CustomPanel test; the Save data handler copies the first into
	 * the second.
	 */
	JTextField testPanelInput, testPanelOutput;
	JPanel customPanel, upper, lower;
	ScrollingTextArea area;
	/**
	 * Backing values edited through the accessors below; specialPanel sets their starting values
	 * before any panel is built with them.
	 */
	String description;
	float parameter1, parameter2;
	ParameterPanel parameterPanel;
	ListPanel listPanel;
	/**
	 * Adapters that let the parameter and list panels read and write the fields above; the same
	 * three objects go to both panels, so both edit the same values.
	 */
	ParameterPanel.Accessor descriptionAccessor, parameter1Accessor, parameter2Accessor; 
	/**
	 * Shared output area of the Special tab, filled by the name, parameter and list panel
	 * handlers.
	 */
	ScrollingTextArea display;
	NamePanel namePanel;

	public TestMenuGui() {
		super("Clash GUI library test harness", 800, 600);
	}

	protected JPanel mainPanel() throws Exception {
		// Each panel method runs once here, in tab order, to build the contents of its tab.
		JTabbedPane tabbedPanel = new JTabbedPane(JTabbedPane.TOP);
		tabbedPanel.addTab("Custom", customPanel());
		tabbedPanel.addTab("Scrolling", scrollingPanel());
		tabbedPanel.addTab("Special", specialPanel());
		tabbedPanel.addTab("Renderer", rendererPanel());
		JPanel panel = new JPanel();
		panel.add(tabbedPanel);
		return panel;
	}

	protected JPanel customPanel() {
		JPanel panel, hPanel;

		panel = CustomPanel.getHorizontalPanel();
		hPanel = CustomPanel.getHorizontalPanel();
		hPanel.add(testCustomButton());
		hPanel.add(testCustomPanel());
		hPanel.add(testCustomDialog());
		panel.add(hPanel);
		return panel;
	}

	private JPanel testCustomButton() {
		JPanel panel = CustomPanel.getVerticalPanel("Test CustomButton");
		JLabel testLabel = new JLabel("Click to flip label");
		JButton customButton = CustomButton.getButton("Test", new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				String text = testButtonLabel.getText();
				// Flips the label: text1 becomes text2, and anything else goes back to text1, so
				// starting from text1 successive clicks show Tested, Untested, Tested.
				if ( TestMenuGui.text1.equals(text) )
					testButtonLabel.setText(text2);
				else
					testButtonLabel.setText(text1);
			}
		});
		// Created after the listener above, which works because the handler reads testButtonLabel
		// only at click time.
		testButtonLabel = new JLabel(text1);		
		panel.add(testLabel);
		// Fixed 5-pixel vertical gaps separate the caption, the button and the flipping label.
		panel.add(Box.createRigidArea(new Dimension(0, 5)));
		panel.add(customButton);
		panel.add(Box.createRigidArea(new Dimension(0, 5)));
		panel.add(testButtonLabel);
		return panel;
	}

	private JPanel testCustomPanel() {
		JPanel panel = CustomPanel.getVerticalPanel("Test CustomPanel");
		JPanel topPanel = CustomPanel.getVerticalPanel("Enter data");
		CustomPanel.Edit topTestPanel = new CustomPanel.Edit();
		// The returned text field is kept so the Save data handler can read what was typed.
		testPanelInput = topTestPanel.add("String", "String data");
		JButton testPanelButton = CustomButton.getButton("Save data", new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				testPanelOutput.setText(testPanelInput.getText());
			}
		});
		// The one-argument add yields the output field; it is assigned after the button's listener
		// but before any click can read it.
		testPanelOutput = topTestPanel.add("The data");
		topPanel.add(topTestPanel);
		panel.add(topPanel);
		panel.add(Box.createRigidArea(new Dimension(0, 5)));
		panel.add(testPanelButton);
		return panel;
	}

	private JPanel testCustomDialog() {
		JPanel panel = CustomPanel.getVerticalPanel("Test CustomDialog");
		// Each button only forwards to one of the CustomDialog test methods at the end of the
		// class.
		panel.add(CustomButton.getButton("NYI", new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				testNYI();
			}
		}));
		panel.add(CustomButton.getButton("Error report", new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				testExceptionReport();
			}
		}));
		panel.add(CustomButton.getButton("Message", new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				testMessage();
			}
		}));
		return panel;
	}
	
	private JPanel scrollingPanel() {
		JPanel panel = CustomPanel.getVerticalPanel();
		panel.add(testScrollingList());
		panel.add(testScrollingTextArea());
		return panel;
	}

	private JPanel testScrollingList() {
		// Plain string entries, so the list's default rendering shows each entry's text.
		DefaultListModel litem = new DefaultListModel();
		litem.addElement("One");
		litem.addElement("Two");
		litem.addElement("Three");
		litem.addElement("Four");
		litem.addElement("Five");
		litem.addElement("Six");
		JPanel panel = CustomPanel.getVerticalPanel("Simple scrolling list");
		panel.add(new ScrollingList(litem, ScrollingList.WIDTH, 60));
		return panel;
	}

	private JPanel testScrollingTextArea() {
		JPanel panel = CustomPanel.getVerticalPanel("Simple scrolling area");
		panel.add(new ScrollingTextArea(ScrollingList.WIDTH, 60));
		return panel;
	}

	private JPanel specialPanel() {
		// Starting values must be set here, before testParameterPanel and testListPanel below add
		// the accessors that read them.
		description = "sample description";
		parameter1 = 1.0f;
		parameter2 = 345.0f;
		// Reads and writes description directly, so a save through this accessor changes the field
		// that the Save handlers print.
		descriptionAccessor = new ParameterPanel.Accessor() {
			public String get() {
				return description;
			}
			public void set(String value) {
				description = value;
			}
		};
		// Float versions for the two float fields; they are stored in Accessor fields, so
		// FloatAccessor is an Accessor subtype.
		parameter1Accessor = new ParameterPanel.FloatAccessor() {
			public float getFloat() {
				return parameter1;
			}
			public void setFloat(float value) {
				parameter1 = value;
			}
		};
		parameter2Accessor = new ParameterPanel.FloatAccessor() {
			public float getFloat() {
				return parameter2;
			}
			public void setFloat(float value) {
				parameter2 = value;
			}
		};
		JPanel upper = CustomPanel.getHorizontalPanel();
		upper.add(testNamePanel());
		upper.add(testParameterPanel());
		// Created after testNamePanel has added its Test button, which works because that handler
		// reads display only when clicked.
		display = new ScrollingTextArea(ScrollingList.WIDTH, 80);
		JPanel dp = CustomPanel.getVerticalPanel("Results, diagnostics");
		dp.add(display);
		JPanel panel = CustomPanel.getVerticalPanel("Name, Parameter, List panels");
		panel.add(upper);
		// Built after the accessors are assigned, since it adds them to the list panel.
		panel.add(testListPanel()); 
		panel.add(dp);
		return panel;
	}

	private JPanel testNamePanel() {
		DefaultListModel litem = new DefaultListModel();
		litem.addElement("One");
		litem.addElement("Two");
		litem.addElement("Three");
		litem.addElement("Four");
		litem.addElement("Five");
		litem.addElement("Six");
	
		// Kept in a field because the Test handler reads its current text.
		namePanel = new NamePanel("Test name panel, click on an entry", litem, ScrollingList.WIDTH, 40);
		namePanel.add(Box.createRigidArea(new Dimension(0, 10)));
		namePanel.add(CustomButton.getButton("Test", new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Reports the name panel's text as it stands at click time.
				display.append("Name is now "+namePanel.getText()+"\n");
			}
		}));
		return namePanel;
	}

	private JPanel testParameterPanel() {
		JPanel panel = CustomPanel.getVerticalPanel();
		parameterPanel = new ParameterPanel("Parameters test");
		parameterPanel.add("Description", descriptionAccessor);
		parameterPanel.add("Parameter 1", parameter1Accessor);
		parameterPanel.add("Parameter 2", parameter2Accessor);
		JPanel bp = new JPanel();
		bp.add(CustomButton.getButton("Save", new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Saves first and then prints the fields, so the lines show whatever
				// saveParameters wrote through the accessors.
				parameterPanel.saveParameters();
				display.append("Values are now:\n");
				display.append("Description: "+description+"\n");
				display.append("parameter 1: "+parameter1+"\n");
				display.append("parameter 2: "+parameter2+"\n");
			}
		}));
		bp.add(CustomButton.getButton("Show", new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				parameterPanel.showParameters();
				display.append("Showing values, parameter panel test\n");
			}
		}));
		panel.add(parameterPanel);
		panel.add(bp);
		return panel;
	}

	private JPanel testListPanel() {
		DefaultListModel litem = new DefaultListModel();
		litem.addElement("One");
		litem.addElement("Two");
		litem.addElement("Three");
		litem.addElement("Four");
		litem.addElement("Five");
		litem.addElement("Six");
	
		JPanel bp = new JPanel();
		bp.add(CustomButton.getButton("Save", new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Same report as the parameter panel's Save, since both panels edit the same
				// fields through the shared accessors.
				listPanel.saveParameters();
				display.append("Values are now:\n");
				display.append("Description: "+description+"\n");
				display.append("parameter 1: "+parameter1+"\n");
				display.append("parameter 2: "+parameter2+"\n");
			}
		}));
		bp.add(CustomButton.getButton("Show", new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				listPanel.showParameters();
				display.append("Showing values, parameter list test\n");
			}
		}));
		bp.add(CustomButton.getButton("Hide", new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				listPanel.hideParameters();
				display.append("Hiding the parameter panel\n");
			}
		}));
		// Assigned after the three listeners above, which read listPanel only when clicked.
		listPanel = new ListPanel("Test name panel, click on an entry", litem, "Parameters", 0, 60);
		listPanel.addToNamePanel(new JLabel("Label added to test adding to name panel"));
		listPanel.add("Description", descriptionAccessor);
		listPanel.add("Parameter 1", parameter1Accessor);
		listPanel.add("Parameter 2", parameter2Accessor);
		// The button row goes into the list panel itself, after the three parameters.
		listPanel.add(bp);
		return listPanel;
	}
	
	private JPanel rendererPanel() {
		DefaultListModel listItem = new DefaultListModel();
		// The model holds JLabel components rather than strings; the default renderer would show
		// their toString text, so LabelRenderer is set on the list below.
		listItem.addElement(new JLabel("One"));
		listItem.addElement(new JLabel("Two"));
		listItem.addElement(new JLabel("Three"));
		listItem.addElement(new JLabel("Four"));
		listItem.addElement(new JLabel("Five"));
		listItem.addElement(new JLabel("Six"));
		JPanel panel = CustomPanel.getVerticalPanel("Simple scrolling list");
		ScrollingList list = new ScrollingList(listItem, ScrollingList.WIDTH, 200);
		list.setCellRenderer(new LabelRenderer());
		panel.add(list);
		return panel;
	}
	
	final void testNYI() {
		CustomDialog.notYetImplemented("Tech Analysis");
	}
	
	final void testExceptionReport() {
		// Built but never thrown; it only supplies content for the report dialog.
		Exception ex = new Exception("any exception");
		CustomDialog.reportException("Test exception report", "(general)", ex);
	}
	
	final void testMessage() {
		CustomDialog.message("General message");
	}
}
