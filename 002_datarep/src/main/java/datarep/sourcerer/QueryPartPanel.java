/*
 * Lets the user pick one part of the current design and begins a statement that reads one of that
 * part's properties. PartListPanel supplies both the pick and its Java expression. applyTo writes
 * that expression into the statement's receiver, while nextPage looks at the class of the chosen
 * part and its underlying object to choose the getter page. The instanceof tests run in a fixed
 * order and the first match returns, so specific kinds must come before the final catch-all tests.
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
import datarep.simplicity.DesignButton;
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
import datarep.simplicity.JLabelComponent;
import datarep.simplicity.JRadioButtonComponent;
import datarep.simplicity.LaMainWindow;
import datarep.simplicity.LabelPart;
import datarep.simplicity.LeftSidePanel;
import datarep.simplicity.ListboxItem;
import datarep.simplicity.ObjectPart;
import datarep.simplicity.PanelEditor;
import datarep.simplicity.PartToolBar;
import datarep.simplicity.PasswordFieldComponent;
import datarep.simplicity.RadioPart;
import datarep.simplicity.ScrollPanePart;
import datarep.simplicity.SimplicityPart;
import datarep.simplicity.SliderComponent;
import datarep.simplicity.TabbedPanel;
import datarep.simplicity.TableComponent;
import datarep.simplicity.TextAreaComponent;
import datarep.simplicity.TextAreaItem;
import datarep.simplicity.TextFieldComponent;
import datarep.simplicity.TextFieldPart;
import datarep.simplicity.TextPaneComponent;
import datarep.simplicity.TreePart;
import datarep.simplicity.WindowEditorDialog;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * First page of "Ask a part about one of its properties": choose the part. The receiver becomes
 * the part's name ("this" for the top-level part) and the next page offers the getters of the
 * part's kind, each storing its value in a new variable.
 */
public class QueryPartPanel extends WizardPage {
	TitleLabel header = new TitleLabel("Choose the part you want to ask about a property");
	/**
	 * Created in the constructor from the host, whose parts it lists. Entry 0 is the top-level
	 * part, and the others are the parts whose objects are AWT Components.
	 */
	PartListPanel partChooser;

	public QueryPartPanel(ComposerFrame host) {
		super(host);
		partChooser = new PartListPanel(host);
		addFull(header);
		addSpacer();
		addFull(partChooser);
	}

	public void applyTo(SqlStatement statement) {
		// No selection or index 0 gives "this". Any other entry gives the listed part's name, so a
		// part named okButton makes the receiver "okButton".
		statement.receiver = partChooser.describeSelection();
	}

	/**
	 * The getter page of the chosen part's kind. Container pages get the part's component count
	 * (the upper bound of a component index), the tab page its tab count, and the bean page the
	 * object itself.
	 */
	public WizardPage nextPage() {
		SimplicityPart part = partChooser.getSelectedPart();
		// getSelectedPart returns null when nothing in the list is selected, for instance when the
		// design has no parts. The wizard then takes the default next page.
		if (part == null) return super.nextPage();
		Object object = part.getPart();
		// A non-container gives 0. A panel holding three buttons gives 3, and the container and
		// layout pages take this count as the bound of a component index.
		int count = object instanceof Container ? ((Container)object).getComponentCount() : 0;
		// The window kinds are tested before PanelEditor and the layout panels, so a frame or main
		// window reaches the frame page before any later test can match it.
		if (part instanceof LaMainWindow || part instanceof FramePart) return new FramePropertyChooser(host, count);
		if (part instanceof WindowEditorDialog) return new WindowPropertyChooser(host, count);
		if (part instanceof DialogEditor) return new DialogPropertyEditor(host, count);
		if (part instanceof PanelEditor) return new ContainerPropertyEditor(host, count);
		if (part instanceof ButtonPart) return new ButtonGetter(host);
		if (part instanceof CheckboxPart) return new CheckboxGetter(host);
		if (part instanceof RadioPart) return new RadioButtonGetter(host);
		if (part instanceof ChoiceItem) return new ChoiceGetter(host);
		if (part instanceof LabelPart) return new LabelGetter(host);
		if (part instanceof ListboxItem) return new ListGetter(host);
		// Three kinds of text part share one getter page.
		if (part instanceof TextFieldPart || part instanceof TextAreaItem || part instanceof DesignValidatedTextField) return new TextFieldGetter(host);
		if (part instanceof FlyerPart) return new FlyerProperties(host);
		if (part instanceof FrameAnimatorPart) return new AnimatorProperties(host);
		if (part instanceof FlowPanel) return new FlowLayoutProperties(host, count);
		if (part instanceof BottomPanel) return new BottomLayoutProperties(host, count);
		if (part instanceof LeftSidePanel) return new LeftSideLayoutProperties(host, count);
		if (part instanceof BorderLayoutPanel) return new BorderLayoutProperties(host, count);
		// Card stacks and tabbed card panels share the card layout page.
		if (part instanceof CardStackPart || part instanceof TabbedCardPanel) return new CardLayoutPropertyChooser(host, count);
		if (part instanceof GridPanel) return new GridLayoutPropertyChooser(host, count);
		if (part instanceof GridBagPanel) return new GridBagLayoutPropertyChooser(host, count);
		if (part instanceof ScrollPanePart) return new ScrollPanePropertyChooser(host, count);
		if (part instanceof AbsoluteLayoutEditor) return new AbsoluteLayoutPropertyChooser(host);
		if (part instanceof DesignButton) return new ButtonPropertyEditor(host);
		if (part instanceof DesignToggleButton || part instanceof JCheckBox || part instanceof JRadioButtonComponent) return new ToggleButtonPropertyEditor(host);
		if (part instanceof JLabelComponent) return new LabelPropertyEditor(host);
		if (part instanceof DesignProgressBar) return new ProgressBarPropertyEditor(host);
		if (part instanceof DesignScrollBar) return new ScrollBarPropertyEditor(host);
		if (part instanceof SliderComponent) return new SliderPropertyEditor(host);
		if (part instanceof TextFieldComponent) return new TextFieldPropertyChooser(host);
		if (part instanceof PasswordFieldComponent) return new PasswordFieldPropertyChooser(host);
		if (part instanceof TextAreaComponent) return new TextAreaPropertyChooser2(host);
		if (part instanceof EditorPaneComponent) return new EditorPanePropertyChooser(host);
		if (part instanceof TextPaneComponent) return new TextPanePropertyChooser(host);
		if (part instanceof TableComponent) return new TablePropertyChooser(host);
		if (part instanceof TreePart) return new TreePropertyChooser(host);
		if (part instanceof PartToolBar) return new ToolBarPropertyChooser(host);
		// The tab page receives the pane's getTabCount(), not the component count computed above.
		if (part instanceof TabbedPanel) return new TabbedPaneGetter(host, ((JTabbedPane)object).getTabCount());
		// Object parts, and any part whose object is not an AWT Component, reach the bean page,
		// which receives the object itself rather than a count.
		if (part instanceof ObjectPart || !(object instanceof Component)) return new BeanProperties(host, object);
		// Any remaining component that matched no kind above falls through to here. Swing
		// components get the JComponent property page, and plain AWT components get the generic
		// page below.
		if (object instanceof JComponent) return new GetJComponentPropertyPanel(host);
		return new GetPropertyPanel(host);
	}
}
