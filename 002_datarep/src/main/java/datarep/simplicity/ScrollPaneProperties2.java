/*
 * Edits a scroll pane part's name, scrollbar policies and empty-slot visibility, pushing each
 * change to the owning ScrollPanePart2 as soon as it happens. The owner reads these same controls
 * to save, load and rebuild itself, and when it generates code. Policy choices go through the
 * owner's scrollbar setters, and the checkboxes trigger the owner's refresh. Every item event ends
 * by repacking the owner's window.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JScrollPane;

/**
 * The layout tab of the scrollPane properties dialog.
 */
class ScrollPaneProperties2
    extends GroupBoxPanel
    implements TextListener, ItemListener
{

    // Construction
    // ------------------------------------------------------------------------

    public ScrollPaneProperties2(ScrollPanePart2 owner)
    {
        super("JScrollPane Layout Properties");

        this.scrollPane = owner;

        // fill the scrollbar policy choices
        horizontalPolicy.addItem("As needed");
        // Item order fixes the indices 0, 1 and 2 that itemStateChanged and the owner's
        // resetProperties map to the AS_NEEDED, NEVER and ALWAYS constants. The owner's
        // generateCode also uses the item text, turning spaces into underscores and uppercasing
        // it, so "As needed" becomes VERTICAL_SCROLLBAR_AS_NEEDED; renaming an item would change
        // the generated code.
        horizontalPolicy.addItem("Never");
        horizontalPolicy.addItem("Always");

        verticalPolicy.addItem("As needed");
        verticalPolicy.addItem("Never");
        verticalPolicy.addItem("Always");

        Container namePolicyPanel = new LayoutPanel( new LeftSideLayout() );
        namePolicyPanel.add( new TitleLabel("Object Name") );
        namePolicyPanel.add( nameField );
        namePolicyPanel.add( new Spacer(5,5) );
        namePolicyPanel.add( new TitleLabel("Horizontal scrollbar display policy") );
        namePolicyPanel.add( horizontalPolicy );
        namePolicyPanel.add( new Spacer(5,5) );
        namePolicyPanel.add( new TitleLabel("Vertical scrollbar display policy") );
        namePolicyPanel.add( verticalPolicy );

        Container emptyPanel = new GroupBoxPanel("Empty panels");
        emptyPanel.setLayout( new LeftSideLayout() );
        emptyPanel.add(showEmptyCheck);
        emptyPanel.add(showAdvancedCheck);

        setLayout( new BottomLayout(0,15) );
        add( namePolicyPanel );
        add( emptyPanel );

        // connect all of this panel's controls to it's change methods
        nameField.addTextListener(this);
        showEmptyCheck.addItemListener(this);
        showAdvancedCheck.addItemListener(this);
        horizontalPolicy.addItemListener(this);
        verticalPolicy.addItemListener(this);
    }



    // Behavior & state info
    // ------------------------------------------------------------------------

    // event listener methods
    public void textValueChanged(TextEvent e)
    {
        // Renaming goes through the container, which is handed the field itself rather than its
        // text.
        if( e.getSource() == nameField )
            scrollPane.container.renameCurrent(nameField);
    }


    public void itemStateChanged(ItemEvent e)
    {
        // Refresh clears and re-places all seven slots. Show advanced panels only has an effect
        // while Show empty panels is on, and then adds placement slots for the corners and headers
        // as well as the viewport.
        if( e.getSource() == showEmptyCheck ||
            e.getSource() == showAdvancedCheck )
        {
            scrollPane.refresh();
        }

        // This applies the same index-to-constant mapping as the owner's resetProperties, so live
        // edits and a reloaded design give the same scroll pane.
        if( e.getSource() == horizontalPolicy )
        {
            switch(horizontalPolicy.getSelectedIndex())
            {
            case 0: scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED); break;
            case 1: scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER); break;
            case 2: scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS); break;
            }
        }

        if( e.getSource() == verticalPolicy )
        {
            switch(verticalPolicy.getSelectedIndex())
            {
            case 0: scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED); break;
            case 1: scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER); break;
            case 2: scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS); break;
            }
        }

        // resize the containing window
        scrollPane.pack();
    }






    // Controls and Attributes of a ScrollPaneProperty Panel
    // ------------------------------------------------------------------------

    // displays the JScrollPane's name
    public NumericField nameField = new NumericField(18,"",25);

    // scrollbar policy panel
    public ChoiceBox verticalPolicy = new ChoiceBox();
    public ChoiceBox horizontalPolicy = new ChoiceBox();

    // empty panels panel
    public CheckBoxField showEmptyCheck =
        new CheckBoxField("Show empty panels",true);

    /**
     * With these defaults a new scroll pane shows a placement slot only for its viewport.
     */
    public CheckBoxField showAdvancedCheck =
        new CheckBoxField("Show advanced panels",false);

    // owner
    private ScrollPanePart2 scrollPane;

}
