/*
 * Edits the method bodies of one event-listener interface. The constructor takes an add...Listener
 * method and lists the methods of its single parameter type, sorted by name, in a choice box. It
 * shows a generated header line, an editor for the selected method's body and a closing brace. The
 * arrays methods, bodies and states run in parallel and are indexed by the choice box selection. A
 * text edit marks the selected entry -2, and losing focus saves the editor text into bodies and
 * resets the entry to -1. The panel also resolves names for the editor through the enclosing
 * ComposerFrame's symbol table and interpreter.
 */
package datarep.simplicity;

import datarep.common.GBConstraints;
import datarep.common.GroupBoxPanel;
import datarep.common.ImageButton;
import datarep.common.Util;
import datarep.intelligence.TypedValue;
import datarep.javaarea.CodeTextArea;
import datarep.javaarea.ClassResolver;
import datarep.javaarea.JavaEditorPanel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.TitleLabel;
import datarep.responders.ResponderFactory;
import datarep.sourcerer.WizardDialog;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.lang.reflect.Method;

public class ListenerCodePanel extends GroupBoxPanel 
 implements ItemListener, TextListener, FocusListener, ActionListener,
                      ClassResolver
{ ChoiceBox methodList;
  TitleLabel codeLine = new TitleLabel("");
  ImageButton codeSourceButton = new ImageButton(getToolkit().getImage(getClass().
                                      getResource("Buttons/CODESOUR.GIF")));
  JavaEditorPanel sourceEditor = new JavaEditorPanel("", 8, 40);
  CodeTextArea textEditor = sourceEditor.getTextArea();

  Method method;
  Method[] methods;
  public String[] bodies;
  public int[] states;
  
  public ListenerCodePanel(Method theMethod)
  { super("", new GridBagLayout());
    method = theMethod;
    // Strips the leading three characters and the trailing eight. For example, "addActionListener"
    // (length 17) gives substring(3, 9) = "Action". A name shorter than 11 characters throws here.
    String eventName = method.getName().substring(3, 
      method.getName().length()-8);    
    setText(eventName+" events code");
    Class[] parameters = theMethod.getParameterTypes();
    // Only a warning is printed; with zero parameters the parameters[0] access below throws.
    if(parameters.length != 1)
    { System.out.println("Warning: Very Strange Event Listener!");
        System.out.println(method.toString());
    }
    // sort the methods alphabetically:
    methods = parameters[0].getMethods();
    ResponderFactory.sortMethodsByName(methods);
    // No constructor step assigns bodies before this point, so each method starts with a null body
    // until the editor's text is stored for it.
    if(bodies == null) 
      bodies = new String[methods.length];
    states = new int[methods.length];
    String[] methodNames = new String[methods.length];
    for(int i = 0; i<methods.length; i++)
    { methodNames[i] = methods[i].getName();
      // -1 marks a body as matching the editor; textValueChanged sets -2 when the text changes.
      states[i] = -1;
    }
    methodList = new ChoiceBox(methodNames);
    // initialize window:
    refreshCode();
    add(methodList, 
        new GBConstraints(0, 0, 1, 1, 0.0, 0.0, 17,
          0, 0, 0, new Insets(2, 0, 1, 0)));
    add(codeSourceButton, 
      new GBConstraints(1, 0, 1, 1, 0.0, 0.0, 17,
        0, 0, 0, new Insets(2, 20, 0, 0)));
    add(codeLine, 
        new GBConstraints(0, 1, 2, 1, 0.0, 0.0, 17,
          2, 0, 0, new Insets(0, 0, 0, 0)));
    // The editor is the only cell with nonzero weights, so it takes all extra space. The header
    // row above and the brace row below span both columns.
    add(sourceEditor, 
        new GBConstraints(0, 2, 2, 1, 1.0, 1.0, 10,
          1, 0, 0, new Insets(0, 8, 0, 0)));
    add(new TitleLabel("}"), 
        new GBConstraints(0, 3, 2, 1, 0.0, 0.0, 17,
          2, 0, 0, new Insets(0, 0, 0, 0)));
    methodList.addItemListener(this);
   textEditor.addCodeTextListener(this);
   textEditor.addFocusListener(this);
   codeSourceButton.addActionListener(this);
   textEditor.setClassResolver(this);
  }
  
  /**
   * Rebuilds the header from the selected method and loads its stored body. For
   * java.awt.event.ActionEvent, lastIndexOf('.')+1 keeps "ActionEvent", and a name without a dot
   * is kept whole (-1+1 = 0).
   */
  public void refreshCode()
  { int index = methodList.selectedIndex();
    Class[] parameters = methods[index].getParameterTypes();
    if(parameters.length != 1)
    { System.out.println("Warning: Very Strange Event Listener!");
        System.out.println(methods[index].toString());
    }
    String paramClassName = parameters[0].getName();
    paramClassName = paramClassName.substring(paramClassName.lastIndexOf('.') + 1);
    codeLine.setLabelText("public void " + methods[index].getName() + 
      "(" + paramClassName + " evt) {");
    textEditor.setCode(bodies[index]);
  }  
  
  public void itemStateChanged(ItemEvent e)
  { refreshCode();
  }  
  
  /**
   * Only the state flag changes here; the text itself is copied into bodies when focus is lost.
   */
  public void textValueChanged(TextEvent e) {
    int index = methodList.selectedIndex();
    // mark this method's code as changed
    states[index] = -2;
  }
  
  public void focusGained(FocusEvent e)
  {
  }
  
  /**
   * Ignores its event argument, so actionPerformed can call it with null to store the editor text
   * at once.
   */
  public void focusLost(FocusEvent e) {
    int index = methodList.selectedIndex();
    bodies[index] = textEditor.getCode();
    states[index] = -1;
  }


/**
 * @return   Class
 */
public Class findClass(String name) {
  if(name.equals("evt")) {
     int index = methodList.selectedIndex();
     Class[] parameters = methods[index].getParameterTypes();
     if(parameters.length > 0)
        return parameters[0];
  }

  try {
    ComposerFrame f = (ComposerFrame) Util.getFrame(this);
    TypedValue tv = (TypedValue) f.symbolTable.lookup(name).getValue();
    return tv.getType();
  }
  catch(Exception e) {
   return null;
  }
  
}


/**
 * @return   Class
 */
public Class loadClass(String className) {
  try {
    ComposerFrame f = (ComposerFrame) Util.getFrame(this);
    return f.interpreter.loadClass(className);
  }
  catch(Exception e) {
   return null;
  }

}


/**
 * @param e  ActionEvent
 */
public void actionPerformed(ActionEvent e) {
  ComposerFrame f;
  try {
    // Without an enclosing ComposerFrame, the button does nothing.
    f = (ComposerFrame) Util.getFrame(this);
  }
  catch(Exception e2) {
    return;
  }
  // If shift, ctrl, meta or alt is held, the wizard result is appended; otherwise it is inserted.
  if((e.getModifiers() & 0xf)!= 0) 
        textEditor.appendCode(
      new WizardDialog(f).getResult());
  else
    textEditor.insertCode(
      new WizardDialog(f).getResult());
  // Stores the changed text into bodies right away and marks the entry -1, without waiting for a
  // focus change.
  focusLost(null);
  f.toFront();
}
}
