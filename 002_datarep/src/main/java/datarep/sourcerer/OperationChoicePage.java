/*
 * First wizard page when a schema is supplied. It offers four mutually exclusive options sharing
 * the page's selector, with search preselected. nextPage maps the chosen option to a panel built
 * for the same schema target, or to a NullPage if none is selected.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class OperationChoicePage extends WizardPage {
    TitleLabel question = new TitleLabel("What kind of operation would you" +
					 " like to do?");

    /**
     * Every box is created with the inherited selector, so choosing one deselects the rest; the
     * true argument marks this one initially selected.
     */
    CheckBoxField searchOption = new CheckBoxField("Search for rows from a" +
                                                   " database table", selector, true);

    CheckBoxField addOption = new CheckBoxField("Add rows to a database table",
                                                selector, false);

    CheckBoxField modifyOption = new CheckBoxField("Modify rows in a database"+ 
						   " table",
                                                   selector, false);

    CheckBoxField deleteOption = new CheckBoxField("Delete rows from a" +
						   " database table",
                                                   selector, false);

    /**
     * Passed unchanged to whichever panel nextPage creates.
     */
    SchemaInfo target;

    public OperationChoicePage(ComposerFrame composer, SchemaInfo target) {
	super(composer);
        this.target = target;
	addFull(question);
	addSpacer();
	addFull(searchOption);
	addFull(addOption);
	addFull(modifyOption);
	addFull(deleteOption);
    }

    /**
     * Identity comparison with the page's own fields decides the next panel.
     */
    public WizardPage nextPage() {
	CheckBoxField selected = selector.getSelected();
        if (selected == searchOption)
	    return new TableSearchPanel(host, target);
	else if (selected == addOption)
	    return new InsertRowsPanel(host, target);
	else if (selected == modifyOption)
	    return new UpdateRowsPanel(host, target);
        else if (selected == deleteOption)
            return new DeleteRowsPanel2(host, target);
	else
	    return new NullPage(host);
    }    
}
