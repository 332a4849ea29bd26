/*
 * Configures the main design window: object name, title, icon, resizability, application/applet
 * mode, Swing code generation and close action. The constructor builds two columns (object fields
 * on the left, code generation and window options on the right) and registers this panel as
 * listener on each control that affects the window. textValueChanged and itemStateChanged push
 * each change straight onto the LaMainWindow, and refresh replays the close-action and mode logic
 * so the window matches the panel again.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.ComponentSelection;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JFrame;

/*=====================================================================
    class MainWindowPanel
      Configuration panel for the main window.
=====================================================================*/
class MainWindowPanel extends GroupBoxPanel
    implements TextListener, ItemListener
{
    /*********
     Constructor.
    *********/
    public MainWindowPanel(LaMainWindow mw)
    {
        super("Main Window Properties");
        mainWindow = mw;

        // The entry order must match the cases in updateCloseAction: 0 Hide, 1 Dispose, 2 Do
        // Nothing.
        closeActionChoice.addEntry("Hide");
        closeActionChoice.addEntry("Dispose");
        closeActionChoice.addEntry("Do Nothing");

        // The left side of the panel:
        Container objectPanel= new LayoutPanel(new LeftSideLayout());
        objectPanel.add(new TitleLabel("Object name"));
        objectPanel.add(objectNameField);
        objectPanel.add(new Spacer(5,5));
        objectPanel.add(new TitleLabel("Title Bar"));
        objectPanel.add(titleField);
        objectPanel.add(new Spacer(15,15));
        objectPanel.add(iconField);

        // The right side of the panel
        Container generationSettings= new GroupBoxPanel("Code Generation");
        generationSettings.setLayout(new LeftSideLayout());
        generationSettings.add(applicationToggle);
        generationSettings.add(appletToggle);
        generationSettings.add(bothToggle);
        generationSettings.add(new Spacer(5,5));
        generationSettings.add(swingCodeToggle);
        generationSettings.add(new Spacer(5,5));
        generationSettings.add(addListenerCheck);
        generationSettings.add(useUtilFrameCheck);
        generationSettings.add(useUtilFrameCheckWithFlag);

        Container rightSide= new LayoutPanel(new LeftSideLayout());
        rightSide.add(generationSettings);
        rightSide.add(new Spacer(5,5));
        rightSide.add(menuSpaceToggle);
        rightSide.add(new Spacer(5,5));
        rightSide.add(resizableToggle);
        rightSide.add(new Spacer(5,5));
        rightSide.add(closeActionLabel);
        rightSide.add(closeActionChoice);

        // Lay the whole thing out
        setLayout(new BottomLayout());
        add(objectPanel);
        add(new Spacer(15,15));
        add(rightSide);

        // Register this object as a text and item listener
        // for all items that generate events.

        objectNameField.addValueListener(this);
        titleField.addValueListener(this);
        iconField.addItemListener(this);
        resizableToggle.addItemListener(this);
        applicationToggle.addItemListener(this);
        appletToggle.addItemListener(this);
        bothToggle.addItemListener(this);
        swingCodeToggle.addItemListener(this);
        menuSpaceToggle.addItemListener(this);
        closeActionChoice.addItemListener(this);
    }

    /**
     * Although these fields are declared after the constructor, Java runs their initializers
     * before the constructor body, so they already exist when it uses them.
     */
    private LaMainWindow mainWindow;

    public NumericField objectNameField= new NumericField(18,"",25);
    public TitleTextProperty titleField= new TitleTextProperty(25);
    public ImageSelector iconField= new ImageSelector("Icon Image");
    public CheckBoxField resizableToggle= new CheckBoxField("Resizable",null,true);
    public ComponentSelection modeGroup= new ComponentSelection();
    public CheckBoxField applicationToggle= new CheckBoxField("Application",modeGroup,true);
    public CheckBoxField appletToggle= new CheckBoxField("Applet",modeGroup,false);
    public CheckBoxField bothToggle= new CheckBoxField("Both",modeGroup,false);
    public CheckBoxField swingCodeToggle= new CheckBoxField("Generate Swing Code", false);
    public CheckBoxField menuSpaceToggle= new CheckBoxField("Show empty space for MenuBar", false);
    public TitleLabel closeActionLabel = new TitleLabel("Default close action");
    public ChoiceBox closeActionChoice= new ChoiceBox();
    // how a window listener on the main window is generated
    public ComponentSelection listenerGroup= new ComponentSelection();
    /**
     * These three boxes are laid out in the code-generation group but registered with no listener
     * here, so changing them does not touch the window.
     */
    public CheckBoxField addListenerCheck= new CheckBoxField("Window listener on this",listenerGroup,true);
    public CheckBoxField useUtilFrameCheck= new CheckBoxField("Window listener on the frame",listenerGroup,false);
    public CheckBoxField useUtilFrameCheckWithFlag= new CheckBoxField("Window listener on the frame in Both mode",listenerGroup,false);


/*********************************************************************
     TextListener method called in response to changes
     to the text fields on the dialog.
*********************************************************************/
    public void textValueChanged(TextEvent ev)
    {
        if(ev.getSource()==objectNameField)
        {
            // The main object receives the field itself rather than its text.
            mainWindow.main.objectNameChanged(objectNameField);
        }

        if(ev.getSource()==titleField)
        {
            // Uses getTitleOrBlank, so an empty field sets a two-space title.
            mainWindow.setTitle(titleField.getTitleOrBlank());
        }
    }

/*********************************************************************
     ItemListener method for the checkboxes, choices and icon selector.
*********************************************************************/
    public void itemStateChanged(ItemEvent ev)
    {

/***********************
    Menu space toggle
***********************/

        if(ev.getSource()==menuSpaceToggle)
          {
          // A positive menu value is used as an index into main.parts, and that part is selected
          // in the palette before the window is rebuilt; a value of 0 or less skips the selection.
          if(mainWindow.menu > 0)
            {
            mainWindow.main.palette.selectPart(
               (SimplicityPart)mainWindow.main.parts.elementAt(mainWindow.menu),mainWindow.menu);
            }

          mainWindow.generateOnscreen();
          }

/***********************
    Icon image selection
***********************/

        else if(ev.getSource()==iconField)
          {
          mainWindow.restoreIcon();
          }

/***********************
    Resizable toggle
***********************/

        else if(ev.getSource()==resizableToggle)
          {
          mainWindow.setResizable(resizableToggle.isChecked());
          }

/***********************
    Applet/Application support
***********************/

        else if(ev.getSource()==swingCodeToggle || ev.getSource()==closeActionChoice)
        {
            // The Swing toggle and the close choice both lead to updateCloseAction, which reads
            // both controls.
            updateCloseAction();
        }
        else
          {
          // Reached for the application, applet and both toggles, and for the event refresh
          // builds; the variable is true whenever the applet box is unchecked.
          boolean applet= !appletToggle.isChecked();

          titleField.setEnabled(applet);
          resizableToggle.setEnabled(applet);
          if(applet)
              {
              // Application or both mode restores the user's title and resizability from the
              // controls and hides the status area; applet mode fixes the title to "Applet
              // Viewer", turns resizing off and shows the status area.
              mainWindow.setTitle(titleField.getValue());
              mainWindow.setResizable(resizableToggle.isChecked());
              mainWindow.status.setVisible(false);
              }
            else
              {
              mainWindow.setTitle("Applet Viewer");
              mainWindow.setResizable(false);
              mainWindow.status.setVisible(true);
              }

          // Repacks because hiding or showing the status area changes the window's preferred size.
          mainWindow.pack();
          }
    }

    /**
     * Example: with Swing code on and "Dispose" (index 1) chosen, the window gets
     * DISPOSE_ON_CLOSE; with Swing code off, the label and choice are disabled and the window
     * always gets DO_NOTHING_ON_CLOSE.
     */
    public void updateCloseAction()
    {
        closeActionLabel.setEnabled(swingCodeToggle.isChecked());
        closeActionChoice.setEnabled(swingCodeToggle.isChecked());

        if(swingCodeToggle.isChecked())
        {
            switch (closeActionChoice.getIndex()) {
                case 0: mainWindow.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
                        break;
                case 1: mainWindow.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                        break;
                case 2: mainWindow.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                        break;
            }
        }
        else
        {
            mainWindow.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        }
    }

    /**
     * Applies the panel's settings to the main window again: the close action and the
     * application/applet mode.
     */
    public void refresh()
    {
        updateCloseAction();
        // A built event whose source is appletToggle falls through to the mode branch of
        // itemStateChanged, so the title, resizability and status area are set again from the
        // current toggles.
        itemStateChanged(new ItemEvent(appletToggle,ItemEvent.ITEM_STATE_CHANGED,appletToggle,ItemEvent.SELECTED));
    }
}
