/*
 * Modal dialog that shows a supplied FontProperty component above an Ok/Cancel row and records the
 * chosen font. The constructor lays out, sizes, centers and shows the dialog itself. Ok copies the
 * property's selected font into selection, sets result to 1 and disposes. Cancel disposes, leaving
 * result 0 and selection null.
 */
package datarep.simplicity.canvas;

import datarep.common.Sizer;
import datarep.common.Spacer;
import datarep.lawt.ActionButton;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;
import datarep.lawt.ModalDialog;
import datarep.simplicity.FontProperty;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SelectionDialog extends ModalDialog implements ActionListener {
	Spacer eastSpacer = new Spacer(10,10);
	Spacer westSpacer = new Spacer(65,20);
	ChoiceBox choiceBox = new ChoiceBox();
	LayoutPanel northPanel = new LayoutPanel(new BorderLayout(5,5));
	Spacer eastGap = new Spacer(40,40);
	Spacer centerSpacer = new Spacer(40,40);
	Sizer sizer = new Sizer();
	ActionButton ok = new ActionButton( "Ok" );
	ActionButton cancel = new ActionButton( "Cancel" );
	LayoutPanel buttonRow = new LayoutPanel( new FlowLayout(FlowLayout.LEFT,5,5) );
	LayoutPanel centerPanel = new LayoutPanel( new BorderLayout(5,5) );
	ActionButton okButton = new ActionButton( "Ok" );
	ActionButton cancelButton = new ActionButton( "Cancel" );
	LayoutPanel flowPanel = new LayoutPanel( new FlowLayout(FlowLayout.LEFT,5,5) );
	LayoutPanel gridPanel = new LayoutPanel( new GridBagLayout() );
	FontProperty fontProp;
	Font selection;
	int result;

	/**
	 * The third super argument is true, which marks the dialog modal.
	 */
	public SelectionDialog(Frame parent, String title, FontProperty prop) {
		super(parent, title, true);

		fontProp = prop;
		selection = null;

		// basics
		setResizable(true);
		setBackground(SystemColor.control);
		setForeground(SystemColor.controlText);

		northPanel.add("East", eastSpacer);
		northPanel.add("West", westSpacer);
		// The caller's property component fills the center of the top band, between two fixed
		// spacers.
		northPanel.add("Center", prop);

		sizer.setInsets(0,0,0,0);
		sizer.add("Center", centerSpacer);

		buttonRow.add(okButton);
		buttonRow.add(cancelButton);

		centerPanel.add("North", northPanel);
		centerPanel.add("East", eastGap);
		centerPanel.add("West", sizer);
		centerPanel.add("Center", buttonRow);

		add("Center", centerPanel);

		okButton.addListener(this);
		cancelButton.addListener(this);

		// layout
		pack();

		// center on screen
		Dimension screen = getToolkit().getScreenSize();
		// Centers using the packed size. For example, a 1024-pixel-wide screen and a 300-pixel
		// dialog give x = 362.
		setLocation( (screen.width - getSize().width) / 2,
     			(screen.height - getSize().height) / 2);

		// show
		show();
	}

	/**
	 * Stays 0, the int default, unless Ok was pressed.
	 */
	public int getResult() { return result; };

	public void actionPerformed(ActionEvent ev) {
		// Compares by identity against the two buttons placed in buttonRow, which are the only
		// ones given this listener.
		if( ev.getSource() == cancelButton )
			dispose();

		if( ev.getSource() == okButton ) {
                    selection = fontProp.getSelectedFont();
                    result = 1;
                    dispose();
		}
	}
}
