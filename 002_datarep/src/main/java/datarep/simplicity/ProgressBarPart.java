/*
 * Wraps a ProgressBar so it can be edited and shown as a real bar in the design pane. The
 * constructor sets the bar to limits 1 to 100 with value 50 and writes the same numbers into the
 * property fields, so the bar and the fields start out the same. writeTo and readFrom keep one
 * field order, and resetProperties pushes the field values back onto the bar. generateCode emits
 * the fields' text as a constructor and a setValue call. Unlike the container parts it holds no
 * child.
 */
package datarep.simplicity;

import datarep.common.ProgressBar;
import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * This is the visual part for the ProgressBar component.
 * It contains the progress bar and the properties. If placed
 * in the design pane, then it is a real progress bar.
 */
public class ProgressBarPart extends ProgressBar implements SimplicityPart {

  /**
   * Returned by getProperties; the constructor fills it with the property, visual and listener
   * tabs.
   */
  public TabbedCardPanel tabs = new TabbedCardPanel();
  public ComponentVisualPanel visual = new ComponentVisualPanel(this);
  public ProgressBarProperties progressProperties = new ProgressBarProperties(this);
  public EventListenerPanel events;

  public ComposerFrame document;

  /**
   * Saved and restored with the part, and set by a container when this part becomes its child.
   */
  private int pos;

  public ProgressBarPart(ComposerFrame doc, int index) {

    // Limits 1 and 100, the same numbers the constructor writes into minField and maxField below.
    super(1, 100);
    document = doc;
    events = new EventListenerPanel(this, document);
    String initialName = "progress" + index;
    setValue(50);
    progressProperties.nameField.setFieldText(initialName);
    progressProperties.minField.setFieldText("1");
    progressProperties.maxField.setFieldText("100");
    progressProperties.valueField.setFieldText("50");

    // This tab is labelled "Label" although it holds the progress settings.
    tabs.add("Label", progressProperties);
    tabs.add("Visual", visual);
    tabs.add("Listeners", events);

  }

  /**
   * Save this object.
   */
  public void writeTo(ObjectOutputStream out) throws Exception {

    // The version id is read back and ignored by readFrom; the order of the other values must
    // match readFrom.
    out.writeInt(1);  //version id
    out.writeInt(pos);
    out.writeObject(progressProperties.nameField.getFieldText());
    // Limits and value are stored as parsed ints, and readFrom turns them back into text, e.g. 50
    // becomes "50".
    out.writeInt(progressProperties.minField.getIntValue());
    out.writeInt(progressProperties.maxField.getIntValue());
    out.writeInt(progressProperties.valueField.getIntValue());
    visual.save(out);
    events.writeState(out);

  }

  /**
   * Load this object.
   */
  public void readFrom(ObjectInputStream in) throws Exception {

    in.readInt();  //version id
    pos = in.readInt();
    progressProperties.nameField.setFieldText((String)in.readObject());
    progressProperties.minField.setFieldText(String.valueOf(in.readInt()));
    progressProperties.maxField.setFieldText(String.valueOf(in.readInt()));
    progressProperties.valueField.setFieldText(String.valueOf(in.readInt()));
    visual.load(in);
    events.readState(in);

  }

  /**
   * Set the progress bar properties.
   */
  public void resetProperties() {

    // The limits are set before the value, in the same order the property panel uses.
    setLimits(progressProperties.minField.getIntValue(),
              progressProperties.maxField.getIntValue());
    setValue(progressProperties.valueField.getIntValue());

  }

  public int getPos() {

    return pos;
  }

  public void setPos(int p) {

    pos = p;

  }

  public String getName() {

    return progressProperties.nameField.getFieldText();
  }

  public TabbedCardPanel getProperties() {

    return tabs;
  }

  public ComponentVisualPanel getVisual() {

    return visual;
  }

  public EventListenerPanel getEvents() {

    return events;
  }

  /**
   * pack the window that contains this object.
   */
  public void pack() {

    try {
      invalidate();
      Util.getWindow(this).pack();
    }
    catch (Exception e) {
    }

  }

  public synchronized void setCursor(Cursor aCursor) {

    // A null cursor falls back to the parent's cursor, so a parent is required in that case.
    if (aCursor == null) {
      aCursor = getParent().getCursor();
    }
    super.setCursor(aCursor);

  }

  public void generateCode(JavaSourceWriter jsw) {

    // The field text goes in as typed, e.g. index 2 with defaults gives "ProgressBar progress2 =
    // new ProgressBar(1,100);" and "progress2.setValue(50);".
    jsw.addMethodLine("ProgressBar " + getName() + " = new ProgressBar(" + progressProperties.minField.getFieldText() + "," + progressProperties.maxField.getFieldText() + ");");
    jsw.addNestedLine(getName() + ".setValue(" + progressProperties.valueField.getFieldText() + ");");
    visual.generateCode(jsw);
    events.writeCode(jsw);

  }

  /**
   * Get the corresponding component class.
   */
  public Class getClazz() {

    // Gives ProgressBar, the component class this part edits.
    return getClass().getSuperclass();

  }

  /**
   * Get the part component.
   */
  public Object getPart() {

    return this;

  }

}
