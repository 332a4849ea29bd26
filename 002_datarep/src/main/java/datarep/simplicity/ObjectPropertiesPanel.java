package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/** the panel of properties for the obj panel */
class ObjectPropertiesPanel extends GroupBoxPanel 
	implements TextListener
{
	/** the special field which allows the user to specify the name of this */
	public NumericField		nameField = new NumericField(18,"", 25);
	/** the simple name label */
	public TitleLabel		nameLabel = new TitleLabel("Object name");

	/**
	 * The owning part, used to reach its frame when the name changes.
	 */
	private ObjectPart owner;

	/** instantiates the interface */
	public ObjectPropertiesPanel(ObjectPart owner) {
		super("Object Properties");

		this.owner = owner;
		// Places the label and name field side by side within the panel.
		Container names = new LayoutPanel();
		names.setLayout(new LeftSideLayout());

		names.add(nameLabel);
		names.add(nameField);

		setLayout(new BottomLayout());
		add(names);

		nameField.addFieldListener(this);
	}


	/** overrides to handle name changing */
	public void textValueChanged(TextEvent e) {
		// Only the name field renames the current part in the frame.
		if ( e.getSource()==nameField )
			owner.main.renameCurrent(nameField);
	}
}
