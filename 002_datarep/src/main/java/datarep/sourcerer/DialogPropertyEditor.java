/*
 * Wizard page for reading a dialog at run time. It offers the container properties (component
 * count, an indexed component, the component array, layout and insets) plus showing, warning
 * string, focus owner, title, modal and resizable. A red warning appears when the index typed for
 * the Nth-component option is outside the count given to the constructor. The page listens to its
 * own index field: textValueChanged rewrites the warning, isTerminal refreshes it and reports
 * whether a further page is needed, and applyTo copies the chosen getter into the statement.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.Color;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class DialogPropertyEditor extends WizardPage 
                                implements TextListener {
  // get the run-time properties of a dialog

  TitleLabel promptLabel = 
        new TitleLabel("Choose a property to get");
  TitleLabel emptyLabel =
        new TitleLabel("");
  /**
   * This is the only option created with true; the rest pass false.
   */
  CheckBoxField componentCountProp = 
        new CheckBoxField("Total number of Components in this layout",
                           selector, true);
  CheckBoxField nthComponentProp =
        new CheckBoxField("The Nth component in layout", 
                           selector, false);
  CheckBoxField componentsProp =
        new CheckBoxField("Array of all components in layout", 
                           selector, false);
  CheckBoxField layoutProp =
        new CheckBoxField("The layout manager", 
	                   selector, false);
  CheckBoxField insetsProp =
        new CheckBoxField("The insets", 
	                   selector, false);
  CheckBoxField showingProp =
        new CheckBoxField("is the dialog currently showing?", 
	                   selector, false);
  CheckBoxField warningProp =
        new CheckBoxField("The warning string that is displayed for an applet", 
	                   selector, false);
  CheckBoxField focusOwnerProp =
        new CheckBoxField("The component in this dialog which has the focus", 
	                   selector, false);
  CheckBoxField titleProp =
        new CheckBoxField("The title bar text", 
	                   selector, false);
  CheckBoxField modalProp =
        new CheckBoxField("is the dialog modal?", 
	                   selector, false);
  CheckBoxField resizableProp =
        new CheckBoxField("is the dialog resizable?", 
	                   selector, false);
	                   
  CheckBoxField commonProp =
	new CheckBoxField("Common properties...", selector, false);
	public NumericField indexField = new NumericField(3,"0", 5);
	TitleLabel messageLabel = 
		new TitleLabel();
	/**
	 * Component count passed in by the caller; textValueChanged accepts indexes from 0 up to limit
	 * - 1.
	 */
	int limit;

  /**
   * Spacers split the rows into groups: first the container options, then the dialog-specific
   * ones, then the message and the common option.
   */
  public DialogPropertyEditor (ComposerFrame host, int count) {
    super(host);
    limit = count;
    
    // Makes the out-of-bounds warning show in red.
    messageLabel.setForeground(Color.red);
    
    addWithIndex(promptLabel,5);
    addSpacer();
    addFull(componentCountProp);
    addLabeled(nthComponentProp, indexField);
    addFull(componentsProp);
    addFull(layoutProp);
    addFull(insetsProp);
    addSpacer();
    addFull(showingProp);
    addFull(warningProp);
    addFull(focusOwnerProp);
    addFull(titleProp);
    addFull(modalProp);
    addFull(resizableProp);
    addSpacer();
	addCentered(messageLabel);
	addRightAligned(commonProp);
	indexField.addValueListener(this);

  }
	/**
	 * Trace with limit 4: indexes 0 to 3 empty the message, while index 4 shows "Warning! 4 is out
	 * of bounds!". If the selected option is not nthComponentProp, the message is always emptied,
	 * whatever the index.
	 */
	public void textValueChanged(TextEvent e) {
	  if ( selector.getSelectedField() == nthComponentProp) {
	    if ( indexField.getIntValue() < limit && indexField.getIntValue() >= 0)
	      messageLabel.setCaption("");
	    else
	      messageLabel.setCaption("Warning! "+indexField.getIntValue()+" is out of bounds!");
	  }
	  else 
	    messageLabel.setCaption("");
	  // Forces the label and its parent to be laid out again so that a longer or shorter caption
	  // fits. The label must already have a parent for this to work.
	  messageLabel.invalidate();
	  messageLabel.getParent().validate();
	}

  public boolean isTerminal () {
    CheckBoxField selected = selector.getSelectedField();
	// Passing null is acceptable because textValueChanged never reads its event.
	textValueChanged(null);
    if (selected == commonProp)
      return false;
  
    return true;
  }

  /**
   * Returns GetPropertyPanel unconditionally, since commonProp is the only option that makes this
   * page non-terminal.
   */
  public WizardPage nextPage () {
    return new GetPropertyPanel(host);
  }

  /**
   * The branches are independent ifs, but the options are distinct objects, so at most one
   * matches; selecting commonProp leaves statement untouched. Only nthComponentProp also adds an
   * argument, which is the index field's text.
   */
  public void applyTo (SqlStatement statement) {
    CheckBoxField selected = selector.getSelectedField();

    if (selected == componentCountProp) {
      statement.assignTarget = "int ncomponents";
      statement.methodName = "getComponentCount";
    }
    if (selected == nthComponentProp) {
      statement.assignTarget = "Component component";
      statement.methodName = "getComponent";
      statement.arguments.addElement(indexField.getValueText());
    }
    if (selected == componentsProp) {
      statement.assignTarget = "Component[] components";
      statement.methodName = "getComponents";
    }
    if (selected == layoutProp) {
      statement.assignTarget = "LayoutManager layout";
      statement.methodName = "getLayout";
    }
    if (selected == insetsProp) {
      statement.assignTarget = "Insets insets";
      statement.methodName = "getInsets";
    }
    if (selected == showingProp) {
      statement.assignTarget = "boolean showing";
      statement.methodName = "isShowing";
    }
    if (selected == warningProp) {
      statement.assignTarget = "String warning";
      statement.methodName = "getWarningString";
    }
    if (selected == focusOwnerProp) {
      statement.assignTarget = "Component focusOwner";
      statement.methodName = "getFocusOwner";
    }
    if (selected == titleProp) {
      statement.assignTarget = "String title";
      statement.methodName = "getTitle";
    }
    if (selected == modalProp) {
      statement.assignTarget = "boolean modal";
      statement.methodName = "isModal";
    }
    if (selected == resizableProp) {
      statement.assignTarget = "boolean resizable";
      statement.methodName = "isResizable";
    }
  }
}
