/*
 * Property editor for a DesignProgressBar that applies each edit to the bar as it happens. Numeric
 * and text fields report through textValueChanged, which revalidates the bar's container. The
 * orientation choice and checkboxes report through itemStateChanged, which packs instead. Name
 * edits are passed to the owner's form for renaming and change nothing else.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ChoiceBox;
import datarep.lawt.CheckBoxField;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JProgressBar;

class ProgressBarPropertiesPanel extends GroupBoxPanel implements TextListener,ItemListener {
	private DesignProgressBar owner;
	public NumericField nameField=new NumericField(18,"",25);
	public ChoiceBox orientation=new ChoiceBox();
	public NumericField value=new NumericField(3,"0",8);
	public NumericField minimum=new NumericField(3,"0",8);
	public NumericField maximum=new NumericField(3,"100",8);	
	public CheckBoxField paintBorder=new CheckBoxField("Paint Border",true);
	public CheckBoxField paintString=new CheckBoxField("Paint String",false);
	public TextField2 customString=new TextField2("",25);
	/**
	 * Options are added as Vertical then Horizontal, and index 1 is selected, so a new panel shows
	 * Horizontal. itemStateChanged matches on the label "Vertical", so changing that label text
	 * changes the behavior.
	 */
	public ProgressBarPropertiesPanel(DesignProgressBar progressBar) {
		super("JProgressBar Properties");
		this.owner=progressBar;
		orientation.addOption("Vertical");
		orientation.addOption("Horizontal");
		orientation.selectOption(1);
		Container top=new LayoutPanel(new LeftSideLayout());
		top.add(new TitleLabel("Object Name"));
		top.add(nameField);
		top.add(new Spacer(5,5));
		top.add(new TitleLabel("Orientation"));
		top.add(orientation);
		top.add(new Spacer(5,5));
		top.add(new TitleLabel("Custom string"));
		top.add(customString);
		top.add(new Spacer(5,5));
		top.add(paintString);
		top.add(paintBorder);
		Container bottom=new LayoutPanel(new LeftSideLayout());
		bottom.add(new TitleLabel("Current Value"));
		bottom.add(value);
		bottom.add(new Spacer(5,5));
		bottom.add(new TitleLabel("Minimum Value"));
		bottom.add(minimum);
		bottom.add(new Spacer(5,5));
		bottom.add(new TitleLabel("Maximum Value"));
		bottom.add(maximum);
		this.setLayout(new BottomLayout(0,15));
		this.add(top);
		this.add(bottom);
		nameField.addValueListener(this);
		value.addValueListener(this);
		minimum.addValueListener(this);
		maximum.addValueListener(this);
		orientation.addItemListener(this);
		paintString.addItemListener(this);
		paintBorder.addItemListener(this);
		customString.addValueListener(this);
	}
	/**
	 * Value, minimum and maximum reach the bar as ints. With a typed value of 50, lowering the
	 * maximum to 40 leaves the bar at 40. Raising the maximum back to 100 then restores 50 from
	 * the value field through the reapply step.
	 */
	public void textValueChanged(TextEvent e) {
		if (e.getSource()==nameField) {
			owner.form.renameCurrent(nameField);
			return;
		}
		if (e.getSource()==value) 
			owner.setValue(value.intValue());
		if (e.getSource()==minimum)
			owner.setMinimum(minimum.intValue());
		if (e.getSource()==maximum)
			owner.setMaximum(maximum.intValue());
		// a new range takes the value typed before it, as far as the range holds it
		if (e.getSource()==minimum || e.getSource()==maximum)
			owner.setValue(value.intValue());
		// An empty custom string is passed as null, so the bar falls back to its own percentage
		// text when the string is painted.
		if (e.getSource()==customString)
			owner.setString((customString.getValue().equals("")?null:customString.getValue()));
		owner.invalidate();
		try {
			owner.getParent().validate();
		}catch(NullPointerException n) {} // no parent yet
	}
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource()==orientation)
			if (orientation.selectedLabel().equals("Vertical"))
				owner.setOrientation(JProgressBar.VERTICAL);
			else
				owner.setOrientation(JProgressBar.HORIZONTAL);
		if (e.getSource()==paintString)
			owner.setStringPainted(paintString.isChecked());
		if (e.getSource()==paintBorder)
			owner.setBorderPainted(paintBorder.isChecked());
		// Orientation and painted text change the bar's preferred size, which is why these edits
		// end in the owner's pack.
		owner.pack();
	}
}
