/*
 * Wizard page for reading a container's component count, one component by index, the component
 * array, its layout manager or its insets. It shows a red warning when the typed index falls
 * outside the count the page was built with. The constructor stores that count, lays out the
 * options and registers the page as a listener on the index field. textValueChanged keeps the
 * warning in step with the index and the selection, and applyTo writes the chosen getter into the
 * statement, adding the index text as an argument where one is needed.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.Color;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class ContainerPropertyEditor extends WizardPage 
                                implements TextListener {
  // get the run-time properties of a container

  TitleLabel promptLabel = 
        new TitleLabel("Choose a property to get");
  TitleLabel emptyLabel =
        new TitleLabel("");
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
  CheckBoxField commonProp =
	new CheckBoxField("Common properties...", selector, false);
	public NumericField indexField = new NumericField(3,"0", 5);
	TitleLabel messageLabel = 
		new TitleLabel();
	/**
	 * Exclusive upper bound for the index; valid values run from 0 to limit - 1.
	 */
	int limit;

  public ContainerPropertyEditor (ComposerFrame host, int count) {
    super(host);
    limit = count;
    
    messageLabel.setForeground(Color.red);
    
    addWithIndex(promptLabel,5);
    addSpacer();
    addFull(componentCountProp);
    addLabeled(nthComponentProp, indexField);
    addFull(componentsProp);
    addFull(layoutProp);
    addFull(insetsProp);
    addSpacer();
	addCentered(messageLabel);
	addRightAligned(commonProp);
	indexField.addValueListener(this);

  }
	/**
	 * The event is never read, which is why isTerminal can call this with null. Example with limit
	 * 3: index 2 clears the message, while index 3 shows "Warning! 3 is out of bounds!". When any
	 * option other than nthComponentProp is selected, the message is cleared.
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
	  // Invalidating the label and validating its parent lays the row out again after the caption
	  // changes length. This requires getParent() to return a container by the time any event
	  // arrives.
	  messageLabel.invalidate();
	  messageLabel.getParent().validate();
	}

  public boolean isTerminal () {
    CheckBoxField selected = selector.getSelectedField();
	// Refreshes the warning for the current selection before answering; the answer itself depends
	// only on whether commonProp is selected.
	textValueChanged(null);
    if (selected == commonProp)
      return false;
  
    return true;
  }

  public WizardPage nextPage () {
    return new GetPropertyPanel(host);
  }

  public void applyTo (SqlStatement statement) {
    CheckBoxField selected = selector.getSelectedField();

    if (selected == componentCountProp) {
      statement.assignTarget = "int ncomponents";
      statement.methodName = "getComponentCount";
    }
    if (selected == nthComponentProp) {
      statement.assignTarget = "Component component";
      statement.methodName = "getComponent";
      // Appends the field's raw text, not the parsed int, so index 5 becomes the argument "5". The
      // argument list is appended to and never cleared here.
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
  }
}
