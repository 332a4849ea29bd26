package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.ImageButton;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.intelligence.TypedValue;
import datarep.intelligence.CodeSnippet;
import datarep.intelligence.ArgumentSlot;
import datarep.javaarea.CodeTextArea;
import datarep.javaarea.ClassResolver;
import datarep.javaarea.JavaEditorPanel;
import datarep.lawt.TitleLabel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;
import datarep.sourcerer.WizardDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Image;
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

// A visible TableModel implementation.
//
// The visible representation shows something like this -
//
//        public java.lang.Object getValueAt(int rowIndex, int columnIndex) {
//        ==> this scriplet must return an Object
//        }
//
// From the perspective of the generated class -
//
//        class ModelFor<part name> extends AbstractTableModel {
//                public int getRowCount() {
//                        LINE0
//                }
//                public int getColumnCount() {
//                        LINE1
//                }
//                public java.lang.String getColumnName(int columnIndex) {
//                        LINE2
//                }
//                public java.lang.Class getColumnClass(int columnIndex) {
//                        LINE3
//                }
//                public boolean isCellEditable(int rowIndex, int columnIndex) {
//                        LINE4
//                }
//                public java.lang.Object getValueAt(int rowIndex, int columnIndex) {
//                        LINE5
//                }
//                public void setValueAt(java.lang.Object aValue, int rowIndex, int columnIndex) {
//                        LINE6
//                }
//        }
//
// If the result of a scriplet does not match its header, for example
//
//                    public java.lang.Object getValueAt(int rowIndex, int columnIndex) {
//                    ==> this is not an Object
//                    }
//
// a "TableModel.getValueAt() must return an Object" message appears in the
// System out area and a default value is returned.

public class TableModelEditor extends GroupBoxPanel implements ItemListener,
        TextListener, ActionListener, FocusListener, ClassResolver {

    /**
     * The chooser's option order fixes the slot index shared by sourceLines, compileStatus and
     * sourceTemplate: 0 is getRowCount and 6 is setValueAt.
     */
    ChoiceBox methodChooser;
    String[] sourceLines;
    /**
     * In each slot, -1 means the scriplet must be compiled before it next runs, -2 means it is
     * being edited, and any other value is the handle passed to console.execute.
     */
    int[] compileStatus;

    ImageButton runButton;
    CodeTextArea codeArea;
    
    TitleLabel headerLabel;

    ComposerFrame project;
    SimplicityPart part;
    public TableModelAdapter tableModel;
    
    private transient Image codeIcon = getToolkit().getImage(this.getClass().getResource("Buttons/CODESOUR.GIF"));

    // Copies of the arguments that are passed to the scriplets. This is
    // particularly relevant for aValue, the new value passed into setValueAt().

    ArgumentSlot columnNameArg, columnClassArg;
    ArgumentSlot cellRowArg, cellColumnArg;
    ArgumentSlot valueRowArg, valueColumnArg;
    TypedValue   aValueArg;
    ArgumentSlot setRowArg, setColumnArg;

    // Splits a scriplet into lines when generating code

    transient StringTokenizer lineTokenizer;

    // Return a Class for Object, common enough to save

    static Class objectClass;

    /**
     * The leading int is a format version, which readFrom reads and discards. Only the scriplet
     * text is stored, not the compile status.
     */
    public void writeTo(ObjectOutputStream out) throws Exception {
        out.writeInt(1);
        LongUTF.writeStringArray(out, sourceLines);
    }

    /**
     * Reads in the same order writeTo wrote. refreshFields then shows the restored text of the
     * selected method.
     */
    public void readFrom(ObjectInputStream in) throws Exception {
        in.readInt();
        sourceLines = LongUTF.readStringArray(in);
        refreshFields();
    }

    /**
     * Every scriplet is recompiled the next time the table asks for it.
     */
    public void resetStatus() {
        for (int i = 0; i < compileStatus.length; i++) { compileStatus[i] = -1; }
    }

    public TableModelEditor(SimplicityPart partParam, ComposerFrame projectParam) {
        super("extends AbstractTableModel", new BorderLayout(0, 0));
        project = projectParam;
        part = partParam;

        Container headerPanel = new LayoutPanel(new LeftSideLayout(true));
        Container choiceRow = new LayoutPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        choiceRow.add(methodChooser = new ChoiceBox());
        choiceRow.add(new Spacer(20));
        choiceRow.add(runButton = new ImageButton(codeIcon));
        headerPanel.add(choiceRow);
        headerPanel.add(new Spacer(8, 8));
        headerPanel.add(headerLabel = new TitleLabel("", 0));
        add("North", headerPanel);
        add("West", new Spacer(8, 8));
        codeArea = ((JavaEditorPanel) add("Center", new JavaEditorPanel("", 8, 40))).getTextArea();
        add("South", new TitleLabel("}", 0));
        methodChooser.addOption("getRowCount");
        methodChooser.addOption("getColumnCount");
        methodChooser.addOption("getColumnName");
        methodChooser.addOption("getColumnClass");
        methodChooser.addOption("isCellEditable");
        methodChooser.addOption("getValueAt");
        methodChooser.addOption("setValueAt");
        // There are seven slots, one for each option added above. A null slot means there is no
        // scriplet.
        sourceLines = new String[7];
        compileStatus = new int[] { -1, -1, -1, -1, -1, -1, -1 };
        methodChooser.addItemListener(this);
        codeArea.addEditListener((TextListener) this);
        codeArea.addFocusListener(this);
        runButton.addActionListener(this);
        // refreshFields only touches the header and the code area, so it can run before tableModel
        // exists.
        refreshFields();
        tableModel = new TableModelAdapter(this);
        codeArea.setResolver((ClassResolver) this);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == runButton) {
            // 0xf covers the Shift, Ctrl, Meta and Alt masks of ActionEvent. With any of them
            // held, the wizard's code is appended; otherwise it is inserted.
            if ((e.getModifiers() & 0xf) != 0) {                    // A modifier key is held
                codeArea.appendCode(new WizardDialog(project).getResult());
            } else {
                codeArea.insertCode(new WizardDialog(project).getResult());
            }
            // Stores the new editor text in the current slot and marks it for recompilation, as
            // leaving the editor would. The event argument is not used.
            focusLost(null);
            project.toFront();
        }
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        int choiceIndex = methodChooser.getSelection();
        // The text is stored under whichever method is selected now, so the selection must still
        // be the one being edited.
        sourceLines[choiceIndex] = codeArea.getCode();
        compileStatus[choiceIndex] = -1;
        // A structure change makes the table query row count, column count, names and classes
        // again, so an edit to any scriplet shows at once.
        tableModel.fireTableStructureChanged();
    }

    public void textValueChanged(TextEvent e) {
        // Every edit lands here. focusLost later turns -2 into -1.
        compileStatus[methodChooser.getSelection()] = -2;       // -2 is new but unsaved
    }

    public void itemStateChanged(ItemEvent e) {
        refreshFields();
    }

    /**
     * Runs whenever the chooser changes. The header shows the method signature and the code area
     * shows the stored scriplet, which may be null.
     */
    public void refreshFields() {
        headerLabel.setTitle(sourceTemplate(methodChooser.getSelection()));
        codeArea.setCode(sourceLines[methodChooser.getSelection()]);
    }

    /**
     * The default case returns "Error 15" for any index outside 0 to 6.
     */
    public String sourceTemplate(int i) {
        switch (i) {
            case 0: return "public int getRowCount() {";
            case 1: return "public int getColumnCount() {";
            case 2: return "public java.lang.String getColumnName(int columnIndex) {";
            case 3: return "public java.lang.Class getColumnClass(int columnIndex) {";
            case 4: return "public boolean isCellEditable(int rowIndex, int columnIndex) {";
            case 5: return "public java.lang.Object getValueAt(int rowIndex, int columnIndex) {";
            case 6: return "public void setValueAt(java.lang.Object aValue, int rowIndex, int columnIndex) {";
            default: return "Error 15";
        }
    }

    // Each scriplet follows the same pattern. The arguments of each scriplet
    // are declared when it is compiled and kept in their own slots.

    public int evalRowCount() {
        // This is slot 0. The other eval methods repeat these steps with their own slot, argument
        // names and fallback value.
        int i = 0;

        // Return zero when the project is busy and when no scriplet is present.

        if ((project.busyDepth > 0) || (sourceLines[i] == null)) { return 0; }

        // If the scriplet has not been compiled, attempt to do so now. Return zero
        // if the scriplet is empty or unable to be compiled.

        if (compileStatus[i] < 0) {
            // Whitespace-only text becomes null, so later calls return early and generateClass
            // leaves the method out.
            if (sourceLines[i].trim().equals("")) {                 // Trash empty scriplet
                sourceLines[i] = null;
                return 0;
            }
            // Compilation is bracketed by beginCompile and endCompile. The other methods declare
            // their arguments inside this bracket.
            project.interpreter.beginCompile();
            compileStatus[i] = project.interpreter.compile(new CodeSnippet(sourceLines[i]));
            project.interpreter.endCompile();
            if (compileStatus[i] == -1) { return 0; }
        }

        // Execute the scriplet, returning zero for errors

        Object interpreterResult = project.console.execute(compileStatus[i]);
        // Only Byte, Short and Integer results are accepted, so a long or char result falls
        // through to the message and zero.
        if ((interpreterResult instanceof Byte) || (interpreterResult instanceof Short) || (interpreterResult instanceof Integer)) { return ((Number) interpreterResult).intValue(); }
        System.out.println("TableModel.getRowCount() must return an int");
        return 0;
    }

    public int evalColumnCount() {
        int i = 1;

        // Return zero when the project is busy and when no scriplet is present.

        if ((project.busyDepth > 0) || (sourceLines[i] == null)) { return 0; }

        // If the scriplet has not been compiled, attempt to do so now. Return zero
        // if the scriplet is empty or unable to be compiled.

        if (compileStatus[i] < 0) {
            if (sourceLines[i].trim().equals("")) {                 // Trash empty scriplet
                sourceLines[i] = null;
                return 0;
            }
            project.interpreter.beginCompile();
            compileStatus[i] = project.interpreter.compile(new CodeSnippet(sourceLines[i]));
            project.interpreter.endCompile();
            if (compileStatus[i] == -1) { return 0; }
        }

        // Execute the scriplet, returning zero for errors

        Object interpreterResult = project.console.execute(compileStatus[i]);
        if ((interpreterResult instanceof Byte) || (interpreterResult instanceof Short) || (interpreterResult instanceof Integer)) { return ((Number) interpreterResult).intValue(); }
        System.out.println("TableModel.getColumnCount() must return an int");
        return 0;
    }

    public String evalColumnName(int columnIndex) {
        int i = 2;

        // Return "null" when the project is busy and when no scriplet is present.

        if ((project.busyDepth > 0) || (sourceLines[i] == null)) { return "null"; }

        // If the scriplet has not been compiled, attempt to do so now. Return "null"
        // if the scriplet is empty or unable to be compiled.

        if (compileStatus[i] < 0) {
            if (sourceLines[i].trim().equals("")) {                 // Trash empty scriplet
                sourceLines[i] = null;
                return "null";
            }
            project.interpreter.beginCompile();
            // The slot is declared before compile so the scriplet can refer to columnIndex by
            // name. The reference is kept so its value can be set on every call.
            columnNameArg = project.interpreter.declareArgument("columnIndex");
            compileStatus[i] = project.interpreter.compile(new CodeSnippet(sourceLines[i]));
            project.interpreter.endCompile();
            if (compileStatus[i] == -1) { return "null"; }
        }

        // Execute the scriplet, returning "null" for errors

        columnNameArg.setValue(new Integer(columnIndex));
        Object interpreterResult = project.console.execute(compileStatus[i]);
        // Object results come back wrapped in a TypedValue. A value that is not a String,
        // including null, is rejected.
        if ((!(interpreterResult instanceof TypedValue)) || (!(((TypedValue) interpreterResult).getValue() instanceof String))) {
        	System.out.println("TableModel.getColumnName() must return a String");
            return "null";
        }
        return (String) ((TypedValue) interpreterResult).getValue();
    }

    public Class evalColumnClass(int columnIndex) {
        int i = 3;

        // Return Object when the project is busy and when no scriplet is present.

        if ((project.busyDepth > 0) || (sourceLines[i] == null)) { return (objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object")); }

        // If the scriplet has not been compiled, attempt to do so now. Return Object
        // if the scriplet is empty or unable to be compiled.

        if (compileStatus[i] < 0) {
            if (sourceLines[i].trim().equals("")) {                 // Trash empty scriplet
                sourceLines[i] = null;
                // objectClass is loaded on first use and then reused. Because it is static, every
                // editor shares it.
                return (objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object"));
            }
            project.interpreter.beginCompile();
            columnClassArg = project.interpreter.declareArgument("columnIndex");
            compileStatus[i] = project.interpreter.compile(new CodeSnippet(sourceLines[i]));
            project.interpreter.endCompile();
            if (compileStatus[i] == -1) { return (objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object")); }
        }

        // Execute the scriplet, returning Object for errors

        columnClassArg.setValue(new Integer(columnIndex));
        Object interpreterResult = project.console.execute(compileStatus[i]);
        // The wrapped value must itself be a Class object.
        if ((!(interpreterResult instanceof TypedValue)) || (!(((TypedValue) interpreterResult).getValue() instanceof Class))) {
        	System.out.println("TableModel.getColumnClass() must return a Class");
            return (objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object"));
        }
        return (Class) ((TypedValue) interpreterResult).getValue();
    }

    public boolean evalCellEditable(int rowIndex, int columnIndex) {
        int i = 4;

        // Return false when the project is busy and when no scriplet is present.

        if ((project.busyDepth > 0) || (sourceLines[i] == null)) { return false; }

        // If the scriplet has not been compiled, attempt to do so now. Return false
        // if the scriplet is empty or unable to be compiled.

        if (compileStatus[i] < 0) {
            if (sourceLines[i].trim().equals("")) {                 // Trash empty scriplet
                sourceLines[i] = null;
                return false;
            }
            project.interpreter.beginCompile();
            cellRowArg = project.interpreter.declareArgument("rowIndex");
            cellColumnArg = project.interpreter.declareArgument("columnIndex");
            compileStatus[i] = project.interpreter.compile(new CodeSnippet(sourceLines[i]));
            project.interpreter.endCompile();
            if (compileStatus[i] == -1) { return false; }
        }

        // Execute the scriplet, returning false for errors

        cellRowArg.setValue(new Integer(rowIndex));
        cellColumnArg.setValue(new Integer(columnIndex));
        Object interpreterResult = project.console.execute(compileStatus[i]);
        // Unlike object results, the boolean arrives as a plain Boolean, not inside a TypedValue.
        if (!(interpreterResult instanceof Boolean)) {
        	System.out.println("TableModel.isCellEditable() must return a boolean");
            return false;
        }
        return ((Boolean) interpreterResult).booleanValue();
    }

    public Object evalValueAt(int rowIndex, int columnIndex) {
        int i = 5;

        // Return "null" when the project is busy and when no scriplet is present.

        if ((project.busyDepth > 0) || (sourceLines[i] == null)) { return "null"; }

        // If the scriplet has not been compiled, attempt to do so now. Return "null"
        // if the scriplet is empty or unable to be compiled.

        if (compileStatus[i] < 0) {
            if (sourceLines[i].trim().equals("")) {                 // Trash empty scriplet
                sourceLines[i] = null;
                return "null";
            }
            project.interpreter.beginCompile();
            valueRowArg = project.interpreter.declareArgument("rowIndex");
            valueColumnArg = project.interpreter.declareArgument("columnIndex");
            compileStatus[i] = project.interpreter.compile(new CodeSnippet(sourceLines[i]));
            project.interpreter.endCompile();
            if (compileStatus[i] == -1) { return "null"; }
        }

        // Execute the scriplet, returning "null" for errors

        valueRowArg.setValue(new Integer(rowIndex));
        valueColumnArg.setValue(new Integer(columnIndex));
        Object interpreterResult = project.console.execute(compileStatus[i]);
        // Any TypedValue is accepted, whatever its value, including null.
        if (!(interpreterResult instanceof TypedValue)) {
        	System.out.println("TableModel.getValueAt() must return an Object");
            // As in the other fallbacks, the String "null" is returned rather than a null
            // reference.
            return "null";
        }
        return ((TypedValue) interpreterResult).getValue();
    }

    public void evalSetValueAt(Object aValue, int rowIndex, int columnIndex) {
        int i = 6;

        // Do nothing when the project is busy and when no scriplet is present.

        if ((project.busyDepth > 0) || (sourceLines[i] == null)) { return; }

        // If the scriplet has not been compiled, attempt to do so now. Do nothing
        // if the scriplet is empty or unable to be compiled.

        if (compileStatus[i] < 0) {
            if (sourceLines[i].trim().equals("")) {                 // Trash empty scriplet
                sourceLines[i] = null;
                return;
            }
            project.interpreter.beginCompile();
            // aValue is declared with Object as its type. Its TypedValue is kept in aValueArg so
            // that each call can store the new value before running.
            project.interpreter.declareArgument("aValue").setValue(aValueArg = new TypedValue(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object"))));
            setRowArg = project.interpreter.declareArgument("rowIndex");
            setColumnArg = project.interpreter.declareArgument("columnIndex");
            compileStatus[i] = project.interpreter.compile(new CodeSnippet(sourceLines[i]));
            project.interpreter.endCompile();
            if (compileStatus[i] == -1) { return; }
        }

        // Execute the scriplet

        aValueArg.setValue(aValue);
        setRowArg.setValue(new Integer(rowIndex));
        setColumnArg.setValue(new Integer(columnIndex));
        // The scriplet's result is not examined.
        project.console.execute(compileStatus[i]);
    }

    // Resolves aValue as an Object while setValueAt() is edited, other names
    // through the symbol table

    public Class findClass(String className) {
        // While setValueAt is shown, aValue is not in the symbol table, so it resolves to Object
        // here. For the other methods it is looked up like any other name.
        if ((methodChooser.getSelection() == 6) && className.equals("aValue")) { return (objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object")); }
        try {
            // Any failure, such as an unknown name or an entry that is not a TypedValue, yields
            // null.
            return ((TypedValue) project.symbolTable.lookup(className).getObject()).getType();
        } catch (Exception e) {
            return null;
        }
    }

    // Resolves a class name through the interpreter

    public Class loadClass(String className) {
        try {
            // Any failure to resolve yields null.
            return project.interpreter.resolveClass(className);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * For a part named table1 this gives ModelFortable1.
     */
    public String getModelName() { return new StringBuffer("ModelFor").append(part.getName()).toString(); }
    public boolean generateClass(JavaSourceWriter codeFormatter) {

        // Generate the definition, but only if some scriplet is not empty

        int i;
        boolean hasMethods;
        // Scans all seven slots. One non-blank scriplet is enough to emit the class.
        for (i = 0, hasMethods = false; i < sourceLines.length; i++) { if (((sourceLines[i] != null) && !sourceLines[i].trim().equals(""))) { hasMethods = true; } }
        if (!hasMethods) { return false; }
        codeFormatter.addTrailerLine(new StringBuffer("class ").append(getModelName()).append(" extends AbstractTableModel {").toString());
        for (i = 0; i < sourceLines.length; i++) {

            // Test for null or blank text to exclude deleted and empty methods

            if ((sourceLines[i] == null) || sourceLines[i].trim().equals("")) { continue; }
            codeFormatter.addTrailerLine(sourceTemplate(i));
            // StringTokenizer skips empty tokens, so blank lines vanish, and each remaining line
            // is trimmed before it is written.
            lineTokenizer = new StringTokenizer(sourceLines[i], "\n");
            while (lineTokenizer.hasMoreTokens()) { codeFormatter.addTrailerLine(lineTokenizer.nextToken().trim()); }
            codeFormatter.addTrailerLine("}");
        }
        // Closes the class and adds a blank separator line.
        codeFormatter.addTrailerLine("}");
        codeFormatter.addTrailerLine("");
        return true;
    }

    // Return the Class for a class name

    static Class classForName(String className) {
        try {
            // ClassNotFoundException becomes NoClassDefFoundError, so callers need no try block.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
