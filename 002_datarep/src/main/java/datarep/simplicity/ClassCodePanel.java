/*
 * Edits and runs four blocks of user Java code for a class (declarations, constructor code, method
 * code and finalize()) in one shared editor whose text is swapped when the choice box changes.
 * Each block's text lives in sectionCode and its compile state in compiledIds. focusLost copies
 * the editor into the current block, and refreshSection loads the selected block back into the
 * editor. compileSection passes a block to the main frame's interpreter and runs the resulting id
 * on its console. generateCode writes every non-null block into a JavaSourceWriter, and only
 * sectionCode is persisted.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.ImageButton;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.intelligence.CodeSnippet;
import datarep.intelligence.TypedValue;
import datarep.javaarea.ClassResolver;
import datarep.javaarea.CodeTextArea;
import datarep.javaarea.JavaEditorPanel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TitleLabel;
import datarep.sourcerer.WizardDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

public class ClassCodePanel extends GroupBoxPanel implements ItemListener, TextListener, ActionListener, FocusListener, ClassResolver {
  ChoiceBox sectionList;
    /**
     * Indexed like the choice box: 0 declarations, 1 constructor, 2 method code, 3 finalize();
     * null means nothing was stored, and the block is then skipped when compiling or generating.
     */
    String[] sectionCode;
    /**
     * Per block: -1 means compile before the next run, -2 is set on every keystroke, and any other
     * value is an interpreter id that compileSection reruns without recompiling.
     */
    int[] compiledIds;
  ImageButton runButton;
  public transient Image buttonImage = getToolkit().getImage(getClass().getResource("Buttons/CODESOUR.GIF"));
  CodeTextArea codeArea;
  TitleLabel signatureLabel;
  ComposerFrame mainFrame;
  public MenuItem initMenuItem, finalizeMenuItem, gotoDeclarationItem, gotoConstructorItem, gotoMethodItem, gotoFinalizeItem;
  transient StringTokenizer tokenizer;

public void writeState(ObjectOutputStream out)
throws Exception {
  out.writeInt(1); // version
  LongUTF.writeStringArray(out, sectionCode);
}
public void readState(ObjectInputStream in)
throws Exception {
  in.readInt(); // skip version
  sectionCode = LongUTF.readStringArray(in);
  // Loads the text of whichever block is selected into the editor; compiledIds are not part of the
  // stream and keep their values.
  refreshSection();
}
public ClassCodePanel(ComposerFrame mainFrame) {
  super("Program code", new BorderLayout(0, 0));
  this.mainFrame = mainFrame;
  Container header = new LayoutPanel(new LeftSideLayout(true));
  Container topRow = new LayoutPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
  topRow.add(sectionList = new ChoiceBox());
  topRow.add(new Spacer(20));
  topRow.add(runButton = new ImageButton(buttonImage));
  header.add(topRow);
  header.add(new Spacer(8, 8));
  header.add(signatureLabel = new TitleLabel("", Label.LEFT));
  add("North", header);
  add("West", new Spacer(8, 8));
  codeArea = ((JavaEditorPanel)add("Center", new JavaEditorPanel("", 8, 40)))
    .getTextArea();
  add("South", new TitleLabel("}", Label.LEFT));
  sectionList.appendItem("Declaration code");
  sectionList.appendItem("Constructor code");
  sectionList.appendItem("method code");
  sectionList.appendItem("finalize()");
  // All four blocks start null, so a fresh panel compiles and generates nothing until text is
  // stored.
  sectionCode = new String[4];
  compiledIds = new int[] { -1, -1, -1, -1 };
  sectionList.addItemListener(this);
  codeArea.addTextChangeListener((TextListener)this);
  codeArea.addFocusListener(this);
  runButton.addActionListener(this);
  signatureLabel.setCaption(new StringBuffer("public void ").append(sectionList.getSelectionText())
    .append("( ) {").toString());
  addMenuItems();
  codeArea.setClassResolver((ClassResolver)this);
}
public void actionPerformed(ActionEvent e) {
  // Stores the editor text first, so a wizard insertion or menu command works on the latest code;
  // the second call after the wizard stores the inserted text as well.
  focusLost(null);
  if (e.getSource() == runButton) {
    // any of shift, ctrl, meta or alt held
    if ((e.getModifiers() & 0xf) != 0) {
      codeArea.appendCode(new WizardDialog(mainFrame).getResult());
    } else {
      codeArea.insertCode(new WizardDialog(mainFrame).getResult());
    }
    focusLost(null);
    mainFrame.toFront();
  }
  if (e.getSource() == initMenuItem) {
    showMainFrame();
  }
  if (e.getSource() == finalizeMenuItem) {
    compileFinalize();
  }
  if (e.getSource() == gotoDeclarationItem) {
    selectSection(0);
  }
  if (e.getSource() == gotoConstructorItem) {
    selectSection(1);
  }
  if (e.getSource() == gotoMethodItem) {
    selectSection(2);
  }
  if (e.getSource() == gotoFinalizeItem) {
    selectSection(3);
  }
}
public void selectSection(int index) {
  // Indexes outside 0..3 are ignored; otherwise the block is shown, the main frame switches to its
  // first part, and that part's property tabs are asked to show this panel.
  if (index > 3 || index < 0) {
    return;
  }
  sectionList.selectIndex(index);
  refreshSection();
  SimplicityPart part = (SimplicityPart)mainFrame.parts.elementAt(0);
  mainFrame.partList.select(0);
  mainFrame.showPart(part);
  part.getProperties().show(this);
}
public void itemStateChanged(ItemEvent e) {
  refreshSection();
}
public void textValueChanged(TextEvent e) {
  // Marks the current block as edited; focusLost replaces the mark with -1 when it stores the
  // text.
  compiledIds[sectionList.getSelectionIndex()] = -2;
}
public void focusGained(FocusEvent e) {
}
public void focusLost(FocusEvent e) {
    int section = sectionList.getSelectionIndex();
    sectionCode[section] = codeArea.getCode();
    compiledIds[section] = -1;
}
public void refreshSection() {
  // Blocks 0 to 2 show their item text plus " {", while finalize() gets "public void finalize()
  // {".
  if (sectionList.getSelectionIndex() < 3) {
    signatureLabel.setCaption(new StringBuffer(String.valueOf(sectionList.getSelectionText())).append(" {").toString());
  } else {
    signatureLabel.setCaption(new StringBuffer("public void ").append(sectionList.getSelectionText()).append(" {").toString());
  }
  codeArea.setCode(sectionCode[sectionList.getSelectionIndex()]);
}
private void addMenuItems() {
  mainFrame.menuBar.runMenu.add(initMenuItem = new MenuItem("Initialize Class"));
  mainFrame.menuBar.runMenu.addSeparator();
  mainFrame.menuBar.runMenu.add(finalizeMenuItem = new MenuItem("Execute finalize()"));
  mainFrame.menuBar.gotoMenu.add(gotoDeclarationItem = new MenuItem("Goto declaration code"));
  mainFrame.menuBar.gotoMenu.add(gotoConstructorItem = new MenuItem("Goto constructor code"));
  mainFrame.menuBar.gotoMenu.add(gotoMethodItem = new MenuItem("Goto method code"));
  mainFrame.menuBar.gotoMenu.add(gotoFinalizeItem = new MenuItem("Goto finalize() code"));
  initMenuItem.addActionListener(this);
  finalizeMenuItem.addActionListener(this);
  gotoDeclarationItem.addActionListener(this);
  gotoConstructorItem.addActionListener(this);
  gotoMethodItem.addActionListener(this);
  gotoFinalizeItem.addActionListener(this);
}
  private void compileSection(int index) {
    if (sectionCode[index] == null) {
      return;
    }
    // A block compiles only while its id is -1; a stored id is rerun directly.
    if (compiledIds[index] == -1) {
      // Constructor, method and finalize blocks compile inside their own interpreter scope, while
      // the declaration block (index 0) compiles in the enclosing one.
      if (index > 0) {
        mainFrame.interpreter.beginScope();
      }
      compiledIds[index] = mainFrame.interpreter.compile(new CodeSnippet(sectionCode[index]));
      if (index > 0) {
        mainFrame.interpreter.endScope();
      }
      if (compiledIds[index] == -1) {
        return;
      }
    }
    mainFrame.console.run(compiledIds[index]);
  }
private void showMainFrame() {
  mainFrame.refresh();
}
public void compileAllSections() {
  // Declarations go first because recompileDeclarations rebuilds the symbol table and resets every
  // id; method code then compiles before constructor code.
  recompileDeclarations();
  compileMethods();
  compileConstructor();
}
public void recompileDeclarations() {
  for (int i = 0; i < compiledIds.length; i++) {
    compiledIds[i] = -1;
  }
  mainFrame.rebuildSymbolTable();
  compileSection(0);
}
public void compileConstructor() {
  compileSection(1);
}
public void compileMethods() {
  mainFrame.symbolTable.current = null;
  compileSection(2);
}
public void compileFinalize() {
  compileSection(3);
}
public Class findClass(String name) {
  // Resolves a name to the type of its TypedValue in the main frame's symbol table; any exception,
  // such as a failed lookup or a value of another type, yields null.
  try {
    return  ((TypedValue)mainFrame.symbolTable.lookup(name).getValue()).getType();
  } catch (Exception e) {}
  return null;
}
public Class loadClass(String name) {
  try {
    return mainFrame.interpreter.loadClass(name);
  } catch (Exception e) {}
  return null;
}
  public void generateCode(JavaSourceWriter writer) {
    // Declarations go out as method lines framed by blank lines, constructor code as nested lines,
    // method code as trailer lines, and finalize() code as trailer lines wrapped in its own method
    // block.
    if (sectionCode[0] != null) {
    // Each block is split on newlines and each line trimmed, so indentation is lost and
    // StringTokenizer drops empty lines: "int a;\n\n  a = 1;" becomes "int a;" and "a = 1;".
    tokenizer = new StringTokenizer(sectionCode[0], "\n");
    writer.addMethodLine("");
    writer.addMethodLine("// Custom declaration code starts here");
    while (tokenizer.hasMoreTokens()) {
      writer.addMethodLine(tokenizer.nextToken().trim());
    }
    writer.addMethodLine("");
    }
    if (sectionCode[1] != null) {
    tokenizer = new StringTokenizer(sectionCode[1], "\n");
    writer.addNestedLine("");
    writer.addNestedLine("// Custom constructor code starts here");
    while (tokenizer.hasMoreTokens()) {
      writer.addNestedLine(tokenizer.nextToken().trim());
    }
    }
    if (sectionCode[2] != null) {
    tokenizer = new StringTokenizer(sectionCode[2], "\n");
    while (tokenizer.hasMoreTokens()) {
      writer.addTrailerLine(tokenizer.nextToken().trim());
    }
    writer.addTrailerLine("");
    }
    if (sectionCode[3] != null) {
    writer.addTrailerLine("public void finalize() {");
    tokenizer = new StringTokenizer(sectionCode[3], "\n");
    while (tokenizer.hasMoreTokens()) {
      writer.addTrailerLine(tokenizer.nextToken().trim());
    }
    writer.addTrailerLine("}");
    writer.addTrailerLine("");
    }
  }
}
