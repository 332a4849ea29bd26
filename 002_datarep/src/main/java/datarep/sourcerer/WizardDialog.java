/*
 * Modal wizard that shows a stack of WizardPage objects, one at a time, in a scroller above Back,
 * Next, Cancel and Done. Next pushes the current page's successor, and Back pops the top page.
 * Done runs every page's applyTo, in stack order, on one new SqlStatement. It then generates Java
 * code from the statement, or, when the statement has an assignment target and there is no output
 * area, first pushes a ReturnValueEditor with a lone Ok button. updateButtons keeps the buttons in
 * step with the top page.
 */
package datarep.sourcerer;

import datarep.common.Spacer;
import datarep.lawt.ActionButton;
import datarep.lawt.LayoutPanel;
import datarep.lawt.ModalDialog;
import datarep.lawt.MultiLineText;
import datarep.simplicity.ComposerFrame;
import datarep.simplicity.PageScroller;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Vector;

public class WizardDialog extends ModalDialog implements ActionListener,
                                                         WindowListener {
    /**
     * Holds Back, Next, Cancel and Done; after Done it may be emptied and given only okButton.
     */
    LayoutPanel buttonPanel = new LayoutPanel(new FlowLayout(FlowLayout.CENTER));
    ActionButton backButton = new ActionButton("<- Back");
    ActionButton nextButton = new ActionButton("Next ->");
    ActionButton cancelButton = new ActionButton("Cancel");
    ActionButton doneButton = new ActionButton("Done");
    ActionButton okButton = new ActionButton("Ok");

    SqlStatement statement;

    /**
     * Page stack; the last element is the one displayed.
     */
    Vector pages = new Vector(8, 3);
    LayoutPanel pageHolder = new LayoutPanel(new BorderLayout());
    PageScroller scroller;

    /**
     * Generated code, or empty after Cancel or closing the window.
     */
    String result = "";
    ComposerFrame composer;
    MultiLineText output;

    public WizardDialog(ComposerFrame composer) {
	this(composer, null, null);
    }

    /**
     * A non-null output receives generated code and keeps the dialog open; a non-null
     * defaultSchema starts at OperationChoicePage instead of the top-level menu.
     */
    public WizardDialog(ComposerFrame composer, MultiLineText output,
                        SchemaInfo defaultSchema) {
	super(composer, "Code Sourcerer", true);
	this.output = output;
	this.composer = composer;

	// basics
	setResizable(true);
	setBackground(SystemColor.control);
	setForeground(SystemColor.controlText);

	// layout the internal panel
	setLayout(new BorderLayout());

	buttonPanel.add(backButton);
	buttonPanel.add(nextButton);
	buttonPanel.add(new Spacer(20, 1));
	buttonPanel.add(cancelButton);
	buttonPanel.add(doneButton);

	add("South", buttonPanel);

	scroller = new PageScroller(pageHolder);
        scroller.setAutoSize(true);
	add("Center", scroller);

	backButton.addListener(this);
	nextButton.addListener(this);
	cancelButton.addListener(this);
	doneButton.addListener(this);
	okButton.addListener(this);
        addWindowListener(this);

        if( defaultSchema != null )
            addPage( new OperationChoicePage(this.composer, defaultSchema) );
        else
            addPage( new TopLevelOperationPage(this.composer) );

	// layout
	pack();

	// show
	try {
	    // Any exception raised while showing the dialog is discarded.
	    setVisible(true);
	}
	catch (Exception e) {
	}
    }

    public String getResult() 
	{ return result; }

    public String getGeneratedCode() { return getResult(); }

    public void actionPerformed(ActionEvent ev) {
	if (ev.getSource() == backButton) {
	    goBack();
	    return;
	}

	if (ev.getSource() == nextButton) {
	    // The current page decides its successor, so the wizard's path is chosen page by page.
	    addPage(currentPage().nextPage());
	    return;
	}

	if( ev.getSource() == cancelButton ) { 
	    result = "";
	    setVisible( false );
	    return;
	}

	if (ev.getSource() == doneButton) {
	    // Built fresh on each Done, so earlier presses leave nothing behind.
	    statement = new SqlStatement();
	    Enumeration pageIter = pages.elements();
	    while (pageIter.hasMoreElements())
		((WizardPage)pageIter.nextElement()).applyTo(statement);

            // Assignment targets only get the extra editor page when there is no output area.
            if( statement.assignTarget != null && output == null ) {
                buttonPanel.removeAll();
                buttonPanel.add(okButton);
                addPage(new ReturnValueEditor(composer, statement));
            }
            else {
                result = statement.toJavaCode();
                // With an output area the dialog stays visible, and each Done appends another
                // statement.
                if( output != null )
                    output.append( result );
                else
                    setVisible(false);
            }

	    return;
	}

        if (ev.getSource() == okButton) {
            // Pushes the editor's successor, then generates code from the statement built at Done.
            addPage(currentPage().nextPage());
            result = statement.toJavaCode();
            setVisible(false);
            return;
        }
    }

    /**
     * Every page change goes through updateButtons and pack, so the enablement and size match the
     * new page.
     */
    public void addPage(WizardPage page) 
    {
	pages.addElement(page);
	pageHolder.removeAll();
	pageHolder.add("Center", page);
	updateButtons();
	pack();
    }

    public void goBack() {
	// Only called through Back, which updateButtons disables with fewer than two pages, so the
	// first page is never removed.
	pages.removeElementAt(pages.size()-1);
	pageHolder.removeAll();
	pageHolder.add("Center", (Component) pages.elementAt(pages.size()-1));
	updateButtons();
	pack();
    }

    public WizardPage currentPage() 
	{ return (WizardPage) pages.elementAt( pages.size() - 1 ); }

    public void updateButtons() {
	// Back is enabled only when there is a page to return to.
	if (pages.size() < 2)
	    backButton.setEnabled(false);
	else
	    backButton.setEnabled(true);

	if (currentPage().isTerminal()) {
	    nextButton.setEnabled(false);
	    doneButton.setEnabled(true);
	}
	else {
	    nextButton.setEnabled(true);
	    doneButton.setEnabled(false);
	}

	// An invalid page disables both Next and Done, overriding the terminal check above.
	if( !currentPage().valid) {
	    nextButton.setEnabled(false);
	    doneButton.setEnabled(false);
	}
    }


    /**
     * After the normal pack, the size is adjusted and the dialog is re-centered each time a page
     * changes.
     */
    public void pack() {
	super.pack();
	Insets insets = getInsets();

        // A negative bottom inset grows the height by left minus bottom. For example, left 4 and
        // bottom -2 add 6 pixels.
        if (insets.bottom < 0) {
            Dimension size = getSize();
            size.height += (insets.left - insets.bottom);
            setSize(size);
        }

	// center on screen
	Dimension screen = getToolkit().getScreenSize();
	// A dialog taller than 95% of the screen is cut to 80%. For example, on an 800-pixel screen,
	// anything over 760 becomes 640.
	if (getSize().height > (int) (screen.height*0.95)) {
	    setSize(getSize().width,(int) ((double)screen.height*0.8));
	    this.validate();
	}
	setLocation( (screen.width - getSize().width) / 2,
		     (screen.height - getSize().height) / 2);
    }


    public void windowActivated(WindowEvent ev) { };
    public void windowClosed(WindowEvent ev) { };
    /**
     * Closing the window behaves like Cancel.
     */
    public void windowClosing(WindowEvent ev) { 
	 result = "";
	 setVisible( false );
    };
    public void windowDeactivated(WindowEvent ev) { };
    public void windowDeiconified(WindowEvent ev) { };
    public void windowIconified(WindowEvent ev) { };
    public void windowOpened(WindowEvent ev) { };
}
