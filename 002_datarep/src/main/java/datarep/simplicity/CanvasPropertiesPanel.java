package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.CheckBoxField;
import datarep.lawt.ComponentSelection;
import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.RepaintManager;

/** the panel of properties for the canvasPart panel */
class CanvasPropertiesPanel extends GroupBoxPanel 
	implements TextListener,ItemListener
{
	/** the special field which allows the user to specify the name of this */
	public NumericField		nameField = new NumericField(18,"", 25);
	/** the possible widgets to select the type of Component to extend */
	public ComponentSelection properties = new ComponentSelection();
	/** Component - clicking this sets 'component' as the type of Component to extend */
	public CheckBoxField componentCheck = new CheckBoxField("Component", true, properties);
	/** Container - clicking this sets 'container' as the type of Component to extend */
	public CheckBoxField containerCheck = new CheckBoxField("Container", false, properties);
	/** JComponent - clicking this sets 'jComponent' as the type of Component to extend */
	public CheckBoxField jComponentCheck = new CheckBoxField("JComponent", false, properties);
	/** Canvas - clicking this sets 'Canvas' as the type of Component to extend */
	public CheckBoxField canvasCheck = new CheckBoxField("Canvas", false, properties);
	/** turns double buffering of the canvas on or off */
	public CheckBoxField doubleBufferCheck = new CheckBoxField("Double Buffer", true);
	/** debug graphics option: log text messages */
	public CheckBoxField printTextCheck = new CheckBoxField("Print text messages", false);
	/** debug graphics option: flash graphics */
	public CheckBoxField flashCheck = new CheckBoxField("Flash graphics", false);
	/** debug graphics option: show the double buffer */
	public CheckBoxField showBufferCheck = new CheckBoxField("Show double buffer", false);

	/**
	 * The owning part, used to rename it and to change its buffering and debug options.
	 */
	private CanvasPart canvasPart;

	/** instantiates the interface */
	public CanvasPropertiesPanel(CanvasPart canvasPart) {
		super("Canvas Properties");
		this.canvasPart = canvasPart;
		// names1 groups the superclass boxes; names2 groups the debug graphics options.
		Container names1 = new GroupBoxPanel("extends", new LeftSideLayout()),
			names2 = new GroupBoxPanel("Graphics debuging options", new LeftSideLayout()),
			names = new LayoutPanel(new LeftSideLayout()),
			choices = new LayoutPanel(new LeftSideLayout());

		names1.add(componentCheck);
		names1.add(containerCheck);
		names1.add(jComponentCheck);
		names1.add(canvasCheck);
		names2.add(printTextCheck);
		names2.add(flashCheck);
		names2.add(showBufferCheck);
		names.add(new TitleLabel("Object name"));
		names.add(nameField);
		names.add(new Spacer(5,5));
		names.add(names1);
		choices.add(doubleBufferCheck);
		choices.add(new Spacer(5,5));
		choices.add(names2);

		setLayout(new BottomLayout());
		add(names);
		add(new Spacer(15,15));
		add(choices);

		// set the listeners
		nameField.addFieldListener(this);
		componentCheck.addItemListener(this);
		containerCheck.addItemListener(this);
		jComponentCheck.addItemListener(this);
		canvasCheck.addItemListener(this);
		doubleBufferCheck.addItemListener(this);
		printTextCheck.addItemListener(this);
		flashCheck.addItemListener(this);
		showBufferCheck.addItemListener(this);
	}

	/** overrides to handle name changing */
	public void textValueChanged(TextEvent e) {
		// Only edits to the name field rename the current part in the frame.
		if ( e.getSource()==nameField )
			canvasPart.main.renameCurrent(nameField);
	}

	/** handles events */
	public void itemStateChanged(ItemEvent e) {
		// The double buffer box only switches the canvas's own double buffering.
		if ( e.getSource()==doubleBufferCheck )
			canvasPart.setDoubleBuffered(doubleBufferCheck.isChecked());
		else if ( e.getSource()==printTextCheck ||
			e.getSource()==flashCheck || e.getSource()==showBufferCheck ) {
				// The checked options are ORed together; for example, log plus flash gives
				// LOG_OPTION|FLASH_OPTION.
				int opts =
					(printTextCheck.isChecked() ? javax.swing.DebugGraphics.LOG_OPTION : 0) |
					(flashCheck.isChecked() ? javax.swing.DebugGraphics.FLASH_OPTION : 0) |
					(showBufferCheck.isChecked() ? javax.swing.DebugGraphics.BUFFERED_OPTION : 0);

				// With no box checked, debugging is turned off explicitly with NONE_OPTION.
				if ( opts==0 )
					opts = javax.swing.DebugGraphics.NONE_OPTION;

				// RepaintManager.currentManager returns a manager shared by Swing components, so
				// this switches double buffering for all of them. It stays on only while no debug
				// option is checked.
				RepaintManager.currentManager(canvasPart).setDoubleBufferingEnabled(
					opts==javax.swing.DebugGraphics.NONE_OPTION);

				canvasPart.setDebugGraphicsOptions(opts);
		}
	}
}
