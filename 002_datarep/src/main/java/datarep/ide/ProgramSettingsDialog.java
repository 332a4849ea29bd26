/*
 * Edits program settings in a tabbed modal dialog. Path fields and the checkbox are filled from
 * the ProgramSettings object, and the palette and editor property objects are copied before
 * editing. OK writes the field values and the edited copies back into that settings object, and
 * Cancel just closes. The Java editor and printing tabs are built on the same EditorProperties
 * copy, so edits in either tab are saved together.
 */
package datarep.ide;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.common.TabbedCardPanel;
import datarep.javaarea.EditorProperties;
import datarep.javaarea.JavaEditorCustomizer;
import datarep.javaarea.JavaPrinterCustomizer;
import datarep.lawt.ActionButton;
import datarep.lawt.BaseFrame;
import datarep.lawt.CheckBoxField;
import datarep.lawt.LayoutPanel;
import datarep.lawt.ModalDialog;
import datarep.lawt.TitleLabel;
import datarep.simplicity.PaletteCustomizerPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//
// ProgramSettingsDialog
//
public class ProgramSettingsDialog
        extends ModalDialog
        implements ActionListener {

    /**
     * Caller-owned settings; only OK writes edited values back, apart from the null-to-empty step
     * for the two command fields.
     */
    ProgramSettings settings;
    TabbedCardPanel tabs = new TabbedCardPanel();
    ActionButton okButton = new ActionButton("OK");
    ActionButton cancelButton = new ActionButton("Cancel");
    
    GroupBoxPanel directoriesPanel = new GroupBoxPanel("Program Directories",
            new LeftSideLayout(2, 2));
    
    GroupBoxPanel editorsPanel = new GroupBoxPanel("External Editors",
            new LeftSideLayout(2, 5));
    
    CheckBoxField showOpeningDialogBox = new CheckBoxField("Show opening dialog");

    FilePathField javacField = new FilePathField("Preferred Java Compiler");
    FilePathField jdbField = new FilePathField("Preferred JDB Command");
    FilePathField browserField = new FilePathField("Preferred Web Browser");
    FilePathField imageEditorField = new FilePathField("Preferred Image Editor");
    FilePathField soundEditorField = new FilePathField("Preferred Sound Editor");
    FilePathField javaEditorField = new FilePathField("Preferred Java Editor");
    FilePathField textEditorField = new FilePathField("Preferred Text Editor");
    
    PaletteCustomizerPanel palettePanel;
    JavaEditorCustomizer javaEditorPanel;
    JavaPrinterCustomizer printingPanel;
    /**
     * One copy shared by the Java editor and printing customizers, so both tabs edit the same
     * object.
     */
    EditorProperties editorProps;
    
    //
    // constructor
    //
    public ProgramSettingsDialog(BaseFrame parent, ProgramSettings aSettings) {
        super(parent, "Program Settings", true);
        settings = aSettings;

        setBackground(SystemColor.control);
        setForeground(SystemColor.controlText);

        // add the panels to the main dialog
        tabs.add("Directories", directoriesPanel);
        tabs.add("External Editors", editorsPanel);
        tabs.add("Object Palette", palettePanel =
                new PaletteCustomizerPanel(settings.palleteProp.copy()));
        editorProps = settings.editorProp.copy();
        tabs.add("Java Editor",
                javaEditorPanel = new JavaEditorCustomizer(editorProps));
        tabs.add("Printing",
                printingPanel = new JavaPrinterCustomizer(editorProps));

        // add to the directories panel
        directoriesPanel.add(new TitleLabel("Simplicity Installation Directory:"));
        directoriesPanel.add(new TitleLabel(settings.jarDirectory.getPath()));
        directoriesPanel.add(new Spacer(5, 5));
        directoriesPanel.add(new TitleLabel("Personal Settings Directory:"));
        directoriesPanel.add(new TitleLabel(AppPaths.getSettingsDir().getPath()));
        directoriesPanel.add(new Spacer(5, 5));
        directoriesPanel.add(javacField);
        directoriesPanel.add(jdbField);
        directoriesPanel.add(showOpeningDialogBox);

        // add to the editors panel
        editorsPanel.add(browserField);
        editorsPanel.add(imageEditorField);
        editorsPanel.add(soundEditorField);
        editorsPanel.add(javaEditorField);
        editorsPanel.add(textEditorField);

        // init the values
        if (settings.javacCommand == null) {
            settings.javacCommand = "";
        }
        if (this.settings.jdbCommand == null) {
            this.settings.jdbCommand = "";
        }
        javacField.setPath(settings.javacCommand);
        jdbField.setPath(settings.jdbCommand);
        showOpeningDialogBox.setChecked(settings.openingDialog);
        browserField.setPath(settings.browserCommand);
        imageEditorField.setPath(settings.imageEdCommand);
        soundEditorField.setPath(settings.soundEdCommand);
        javaEditorField.setPath(settings.javaEdCommand);
        textEditorField.setPath(settings.textEdCommand);

        Container panel = new LayoutPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
        panel.add(okButton); okButton.addActionListener(this);
        panel.add(cancelButton); cancelButton.addActionListener(this);
        
        this.setLayout(new BorderLayout());
        this.add("Center", tabs);
        this.add("South", panel);
        pack();

        Dimension d = getToolkit().getScreenSize();
        setLocation((d.width - this.getSize().width) / 2, (d.height - this.getSize().height) / 2);

	    // Displaying the dialog is the constructor's last step, after all values are loaded.
	    show();
    }
    
    //
    // ActionListener 
    //
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == okButton) {
            // save out the values
            settings.javacCommand = javacField.getPath();
            settings.jdbCommand = jdbField.getPath();
            settings.openingDialog = showOpeningDialogBox.isChecked();
            settings.browserCommand = browserField.getPath();
            settings.imageEdCommand = imageEditorField.getPath();
            settings.soundEdCommand = soundEditorField.getPath();
            settings.javaEdCommand = javaEditorField.getPath();
            settings.textEdCommand = textEditorField.getPath();
            // Saves the customizer's current palette properties rather than the copy passed to it
            // at construction.
            settings.palleteProp = palettePanel.customizer;
            settings.editorProp = editorProps;
            
            dispose();
            return;
        }
        if (event.getSource() == cancelButton) {
            // Cancel discards edits; the copied property objects are simply dropped.
            dispose();
        }
    }
}
