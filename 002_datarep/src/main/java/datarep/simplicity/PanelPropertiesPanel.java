/*
 * Builds the Panel tab of a PanelEditor, with an object-name field and a Swing code option. Only
 * name edits are forwarded live, through main.renameCurrent; PanelEditor reads swingCodeBox
 * directly when saving, restoring and generating code.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class PanelPropertiesPanel extends GroupBoxPanel implements TextListener
{
    private PanelEditor panel;

    public NumericField nameField=new NumericField(18,"",25);
    public TitleLabel nameLabel=new TitleLabel("Object name");
    public CheckBoxField swingCodeBox=
    new CheckBoxField("Generate Swing Code",false);

    public PanelPropertiesPanel(PanelEditor panel)
    {
        //pass target title to superclass
        super("Panel Properties");
        this.panel=panel;
        setLayout(new LeftSideLayout());
        add(nameLabel);
        add(nameField);
        add(new Spacer(15,15));
        add(swingCodeBox);
        // swingCodeBox gets no listener, since its state matters only when it is read.
        nameField.addTextChangeListener(this);
    }

    public void textValueChanged(TextEvent e)
    {
        if(e.getSource()==nameField)
            panel.main.renameCurrent(nameField);
    }
}
