package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.GridLayout;

/**
 * Start and end number fields in a 2x2 grid, with captions on the top row. The two values make
 * one argument string such as "0,5", for select(start,end) or setLimits(min,max).
 */
public class SelectionRangePanel extends Container {
  public NumericField startField = new NumericField(3, "0", 5);
  public NumericField endField = new NumericField(3, "0", 5);

  public SelectionRangePanel() {
    // GridLayout fills row by row, so this add order puts each caption above its field.
    setLayout(new GridLayout(2, 2, 0, 2));
    add(new TitleLabel("Start"));
    add(new TitleLabel("End"));
    add(startField);
    add(endField);
  }

  /**
   * Start 2 and end 7 give "2,7", with no space after the comma.
   */
  public String rangeText() {
    return new StringBuffer().append(startField.getIntValue()).append(",")
      .append(endField.getIntValue()).toString();
  }

  public String getRange() { return rangeText(); }

  /**
   * Enables or disables both number fields; the captions are left unchanged.
   */
  public void setEnabled(boolean b) {
    startField.setEnabled(b);
    endField.setEnabled(b);
  }
}
