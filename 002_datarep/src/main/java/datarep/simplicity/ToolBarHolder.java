package datarep.simplicity;

import datarep.common.Spacer;
import datarep.lawt.ActionButton;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TitleLabel;

import java.awt.FlowLayout;

/**
 * The tool bar of the composer frame: the list of parts and the buttons
 * the frame handles. The IDE listens to the Save button itself.
 */
public class ToolBarHolder extends LayoutPanel
{
  public ChoiceBox partList = new ChoiceBox();
  // keeps the bar as high as the part list while the list is empty
  public Spacer sizeSpacer = new Spacer(1,1);
  public ActionButton saveButton = new ActionButton("Save");
  public ActionButton previewButton = new ActionButton("Preview");
  public ActionButton unplaceButton = new ActionButton("Unplace");
  public ActionButton emptyBinButton = new ActionButton("Empty Bin");

  public ToolBarHolder(ComposerFrame f)
  {
    super(new FlowLayout(FlowLayout.LEFT));
    add(saveButton);
    add(previewButton);
    add(unplaceButton);
    add(emptyBinButton);
    add(new TitleLabel("Part"));
    add(partList);
    add(sizeSpacer);
    previewButton.addActionListener(f);
    unplaceButton.addActionListener(f);
    emptyBinButton.addActionListener(f);
  }
}
