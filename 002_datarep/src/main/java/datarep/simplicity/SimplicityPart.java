/*
 * Design-time part contract the composer frame relies on for placement, naming, property cards,
 * code generation and stream persistence.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public interface SimplicityPart {
  /**
   * A value of -1 marks a part not placed in the design; the composer then lists it as recycled.
   */
  public abstract int getPos();
  public abstract void setPos(int newPos);
  public abstract String getName();
  public abstract TabbedCardPanel getProperties();
  public abstract ComponentVisualPanel getVisual();
  public abstract EventListenerPanel getEvents();
  public abstract void pack();
  public abstract Class getClazz();
  public abstract Object getPart();
  public abstract void generateCode(JavaSourceWriter writer);
  public abstract void resetProperties();
  public abstract void writeTo(ObjectOutputStream op)throws Exception;
  public abstract void readFrom(ObjectInputStream ip)throws Exception;
}
