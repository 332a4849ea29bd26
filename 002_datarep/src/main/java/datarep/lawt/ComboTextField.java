package datarep.lawt;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextListener;

/**
 * A text field with a drop-down list beside it: the value is typed, or an item is picked, which
 * copies the item into the text. Item events come from the drop-down, text events from the
 * field.
 */
public class ComboTextField extends Panel implements ItemListener {
	TextField text;
	Choice items = new Choice();

	public ComboTextField(String[] choices, int columns) {
		super(new BorderLayout());
		text = new TextField(columns);
		for (int i = 0; i < choices.length; i++)
			items.add(choices[i]);
		items.addItemListener(this);
		add("Center", text);
		add("East", items);
	}

	/** An item picked goes into the text. */
	public void itemStateChanged(ItemEvent e) {
		text.setText(items.getSelectedItem());
	}

	public void setTextEditable(boolean editable) {
		text.setEditable(editable);
	}

	public void setValue(String value) {
		text.setText(value);
	}

	public String getValue() {
		return text.getText();
	}

	public void addItemListener(ItemListener l) {
		items.addItemListener(l);
	}

	public void addValueListener(TextListener l) {
		text.addTextListener(l);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		text.setEnabled(enabled);
		items.setEnabled(enabled);
	}
}
