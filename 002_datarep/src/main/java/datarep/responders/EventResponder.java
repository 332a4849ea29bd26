/*
 * Runs user code snippets for event callbacks. Each callback index selects a slot in code and
 * icode. On first use, execute compiles the slot's source into the main frame's interpreter, then
 * binds the event to the interpreter's evt argument slot and runs the snippet through the console.
 * Events are ignored while the frame is busy or while the slot has no source.
 */
package datarep.responders;

import datarep.intelligence.ArgumentSlot;
import datarep.intelligence.CodeSnippet;
import datarep.intelligence.TypedValue;
import datarep.javaarea.CodeTextArea;
import datarep.simplicity.ComposerFrame;

import java.awt.Component;
import java.awt.Container;
import java.util.EventObject;

public class EventResponder {

  /**
   * code holds the source for each callback index. In icode, -2 means reload the source from the
   * part's code area, -1 means compile before running, and any other value is the snippet id to
   * run.
   */
  public String[] code;
  public int[] icode;
  public ComposerFrame main;
  ArgumentSlot _evt_;

  public EventResponder(String[] code,int[] icode,ComposerFrame main) {
    this.code = code;
    this.icode = icode;
    this.main = main;
  }

  public EventResponder() {
  }

  public void execute(Object event,int methodId) {
    if (main.busyDepth <= 0 && code[methodId] != null) {
      if (icode[methodId] == -2) {
        // reload the source from the part's code area
        try {
          Object source;
          source = ((EventObject) event).getSource();
          CodeTextArea area = findJavaArea((Container) main.findPartByPart(source).getProperties().getSelectedCard());
          code[methodId] = area.getText();
        } catch (Exception ex) { }
        icode[methodId] = -1;
      }

      if (icode[methodId] == -1) {
        // Blank source is cleared to null, so later events skip this slot.
        if (code[methodId].trim().equals("")) {
          code[methodId] = null;
          return;
        }
        main.interpreter.beginEdit();
        _evt_ = main.interpreter.getArgumentSlot("evt");
        icode[methodId] = main.interpreter.addSnippet(new CodeSnippet(code[methodId]));
        main.interpreter.endEdit();
        // If addSnippet returns -1, nothing runs; icode stays -1 and code stays set, so the next
        // event tries to compile again.
        if (icode[methodId] == -1) {
          return;
        }
      }
      _evt_.setValue(new TypedValue(event.getClass(),event));
      main.console.runCode(icode[methodId]);
    }
  }

  /**
   * Depth-first search that returns the first CodeTextArea found among nested containers, or null.
   */
  private CodeTextArea findJavaArea(Container c) {
    Component[] comps = c.getComponents();

    for (int i = 0;i < comps.length;i++) {
      if (comps[i] instanceof CodeTextArea) {
        return (CodeTextArea) comps[i];
      }
      if (comps[i] instanceof Container) {
        CodeTextArea ctx = findJavaArea((Container) comps[i]);
        if (ctx != null) return ctx;
      }
    }
    return null;
  }
}
