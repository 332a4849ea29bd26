/*
 * Top-level menu of the wizard when no schema is given. It lists operation categories as options
 * sharing one selector, and nextPage maps the chosen one to the panel for that category. The three
 * part-related options appear only when the composer's first part is one of the listed window,
 * panel or canvas editor types. In that case "Change a property" is created and preselected;
 * otherwise changeProperty stays null and no option starts selected.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.CanvasPart;
import datarep.simplicity.ComposerFrame;
import datarep.simplicity.DialogEditor;
import datarep.simplicity.FramePart;
import datarep.simplicity.LaMainWindow;
import datarep.simplicity.PanelEditor;
import datarep.simplicity.WindowEditorDialog;

public class TopLevelOperationPage extends WizardPage {
    TitleLabel question = new TitleLabel("What kind of operation would you" +
					 " like to do?");

    /**
     * Null unless the constructor finds an editable top part; nextPage depends on that.
     */
    CheckBoxField changeProperty;
    CheckBoxField askPartProperty = new CheckBoxField("Ask a part about one"+
                                                      " of its properties...",
                                                      selector, false);

    CheckBoxField declareVariable = new CheckBoxField("Declare a new " +
                                                      "variable...",
                                                      selector, false);

    CheckBoxField appletOperations = new CheckBoxField("Applet-only"+
                                                       " operations...",
						       selector, false);

    CheckBoxField fileOperations = new CheckBoxField("File operations...",
						     selector, false);

    CheckBoxField windowOperations = new CheckBoxField("Window operations...",
                                                       selector, false);

    CheckBoxField systemOperations = new CheckBoxField("Java system" +
                                                       " operations...",
                                                       selector, false);

    CheckBoxField miscOperations = new CheckBoxField("Miscellaneous...",
                                                     selector, false);

    CheckBoxField networkOperations = new CheckBoxField("Network operations...",
                                                        selector, false);

    CheckBoxField printOperations = new CheckBoxField("Printing operations...",
                                                        selector, false);

    CheckBoxField languageStatements = new CheckBoxField("Java Language " +
                                                         "Statements...",
                                                         selector, false);

    CheckBoxField templateOperations = new CheckBoxField("Template " +
                                                         "operations...",
                                                         selector, false);

    CheckBoxField jdbcOperations = new CheckBoxField("JDBC operations...",
                                                     selector, false);

    public TopLevelOperationPage(ComposerFrame composer) {
	super(composer);

	addFull(question);
	addSpacer();
	// composer.parts must hold at least one element; the first one decides which options are
	// shown.
	Object top = composer.parts.elementAt(0);

	// Only these part types get the property, query and applet options.
	if (top instanceof LaMainWindow ||
            top instanceof FramePart ||
            top instanceof DialogEditor ||
            top instanceof WindowEditorDialog ||
            top instanceof PanelEditor ||
            top instanceof CanvasPart)
        {

	    // Created here rather than at declaration, so it exists only for these part types.
	    addFull(changeProperty = new CheckBoxField("Change a property of an"+
                                                       " existing part...",
                                                       selector, true));
	    addFull(askPartProperty);
	    addFull(appletOperations);
	}

        // Row order on the page follows these calls, not the order in which the fields are
        // declared.
        addFull(declareVariable);
	addFull(fileOperations);
        addFull(printOperations);
        addFull(windowOperations);
        addFull(systemOperations);
        addFull(networkOperations);
        addFull(miscOperations);
        addFull(languageStatements);
    }

    public WizardPage nextPage() {
	CheckBoxField selected = selector.getSelected();
	// When changeProperty is null and nothing is selected, both sides would be null. The null
	// check keeps that case from opening ChangePropertyPanel.
	if (selected != null && selected == changeProperty)
            return new ChangePropertyPanel(host);
        else if (selected == askPartProperty)
            return new QueryPartPanel(host);
        else if (selected == declareVariable)
            return new FieldDeclarationPanel(host);
	else if (selected == appletOperations)
	    return new AppletOperationsPanel(host);
	else if (selected == fileOperations)
	    return new FileOperationsPanel(host);
        else if (selected == windowOperations)
            return new WindowOperationsPanel(host);
        else if (selected == systemOperations )
            return new SystemOperationsPanel(host);
	else if (selected == miscOperations)
            return new ToolkitOperationsPanel(host);
        else if (selected == networkOperations)
            return new NetworkOperationsPanel(host);
        else if (selected == printOperations)
            return new TextPrinterMenu(host);
        else if (selected == languageStatements)
            return new StatementMenu(host);
	// Reached when nothing is selected or the choice has no branch, giving the default NullPage.
	return super.nextPage();
    }    
}
