/*
 * Row editor panel that picks which rows to modify. It stores the given schema and column data,
 * builds a ConditionPanel from them, and places it at the bottom with a heading at the top.
 */
package datarep.sourcerer;

import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ModifyRowsPanel extends RowEditorPanel
{
	TitleLabel criteriaLabel = new TitleLabel("Modify rows which meet the following criteria");
    public ModifyRowsPanel(ComposerFrame p, SchemaInfo mdata, ColumnNames colNames)
    {
		super( p );
		// These inherited fields must be set before the ConditionPanel is built, because it is
		// constructed from them.
		metadata = mdata;
		columnInfo = colNames;
		conditionPanel = new ConditionPanel( metadata , columnInfo , this ); // set the condition panel
		buttonPanel.add( conditionPanel );
		add( "South", buttonPanel );
		add( "North", criteriaLabel );
		// The panel itself listens to both the create and delete buttons.
		super.createButton.addActionListener(this);
		deleteButton.addActionListener(this);

    }

}
