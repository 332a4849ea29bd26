/*
 * Property editor for a TextFieldComponent that applies every edit to the live field at once. The
 * text, name and column fields report through textValueChanged, and the checkbox, alignment choice
 * and color pickers report through itemStateChanged. The component reads these same public fields
 * when saving, restoring, resetting and generating code. Renames are delegated to the composer
 * frame.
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

import javax.swing.JTextField;

class TextFieldPropertiesPanel2 extends GroupBoxPanel implements TextListener,ItemListener {
	private TextFieldComponent owner;
	public NumericField nameField=new NumericField(18,"",25);
	public TextField2 textField=new TextField2(25);
	public NumericField columns=new NumericField(3,"",5);
	public CheckBoxField editable=new CheckBoxField("Editable",true);
	public ChoiceBox alignment=new ChoiceBox();
	public ColorProperty caretColor=new ColorProperty();
	public ColorProperty disabledTextColor=new ColorProperty();
	public ColorProperty selectionColor=new ColorProperty();
	public ColorProperty selectedTextColor=new ColorProperty();
	/**
	 * Built during the owner's field initialization, so the color pickers start from the field's
	 * current Swing colors. The switches rely on the choice order Left, Right, Center by index,
	 * and generated code relies on it by label.
	 */
	public TextFieldPropertiesPanel2(TextFieldComponent textField) {
		super("TextField Properties");
		this.owner=textField;
		alignment.addOption("Left");
		alignment.addOption("Right");
		alignment.addOption("Center");
		caretColor.setInitialColor(owner.getCaretColor());
		disabledTextColor.setInitialColor(owner.getDisabledTextColor());
		selectionColor.setInitialColor(owner.getSelectionColor());
		selectedTextColor.setInitialColor(owner.getSelectedTextColor());
		Container c1=new LayoutPanel(new LeftSideLayout());
		c1.add(new TitleLabel("Object name"));		
		c1.add(nameField);
		c1.add(new Spacer(5,5));
		c1.add(new TitleLabel("JTextField text"));
		c1.add(this.textField);
		c1.add(new Spacer(5,5));
		c1.add(new TitleLabel("Number of columns"));
		c1.add(columns);
		c1.add(new Spacer(5,5));
		c1.add(new TitleLabel("Alignment"));
		c1.add(alignment);
		c1.add(new Spacer(5,5));
		c1.add(editable);
		Container c2=new LayoutPanel(new LeftSideLayout());
		c2.add(new TitleLabel("Caret Color"));
		c2.add(caretColor);
		c2.add(new Spacer(5,5));
		c2.add(new TitleLabel("Disabled Text Color"));
		c2.add(disabledTextColor);
		c2.add(new Spacer(5,5));
		c2.add(new TitleLabel("Selection Color"));
		c2.add(selectionColor);
		c2.add(new Spacer(5,5));
		c2.add(new TitleLabel("Selected Text Color"));
		c2.add(selectedTextColor);
		setLayout(new BottomLayout());
		add(c1);
		add(new Spacer(15,15));
		add(c2);
		// Listeners are registered after the options and initial colors are set, so that setup
		// reaches no handler of this panel.
		this.textField.addValueListener(this);
		nameField.addValueListener(this);
		columns.addValueListener(this);
		editable.addItemListener(this);
		alignment.addItemListener(this);
		caretColor.addItemListener(this);
		disabledTextColor.addItemListener(this);
		selectionColor.addItemListener(this);
		selectedTextColor.addItemListener(this);
	}
	/**
	 * Name edits go to renameCurrent and return without packing. Text and column edits are
	 * applied, and then the window is packed to fit.
	 */
	public void textValueChanged(TextEvent t) {
		if (t.getSource()==nameField) {
			owner.parent.renameCurrent(nameField);
			return;
		}
		if (t.getSource()==textField)
			owner.setText(textField.getValue());
		else if (t.getSource()==columns)
			owner.setColumns(columns.intValue());
		owner.pack();
	}
	/**
	 * Only the branch matching the source runs its setter. The field is then invalidated and its
	 * container revalidated, and the case with no container is ignored.
	 */
	public void itemStateChanged(ItemEvent i) {
		if (i.getSource()==editable)
			owner.setEditable(editable.isChecked());
		if (i.getSource()==alignment)
			switch(alignment.selectedOption()) {
				case 0:owner.setHorizontalAlignment(JTextField.LEFT);break;
				case 1:owner.setHorizontalAlignment(JTextField.RIGHT);break;
				case 2:owner.setHorizontalAlignment(JTextField.CENTER);break;
			}
		if (i.getSource()==caretColor)
			owner.setCaretColor(caretColor.getColor());
		if (i.getSource()==disabledTextColor)
			owner.setDisabledTextColor(disabledTextColor.getColor());
		if (i.getSource()==selectionColor)
			owner.setSelectionColor(selectionColor.getColor());
		if (i.getSource()==selectedTextColor)
			owner.setSelectedTextColor(selectedTextColor.getColor());
		owner.invalidate();
		try {
			owner.getParent().validate();
		}catch(NullPointerException n) {} // no parent yet
	}
}
