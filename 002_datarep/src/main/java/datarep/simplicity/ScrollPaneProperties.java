/*
 * Builds the ScrollPane tab: the object name, a scrollbar policy choice and the width and height
 * of the wrapped ScrollPane. A name edit goes to the main frame. Width and height edits resize the
 * owner's current scrollPane and repack the window. A policy change makes the owner replace its
 * ScrollPane with a new one built for that policy, then sets the size again, reruns the visual
 * panel's applyAll and repacks.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.ScrollPane;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/** This panel contains specific properties other than the general
    component visual and event handling properties that apply to any
    component. 
*/

class ScrollPaneProperties extends GroupBoxPanel
    implements TextListener, ItemListener
{
    private ScrollPanePart owner;

    public NumericField nameField
	= new NumericField(18, "", 25);

    public TitleLabel nameLabel =
	new TitleLabel("Object name");

    public NumericField widthField =
	new NumericField(3, "100");

    public NumericField heightField 
	= new NumericField(3, "100");

    public TitleLabel widthLabel =
	new TitleLabel("Width");

    public TitleLabel heightLabel
	= new TitleLabel("Height");

    public ChoiceBox scrollbarPolicy =
	new ChoiceBox();

    public TitleLabel policyLabel =
	new TitleLabel("Scrollbar display policy");


    /* Constructor. Build up panels for
       nickname, size, and policy, together with
       other auxiliary components.
    */

    public ScrollPaneProperties(ScrollPanePart owner)
    { 
	super("ScrollPane Layout Properties");

	this.owner = owner;

	// The order of these three choices matters: ScrollPanePart.refreshScrollPane and
	// resetProperties map selection index 0, 1 and 2 to always, as needed and never.
	scrollbarPolicy.addChoice("always");
	scrollbarPolicy.addChoice("as needed");
	scrollbarPolicy.addChoice("never");

	Container box1 = new LayoutPanel(new LeftSideLayout());
	box1.add(nameLabel);
	box1.add(nameField);
	box1.add(new Spacer(5,5));
	box1.add(policyLabel);
	box1.add(scrollbarPolicy);
	
	Container box2 = new GroupBoxPanel("Size");
	box2.setLayout(new GridLayout(2,2));
	box2.add(widthLabel);
	box2.add(widthField);
	box2.add(heightLabel);
	box2.add(heightField);
	
	setLayout(new BottomLayout());
	add(box1);
	add(new Spacer(15,15));
	add(box2);

	nameField.addValueListener(this);
	widthField.addValueListener(this);
	heightField.addValueListener(this);
	scrollbarPolicy.addItemListener(this);
    }


    /** Implementation of interface methods for listeners. */


    public void textValueChanged(TextEvent tex)
    {
	if(tex.getSource() == nameField)
	{
	    // A name change is passed to the main frame, which renames the part.
	    owner.container.renameCurrent(nameField);
	}
	
	// Both fields are read on either edit, so changing the width keeps the current height; for
	// example, width 200 with height 100 gives setSize(200, 100).
	if(tex.getSource() == widthField ||
	   tex.getSource() == heightField)
	{
	    owner.scrollPane.setSize
		(widthField.getIntValue(), 
		 heightField.getIntValue());

	    owner.pack();
	}//end if
    }


    public void itemStateChanged(ItemEvent ie)
    {
	if(ie.getSource() == scrollbarPolicy)
	{
	    // Text that matches none of the three choices leaves the current ScrollPane in place, but
	    // the steps below still run on it.
	    if(scrollbarPolicy.getSelectionText()
	       .equals("always"))
	    { 
		owner.recreateScrollPane
		    (ScrollPane.SCROLLBARS_ALWAYS);
	    }
	    else if(scrollbarPolicy.getSelectionText()
		    .equals("as needed"))
	    {
		owner.recreateScrollPane
		    (ScrollPane.SCROLLBARS_AS_NEEDED);
	    }
	    else if(scrollbarPolicy.getSelectionText()
		    .equals("never"))
	    {
		owner.recreateScrollPane
		    (ScrollPane.SCROLLBARS_NEVER);
	    }//end if
	    
	    // recreateScrollPane swaps in a new scrollPane instance, so the size and the visual
	    // settings are applied again after the swap.
	    owner.scrollPane.setSize
		(widthField.getIntValue(), 
		 heightField.getIntValue());

	    owner.addChildComponent.applyAll();

	    owner.pack();
	}//end if
    }    
}
