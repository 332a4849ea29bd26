/*
 * Base wizard page laid out with GridBagLayout. Its add methods place components by advancing row
 * (columns 0 and 1) or columnRow (column 2) through one shared constraints object. Each
 * CheckBoxField added is registered in componentStates with a companion component, and the page
 * listens to its item events. When the selection changes or the page is attached, updateEnabled
 * makes the enclosing WizardDialog refresh its buttons and enables only the selected box's
 * companion. Subclasses override isTerminal, nextPage and applyTo to define the flow and what each
 * page contributes to the SqlStatement.
 */
package datarep.sourcerer;

import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.ComponentSelection;
import datarep.lawt.LayoutPanel;
import datarep.simplicity.ComposerFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;

public abstract class WizardPage extends Container
                                 implements ItemListener 
{
    ComposerFrame host;
    /**
     * Subclasses pass this to their CheckBoxFields so that only one is selected; getSelected
     * returns it.
     */
    ComponentSelection selector = new ComponentSelection();
    /**
     * Maps each registered box to its companion: the right-hand component from addLabeled,
     * otherwise an empty LayoutPanel.
     */
    Hashtable componentStates = new Hashtable(5);

    /**
     * Reused for every add; GridBagLayout stores a copy at each add, and each method resets the
     * fields it relies on first.
     */
    GridBagConstraints layoutConstraints = new GridBagConstraints();
    int row; // the next row to use for layout
    /**
     * The next row of the second column, which addColumnItem fills apart from row.
     */
    int columnRow;
    public boolean valid = true;

    public WizardPage(ComposerFrame host) {
	setLayout(new GridBagLayout());
	this.host = host;

	layoutConstraints.anchor = layoutConstraints.NORTHWEST;
	layoutConstraints.gridwidth = layoutConstraints.gridheight = 1;
	// row is still 0 here, so the first cell is (0,0).
	layoutConstraints.gridx = layoutConstraints.gridy = row;
    }

    public boolean isTerminal() {
	return false;
    }

    public WizardPage nextPage() 
    {
	return new NullPage(host);
    }

    public void addCentered(Component c) {
        layoutConstraints.anchor = layoutConstraints.CENTER;
        // Spans both label and value columns.
        layoutConstraints.gridwidth = 2;
        layoutConstraints.gridx = 0;
        layoutConstraints.gridy = row++;

        add( c, layoutConstraints );

        if (c instanceof CheckBoxField) {
            componentStates.put(c, new LayoutPanel());
            ((CheckBoxField) c).addItemListener(this);
        }
    }

    public void addRightAligned(Component c) {
        layoutConstraints.anchor = layoutConstraints.NORTHEAST;
        layoutConstraints.gridwidth = 2;
        layoutConstraints.gridx = 0;
        layoutConstraints.gridy = row++;

        add( c, layoutConstraints );

        if (c instanceof CheckBoxField) {
            componentStates.put(c, new LayoutPanel());
            ((CheckBoxField) c).addItemListener(this);
        }
    }

    /**
     * Places c exactly as addFull does.
     */
    public void addWithIndex(Component c, int indent) {
	addFull(c);
    }
	
    public void addFull(Component c) {
	layoutConstraints.anchor = layoutConstraints.NORTHWEST;
	layoutConstraints.gridwidth = 1;
	layoutConstraints.gridx = 0;
	// Post-increment means each call takes the current row and leaves the next one free.
	layoutConstraints.gridy = row++;
	
	add( c, layoutConstraints );
		
	if (c instanceof CheckBoxField) {
	    componentStates.put(c, new LayoutPanel());
	    ((CheckBoxField) c).addItemListener(this);
	}		
    }

    /**
     * One row, like addFull.
     */
    public void addItem(Component c) {
	addFull(c);
    }

    /**
     * Two components on one row, like addLabeled.
     */
    public void addItemPair(Component c1, Component c2) {
	addLabeled(c1, c2);
    }

    /**
     * Adds c to a second column right of the two-column rows; its rows are counted from the top
     * separately.
     */
    public void addColumnItem(Component c) {
	layoutConstraints.anchor = layoutConstraints.NORTHWEST;
	layoutConstraints.gridwidth = 1;
	layoutConstraints.gridx = 2;
	layoutConstraints.gridy = columnRow++;

	add( c, layoutConstraints );

	if (c instanceof CheckBoxField) {
	    componentStates.put(c, new LayoutPanel());
	    ((CheckBoxField) c).addItemListener(this);
	}
    }

    /**
     * Places the two components exactly as addLabeled does.
     */
    public void addPair(Component c1, int size1, Component c2,
                        int size2) {
	addLabeled(c1, c2);
    }
	
    public void addLabeled(Component c1, Component c2) 
    {	
	layoutConstraints.anchor = layoutConstraints.NORTHWEST;
	layoutConstraints.gridwidth = 1;
	layoutConstraints.gridx = 0;
	layoutConstraints.gridy = row++;
	
	add( c1, layoutConstraints );

	layoutConstraints.gridx = 1;

	add( c2, layoutConstraints );
		
	if (c1 instanceof CheckBoxField) {
	    // Selecting c1 will enable c2 and give it focus.
	    componentStates.put((CheckBoxField) c1, c2);
	    ((CheckBoxField) c1).addItemListener(this);
	}		
    }

    public void addSpacer() 
    {	
	layoutConstraints.anchor = layoutConstraints.NORTHWEST;
	layoutConstraints.gridwidth = 1;
	layoutConstraints.gridx = 0;
	layoutConstraints.gridy = row++;
	
	add(new Spacer( 8, 8 ), layoutConstraints);
    }

    public void applyTo(SqlStatement target) {}

    /**
     * Hashtable.get throws on a null selection, and a box without a companion yields null; either
     * failure is caught, so the focus request is simply skipped.
     */
    public void itemStateChanged(ItemEvent e) {
	updateEnabled();

	// If the newly selected component has a component associated with it,
	// request that that component acquire the focus.
	try {
	    ((Component) componentStates.get( selector.getSelected() )).requestFocus();
	}
	catch( Exception exc ) {}
    }

    public void updateEnabled() {
	// let the enclosing dialog update its buttons
	Container c=getParent();
	// The page must sit inside a WizardDialog when this runs, or the walk runs past the top of the
	// component tree.
	while (!(c instanceof WizardDialog))
	    c = c.getParent();
	((WizardDialog) c).updateButtons();

	// enable only the component tied to the selected box
	CheckBoxField selectedBox = selector.getSelected();
	// With no selection, or a selection lacking a companion, component enablement is left
	// unchanged.
	if (selectedBox == null)
	    return;
	Component associatedWid  = (Component) componentStates.get(selectedBox);
	if (associatedWid == null)
	    return;

       	// Disables every companion, including the off-screen empty panels, then re-enables the
       	// selected one.
       	Enumeration iter = componentStates.elements();
	while (iter.hasMoreElements())
	    ((Component) iter.nextElement()).setEnabled(false);
	associatedWid.setEnabled(true);
    }

    public void addNotify() {
	super.addNotify();
	// The page is inside the dialog by now, so the parent walk succeeds and the buttons match the
	// page as soon as it is shown.
	updateEnabled();
    }

    public Insets getInsets() 
    {
	// Fixed 20-pixel margin on every side of the page.
	return new Insets(20, 20, 20, 20);
    }
}
