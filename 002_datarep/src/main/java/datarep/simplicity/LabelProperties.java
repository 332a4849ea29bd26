/*
 * Edits a JLabelComponent's name, text, alignment, text-to-icon position, mnemonic, icons, icon
 * gap and labeled part, pushing each change onto the label when its control fires. Both position
 * lists order their nine options row by row: top, center, bottom, each left, center, right. So an
 * option's row picks the vertical setting and its column the horizontal one, which is how
 * applyAlignment and applyTextPosition decode them. The labeled part is looked up through the
 * owner's labelFor model on each action.
 */
package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;
import datarep.lawt.LimitTextField;
import datarep.lawt.TextEntryField;
import datarep.lawt.TextLabel;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JComboBox;
import javax.swing.SwingConstants;

// label properties for JLabels

class LabelProperties extends GroupBoxPanel implements TextListener, ItemListener, ActionListener {
	private JLabelComponent owner;
	public LimitTextField objectName = new LimitTextField(18, "", 25);	
	public TextEntryField labelText = new TextEntryField(25);
	public ChoiceBox alignment = new ChoiceBox();
	public ChoiceBox textToIconPosition = new ChoiceBox();
	public LimitTextField mnemonic = new LimitTextField(5, "", 4);
	public ImageSelector icon = new ImageSelector("Icon");
	public ImageSelector disabledIcon = new ImageSelector("Disabled Icon");
	public LimitTextField iconTextGap = new LimitTextField(3, "", 4);
	/**
	 * actionPerformed reads the chosen part from owner.labelFor, not from this box's own
	 * selection.
	 */
	public JComboBox labeledPart = new JComboBox();

	public LabelProperties(JLabelComponent owner) {
		super("JLabel Properties");
		
		this.owner = owner;
		
		alignment.addOption("Top - Left");
		alignment.addOption("Top - Center");
		alignment.addOption("Top - Right");
		alignment.addOption("Center - Left");
		alignment.addOption("Center - Center");
		alignment.addOption("Center - Right");
		alignment.addOption("Bottom - Left");
		alignment.addOption("Bottom - Center");
		alignment.addOption("Bottom - Right");
		// Default alignment is option 3, Center - Left; the default text position below is option
		// 5, Center - Right.
		alignment.selectOption(3);
		
		textToIconPosition.addOption("Top - Left");
		textToIconPosition.addOption("Top - Center");
		textToIconPosition.addOption("Top - Right");
		textToIconPosition.addOption("Center - Left");
		textToIconPosition.addOption("Center - Center");
		textToIconPosition.addOption("Center - Right");
		textToIconPosition.addOption("Bottom - Left");
		textToIconPosition.addOption("Bottom - Center");
		textToIconPosition.addOption("Bottom - Right");
		textToIconPosition.selectOption(5);
		
		Container mainLayout = new LayoutPanel(new LeftSideLayout());
		mainLayout.add(new TextLabel("Object name"));
		mainLayout.add(objectName);
		mainLayout.add(new Spacer(5, 5));
		mainLayout.add(new TextLabel("JLabel text"));
		mainLayout.add(labelText);
		mainLayout.add(new Spacer(5, 5));
		mainLayout.add(new TextLabel("Alignment"));
		mainLayout.add(alignment);
		mainLayout.add(new Spacer(5, 5));
		mainLayout.add(new TextLabel("Text to Icon Position"));
		mainLayout.add(textToIconPosition);
		mainLayout.add(new Spacer(5, 5));
		mainLayout.add(new TextLabel("Keyboard Mnemonic"));
		mainLayout.add(mnemonic);
		
		Container advancedLayout = new LayoutPanel(new LeftSideLayout());
		advancedLayout.add(icon);
		advancedLayout.add(new Spacer(5, 5));
		advancedLayout.add(disabledIcon);
		advancedLayout.add(new Spacer(5, 5));
		advancedLayout.add(new TextLabel("Text to Icon Gap"));
		advancedLayout.add(iconTextGap);
		advancedLayout.add(new Spacer(5, 5));
		advancedLayout.add(new TextLabel("Labeled Part"));
		advancedLayout.add(labeledPart);
		
		setLayout(new BottomLayout());	

		add(mainLayout);
		add(new Spacer(20, 20));
		add(advancedLayout);
		
		// The casts pick the TextListener role of this panel for the text fields.
		labelText.registerTextListener((TextListener)this);
		objectName.registerTextListener((TextListener)this);
		mnemonic.registerTextListener((TextListener)this);
		iconTextGap.registerTextListener((TextListener)this);
		alignment.addItemListener(this);
		textToIconPosition.addItemListener(this);
		icon.addItemListener(this);
		disabledIcon.addItemListener(this);
		labeledPart.addActionListener(this);
	}

	public void textValueChanged(TextEvent e) {
		if (e.getSource() == labelText) {
			owner.setText(labelText.getContent());
			owner.pack();
			
		} else if (e.getSource() == mnemonic) {
			// The mnemonic is taken from the field's character value.
			owner.setDisplayedMnemonic(mnemonic.getCharValue());
			
		} else if (e.getSource() == objectName) {
			owner.form.renameCurrent(objectName);
			
		} else if (e.getSource() == iconTextGap) {
			// An empty gap field falls back to 4 pixels; otherwise its integer value is used.
			if (iconTextGap.getContent().equals("")) {
				owner.setIconTextGap(4);
			} else owner.setIconTextGap(iconTextGap.getIntValue());
			owner.pack();
		}
	}

	/**
	 * Options 0-2 give TOP, 3-5 CENTER, and anything higher BOTTOM; options 0, 3 and 6 give LEFT,
	 * 1, 4 and 7 CENTER, and anything else RIGHT. For example, option 7 (Bottom - Center) gives
	 * BOTTOM vertical and CENTER horizontal alignment.
	 */
	public void applyAlignment() {
		// boggle over all the options of SwingConstants
		switch (alignment.selectedOption()) {
		case 0: // top-left
		case 1: // top-center
		case 2: // top-right
			owner.setVerticalAlignment(SwingConstants.TOP); break;
		case 3: // center-left
		case 4: // center-center
		case 5: // center-right
			owner.setVerticalAlignment(SwingConstants.CENTER); break;
		default: // bottom-left, bottom-center, bottom-right
			owner.setVerticalAlignment(SwingConstants.BOTTOM); break;
		}
		switch (alignment.selectedOption()) {
		case 0: // top-left
		case 3: // center-left
		case 6: // bottom-left
			owner.setHorizontalAlignment(SwingConstants.LEFT); break;
		case 1: // top-center
		case 4: // center-center
		case 7: // bottom-center
			owner.setHorizontalAlignment(SwingConstants.CENTER); break;
		default: // top-right, center-right, bottom-right
			owner.setHorizontalAlignment(SwingConstants.RIGHT); break;
		}
	}

	/**
	 * Same decoding as applyAlignment, but it places the text relative to the icon; the default
	 * option 5 gives CENTER vertical and RIGHT horizontal, putting the text to the right of the
	 * icon.
	 */
	public void applyTextPosition() {
		// boggle over all the options of SwingConstants
		switch (textToIconPosition.selectedOption()) {
		case 0: // top-left
		case 1: // top-center
		case 2: // top-right
			owner.setVerticalTextPosition(SwingConstants.TOP); break;
		case 3: // center-left
		case 4: // center-center
		case 5: // center-right
			owner.setVerticalTextPosition(SwingConstants.CENTER); break;
		default: // bottom-left, bottom-center, bottom-right
			owner.setVerticalTextPosition(SwingConstants.BOTTOM); break;
		}
		switch (textToIconPosition.selectedOption()) {
		case 0: // top-left
		case 3: // center-left
		case 6: // bottom-left
			owner.setHorizontalTextPosition(SwingConstants.LEFT); break;
		case 1: // top-center
		case 4: // center-center
		case 7: // bottom-center
			owner.setHorizontalTextPosition(SwingConstants.CENTER); break;
		default: // top-right, center-right, bottom-right
			owner.setHorizontalTextPosition(SwingConstants.RIGHT); break;
		}
	}

	/**
	 * Events not from the two choice boxes can only come from the icon selectors, so both icons
	 * are reapplied together in that branch.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == alignment) {
			applyAlignment();
			owner.validate();
		} else if (e.getSource() == textToIconPosition) {
			applyTextPosition();
			owner.pack();
		} else {
			owner.setIcon(icon.getIcon());
			owner.setDisabledIcon(disabledIcon.getIcon());
			owner.pack();
		}
	}

	/**
	 * The part resolved from owner.labelFor is cast to Component and made the label's target; a
	 * null result clears the target.
	 */
	public void actionPerformed(ActionEvent e) {
		Component c = (Component) owner.labelFor.resolveSelected();
		owner.setLabelFor(c);
	}
}
