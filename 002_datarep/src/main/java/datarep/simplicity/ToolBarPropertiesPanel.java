/*
 * Property editor for a PartToolBar: name, orientation, border painting, floating, the four
 * margins and the empty placement slot, each applied to the toolbar as soon as it changes. The
 * constructor builds the form and registers this panel on every control. textValueChanged handles
 * the name and margins, itemStateChanged handles the rest, and apart from a rename both finish by
 * repacking the toolbar's window. The empty slot lives as the emptyPanelId marker inside
 * toolbar.parts, so showing or moving it edits that vector and then calls rebuild.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.TextField2;
import datarep.lawt.Toggleable;
import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class ToolBarPropertiesPanel extends GroupBoxPanel
                    implements TextListener,ItemListener
{
  /**
   * Set once in the constructor before any listener is registered, and every handler goes through
   * it.
   */
  private PartToolBar toolbar;
  public  NumericField  nameField = new NumericField(18,"",25);
  public  CheckBoxField paintBorder = new CheckBoxField("Paint Border",true);
  public  CheckBoxField allowFloatable = new CheckBoxField("Allow Floatable",true);

  public  ChoiceBox orientation   = new ChoiceBox();

  public  NumericField  marginTop = new NumericField(3,"",3);
  public  NumericField  marginLeft = new NumericField(3,"",3);
  public  NumericField  marginBottom = new NumericField(3,"",3);
  public  NumericField  marginRight = new NumericField(3,"",3);

  /**
   * Checked by default, matching the single emptyPanelId that the PartToolBar constructor puts
   * into parts.
   */
  public  CheckBoxField showEmptyPanel = new CheckBoxField("Show empty panel",true);
  /**
   * Selection 0 appends the slot at the end, 1 puts it first, and any index k from 2 up inserts it
   * at parts index k-2; PartToolBar adds a numbered choice after each part it inserts and drops
   * the last choice when a part is removed.
   */
  public  ChoiceBox     emptyPanelPosition = new ChoiceBox();

  /**
   *  Constructs the direct manipulation panel hanging it on a Tool bar
   *
   *  @param toolbar The toolbar whose properties are edited
   */
  public ToolBarPropertiesPanel(PartToolBar toolbar)
  {
    super("JToolBar Properties");

    this.toolbar = toolbar;

    // Selection 0 means horizontal and anything else vertical; PartToolBar uppercases the selected
    // text into a JToolBar constant name when generating code, so these labels must keep this
    // spelling.
    orientation.addChoice("Horizontal");
    orientation.addChoice("Vertical");

    // Three by three grid laid out like a compass: spacers in the corners, each margin field on
    // its own side, and a read-only field in the middle.
    GroupBoxPanel trow = new GroupBoxPanel("Margins",new GridLayout(3,3,3,3));
    trow.add(new Spacer(1,1));
    trow.add(marginTop);
    trow.add(new Spacer(1,1));

    trow.add(marginLeft);
    Toggleable toggle = new TextField2(3);
    toggle.setEditable(false);
    trow.add(toggle);
    trow.add(marginRight);

    trow.add(new Spacer(1,1));
    trow.add(marginBottom);
    trow.add(new Spacer(1,1));

    emptyPanelPosition.addChoice("Right side");
    emptyPanelPosition.addChoice("Left side");
    emptyPanelPosition.addChoice("0");

    GroupBoxPanel te = new GroupBoxPanel("Empty panel");
    te.setLayout(new LeftSideLayout());
    te.add(showEmptyPanel);
    te.add(new Spacer(5,5));
    te.add(new TitleLabel("Position of empty panel"));
    te.add(emptyPanelPosition);

    Container left = new LayoutPanel( new LeftSideLayout());
    left.add(new TitleLabel("Object name"));
    left.add(nameField);
    left.add(new Spacer(5,5));
    left.add(new TitleLabel("Toolbar orientation"));
    left.add(orientation);
    left.add(new Spacer(5,5));
    left.add(paintBorder);
    left.add(allowFloatable);
    left.add(new Spacer(5,5));
    left.add( te );


    setLayout(new BottomLayout());
    add(left);
    add(new Spacer(15,15));
    add(trow);

    // register
    nameField.addValueListener(this);
    orientation.addItemListener(this);
    paintBorder.addItemListener(this);
    allowFloatable.addItemListener(this);

    marginTop.addValueListener(this);
    marginLeft.addValueListener(this);
    marginBottom.addValueListener(this);
    marginRight.addValueListener(this);

    showEmptyPanel.addItemListener(this);
    emptyPanelPosition.addItemListener(this);

  }



  public void textValueChanged(TextEvent e)
  {

    if (e.getSource() == nameField)
    {
      toolbar.owner.renameCurrent(nameField);
      return;
    }

    // Any one filled margin applies all four through getIntValue; only when all four are empty is
    // the margin set to null, which makes JToolBar use its default margin.
    // PartToolBar.resetProperties follows the same rule.
    if ( marginTop.hasValue() ||
         marginBottom.hasValue() ||
         marginLeft.hasValue() ||
         marginRight.hasValue() )
    {
      toolbar.setMargin (new Insets(
                 marginTop.getIntValue(),
                 marginLeft.getIntValue(),
                 marginBottom.getIntValue(),
                 marginRight.getIntValue()));
    }
    else
    {
      toolbar.setMargin(null);
    }
    toolbar.pack();
  }

  /**
   *  Calls set corresponding properties and packs the toolbar
   *
   *  @param e The item event
   */
  public void itemStateChanged( ItemEvent e )
  {
    if (e.getSource() == showEmptyPanel)
    {
      // The position choice only has an effect while the slot is shown, so it is enabled together
      // with the check box.
      emptyPanelPosition.setEnabled(showEmptyPanel.isChecked());
      if (showEmptyPanel.isChecked())
      {
        int pos = emptyPanelPosition.getSelection();
        switch (pos)
        {
          case 0: toolbar.parts.addElement(toolbar.emptyPanelId);
                  break;
          case 1: toolbar.parts.insertElementAt(toolbar.emptyPanelId,0);
                  break;
          default:
                  // For example, selection 3, labelled 1, inserts the slot at parts index 1,
                  // between the first and second part.
                  toolbar.parts.insertElementAt(toolbar.emptyPanelId,pos-2);
        }
      }
      else
      {
        toolbar.parts.removeElement(toolbar.emptyPanelId);
      }
      toolbar.rebuild();
    }

    if (e.getSource() == emptyPanelPosition)
    {
      // The old slot is taken out before reinserting, so parts keeps a single slot and the k-2
      // index counts only real parts.
      toolbar.parts.removeElement(toolbar.emptyPanelId);
      int pos = emptyPanelPosition.getSelection();
      switch (pos)
      {
      case 0: toolbar.parts.addElement(toolbar.emptyPanelId);
              break;
      case 1: toolbar.parts.insertElementAt(toolbar.emptyPanelId,0);
              break;
      default:
              toolbar.parts.insertElementAt(toolbar.emptyPanelId,pos-2);
      }
      toolbar.rebuild();
    }

    if (e.getSource() == paintBorder) toolbar.setBorderPainted(paintBorder.isChecked());

    if (e.getSource() == allowFloatable) toolbar.setFloatable(allowFloatable.isChecked());

    if (e.getSource() == orientation)
    {
      if (orientation.getSelection() == 0)
      {
        toolbar.setOrientation(toolbar.HORIZONTAL);
      }
      else
      {
        toolbar.setOrientation(toolbar.VERTICAL);
      }
    }

    toolbar.pack();
  }
}
