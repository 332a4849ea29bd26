/*
 * Row editor panel that collects search conditions for rows. It takes the schema and column data,
 * builds a ConditionPanel from them, and shows it at the bottom under a heading at the top,
 * listening to its create and delete buttons.
 */
package datarep.sourcerer;

import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.ActionListener;

public class SearchRowsPanel extends RowEditorPanel implements ActionListener
{
	TitleLabel criteriaLabel = new TitleLabel("Search only for rows which have the following criteria");


    public SearchRowsPanel(ComposerFrame p, SchemaInfo mdata, ColumnNames colNames)
    {
		super( p );
		// The inherited metadata and columnInfo fields are filled first, since the ConditionPanel
		// below is created from them.
		metadata = mdata;
		columnInfo = colNames;
		conditionPanel = new ConditionPanel( metadata , columnInfo , this ); // set the condition panel
		buttonPanel.add( conditionPanel );
		add( "South", buttonPanel );
		add( "North", criteriaLabel );

		super.createButton.addActionListener(this);
		deleteButton.addActionListener(this);
    }
}
