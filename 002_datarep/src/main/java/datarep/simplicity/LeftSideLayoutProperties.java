/*
 * Builds the Layout tab of a LeftSidePanel and applies each edit to that panel at once. The
 * constructor fills the choices and stacks the name, alignment, vertical gap and fill controls
 * above an empty-panel group. It then registers this object as listener on each control. Gap,
 * alignment and fill go to the owner's LeftSideLayout, and the empty-panel controls move the
 * owner's marker within its parts vector before rebuilding and packing the owner. Alignment and
 * fill changes invalidate every child of the owner before validating it.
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

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/** Property editor for a panel with a left side layout: name, alignment, gap, fill and the empty panel. */
class LeftSideLayoutProperties extends GroupBoxPanel implements TextListener, ItemListener
{
	// name	
	public NumericField nameField = new NumericField (18, "", 25);
	public ChoiceBox alignmentChoice = new ChoiceBox ();
	public CheckBoxField fillCheckbox = new CheckBoxField ("Fill width", false);
	
	public NumericField gapField = new NumericField (3, "5");
	
	// empty panel options
	public CheckBoxField emptyCheckbox = new CheckBoxField	("Show empty panel", true);
	public ChoiceBox positionChoice = new ChoiceBox ();

	/**
	 * Its layout must be a LeftSideLayout, which every cast below assumes.
	 */
	private LeftSidePanel owner;
	
	
	public LeftSideLayoutProperties (LeftSidePanel owner)
	{
		super ("Left Side Layout Properties");
		
		this.owner = owner;
		
		// Entry order matters: Top gives layout value 0, Bottom 2 and Center 1, and the owner
		// upper-cases the text, e.g. "Top" to TOP, when generating code.
		alignmentChoice.addEntry ("Top");
		alignmentChoice.addEntry ("Bottom");
		alignmentChoice.addEntry ("Center");

		Container placePanel = new LayoutPanel ();
		placePanel.setLayout (new LeftSideLayout ());
		placePanel.add (new TitleLabel ("Object name"));
			placePanel.add (nameField);
			placePanel.add (new Spacer (5, 5));
		placePanel.add (new TitleLabel ("Alignment"));
			placePanel.add (alignmentChoice);
			placePanel.add (new Spacer (5, 5));
		placePanel.add (new TitleLabel ("Vertical gap"));
			placePanel.add (gapField);
			placePanel.add (new Spacer (5, 5));
			placePanel.add (fillCheckbox);
			
		// Positions 0 and 1 mean bottom and top; position p of 2 or more means parts index p - 2,
		// and only "0" exists at first, matching the owner's lone marker.
		positionChoice.addEntry ("Bottom");
		positionChoice.addEntry ("Top");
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
		fillCheckbox.addItemListener (this);
		emptyCheckbox.addItemListener (this);
		positionChoice.addItemListener (this);
	}



	/** Called when the name or the gap field changes; passes a name change on to the host and applies a new gap. */
	public void textValueChanged (TextEvent e)
	{
		if (e.getSource () == nameField)
			owner.host.renameCurrent (nameField);

		// A new vertical gap packs the whole window, not just the panel.
		if (e.getSource () == gapField)
		{
			((LeftSideLayout)owner.getLayout ()).setVgap (gapField.getIntValue ());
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
				// E.g. choosing "0" (position 2) with parts [4, 6] inserts the marker at index 0,
				// giving [-1, 4, 6]; position 0 appends it instead.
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
				// removeElement matches by equals, dropping the first Integer of value -1.
				owner.parts.removeElement (owner.emptyMarker);
			}
			
			
			// The slot's move shifts later parts, so the owner's children are rebuilt from parts
			// before packing.
			owner.rebuild ();
			owner.pack ();
		}
		
		if (e.getSource () == alignmentChoice)
		{
			// Bottom at position 1 maps to 2 and Center at position 2 maps to 1.
			switch (alignmentChoice.getSelectedPosition ())
			{
				case 0:
					((LeftSideLayout)owner.getLayout ()).setAlignment (0);
					break;
					
				case 1:
					((LeftSideLayout)owner.getLayout ()).setAlignment (2);
					break;
					
				case 2:
					((LeftSideLayout)owner.getLayout ()).setAlignment (1);
					break;
			}
			
			
			// Each child is invalidated so that validate lays the owner and every child out again
			// under the new alignment.
			Component[] cs = owner.getComponents ();
			for (int i = 0; i < cs.length; i++)
				cs[i].invalidate ();
			
			owner.validate ();
		}
		
		if (e.getSource () == positionChoice)
		{
			// Removing first keeps a single marker when it moves.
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
		
		// Fill is applied the same way as alignment: all children are invalidated, then the owner
		// is validated.
		if (e.getSource () == fillCheckbox)
		{
			((LeftSideLayout)owner.getLayout ()).setFill (fillCheckbox.isChecked ());
			Component[] cs = owner.getComponents ();
			for (int i = 0; i < cs.length; i++)
				cs[i].invalidate ();
			
			owner.validate ();
		}			
	}
}
