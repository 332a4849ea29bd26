/*
 * Wizard page for changing a property of an existing part: PartListPanel shows the parts, applyTo
 * writes the chosen one as the statement's receiver, and nextPage maps the chosen part's class to
 * the page that edits that kind. The mapping is a chain of instanceof tests read top to bottom, so
 * the first matching type wins. With no part chosen it defers to the base page, and any part that
 * no test matches gets a BeanPropertySetter built from part.getPart().
 */
package datarep.sourcerer;

import datarep.common.TabbedCardPanel;
import datarep.lawt.TitleLabel;
import datarep.simplicity.AbsoluteLayoutEditor;
import datarep.simplicity.BorderLayoutPanel;
import datarep.simplicity.BottomPanel;
import datarep.simplicity.ButtonPart;
import datarep.simplicity.CardStackPart;
import datarep.simplicity.CheckboxPart;
import datarep.simplicity.ChoiceItem;
import datarep.simplicity.ComposerFrame;
import datarep.simplicity.CustomComboBox;
import datarep.simplicity.DesignButton;
import datarep.simplicity.DesignImageButton;
import datarep.simplicity.DesignProgressBar;
import datarep.simplicity.DesignScrollBar;
import datarep.simplicity.DesignToggleButton;
import datarep.simplicity.DesignValidatedTextField;
import datarep.simplicity.DialogEditor;
import datarep.simplicity.EditorPaneComponent;
import datarep.simplicity.FlowPanel;
import datarep.simplicity.FlyerPart;
import datarep.simplicity.FrameAnimatorPart;
import datarep.simplicity.FramePart;
import datarep.simplicity.GridBagPanel;
import datarep.simplicity.GridPanel;
import datarep.simplicity.GroupBoxPart;
import datarep.simplicity.ImageCanvasItem;
import datarep.simplicity.JLabelComponent;
import datarep.simplicity.JRadioButtonComponent;
import datarep.simplicity.LaMainWindow;
import datarep.simplicity.LabelPart;
import datarep.simplicity.LeftSidePanel;
import datarep.simplicity.ListComponent;
import datarep.simplicity.ListboxItem;
import datarep.simplicity.PanelEditor;
import datarep.simplicity.PartToolBar;
import datarep.simplicity.PasswordFieldComponent;
import datarep.simplicity.ProgressBarPart;
import datarep.simplicity.RadioPart;
import datarep.simplicity.ScrollPanePart;
import datarep.simplicity.ScrollPanePart2;
import datarep.simplicity.ScrollbarPart;
import datarep.simplicity.SimplicityPart;
import datarep.simplicity.SizerPart;
import datarep.simplicity.SliderComponent;
import datarep.simplicity.SpacerComponent;
import datarep.simplicity.SplitPanel;
import datarep.simplicity.TabbedPanel;
import datarep.simplicity.TableComponent;
import datarep.simplicity.TextAreaComponent;
import datarep.simplicity.TextAreaItem;
import datarep.simplicity.TextFieldComponent;
import datarep.simplicity.TextPaneComponent;
import datarep.simplicity.TreePart;
import datarep.simplicity.WindowEditorDialog;
import datarep.simplicity.WrapLabelPart;

import javax.swing.JCheckBox;

/**
 * First page of "Change a property of an existing part": choose the part. The receiver becomes
 * the part's name ("this" for the top-level part) and the next page offers the setters of the
 * part's kind.
 */
public class ChangePropertyPanel extends WizardPage {
	TitleLabel header = new TitleLabel("Choose the part whose property you want to change");
	PartListPanel partChooser;

	public ChangePropertyPanel(ComposerFrame host) {
		super(host);
		// PartListPanel is built from the host given to the constructor, and both applyTo and
		// nextPage read its current selection.
		partChooser = new PartListPanel(host);
		addFull(header);
		addSpacer();
		addFull(partChooser);
	}

	public void applyTo(SqlStatement statement) {
		// Only the receiver field is set here; this page leaves every other field of the statement
		// as it finds it.
		statement.receiver = partChooser.describeSelection();
	}

	/**
	 * The page that sets properties of the chosen part's kind. A bean, an object or a part of
	 * no other kind gets the bean property page.
	 */
	public WizardPage nextPage() {
		// getSelectedPart may be null when nothing is chosen; instanceof is false for null, so a
		// null part passes every test below and reaches the explicit null check.
		SimplicityPart part = partChooser.getSelectedPart();
		// Tests run in order and the first match returns, so a class that extends two listed types
		// gets the page of the earlier one; put a subtype above its supertype when adding a kind.
		if (part instanceof LaMainWindow || part instanceof FramePart) return new FrameMenu(host);
		if (part instanceof WindowEditorDialog) return new WindowMenu(host);
		if (part instanceof DialogEditor) return new DialogActionChooser(host);
		// Two part kinds share one page here; the same pattern of || recurs for frames, card
		// stacks and check boxes.
		if (part instanceof PanelEditor || part instanceof GridBagPanel) return new ContainerActionChooser(host);
		if (part instanceof ButtonPart) return new ButtonPropertiesPanel(host);
		if (part instanceof CheckboxPart) return new CheckboxPropertiesPanel(host);
		if (part instanceof RadioPart) return new RadioButtonPropertiesPanel(host);
		if (part instanceof LabelPart) return new LabelPropertiesPanel(host);
		if (part instanceof ChoiceItem) return new ChoiceItemChooser(host);
		if (part instanceof ListboxItem) return new ListItemChooser(host);
		if (part instanceof TextAreaItem) return new TextAreaPropertyChooser(host);
		if (part instanceof ScrollbarPart) return new ScrollbarPropertyChooser(host);
		if (part instanceof DesignValidatedTextField) return new ValidatedTextFieldEditor(host);
		if (part instanceof SpacerComponent) return new SpacerPropertyChooser(host);
		if (part instanceof SizerPart) return new SizerEditor(host);
		if (part instanceof WrapLabelPart) return new WrapLabelEditor(host);
		// ProgressBarPart and DesignProgressBar lead to two different editors, ProgressBarEditor
		// here and ProgressBarEditor2 further down.
		if (part instanceof ProgressBarPart) return new ProgressBarEditor(host);
		if (part instanceof DesignImageButton) return new ImageButtonEditor(host);
		if (part instanceof ImageCanvasItem) return new ImageCanvasEditor(host);
		if (part instanceof GroupBoxPart) return new GroupBoxEditor(host);
		if (part instanceof FlyerPart) return new FlyerEditor(host);
		if (part instanceof FrameAnimatorPart) return new AnimationEditor(host);
		// Each of these five panel kinds maps to its own editor, and BorderLayoutPanel is tested
		// after BottomPanel and LeftSidePanel, so those two keep their own pages even if they
		// derive from it.
		if (part instanceof FlowPanel) return new FlowLayoutEditor(host);
		if (part instanceof BottomPanel) return new BottomLayoutEditor(host);
		if (part instanceof LeftSidePanel) return new LeftSideLayoutEditor(host);
		if (part instanceof BorderLayoutPanel) return new BorderLayoutEditor(host);
		if (part instanceof GridPanel) return new GridLayoutEditor(host);
		// TabbedCardPanel comes from datarep.common and JCheckBox below from Swing, so matching
		// also covers classes outside the datarep.simplicity package.
		if (part instanceof CardStackPart || part instanceof TabbedCardPanel) return new LayoutContainerMenu(host);
		if (part instanceof ScrollPanePart) return new ScrollPaneMenu(host);
		if (part instanceof AbsoluteLayoutEditor) return new ScaledLayoutMenu(host);
		if (part instanceof DesignButton) return new ButtonIconPropertyChooser(host);
		if (part instanceof JRadioButtonComponent) return new RadioButtonEditor(host);
		if (part instanceof DesignToggleButton || part instanceof JCheckBox) return new ButtonStatePropertyChooser(host);
		if (part instanceof JLabelComponent) return new LabelPropertyChooser(host);
		if (part instanceof CustomComboBox) return new ComboBoxEditor(host);
		if (part instanceof ListComponent) return new ListEditor(host);
		if (part instanceof SliderComponent) return new SliderEditor(host);
		if (part instanceof DesignScrollBar) return new ScrollBarEditor(host);
		if (part instanceof DesignProgressBar) return new ProgressBarEditor2(host);
		if (part instanceof TextFieldComponent) return new TextFieldPropertyPanel(host);
		if (part instanceof PasswordFieldComponent) return new PasswordFieldPropertyPanel(host);
		if (part instanceof TextAreaComponent) return new TextAreaPropertyPanel(host);
		if (part instanceof EditorPaneComponent) return new EditorPaneSetter(host);
		if (part instanceof TextPaneComponent) return new TextPaneSetter(host);
		if (part instanceof SplitPanel) return new SplitPaneEditor(host);
		if (part instanceof ScrollPanePart2) return new ScrollPaneEditor(host);
		if (part instanceof TabbedPanel) return new TabbedPaneActionPanel(host);
		if (part instanceof TableComponent) return new TablePropertyPanel(host);
		if (part instanceof TreePart) return new TreePropertyPanel(host);
		if (part instanceof PartToolBar) return new ToolBarPropertyPanel(host);
		// This null check must stay ahead of the fallback, which calls part.getPart() and would
		// throw NullPointerException on a null part; with nothing chosen the base page's nextPage
		// decides.
		if (part == null) return super.nextPage();
		return new BeanPropertySetter(host, part.getPart());
	}
}
