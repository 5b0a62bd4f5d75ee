/*
 * Builds a Swing test frame for the technology lists and fills those lists with sample data as it
 * is constructed. A grid of buttons drives the tests, and each handler rebuilds the shared results
 * panel: it hides it, removes its children, adds new components and shows it again. The fields
 * area and namePanel are replaced every time a view is built. The Name, Add and Remove handlers
 * read the name panel and write to the text area, so they act on the components of the view that
 * is currently shown.
 */
package game.technology.test;

import game.libraries.general.NamedObjectList;
import game.libraries.gui.CustomButton;
import game.libraries.gui.CustomDialog;
import game.libraries.gui.CustomFrame;
import game.libraries.gui.CustomPanel;
import game.libraries.gui.NamePanel;
import game.libraries.gui.ScrollingTextArea;
import game.technology.ActivityData;
import game.technology.ApplicationData;
import game.technology.Lists;
import game.technology.Technology;
import game.technology.TechnologyData;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Application menu for technology hierarchy testing
 * This acts as a test harness for the underlying system
 **/

public class TestMenuTech extends CustomFrame
{
  JPanel results;
  ScrollingTextArea area;
  NamePanel namePanel;

  public TestMenuTech()
  {
    super("Clash general library test harness", 640, 580);
    // The static Lists are seeded here so that every button handler finds sample technologies,
    // applications and activities to show.
    TestTechData.make();
  }

  protected JPanel mainPanel()
    throws Exception
  {
    JPanel panel = CustomPanel.getVerticalPanel("Technolog tests");
    JPanel testButtonPanel = new JPanel();
    // Two rows of four cells with 10-pixel gaps; the six buttons fill the first row and two cells
    // of the second.
    testButtonPanel.setLayout(new GridLayout(2, 4, 10, 10));
    testButtonPanel.add(CustomButton.getButton("Lists",
                                               new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        testLists();
      }
    }));
    testButtonPanel.add(CustomButton.getButton("Technology data",
                                               new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // The last argument is a flag that picks the type the Add button builds: 1 for technology,
        // 2 for application, 3 for activity and 4 for owner.
        testNamePanelList("Technology", Lists.getTechnologies(), 1);
      }
    }));
    testButtonPanel.add(CustomButton.getButton("Application data",
                                               new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        testNamePanelList("Application", Lists.getApplications(), 2);
      }
    }));
    testButtonPanel.add(CustomButton.getButton("Activity data",
                                               new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        testNamePanelList("Activity", Lists.getActivities(), 3);
      }
    }));
    testButtonPanel.add(CustomButton.getButton("Owners",
                                               new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        testNamePanelList("Owner", Lists.getOwners(), 4);
      }
    }));
    testButtonPanel.add(CustomButton.getButton("Interface test",
                                               new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        testInterface();
      }
    }));
    // The results panel starts hidden and empty, and each test fills it before making it visible.
    results = new JPanel();
    results.setLayout(new BoxLayout(results, BoxLayout.Y_AXIS));
    results.setVisible(false);
    panel.add(testButtonPanel);
    panel.add(Box.createRigidArea(new Dimension(0, 10)));
    panel.add(results);
    panel.add(Box.createGlue());
    return panel;
  }

  // Display contents of technology data lists

  final void testLists()
  {
    // The panel stays hidden while its children are swapped, so the new components appear together
    // when it is shown at the end.
    results.setVisible(false);
    results.removeAll();
    // Replaces the shared area field, so later appends go to this new text area.
    area = new ScrollingTextArea(ScrollingTextArea.WIDTH, 420);
    results.add(area);
    area.append(Lists.technologiesToString() + "\n");
    area.append("-----------------------------------------------------");
    area.append("-----------------------------------------------------\n\n");
    area.append(Lists.applicationsToString() + "\n");
    area.append("-----------------------------------------------------");
    area.append("-----------------------------------------------------\n\n");
    area.append(Lists.activitiesToString() + "\n");
    area.append("-----------------------------------------------------");
    area.append("-----------------------------------------------------\n\n");
    area.append(Lists.ownersToString() + "\n");
    results.setVisible(true);
  }

  // Display user interface with a name panel to enter a name

  final void testNamePanelList(final String listName,
                               final NamedObjectList list,
                               final int flag)
  {
    results.setVisible(false);
    results.removeAll();
    // The name panel is 160 high, above a 120-high text area that logs each action.
    namePanel = new NamePanel(listName, list,
                              ScrollingTextArea.WIDTH, 160);
    area = new ScrollingTextArea(ScrollingTextArea.WIDTH, 120);
    JPanel buttons = new JPanel();
    buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
    buttons.add(CustomButton.getButton("Name", new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        testGetName(listName);
      }
    }));
    buttons.add(Box.createRigidArea(new Dimension(10, 0)));
    buttons.add(CustomButton.getButton("Add", new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // This call only reads the typed name and logs it; the new object is built and added to
        // the list further down.
        String name = testAddTechnology(listName, list);
        Object data = null;
        // Only the values 1 to 4 are passed in by the handlers in mainPanel, and each one maps to
        // a single constructor or factory call.
        if (flag == 1)
          data = new TechnologyData(name);
        else if (flag == 2)
          data = new ApplicationData(name);
        else if (flag == 3)
          data = new ActivityData(name);
        else if (flag == 4)
          data = Technology.newInstance(name);
        list.add(data);
        area.append(data.toString());
      }
    }));
    buttons.add(Box.createRigidArea(new Dimension(10, 0)));
    buttons.add(CustomButton.getButton("Remove", new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        testRemoveTechnology(listName, list);
      }
    }));
    results.add(namePanel);
    results.add(Box.createRigidArea(new Dimension(0, 10)));
    results.add(buttons);
    results.add(Box.createRigidArea(new Dimension(0, 10)));
    results.add(area);
    results.setVisible(true);
  }

  // Display the contents of the fields in the name panel

  final void testGetName(String listName)
  {
    // Echoes whatever text is in the name panel right now, whether or not it matches an entry in
    // the list.
    area.append(listName + " name is: " + namePanel.getText() + "\n");
  }

  // Report the name about to be added and return it

  final String testAddTechnology(String listName,
                                 NamedObjectList list)
  {
    String name = namePanel.getText();
    area.append("Added " + listName + " " + name + "\n");
    return name;
  }

  // Attempt to remove a technology from the list using the current name

  final void testRemoveTechnology(String listName,
                                  NamedObjectList list)
  {
    String name = namePanel.getText();
    // Removal is done by name string, and the log line below is written whether or not an entry
    // matched.
    list.remove(name);
    area.append("Removed " + listName + " " + name + "\n");
  }

  // Interface testing

  final void testInterface()
  {
    results.setVisible(false);
    results.removeAll();
    // The owners list starts empty, because the sample data adds no owners, so this test needs an
    // owner created first through the Owners view.
    if (Lists.ownersIsEmpty())
    {
      CustomDialog.message("Use the Owners button to create " +
                           "at least one technology owner");
      // The results were cleared above, so on this early return the panel stays hidden and empty.
      return;
    }
    // The cast depends on owners being Technology objects, which is what the Owners view's Add
    // button (flag 4) puts into the list through Technology.newInstance.
    Technology technology = (Technology) Lists.getFirstOwner();
    area = new ScrollingTextArea(ScrollingTextArea.WIDTH, 120);
    area.append("TechnologyInterface is:\n");
    area.append(technology.toString());
    area.append("\n");
    area.append("This is where further test methods will be " +
                "placed\n");
    results.add(area);
    results.setVisible(true);
  }


}
