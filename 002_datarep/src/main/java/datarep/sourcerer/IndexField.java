/*
 * Shows an "at index" label beside a numeric field and returns the field's text as an index value.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.FlowLayout;

public class IndexField extends Container {
  public NumericField indexField = new NumericField(3, "0", 5);
  public IndexField() {
    setLayout(new FlowLayout());
    add(new TitleLabel("at index"));
    add(indexField);
  }
  /**
   * Returns the field's value text unparsed. Callers append it directly as a statement argument.
   */
  public String getValue() {
    return indexField.getValueText();
  }
  public void setEnabled(boolean b) {
    indexField.setEnabled(b);
  }
}
