/*
 * The ImageButton editing panel lays out the name field, the image chooser and the label field. It
 * forwards each change straight to the owning DesignImageButton, so the button on the form updates
 * as the user edits.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.TextField2;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * This class is the panel that holds the propertites that control the appearance of the ImageButton.
 */
class ImageButtonProperties
   extends GroupBoxPanel
   implements TextListener,ItemListener
{
   private DesignImageButton owner;
   public NumericField nameField = new NumericField(18, "", 25);
   public TextField2 labelField = new TextField2(25);
   public ImageSelector imageChooser = new ImageSelector("Image");

   public ImageButtonProperties(DesignImageButton anOwner)
   {
      super("ImageButton Properties");
      owner = anOwner;

      setLayout(new LeftSideLayout(2));
      add(new TitleLabel("Object name"));
      add(nameField);
      add(new Spacer(15, 15));
      add(imageChooser);
      add(new Spacer(15, 15));
      add(new TitleLabel("ImageButton text"));
      add(labelField);

      imageChooser.addItemListener(this);
      labelField.addFieldListener(this);
      nameField.addFieldListener(this);
   }

   
   /**
    * Any item event from the chooser reloads the processed image and re-packs the window.
    */
   public void itemStateChanged(ItemEvent e)
   {
   	  owner.setImage(imageChooser.getProcessedImage());
   	  owner.pack();
   }


   /**
    * Label edits update the button and re-pack it. Name edits go to the form through
    * updatePartName, without a re-pack.
    */
   public void textValueChanged(TextEvent anEvent)
   {
      if (anEvent.getSource() == labelField)
      {
         owner.setLabel(labelField.getFieldText());
         owner.pack();
      }
      if (anEvent.getSource() == nameField)
      {
         owner.form.updatePartName(nameField);
      }
   }
}
