/*
 * Wizard page for reading a tabbed pane's tab count, its tab placement, or the component, title or
 * icon at a typed index. Each index field reports edits to textValueChanged. That method compares
 * the selected choice's index with cardLimit and shows a red warning when the index falls outside
 * 0 to cardLimit minus 1. applyTo turns the selection into a declaration, a getter and an index
 * argument. The two common-property buttons lead to further pages.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.Color;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class TabbedPaneGetter extends WizardPage
                              implements TextListener {

   public TabbedPaneGetter(ComposerFrame host, int limit) {
      super(host);
      // Upper bound for the index checks; any index equal to or above it draws the warning.
      cardLimit = limit;
      warningLabel.setForeground(Color.red);
      addFull(prompt);
      addFull(spacer);
      addFull(cardCount);
      addFull(tabPlacement);
      addLabeled(cardText, cardTextIndex);
      addLabeled(cardTitle, cardTitleIndex);
      addLabeled(cardIcon, cardIconIndex);
      addSpacer();
      addCentered(warningLabel);
      addFull(trailingSpacer);

      addRightAligned(commonProperties);
      addRightAligned(commonSwingProperties);
      
      // Edits to any of the three index fields rerun the bounds check.
      cardTextIndex.addTextListener(this);
      cardTitleIndex.addTextListener(this);
      cardIconIndex.addTextListener(this);
   }

   /**
    * Only the index field of the selected choice is checked; with any other choice selected, the
    * warning text is left as it is. For example, with cardLimit 3, typing 3 shows "Warning! 3 is
    * out of bounds!" and typing 2 clears the warning. The event is never read, so callers may pass
    * null.
    */
   public void textValueChanged(TextEvent e) {
      CheckBoxField selected = selector.selectedItem();
      if(selected == cardText) {
         if(cardTextIndex.intValue() >= cardLimit ||
             cardTextIndex.intValue() < 0) {
            warningLabel.setText("Warning! " + cardTextIndex.intValue() +
                " is out of bounds!");
         } else {
            warningLabel.setText("");
         }
      } else if(selected == cardTitle) {
         if((cardTitleIndex.intValue() >= cardLimit) ||
             (cardTitleIndex.intValue() < 0)) {
            warningLabel.setText("Warning! " + cardTitleIndex.intValue() +
                " is out of bounds!");
         } else {
            warningLabel.setText("");
         }
      } else if(selected == cardIcon) {
         if(cardIconIndex.intValue() >= cardLimit ||
             cardIconIndex.intValue() < 0) {
            warningLabel.setText("Warning! " + cardIconIndex.intValue() +
                " is out of bounds!");
         } else {
            warningLabel.setText("");
         }
      }
      // The label's text width changes, so the label is invalidated and its container validated to
      // lay it out again.
      warningLabel.invalidate();
      warningLabel.getParent().validate();
   }

   public void applyTo(SqlStatement statement) {
      CheckBoxField selected = selector.selectedItem();
      if(selected == cardCount) {
         statement.assignTarget = "int cardNumber";
         statement.methodName = "getTabCount";
      }
      if(selected == tabPlacement) {
         statement.assignTarget = "int tabPlacement";
         statement.methodName = "getTabPlacement";
      }
      // Unlike the other choices, this sets a trailer holding a .toString() call and clears
      // terminated. The String conversion of the component is therefore left to that trailer.
      if(selected == cardText) {
         statement.assignTarget = "String contents";
         statement.methodName = "getComponentAt";
         statement.arguments.addElement(
             String.valueOf(cardTextIndex.intValue()));
         statement.trailer = ".toString();\n";
         statement.terminated = false;
      }
      // Title and icon reads pass the typed index as their single argument, written as a decimal
      // literal.
      if(selected == cardTitle) {
         statement.assignTarget = "String title";
         statement.methodName = "getTitleAt";
         statement.arguments.addElement(
             String.valueOf(cardTitleIndex.intValue()));
      }
      if(selected == cardIcon) {
         statement.assignTarget = "Icon icon";
         statement.methodName = "getIconAt";
         statement.arguments.addElement(
             String.valueOf(cardIconIndex.intValue()));
      }
   }

   public boolean isTerminal() {
      CheckBoxField selected = selector.selectedItem();
      // Refreshes the warning for the current selection and index before answering, passing null
      // as the unused event.
      textValueChanged(null);
      if(selected == commonProperties) {
         return false;
      }
      if(selected == commonSwingProperties) {
         return false;
      }
      return true;
   }

   public WizardPage nextPage() {
      // Common properties goes to GetPropertyPanel; any other choice goes to
      // GetJComponentPropertyPanel.
      if(commonProperties.isChecked()) {
         return new GetPropertyPanel(host);
      }
      return new GetJComponentPropertyPanel(host);
   }

   TitleLabel prompt = new TitleLabel("Choose a property to get");
   TitleLabel spacer = new TitleLabel("");
   CheckBoxField cardCount = new CheckBoxField("The total number of cards",
       selector, true);
   CheckBoxField tabPlacement = new CheckBoxField("The tab placement",
       selector, false);
   CheckBoxField cardText = new CheckBoxField("The text of the Nth card",
       selector, false);
   CheckBoxField cardTitle = new CheckBoxField("The title of the Nth card",
       selector, false);
   CheckBoxField cardIcon = new CheckBoxField("The Icon of the Nth card",
       selector, false);
   /**
    * The three index fields start with empty text.
    */
   NumericField cardTextIndex = new NumericField(3, "", 4);
   NumericField cardTitleIndex = new NumericField(3, "", 4);
   NumericField cardIconIndex = new NumericField(3, "", 4);
   TitleLabel warningLabel = new TitleLabel();
   TitleLabel trailingSpacer = new TitleLabel("");
   CheckBoxField commonProperties = new CheckBoxField("Common properties...",
       selector, false);
   CheckBoxField commonSwingProperties = new CheckBoxField("Common Swing " +
       "properties...", selector, false);
   int cardLimit;
}
