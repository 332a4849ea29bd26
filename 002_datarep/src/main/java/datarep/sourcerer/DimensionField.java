/*
 * Shows width and height fields under their labels and turns their numbers into source text for a
 * Dimension constructor.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.GridLayout;

public class DimensionField extends Container {
  public NumericField widthField = new NumericField(3, "0", 5);
  public NumericField heightField = new NumericField(3, "0", 5);
  public DimensionField() {
    // A 2 by 2 GridLayout fills row by row, so the two labels form the top row and the fields sit
    // beneath them.
    setLayout(new GridLayout(2, 2, 0, 2));
    add(new TitleLabel("Width"));
    add(new TitleLabel("Height"));
    add(widthField);
    add(heightField);
  }
  // Builds the source expression for a Dimension with the entered width and height.
  public String getDimensionCode() {
    return new StringBuffer(
      "new Dimension(").append(
      widthField.getNumber()).append(",").append(
      heightField.getNumber()).append(")").toString();
  }

  /**
   * Passes the state only to the two fields, leaving the labels as they are.
   */
  public void setEnabled(boolean b) {
    widthField.setEnabled(b);
    heightField.setEnabled(b);
  }
}
