package datarep.sourcerer;

import datarep.lawt.MultiLineText;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.FlowLayout;

/**
 * The BlockEditor class provides a simple GUI
 * for writing blocks of code.
 */
public class BlockEditor extends Container {

	public MultiLineText textArea = new MultiLineText(5, 60);
	
	/**
	 * Construct a new BlockEditor.
	 */
	public BlockEditor() {
		// The text area sits between literal brace labels to show it as a block body.
		setLayout(new FlowLayout());
		add(new TitleLabel("{"));
		add(textArea);
		add(new TitleLabel("}"));
	}
	
	public String getText() {
		return textArea.getText();
	}
	
	/**
	 * Only the text area is enabled or disabled; the container's own state is left unchanged.
	 */
	public void setEnabled(boolean e) {
		textArea.setEnabled(e);
	}
}
