/*
 * A design-time ImageButton that the composer places on a form and that carries its own editing
 * panels: an ImageButtonProperties panel, a visual panel and an event listener panel, grouped as
 * three tabs. The panel fields hold the part's state. writeTo and readFrom stream that state in a
 * fixed order, resetProperties copies it back onto the live button, and generateCode turns it into
 * Java source that builds an equivalent ImageButton. The pos value is only stored, streamed and
 * exchanged through getPos and setPos.
 */
package datarep.simplicity;

import datarep.common.ImageButton;
import datarep.common.TabbedCardPanel;
import datarep.common.Util;
import datarep.ide.SimplicityIde;

import java.awt.Cursor;
import java.awt.Window;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Design time component for the ImageButton.
 */
public class DesignImageButton
   extends ImageButton
   implements SimplicityPart
{
   public TabbedCardPanel properties = new TabbedCardPanel(); //one tab for ImageButton properties, one for Visual properties, one for Event listeners.
   public ComponentVisualPanel visual = new ComponentVisualPanel(this);
   public ImageButtonProperties propertiesPanel = new ImageButtonProperties(this);
   public EventListenerPanel events;
   public ComposerFrame form;
   private int pos;

   /**
    * Builds the three tabs and gives the part a default name and label from the id, so id 3 yields
    * imageButton3 on the button and in both fields. events is created here because it needs the
    * ComposerFrame passed in.
    */
   public DesignImageButton(ComposerFrame anApp, int anId)
   {
      form = anApp;
      events = new EventListenerPanel(this, anApp);

      String insert = "imageButton" + anId;
      setLabel(insert);
      propertiesPanel.nameField.setFieldText(insert);
      propertiesPanel.labelField.setFieldText(insert);
      properties.add("ImageButton", propertiesPanel);
      properties.add("Visual", visual);
      properties.add("Listeners", events);
   }


   public void writeTo(ObjectOutputStream anOut)
      throws Exception
   {
      // Format version 2; readFrom branches on this number, and every value after it must be read
      // back in exactly the order written here.
      anOut.writeInt(2);
      anOut.writeInt(pos);
      anOut.writeObject(propertiesPanel.nameField.getFieldText());
      anOut.writeObject(propertiesPanel.labelField.getFieldText());
      propertiesPanel.imageChooser.writeState(anOut);

      visual.save(anOut);
      events.writeState(anOut);
   }


   public void readFrom(ObjectInputStream anIn)
      throws Exception
   {
      int version = anIn.readInt(); //tell us what version the information we're about to load was written with
      pos = anIn.readInt();
      propertiesPanel.nameField.setFieldText((String)anIn.readObject());
      propertiesPanel.labelField.setFieldText((String)anIn.readObject());

      // A version 1 stream holds only the image file name as a string. The chooser gets a fixed
      // filter description and the IDE settings directory joined with Images. Any other version
      // reads the chooser's own saved state.
      if (version == 1) //reading an old style serialization
      {
         propertiesPanel.imageChooser.filterDescription = "Image Files";
         propertiesPanel.imageChooser.fileName = (String)anIn.readObject();
         propertiesPanel.imageChooser.directory = SimplicityIde.settings.dir + File.separator + "Images";
      }
      else //reading a new style serialization (written by current version)
      {
         propertiesPanel.imageChooser.readState(anIn);
      }

      visual.load(anIn);
      events.readState(anIn);
   }


   /**
    * readFrom only fills the panel fields; this applies them to the live button.
    */
   public void resetProperties()
   {
   	 setLabel(propertiesPanel.labelField.getFieldText());
   	 setImage(propertiesPanel.imageChooser.getProcessedImage());
   }


   public int getPos()
   {
      return pos;
   }


   public void setPos(int aPos)
   {
      pos = aPos;
   }


   public String getName()
   {
      return propertiesPanel.nameField.getFieldText();
   }


   public TabbedCardPanel getProperties()
   {
      return properties;
   }


   public ComponentVisualPanel getVisual()
   {
      return visual;
   }


   public EventListenerPanel getEvents()
   {
      return events;
   }


   /**
    * Invalidating first makes the enclosing window's pack recompute sizes from the new content.
    * Any exception while finding or packing the window is ignored, so the call then does nothing.
    */
   public void pack()
   {
      try
      {
         invalidate();
         Window win = Util.getWindow(this);
         win.pack();
      }
      catch (Exception e) {}
   }


   public synchronized void setCursor(Cursor aCursor)
   {
      if (aCursor == null)
      {
         aCursor = getParent().getCursor();
      }
      super.setCursor(aCursor); //a null cursor falls back to the parent's cursor
   }

   /**
    * The setImage line is written only when the chooser has an image. The setLabel line is written
    * only for non-empty label text, which passes through Util.escapeJava before being put inside
    * quotes.
    */
   public void generateCode(JavaSourceWriter aCodeWriter)
   {
      aCodeWriter.addMethodLine("ImageButton " + getName() + " = new ImageButton();");
      if (propertiesPanel.imageChooser.hasImage())
      {
		aCodeWriter.addNestedLine(getName() + ".setImage(" + propertiesPanel.imageChooser.getImageCode() + ");");
      }

      if (!propertiesPanel.labelField.getFieldText().equals(""))
      {
         aCodeWriter.addNestedLine(getName() + ".setLabel(\"" + Util.escapeJava(propertiesPanel.labelField.getFieldText()) + "\");");
      }

      visual.generateCode(aCodeWriter);
      events.writeCode(aCodeWriter);
   }


   /**
    * For a DesignImageButton this is ImageButton, the component class rather than the design
    * wrapper.
    */
   public Class getClazz()
   {
      return getClass().getSuperclass();
   }
   
   public Object getPart()
   {
   	return this;
   }
}
