package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;
import datarep.common.WrapLabel;

import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

/**
 * This is the visual part for the WrapLabel component.
 * It contains the label and the properties. If placed
 * in the design pane, then it is a real label.
 */
public class WrapLabelPart extends WrapLabel implements SimplicityPart {

  public TabbedCardPanel tabs = new TabbedCardPanel();
  public ComponentVisualPanel visual = new ComponentVisualPanel(this);
  public WrapLabelProperties wrapLabelProperties = new WrapLabelProperties(this);
  public EventListenerPanel events;

  public ComposerFrame document;

  private int pos;

  /**
   * The label and both property fields start with the same text, e.g. index 3 gives "wrapLabel3"
   * for name, text field and shown text.
   */
  public WrapLabelPart(ComposerFrame doc, int index) {

    document = doc;
    events = new EventListenerPanel(this, document);
    String initialText = "wrapLabel" + index;
    setText(initialText);
    wrapLabelProperties.nameField.setFieldText(initialText);
    wrapLabelProperties.textArea.setText(initialText);

    tabs.add("WrapLabel", wrapLabelProperties);
    tabs.add("Visual", visual);
    tabs.add("Listeners", events);

  }

  /**
   * Save this object.
   */
  public void writeTo(ObjectOutputStream out) throws Exception {

    // The write order is the stream format; readFrom must read the same values in the same order.
    out.writeInt(1);  //version id
    out.writeInt(pos);
    out.writeObject(wrapLabelProperties.nameField.getFieldText());
    out.writeObject(wrapLabelProperties.textArea.getText());
    visual.save(out);
    events.writeState(out);

  }

  /**
   * Load this object.
   */
  public void readFrom(ObjectInputStream in) throws Exception {

    // The version id is read and dropped; only the layout written by writeTo is read.
    in.readInt();  //version id
    pos = in.readInt();
    wrapLabelProperties.nameField.setFieldText((String)in.readObject());
    wrapLabelProperties.textArea.setText((String)in.readObject());
    visual.load(in);
    events.readState(in);
  }

  /**
   * Set the wrapLabel properties.
   */
  public void resetProperties() {

    // The shown text is taken from the text area, not the name field.
    setText(wrapLabelProperties.textArea.getText());

  }

  public int getPos() {

    return pos;
  }

  public void setPos(int newPos) {

    pos = newPos;

  }

  /**
   * Get wrapLabel's name.
   */
  public String getName() {

    return wrapLabelProperties.nameField.getFieldText();

  }

  /**
   * Get the TabbedCardPanel with the wrapLabel properties.
   */
  public TabbedCardPanel getProperties() {

    return tabs;

  }

  /**
   * Get the ComponentVisualPanel with the visual properties.
   */
  public ComponentVisualPanel getVisual() {

    return visual;

  }

  /**
   * Get the EventListenerPanel with the listener properties.
   */
  public EventListenerPanel getEvents() {

    return events;

  }

  /**
   * Pack the window that contains this object.
   * Needed because the label text may have changed,
   * and the window must shrink or expand to fit the
   * new text.
   */
  public void pack() {

    // Any exception from finding or packing the window is ignored.
    try {
      invalidate();
      Util.getWindow(this).pack();
    }
    catch (Exception e) {
    }

  }

  public synchronized void setCursor(Cursor aCursor) {

    // A null cursor falls back to the parent's cursor, so this needs the label to have a parent.
    if (aCursor == null) {
      aCursor = getParent().getCursor();
    }
    super.setCursor(aCursor);

  }

  /**
   * Generate Java source code for this part.
   */
  public void generateCode(JavaSourceWriter jsw) {

    String text = wrapLabelProperties.textArea.getText();
    // Delimiters come back as tokens, so each \r or \n becomes the two characters backslash n in
    // the literal; "a", CR, LF, "b" gives a\n\nb.
    StringTokenizer st = new StringTokenizer(text, "\n\r", true);
    String s = "";
    while (st.hasMoreTokens()) {
      String s1 = st.nextToken();
      if (s1.equals("\n") || s1.equals("\r")) {
        s += "\\n";
      }
      else {
        s += Util.escapeJava(s1);
      }
    }
    jsw.addMethodLine("WrapLabel " + getName() + " = new WrapLabel(\""
                      + s + "\");");
    visual.generateCode(jsw);
    events.writeCode(jsw);

  }

  /**
   * Get the corresponding component class.
   */
  public Class getClazz() {

    // The part subclasses WrapLabel, so the superclass is the component class that generated code
    // creates.
    return getClass().getSuperclass();

  }

  /**
   * Get the part component.
   */
  public Object getPart() {

    return this;

  }

}
