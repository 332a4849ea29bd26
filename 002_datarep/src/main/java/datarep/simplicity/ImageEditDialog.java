/*
 * Lets the user pick an image for an ImageSelector and edit its crop, scale and gray settings,
 * with a live preview. The constructor builds the layout, registers itself as listener on the
 * lists, fields, checkbox and buttons, fills the controls from the settings through populate, then
 * shows itself. Changes to the lists, numeric fields or checkbox, and actions on the URL field,
 * run updatePreview, which reloads the selected image and chains whichever transforms have values.
 * Only the Ok branch writes the controls back into the shared settings object; Cancel disposes
 * without touching it.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GBConstraints;
import datarep.common.GroupBoxPanel;
import datarep.common.ImageCanvas;
import datarep.common.ImageHandler;
import datarep.common.LeftSideLayout;
import datarep.ide.Group;
import datarep.ide.SimplicityIde;
import datarep.lawt.ActionButton;
import datarep.lawt.CheckBoxField;
import datarep.lawt.ItemList;
import datarep.lawt.LayoutPanel;
import datarep.lawt.ModalDialog;
import datarep.lawt.NumericField;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.File;
import java.net.URL;
import java.util.Vector;

/**
 *	This class is used internally by Simplicity for Java(tm), a 
 *	visual development tool for Java(tm) software.
 *	<BR><BR>
 *	Used to edit the cropping, resizing, etc. of
 *	an image used within Simplicity for Java software
 */

public class ImageEditDialog extends ModalDialog 
		implements ActionListener, TextListener, ItemListener {

	/**
	 * Lists only groups that have an image extension; its selection decides which directory
	 * loadImagesFromDir scans into imageList.
	 */
	ItemList groupList = new ItemList(6,false);
	ItemList imageList = new ItemList(6,false);
	ImageCanvas preview = new ImageCanvas();
	NumericField cropX = new NumericField(3,"",5);
	NumericField cropY = new NumericField(3,"",5);
	NumericField cropWidth = new NumericField(3,"",5);
	NumericField cropHeight = new NumericField(3,"",5);
	/**
	 * With 5 rows and 0 columns, GridLayout derives the column count from the component count: 8
	 * components give 2 columns, filled row by row, so each label sits directly above its field.
	 */
	LayoutPanel cropPanel = new LayoutPanel(new GridLayout(5,0,4,2));
	GroupBoxPanel cropGroup = new GroupBoxPanel("Crop", new BorderLayout());
	NumericField scaleWidth = new NumericField(3,"",5);
	NumericField scaleHeight = new NumericField(3,"",5);
	LayoutPanel scalePanel = new LayoutPanel(new GridLayout(5,0,4,2));
	GroupBoxPanel scaleGroup = new GroupBoxPanel("Scale", new BorderLayout());
	CheckBoxField brightenBox = new CheckBoxField("Brighten Image", true);
	NumericField grayPercent = new NumericField(3, "", 5);
	LayoutPanel grayPanel = new LayoutPanel (new GridLayout(5,0,1,2));
	LayoutPanel grayOptions = new LayoutPanel(new LeftSideLayout(2,10,false));
	GroupBoxPanel grayGroup = new GroupBoxPanel("Gray", new BorderLayout());
	LayoutPanel optionsPanel = new LayoutPanel(new BottomLayout(0,5,true));
	ActionButton okButton = new ActionButton("Ok");
	ActionButton cancelButton = new ActionButton("Cancel");
	TextField2 urlField = new TextField2("",65);
	LayoutPanel urlPanel = new LayoutPanel(new FlowLayout(FlowLayout.LEFT, 5,5));
	
	LayoutPanel mainPanel = new LayoutPanel(new GridBagLayout());

	/**
	 * Shared with the caller; populate reads it and only the Ok branch of actionPerformed writes
	 * to it.
	 */
	ImageSelector settings;
	/**
	 * Directory last scanned by loadImagesFromDir; loadPreviewImage resolves file names against it
	 * and the Ok branch stores its absolute path.
	 */
	File imageDir;

	public ImageEditDialog(Frame parent, String title, ImageSelector imageSettings) {
		super(parent, title, true);
		this.settings = imageSettings;

		setResizable(true);
		setBackground(SystemColor.control);
		setForeground(SystemColor.controlText);
		
		cropPanel.add(new TitleLabel("x"));
		cropPanel.add(new TitleLabel("y"));
		cropPanel.add(cropX);
		cropPanel.add(cropY);
		cropPanel.add(new TitleLabel("Width"));
		cropPanel.add(new TitleLabel("Height"));
		cropPanel.add(cropWidth);
		cropPanel.add(cropHeight);
		cropGroup.add("Center",cropPanel);
		
		// Four blank canvases fill the first two grid rows, pushing the scale labels and fields
		// down to line up with the width and height rows of the crop grid.
		scalePanel.add(new Canvas());
		scalePanel.add(new Canvas());
		scalePanel.add(new Canvas());
		scalePanel.add(new Canvas());
		scalePanel.add(new TitleLabel("New width"));
		scalePanel.add(new TitleLabel("New height"));
		scalePanel.add(scaleWidth);
		scalePanel.add(scaleHeight);
		scaleGroup.add("Center", scalePanel);
		
		grayPanel.add(new TitleLabel("Percent gray"));
		grayPanel.add(grayPercent);
		grayOptions.add(brightenBox);
		grayOptions.add(grayPanel);
		grayGroup.add("Center", grayOptions);
		
		optionsPanel.add(cropGroup);
		optionsPanel.add(scaleGroup);
		optionsPanel.add(grayGroup);
		
		urlPanel.add(new TitleLabel("URL"));
		urlPanel.add(urlField);

		Container buttonPanel = new LayoutPanel(new GridLayout(1,2,5,5));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		
		mainPanel.add(new TitleLabel("Images"),
			new GBConstraints(1,0,1,1,0,0,
			GridBagConstraints.WEST,GridBagConstraints.NONE,0,0,new Insets(0,0,0,0)));
		mainPanel.add(new TitleLabel("Image groups"),
			new GBConstraints(0,0,1,1,0,0,
			GridBagConstraints.WEST,GridBagConstraints.NONE,0,0,new Insets(0,0,0,0)));
		mainPanel.add(groupList, 
			new GBConstraints(0,1,1,1,0,1,GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,0,0,new Insets(0,0,0,3)));
		mainPanel.add(imageList,
			new GBConstraints(1,1,1,1,0,1,GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,0,0,new Insets(0,0,0,3)));
		mainPanel.add(preview, 
			new GBConstraints(2,GridBagConstraints.RELATIVE,1,2,1,1,
			GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,0,0,new Insets(0,0,0,0)));
		mainPanel.add(optionsPanel,
			new GBConstraints(GridBagConstraints.RELATIVE,3,3,1,0,0,
			GridBagConstraints.WEST,GridBagConstraints.NONE,0,0,new Insets(0,0,0,0)));
		mainPanel.add(buttonPanel,
			new GBConstraints(0,4,3,1,0,0,GridBagConstraints.CENTER,
			GridBagConstraints.NONE,0,0,new Insets(5,0,5,0)));
		mainPanel.add(urlPanel, new GBConstraints(0,2, GridBagConstraints.REMAINDER,1, 0,0, 
			GridBagConstraints.WEST,GridBagConstraints.NONE,0,0,new Insets(0,0,0,0)));
		
		add("Center",mainPanel);

		okButton.addButtonListener(this);
		cancelButton.addButtonListener(this);
		urlField.addFieldActionListener((ActionListener)this);
		cropX.addValueListener((TextListener)this);
		cropY.addValueListener((TextListener)this);
		cropWidth.addValueListener((TextListener)this);
		cropHeight.addValueListener((TextListener)this);
		scaleWidth.addValueListener((TextListener)this);
		scaleHeight.addValueListener((TextListener)this);
		grayPercent.addValueListener((TextListener)this);
		brightenBox.addItemListener(this);
		groupList.addItemListener(this);
		imageList.addItemListener(this);	
		
		populate();

		pack();
		Dimension screenSize = getToolkit().getScreenSize();
		// Centers the packed dialog on screen: a 1024-pixel-wide screen and a 600-pixel-wide
		// dialog give x = (1024 - 600) / 2 = 212.
		setLocation((screenSize.width-getSize().width)/2,
					(screenSize.height-getSize().height)/2);

		// refresh the preview before the modal dialog blocks
		updatePreview();
		show();
	}

	private void populate() {

		/** populate list box with groups containing image files
		 */
		Vector groups = SimplicityIde.settings.getIDE().groups;
		for (int i = 0; i < groups.size(); i++) {
			Group group = ((Group)groups.elementAt(i));
			// Groups without an extension array cannot hold images and are skipped.
			if (group.ext == null) continue;
			for (int j = 0; j < group.ext.length; j++) {
				// A group is listed if any of its extensions is gif, jpg, xbm or jpeg in any
				// letter case; the break keeps a group with several image extensions from being
				// appended more than once.
				if (group.ext[j].toLowerCase().equals("gif") ||
					group.ext[j].toLowerCase().equals("jpg") ||
					group.ext[j].toLowerCase().equals("xbm") ||
					group.ext[j].toLowerCase().equals("jpeg")) {
					groupList.appendItem(group.name);
					break;
				}
			}
		}
		
		/** select the group of the image originally selected
		 *	by the user.
		 */
		groupList.selectItemNamed(settings.filterDescription);

		// Runs after the group is selected so the scan uses the restored group, and before the
		// file name is selected because loadImagesFromDir rebuilds the image list and resets its
		// selection to the first entry.
		loadImagesFromDir();

		imageList.selectItemNamed(settings.fileName);
		
		/**	initialize edit fields (url, crop x, crop y, etc)
		 */
		if (settings.url != null)
			urlField.setFieldText(settings.url.toString());
		// Crop, scale and gray fields are filled only when that setting is enabled; otherwise they
		// stay blank, hasValue fails, and updatePreview skips that step.
		if (settings.cropEnabled) {
			cropX.setValueText(String.valueOf(settings.cropX));
			cropY.setValueText(String.valueOf(settings.cropY));
			cropWidth.setValueText(String.valueOf(settings.cropWidth));
			cropHeight.setValueText(String.valueOf(settings.cropHeight));
		}
		if (settings.scaleEnabled) {
			scaleWidth.setValueText(String.valueOf(settings.scaleWidth));
			scaleHeight.setValueText(String.valueOf(settings.scaleHeight));
		}
		if (settings.grayEnabled) {
			grayPercent.setValueText(String.valueOf(settings.grayLevel));
			brightenBox.setChecked(settings.grayFlag);
		}
	}
	
	/**	Load image files from the project directory. Only 
	 *	files with graphics file extensions are included.
	 */
	private void loadImagesFromDir() {
		imageList.clearItems();
		// These two fixed entries take indexes 0 and 1; loadPreviewImage recognizes them by exact
		// text, so the strings must match in both places.
		imageList.appendItem("none");
		imageList.appendItem("from URL below");
		
		String selection = groupList.getSelection();
		imageDir = new File(SimplicityIde.groupDirectory(findGroup(selection)));
		// A missing group directory leaves only the two fixed entries, with the first one
		// selected.
		if (!imageDir.isDirectory()) {
			imageList.selectItemAt(0);
			return;
		}

		String[] files = imageDir.list();
		for (int i = 0; i < files.length; i++) {
			// A plain suffix test after lower-casing, so "Photo.JPG" and "pic.jpeg" are both
			// listed.
			if (files[i].toLowerCase().endsWith("gif") ||
				files[i].toLowerCase().endsWith("jpg") ||
				files[i].toLowerCase().endsWith("xbm") ||
				files[i].toLowerCase().endsWith("jpeg")) {
				
				imageList.appendItem(files[i]);
			}
		}
		// Index 0 is "none", so a fresh scan shows no image until the user or populate picks one.
		imageList.selectItemAt(0);
	}
	
	/**
	 * Returns the first group whose name equals the given one. When none matches, the loop ends
	 * holding the last group examined, so that group is returned; an empty group list returns
	 * null.
	 */
	public static Group findGroup(String name) {
		Group result = null;
		Vector groups = SimplicityIde.settings.getIDE().groups;
		for (int i = 0; i < groups.size(); i++) {
			result = ((Group)groups.elementAt(i));
			if (result.name.equals(name)) 
				break;
		}	
		return result;
	}

	public void actionPerformed(ActionEvent evt) {
		// An action event from the URL field refreshes the preview so a newly typed address is
		// loaded.
		if (evt.getSource() == urlField)
			updatePreview();
		
		if (evt.getSource() == cancelButton)
			dispose();

		if (evt.getSource() == okButton) {
			// Copies every control into settings; numeric values are copied even from blank
			// fields, and the enabled flags below record which groups were filled in.
			settings.filterDescription = groupList.getSelection();
			settings.fileName = imageList.getSelection();
			settings.directory = imageDir.getAbsolutePath();

			settings.cropX = cropX.intValue();
			settings.cropY = cropY.intValue();
			settings.cropWidth = cropWidth.intValue();
			settings.cropHeight = cropHeight.intValue();
			settings.scaleWidth = scaleWidth.intValue();
			settings.scaleHeight = scaleHeight.intValue();
			settings.grayLevel = grayPercent.intValue();
			settings.grayFlag = brightenBox.isChecked();
			// Crop counts as enabled only when all four fields hold a value, scale only when both
			// do, matching the tests in updatePreview.
			settings.cropEnabled = cropX.hasValue() &&
				cropY.hasValue() && cropWidth.hasValue() && cropHeight.hasValue();
			settings.scaleEnabled = scaleWidth.hasValue() &&
				scaleHeight.hasValue(); 
			settings.grayEnabled = grayPercent.hasValue(); 
			// Text that does not parse as a URL stores null instead of stopping the Ok action.
			try {
				settings.url = new URL(urlField.getFieldText());
			} catch (Exception e) {
				settings.url = null;
			}
			dispose();
		}
	}

	/**
	 * Resolves the current selection: "none" gives a blank 40-by-40 image, "from URL below" loads
	 * the URL field's address and falls back to the same blank image when it cannot be parsed, and
	 * any other entry is a file name inside imageDir.
	 */
	public Image loadPreviewImage() {
		String imageFileName = imageList.getSelection();
		
		if (imageFileName.equals("none")) {
			return createImage(40,40);
		} else if (imageFileName.equals("from URL below")) {
			try {
				return getToolkit().getImage(
					new URL(urlField.getFieldText()));
			} catch (Exception e) {
				return createImage(40,40);
			}
		} else {
			File file = new File(imageDir, imageFileName);
			return getToolkit().getImage(file.getAbsolutePath());
		}
	}

	/** Called when changes are made to any of the crop/scale/gray text field.
	 */
	public void textValueChanged(TextEvent evt) {
		updatePreview();
	}

	/**	Called when an item selection changes; a new image group
	 *	reloads the image list.
	 */
	public void itemStateChanged(ItemEvent evt) {
		// A group change must rebuild the image list first, so the preview shows the new list's
		// selection rather than an entry from the old directory.
		if (evt.getSource() == groupList)
			loadImagesFromDir();
		updatePreview();
	}

	public void updatePreview() {
		// Each enabled step's result replaces handler, so the transforms chain in the fixed order
		// crop, scale, gray, and the scale sizes apply to the already cropped image.
		ImageHandler handler = new ImageHandler(loadPreviewImage(), preview);
		if (cropX.hasValue() && cropY.hasValue() && 
				cropWidth.hasValue() && cropHeight.hasValue()) {
			handler = 
				handler.crop(cropX.intValue(), cropY.intValue(),
					cropWidth.intValue(), cropHeight.intValue());
		}
		if (scaleWidth.hasValue() && scaleHeight.hasValue()) {
			handler =
				handler.scale(scaleWidth.intValue(), scaleHeight.intValue());
		}
		if (grayPercent.hasValue()) {
			handler = 
				handler.gray(brightenBox.isChecked(), grayPercent.intValue());
		}
		// Failures while producing the image are ignored, and the preview keeps its previous
		// image. The dialog is repacked to the preview's new size.
		try {
			preview.setImage(handler.getImage());
			pack();
		} catch (Exception e) { }
	}
}
