/*
 * Builds the Frame tab of a FramePart's property sheet and keeps the live frame in step with it.
 * The constructor registers this panel as listener on every field, and each change is applied
 * straight to the owning frame. Text edits rename the part or retitle the window, and item changes
 * update the icon, resizability, close action or menu bar layout.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JFrame;

class FramePropertiesPanel extends GroupBoxPanel
        implements TextListener,ItemListener
{
  private FramePart frame;

  /**
   * Object name, which FramePart also uses as its name and as the generated class name.
   */
  public NumericField nameField=new NumericField(18,"",25);
  public TitleTextProperty titleField=new TitleTextProperty(25);
  public ImageSelector iconField=new ImageSelector("Icon Image");

  public CheckBoxField resizableCheck=new CheckBoxField("Resizable",true);
  public CheckBoxField swingCodeCheck=new CheckBoxField("Generate Swing Code",false);
  public CheckBoxField menuSpaceCheck=new CheckBoxField("Show empty space for MenuBar",false);
  public TitleLabel closeActionLabel=new TitleLabel("Default close action");
  /**
   * Options go in as Hide, Dispose, Do Nothing, and updateCloseAction maps selections 0, 1 and 2
   * to those JFrame constants, so both orders must match.
   */
  public ChoiceBox closeActionChoice=new ChoiceBox();

  public FramePropertiesPanel(FramePart f)
  {
  super("Frame Properties");
  frame=f;

  // FramePart.generateCode builds constant names from this text, so Do Nothing must keep its
  // single space to yield DO_NOTHING.
  closeActionChoice.addOption("Hide");
  closeActionChoice.addOption("Dispose");
  closeActionChoice.addOption("Do Nothing");

  Container namePanel=new LayoutPanel(new LeftSideLayout());
  namePanel.add(new TitleLabel("Object name"));
  namePanel.add(nameField);
  namePanel.add(new Spacer(5,5));
  namePanel.add(new TitleLabel("Title Bar"));
  namePanel.add(titleField);
  namePanel.add(new Spacer(15,15));
  namePanel.add(iconField);

  Container resizablePanel=new LayoutPanel(new LeftSideLayout());
  resizablePanel.add(resizableCheck);

  resizablePanel.add(new Spacer(5,5));
        resizablePanel.add(menuSpaceCheck);
        resizablePanel.add(new Spacer(5,5));
        resizablePanel.add(swingCodeCheck);
        resizablePanel.add(new Spacer(5,5));
        resizablePanel.add(closeActionLabel);
        resizablePanel.add(closeActionChoice);

  BottomLayout mainLayout=new BottomLayout();
  setLayout(mainLayout);
  add(namePanel);
  add(new Spacer(15,15));
  add(resizablePanel);

  nameField.addValueListener(this);
  titleField.addValueListener(this);
  iconField.addItemListener(this);
  resizableCheck.addItemListener(this);
        swingCodeCheck.addItemListener(this);
        menuSpaceCheck.addItemListener(this);
        closeActionChoice.addItemListener(this);
  }

  public void textValueChanged(TextEvent e)
  {
  // The rename goes through main.renameCurrent, which receives the field itself.
  if (e.getSource()==nameField)
    frame.main.renameCurrent(nameField);

  // The title change is applied to the live window at once, using getTitleOrBlank as
  // resetProperties does.
  if (e.getSource()==titleField)
    frame.setTitle(titleField.getTitleOrBlank());
  }

  public void itemStateChanged(ItemEvent e)
  {
  if (e.getSource()==iconField)
    frame.updateIcon();

  if (e.getSource()==resizableCheck)
    frame.setResizable(resizableCheck.isChecked());

        if ((e.getSource()==swingCodeCheck) ||
            (e.getSource()==closeActionChoice))
          updateCloseAction();

        if (e.getSource()==menuSpaceCheck)
        {
          // With menuBarIndex above 0 the menu bar part is selected in the palette; the layout is
          // rebuilt either way, so the empty menu slot appears or disappears with the checkbox.
          if (frame.menuBarIndex > 0)
            frame.main.palette.selectPart((SimplicityPart)frame.main.parts.elementAt(frame.menuBarIndex),frame.menuBarIndex);
          frame.rebuildLayout();
        }
  }

        /**
         * The close action widgets are enabled only while Swing code is generated. With Swing off,
         * the live frame does nothing on close whatever the choice; with it on, selection 1 gives
         * DISPOSE_ON_CLOSE. A selection outside 0 to 2 leaves the current operation unchanged.
         */
        public void updateCloseAction()
        {
          closeActionLabel.setEnabled(swingCodeCheck.isChecked());
          closeActionChoice.setEnabled(swingCodeCheck.isChecked());
          if (swingCodeCheck.isChecked())
          {
            switch (closeActionChoice.getSelection())
            {
              case 0:  frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);break;
              case 1:  frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);break;
              case 2:  frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);break;
            }
          }
          else
            frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        }
}
