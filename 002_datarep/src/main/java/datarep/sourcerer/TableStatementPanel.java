package datarep.sourcerer;

import datarep.simplicity.ComposerFrame;

import java.util.Vector;

/**
 * Base of the database wizard pages. It holds the schema the pages read table and column facts
 * from.
 */
public class TableStatementPanel extends WizardPage {
	SchemaInfo metadata;

	public TableStatementPanel(ComposerFrame host) {
		super(host);
	}

	/**
	 * Appends the items to target in order. Null entries (an unselected place) are skipped.
	 */
	public void copyItems(String[] items, Vector target) {
		for (int i=0; i<items.length; i++)
			if (items[i] != null) target.addElement(items[i]);
	}
}
