/*
 * Makes an ImageCanvas usable as a design-time part with tabbed sheets for the image, visual
 * settings and listeners. The image chooser on the image sheet holds the chosen file, and
 * resetProperties copies its image to the canvas. The part is saved in stream format version 2,
 * while readFrom still accepts version 1 streams, which held only a file name. generateCode emits
 * a constructor line and, only when an image is chosen, a setImage call built from the chooser's
 * expression.
 */
package datarep.simplicity;

import datarep.common.ImageCanvas;
import datarep.common.TabbedCardPanel;
import datarep.common.Util;
import datarep.ide.SimplicityIde;

import java.awt.Cursor;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ImageCanvasItem extends ImageCanvas
	implements SimplicityPart
{
	public TabbedCardPanel properties = new TabbedCardPanel();
	public ComponentVisualPanel visual = new ComponentVisualPanel(this);
	public ImageCanvasProperties imageCanvasProperties = new ImageCanvasProperties(this);
	public EventListenerPanel events;
	public ComposerFrame host;
	private int pos;

	public	ImageCanvasItem(ComposerFrame host, int obj_ct)
	{
		super();
		this.host = host;
		this.events = new EventListenerPanel(this, host);
		// For obj_ct 2 the default name is "imageCanvas2"; unlike the other parts, the canvas
		// starts with no image.
		imageCanvasProperties.nameField.setValue("imageCanvas" + obj_ct);
		// add all the tabbed property sheets
		properties.add("ImageCanvas", imageCanvasProperties);
		properties.add("Visual", visual);
		properties.add("Listeners", events);
	}

	public void writeTo(ObjectOutputStream o) throws Exception
	{
	    // Version 2 lets the image chooser write its own state; readFrom also reads version 1
	    // streams.
	    o.writeInt(2);  // version
	    o.writeInt(pos);
		o.writeObject(imageCanvasProperties.nameField.getValue());
		imageCanvasProperties.imageChoice.save(o);
		visual.save(o);
		events.writeState(o);
	}

	public void readFrom(ObjectInputStream i) throws Exception
	{
	    int version = i.readInt();
        pos = i.readInt();
		imageCanvasProperties.nameField.setValue( (String)i.readObject() );
        // A version 1 stream holds only the file name, so the filter description and the directory
        // (an Images folder under the settings directory) are filled in with defaults. Any other
        // version number is read as the version 2 layout.
        if (version == 1)
        {
            imageCanvasProperties.imageChoice.filterDescription = "Image Files";
            // load old single-image format
            imageCanvasProperties.imageChoice.fileName = (String)i.readObject();
            imageCanvasProperties.imageChoice.directory =
                SimplicityIde.settings.dir + File.separator + "Images";
        }
        else
            imageCanvasProperties.imageChoice.load(i);
        visual.load(i);
		events.readState(i);
	}

	// apply the image chosen on the property sheet
	public void resetProperties()
	{
		// accept the new image file name
		setImage(imageCanvasProperties.imageChoice.getImage());
	}

	public int getPos() { return pos; }

	public void setPos(int obj_pos) { pos = obj_pos; }

	public String getName() { return imageCanvasProperties.nameField.getValue(); }

	public TabbedCardPanel getProperties() { return properties; }

	public ComponentVisualPanel getVisual() { return visual; }

	public EventListenerPanel getEvents() { return events; }

	public void pack()
	{
		try
		{
			invalidate();
			Util.getWindow(this).pack();
		}
		catch(Exception e) {}
	}

	public synchronized void setCursor(Cursor cursor)
	{
		if (cursor == null) cursor = getParent().getCursor();
		super.setCursor(cursor);
	}

	public void generateCode(JavaSourceWriter cw)
	{
		cw.addMethodLine(
			"ImageCanvas " + getName() + " = new ImageCanvas();" );
		// With no image chosen, no setImage line is written and the generated canvas starts empty.
		if (imageCanvasProperties.imageChoice.hasImage())
			cw.addNestedLine(
				getName() + ".setImage("
				+ imageCanvasProperties.imageChoice.getImageExpression()
				+ ");" );
		// write the visual properties and the associated listeners
		visual.generateCode(cw);
		events.writeCode(cw);
	}

	/**
	 * For a plain ImageCanvasItem this is ImageCanvas, the type the generated code declares.
	 */
	public Class getClazz() { return this.getClass().getSuperclass(); }

	public Object getPart() { return this; }

}
