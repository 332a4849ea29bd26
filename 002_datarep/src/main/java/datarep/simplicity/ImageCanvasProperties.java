package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * This class forms the ImageCanvas properties panel.
 *
 */
class ImageCanvasProperties extends GroupBoxPanel implements TextListener, ItemListener {

  private ImageCanvasItem owner;

  public NumericField nameField = new NumericField(18, "", 25);
  public ImageSelector imageChoice = new ImageSelector("Image");  //construct new ImageSelector

  /**
   * Constructs a new ImageCanvas properties panel with fields to set
   * the object's name and the icon image.
   *
   * @param owner The ImageCanvas to which this panel belongs
   */
  public ImageCanvasProperties(ImageCanvasItem owner) {

    super("ImageCanvas Properties");
    this.owner = owner;
    setLayout(new LeftSideLayout(2));

    //Add the title label and numeric field.
    add(new TitleLabel("Object name"));
    add(nameField);
    add(new Spacer(15, 15));
    //add the image selector
    add(imageChoice);
    //add listeners for text value change and item state change
    nameField.addTextChangeListener(this);
    // The same panel listens to both controls, which have different event types.
    imageChoice.addItemListener(this);

  }

  public void itemStateChanged(ItemEvent evt) {

    //set picture in ImageCanvas
    owner.setImage(imageChoice.getProcessedImage());
    // A new image may change the canvas size, so the window holding it is repacked.
    owner.pack();

  }

  /**
   * Handles a name change.
   */
  public void textValueChanged(TextEvent evt) {

    // A name edit is only forwarded to the owner's host with the name field itself; the canvas is
    // not changed here.
    owner.host.renameCurrent(nameField);

  }

}
