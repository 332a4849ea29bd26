/*
 * Button that stands for one image parameter: pressing it opens an ImageEditDialog bound to this
 * selector, then notifies item listeners and refreshes its label. Its public fields hold the
 * chosen source (a directory and file, or a URL) plus optional crop, scale and grayscale settings.
 * getProcessedImage applies those settings at run time through ImageHandler, and getImageCode
 * writes the same chain as Java source text. writeState and readState store every field in one
 * fixed order.
 */
package datarep.simplicity;

import datarep.common.ImageHandler;
import datarep.common.Util;
import datarep.lawt.ActionButton;
import datarep.lawt.BaseFrame;

import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ImageSelector extends ActionButton implements ActionListener, ItemSelectable
{
	// name of parameter
	public String name;

	// description for file selection dialog
	public String filterDescription="Image Files";

	// selected directory
	public String directory;

	// selected file
	public String fileName = "none";

	// url pointing to image
	public URL url;

	// cropping data
	public boolean cropEnabled=false;
	/**
	 * Crop rectangle in pixels, applied only while cropEnabled is true.
	 */
	public int cropX,cropY,cropWidth,cropHeight;

	// scaling data
	public boolean scaleEnabled=false;
	public int scaleWidth,scaleHeight;

	// grayscale data
	public boolean grayEnabled = false;
	public boolean grayFlag;
	/**
	 * grayFlag and grayLevel are passed unchanged both to ImageHandler.gray and into the generated
	 * .gray(...) call.
	 */
	public int grayLevel;

	/**
	 * Receivers of the item event sent after each dialog run; the button keeps this list itself to
	 * serve ItemSelectable.
	 */
	Vector itemListeners = new Vector(2,1);	

	// constructor
	public ImageSelector()
	{
		this("Image");
	}

	// constructor
	public ImageSelector(String name)
	{
		super();
		this.name = name;
		refreshLabel();
		addActionListener(this);
	}

	public void writeState(ObjectOutputStream out) throws Exception
	{
		// Format version 1 followed by every field; readState reads the same sequence, so a field
		// added here must be added there at the same position.
		out.writeInt(1);
		out.writeObject(name);
		out.writeObject(filterDescription);
		out.writeObject(fileName);
		out.writeObject(directory);
		out.writeObject(url);
		out.writeBoolean(cropEnabled);
		out.writeInt(cropX);
		out.writeInt(cropY);
		out.writeInt(cropWidth);
		out.writeInt(cropHeight);
		out.writeBoolean(scaleEnabled);
		out.writeInt(scaleWidth);
		out.writeInt(scaleHeight);
		out.writeBoolean(grayEnabled);
		out.writeBoolean(grayFlag);
		out.writeInt(grayLevel);
	}

	public void readState(ObjectInputStream in) throws Exception
	{
		// The version is read to keep the stream aligned, and the same field layout follows for
		// every value.
		int version=in.readInt();
		name = (String)in.readObject();
		filterDescription = (String)in.readObject();
		fileName = (String)in.readObject();
		directory = (String)in.readObject();
		url = (URL)in.readObject();
		cropEnabled = in.readBoolean();
		cropX = in.readInt();
		cropY = in.readInt();
		cropWidth = in.readInt();
		cropHeight = in.readInt();
		scaleEnabled = in.readBoolean();
		scaleWidth = in.readInt();
		scaleHeight = in.readInt();
		grayEnabled = in.readBoolean();
		grayFlag = in.readBoolean();
		grayLevel = in.readInt();
		refreshLabel();
	}

	// called when button pushed
	public void actionPerformed(ActionEvent event)
	{
		ImageEditDialog led = new ImageEditDialog(Util.getFrame(this),name,this);
		// Listeners are notified and the label is rebuilt once the dialog constructor has
		// returned.
		notifyItemListeners();
		refreshLabel();
	}

	public void chooseImage(BaseFrame owner)
	{
		ImageEditDialog led = new ImageEditDialog(owner,name,this);
		notifyItemListeners();
	}

	// update the label of the button
	void refreshLabel()
	{
		// A null fileName shows as "none".
		setText(name+": "+(fileName==null?"none":fileName));
		invalidate();
		try { 
			// Before the button is in a container, as during the constructor call, getParent
			// returns null; the catch turns that case into a no-op.
			getParent().validate(); 
		}
		catch(NullPointerException e){}
	}

	// executes the state changed event
	private void notifyItemListeners()
	{
		// Every notification reports this selector as the item with state SELECTED, whatever was
		// chosen.
		ItemEvent e = new ItemEvent(this,ItemEvent.ITEM_STATE_CHANGED,this,ItemEvent.SELECTED);
		for (Enumeration e1 = itemListeners.elements(); e1.hasMoreElements();)
		{
			ItemListener l = (ItemListener)e1.nextElement();
			l.itemStateChanged(e);
		}
	}

	public void addItemListener(ItemListener l)
	{
		itemListeners.addElement(l);
	}

	public void removeItemListener(ItemListener l)
	{
		itemListeners.removeElement(l);
	}

	public Object[] getSelectedObjects()
	{
		return new String []{fileName};
	}

	public Image loadImage()
	{
		// fileName also selects the source: "none" and "(none)" mean no image, "from URL below"
		// means url, and any other value is a file inside directory.
		if ( fileName.equals("none") || fileName.equals("(none)") )
			return null;
		if ( fileName.equals("from URL below") )
			return getToolkit().getImage(url);
		return getToolkit().getImage(new File(directory,fileName).getAbsolutePath());
	}

	public Image getProcessedImage()
	{
		// The steps run in a fixed order of crop, scale, then gray, so scaling applies to the
		// cropped region. Cropping 10,10,100,50 and scaling to 200,100 doubles that region in both
		// directions.
		ImageHandler ih = new ImageHandler(loadImage(),this);
		if (cropEnabled)
			ih = ih.crop(cropX,cropY,cropWidth,cropHeight);
		if (scaleEnabled)
			ih = ih.scale(scaleWidth,scaleHeight);
		if (grayEnabled)
			ih = ih.gray(grayFlag,grayLevel);
		return ih.getImage();
	}

	public Icon getIcon()
	{
		Image image = getProcessedImage();
		if ( image == null )
			return null;
		return new ImageIcon(image);
	}

	public boolean hasFileSelected()
	{
		if (fileName.equals("none") || fileName.equals("(none)"))
			return false;
		return true;
	}

	public String getIconCode()
	{
		return "new ImageIcon("+getImageCode()+")";
	}

	public String getImageCode()
	{
		if (!hasFileSelected())
			return "";
		// The result is built step by step: for file "a.gif" in a group whose dir is "img", with a
		// crop of 0,0,32,32, it is new
		// ImageHandler("img","a.gif",this).crop(0,0,32,32).getImage().
		String r = "";
		if (fileName.equals("from URL below"))
			r += "new ImageHandler(\""+url+"\",this)";
		else
			r += "new ImageHandler(\""+ImageEditDialog.findGroup(filterDescription).dir+"\",\""+fileName+"\",this)";
		if (cropEnabled)
			r += ".crop("+cropX+","+cropY+","+cropWidth+","+cropHeight+")";
		if (scaleEnabled)
			r += ".scale("+scaleWidth+","+scaleHeight+")";
		if (grayEnabled)
			r += ".gray("+grayFlag+","+grayLevel+")";
		r += ".getImage()";
		return r;
	}

	// the names other parts use for the same operations
	public boolean hasImage() { return hasFileSelected(); }
	public Icon createIcon() { return getIcon(); }
	public Icon getImageIcon() { return getIcon(); }
	/**
	 * write and save produce the same stream layout as writeState, so read, load and readState can
	 * each consume it.
	 */
	public void write(ObjectOutputStream out) throws Exception { writeState(out); }
	public void read(ObjectInputStream in) throws Exception { readState(in); }
	public void save(ObjectOutputStream out) throws Exception { writeState(out); }
	public void load(ObjectInputStream in) throws Exception { readState(in); }
	public Image getImage() { return getProcessedImage(); }
	public String getImageExpression() { return getImageCode(); }
	public String getImageName() { return getImageCode(); }
}
