/*
 * Row-deletion step built on the row editor. Its condition panel reports back to this page, so
 * each edit rewrites the selected criterion in the list. The page is titled for deletion criteria.
 */
package datarep.sourcerer;

import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class DeleteRowsPanel extends RowEditorPanel {
	TitleLabel headingLabel = new TitleLabel("Delete rows which match the following criteria");	
	
	public DeleteRowsPanel(ComposerFrame host, SchemaInfo db, ColumnNames data) {
		super(host);
		metadata = db;
		columnInfo = data;		

		conditionPanel = new ConditionPanel(db, data, this);
		buttonPanel.add(conditionPanel);
		add("South", buttonPanel);
		
		add("North", headingLabel);
		
		createButton.addClickListener(this);
		deleteButton.addClickListener(this);
	}
}
