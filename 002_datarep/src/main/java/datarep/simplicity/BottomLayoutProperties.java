/*
 * Builds the Layout tab of a BottomPanel and turns each edit into an immediate change on that
 * panel. The constructor fills the choices and stacks the name, alignment, gap and fill controls
 * above an empty-panel group. It then registers this object as text or item listener on every
 * control. The listeners write straight into the owner: gap, alignment and fill go to its
 * BottomLayout, while the empty-panel controls move the owner's marker within its parts vector and
 * then rebuild and pack it.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/** Property editor for a panel with a bottom layout: name, alignment, gap, fill and the empty panel. */
class BottomLayoutProperties extends GroupBoxPanel implements TextListener, ItemListener
{
	// name	
	public NumericField nameField = new NumericField (18, "", 25);
	public ChoiceBox alignmentChoice = new ChoiceBox ();
	public CheckBoxField fillCheckbox = new CheckBoxField ("Fill height", false);
	
	public NumericField gapField = new NumericField (3, "5");
	
	// empty panel options
	public CheckBoxField emptyCheckbox = new CheckBoxField	("Show empty panel", true);
	public ChoiceBox positionChoice = new ChoiceBox ();

	/**
	 * Panel changed by the listeners; its layout must be a BottomLayout, or the casts below throw
	 * ClassCastException.
	 */
	private BottomPanel owner;
	
	
	public BottomLayoutProperties (BottomPanel owner)
	{
		super ("Bottom Layout Properties");
		
		this.owner = owner;
		
		// Entry order matters: positions are mapped to layout values below and in the owner's
		// resetProperties, and the owner upper-cases the entry text into a constant name for
		// generated code.
		alignmentChoice.addEntry ("Left");
		alignmentChoice.addEntry ("Right");
		alignmentChoice.addEntry ("Center");

		Container placePanel = new LayoutPanel ();
		placePanel.setLayout (new LeftSideLayout ());
		placePanel.add (new TitleLabel ("Object name"));
			placePanel.add (nameField);
			placePanel.add (new Spacer (5, 5));
		placePanel.add (new TitleLabel ("Alignment"));
			placePanel.add (alignmentChoice);
			placePanel.add (new Spacer (5, 5));
		placePanel.add (new TitleLabel ("Horizontal gap"));
			placePanel.add (gapField);
			placePanel.add (new Spacer (5, 5));
			placePanel.add (fillCheckbox);
			
		// The first two entries are fixed sides and every further entry is a part index, so
		// position p of 2 or more means index p - 2; only "0" exists at first, matching the
		// owner's parts, which starts with the marker alone.
		positionChoice.addEntry ("Right Side");
		positionChoice.addEntry ("Left Side");
		positionChoice.addEntry ("0");
		GroupBoxPanel emptyPanel = new GroupBoxPanel ("Empty panel");
		emptyPanel.setLayout (new LeftSideLayout ());
		emptyPanel.add (emptyCheckbox);
		emptyPanel.add (new Spacer (5, 5));
		emptyPanel.add (new TitleLabel ("Position of empty panel"));
		emptyPanel.add (positionChoice);
		
		setLayout (new BottomLayout ());
		add (placePanel);
		add (new Spacer (15, 15));
		add (emptyPanel);
					
		// add event listeners
		nameField.addFieldTextListener (this);
		gapField.addFieldTextListener (this);
		alignmentChoice.addItemListener (this);
		emptyCheckbox.addItemListener (this);
		positionChoice.addItemListener (this);
		fillCheckbox.addItemListener (this);
	}



	/** Called when the name or the gap field changes; passes a name change on to the host and applies a new gap. */
	public void textValueChanged (TextEvent e)
	{
		if (e.getSource () == nameField)
			owner.host.renameCurrent (nameField);

		// A gap change packs the enclosing window, while the alignment and fill changes below only
		// revalidate the panel.
		if (e.getSource () == gapField)
		{
			((BottomLayout)owner.getLayout ()).setHgap (gapField.getIntValue ());
			owner.pack ();
		}
	}
	
	/** Called when a check box or choice changes; updates the layout or the empty panel of the owner. */
	public void itemStateChanged (ItemEvent e)
	{
		if (e.getSource () == emptyCheckbox)
		{
			positionChoice.setEnabled (emptyCheckbox.isChecked ());
			if (emptyCheckbox.isChecked ())
			{
				// Position 0 appends the marker, 1 puts it first, and p of 2 or more inserts it at
				// p - 2; e.g. choosing "1" (position 3) with parts [5, 7] gives [5, -1, 7].
				int i = positionChoice.getSelectedPosition ();
				switch (i)
				{
					case 0:
						owner.parts.addElement (owner.emptyMarker);
						break;
						
					case 1:
						owner.parts.insertElementAt (owner.emptyMarker, 0);
						break;
					
					default:
						owner.parts.insertElementAt (owner.emptyMarker, i - 2);
				}
			}
			else
			{
				// Vector.removeElement compares with equals, so the first Integer of value -1 is
				// dropped even when it is not the emptyMarker object itself.
				owner.parts.removeElement (owner.emptyMarker);
			}
			
			
			// Inserting or removing the slot shifts the index of every later part, so the whole
			// child list is rebuilt rather than patched.
			owner.rebuild ();
			owner.pack ();
		}
		
		if (e.getSource () == alignmentChoice)
		{
			// Positions and layout values differ: Left gives 0, Right gives 2, Center gives 1.
			switch (alignmentChoice.getSelectedPosition ())
			{
				case 0:
					((BottomLayout)owner.getLayout ()).setAlignment (0);
					break;
					
				case 1:
					((BottomLayout)owner.getLayout ()).setAlignment (2);
					break;
					
				case 2:
					((BottomLayout)owner.getLayout ()).setAlignment (1);
					break;
			}
			
			owner.invalidate ();
			owner.validate ();
		}
		
		if (e.getSource () == positionChoice)
		{
			// The marker is removed before it is reinserted, so moving it never leaves two copies
			// in parts.
			owner.parts.removeElement (owner.emptyMarker);
			int i = positionChoice.getSelectedPosition ();
			switch (i)
			{
				case 0:
					owner.parts.addElement (owner.emptyMarker);
					break;
					
				case 1:
					owner.parts.insertElementAt (owner.emptyMarker, 0);
					break;
					
				default:
					owner.parts.insertElementAt (owner.emptyMarker, i - 2);
			}
			
			
			owner.rebuild ();
			owner.pack ();
		}
		
		if (e.getSource () == fillCheckbox)
		{
			((BottomLayout)owner.getLayout ()).setFill (fillCheckbox.isChecked ());
				
			owner.invalidate ();
			owner.validate ();
		}			
								
	}
}
