package datarep.simplicity;

import static org.junit.jupiter.api.Assertions.*;

import datarep.debug.CommandWindow;
import datarep.ide.Group;
import datarep.ide.SimplicityIde;
import datarep.ide.TestIde;
import datarep.lawt.TextField2;

import java.awt.Component;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Designer code jobs (event code, class and program code, models, canvas methods, groups, the
 * command window) on designs opened from the IDE's own templates, with System.out captured.
 */
class DesignerCodeTest {
	static File dir;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	PrintStream oldOut;
	ComposerFrame f;

	@BeforeAll
	static void startIde() throws Exception {
		TestIde.get();
		dir = Files.createTempDirectory("designer").toFile();
	}

	@BeforeEach
	void captureOut() {
		oldOut = System.out;
		System.setOut(new PrintStream(out, true));
	}

	@AfterEach
	void close() {
		System.setOut(oldOut);
		if (f != null)
			f.dispose();
		for (Frame w : Frame.getFrames())
			if (w instanceof CommandWindow)
				w.dispose();
	}

	// a new design of the kind, as the IDE opens a copy of its template
	ComposerFrame open(String kind) throws Exception {
		f = new ComposerFrame();
		f.file = new File(dir, "Test." + kind);
		f.title = "Test";
		try (ObjectInputStream in = new ObjectInputStream(SimplicityIde.class.getResourceAsStream("Templates/Empty." + kind))) {
			f.load(in);
		}
		return f;
	}

	static <T> T find(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) return type.cast(k);
			if (k instanceof Container) {
				T t = find((Container)k, type);
				if (t != null) return t;
			}
		}
		return null;
	}

	// places a part of the palette type in the first empty slot of the top part
	SimplicityPart place(String type) {
		return place((Container)f.parts.elementAt(0), type);
	}

	// places a part of the palette type in the first empty slot inside the container
	SimplicityPart place(Container where, String type) {
		f.palette.selectedType = type;
		PlacementSlot slot = find(where, PlacementSlot.class);
		slot.mousePressed(new MouseEvent(slot, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
		return (SimplicityPart)f.parts.lastElement();
	}

	// asks on the event thread, where the designer calls the models while painting
	static <T> T onEdt(Callable<T> query) throws Exception {
		FutureTask<T> task = new FutureTask<>(query);
		EventQueue.invokeAndWait(task);
		return task.get();
	}

	boolean printed(String line) {
		return out.toString().lines().anyMatch(line::equals);
	}

	String source() {
		f.previewCode();
		for (Frame w : Frame.getFrames())
			if (w instanceof CodeWindow && w.isShowing()) return ((CodeWindow)w).sourceArea.getText();
		return null;
	}

	// types a line into the command window on the design and presses Enter
	void command(String line) {
		f.actionPerformed(new ActionEvent(f.menuBar.commandItem, ActionEvent.ACTION_PERFORMED, ""));
		for (Frame w : Frame.getFrames())
			if (w instanceof CommandWindow && w.isShowing()) {
				TextField2 input = find(w, TextField2.class);
				input.setText(line);
				((CommandWindow)w).actionPerformed(new ActionEvent(input, ActionEvent.ACTION_PERFORMED, line));
			}
	}

	/** Ticking ActionListener on a JButton and writing its body runs the body on a click. */
	@Test
	void buttonActionCodeRunsLive() throws Exception {
		open("Frame");
		SimplicityPart b = place("JButton");
		EventListenerRow row = null;
		for (Component c : ((Container)b.getEvents()).getComponents())
			if (((EventListenerRow)c).eventName.equals("Action")) row = (EventListenerRow)c;
		row.setSelected(true);
		row.itemStateChanged(null);
		row.codeInfo.textEditor.setCode("System.out.println(\"hi\");");
		row.codeInfo.focusLost(null);
		((JButton)b.getPart()).doClick();
		assertTrue(printed("hi"), out.toString());
		assertTrue(source().contains("System.out.println(\"hi\");"));
	}

	/** A method in the class code is live after Initialize Class, callable in the command window. */
	@Test
	void classCodeMethodIsCallable() throws Exception {
		open("Frame");
		ClassCodePanel code = ((FramePart)f.parts.elementAt(0)).classPanel;
		code.selectSection(2);
		code.codeArea.setCode("int twice(){return 2*5;}");
		code.actionPerformed(new ActionEvent(code.initMenuItem, ActionEvent.ACTION_PERFORMED, ""));
		command("System.out.println(twice())");
		assertTrue(printed("10"), out.toString());
	}

	/** The command window reaches the design's parts. */
	@Test
	void commandWindowSeesParts() throws Exception {
		open("Frame");
		SimplicityPart b = place("Button");
		command(b.getName() + ".setLabel(\"Go\")");
		assertEquals("Go", ((java.awt.Button)b.getPart()).getLabel());
	}

	/** Execute init() runs the main program's init() code. */
	@Test
	void executeInitRunsInitCode() throws Exception {
		open("Main");
		ProgramCodePanel code = ((LaMainWindow)f.parts.elementAt(0)).applet;
		code.selectSection(3);
		code.codeArea.setText("System.out.println(\"init\");");
		code.actionPerformed(new ActionEvent(code.executeInitItem, ActionEvent.ACTION_PERFORMED, ""));
		assertTrue(printed("init"), out.toString());
	}

	/** Scripted JList and JComboBox models show what their bodies return, also while a body is being typed. */
	@Test
	void scriptedListAndComboModels() throws Exception {
		open("Frame");
		place("Border");
		ListComponent list = (ListComponent)place("JList");
		ListModelPanel lm = list.listModel;
		lm.indexChooser.select(1);
		lm.refreshEditor();
		lm.codeEditor.setCode("return 3;");
		lm.focusLost(null);
		lm.indexChooser.select(0);
		lm.refreshEditor();
		lm.codeEditor.setCode("return \"Item \"+index;");
		lm.focusLost(null);
		list.listProperties.customModelCheck.setChecked(true);
		list.listProperties.itemStateChanged(new ItemEvent(list.listProperties.customModelCheck, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
		assertEquals(3, onEdt(() -> list.getModel().getSize()));
		assertEquals("Item 2", onEdt(() -> list.getModel().getElementAt(2)));
		lm.textValueChanged(null); // typing in the body: the list keeps showing the stored one
		assertEquals("Item 2", onEdt(() -> list.getModel().getElementAt(2)));

		CustomComboBox combo = (CustomComboBox)place("JComboBox");
		ModelCodePanel cm = combo.modelPanel;
		cm.methodChooser.select(1);
		cm.refreshFields();
		cm.editor.setCode("return 3;");
		cm.focusLost(null);
		cm.methodChooser.select(0);
		cm.refreshFields();
		cm.editor.setCode("return \"Item \"+index;");
		cm.focusLost(null);
		combo.listboxProperties.customModel.setChecked(true);
		combo.listboxProperties.itemStateChanged(new ItemEvent(combo.listboxProperties.customModel, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
		assertEquals(3, onEdt(() -> combo.getItemCount()));
		assertEquals("Item 0", onEdt(() -> combo.getItemAt(0)));
		// a method left without a body still returns a value in the written class
		assertTrue(source().replaceAll("\\s+", " ").contains("public Object getSelectedItem() { return null; }"));
	}

	/** Scripted JTree and JTable models show what their bodies return. */
	@Test
	void scriptedTreeAndTableModels() throws Exception {
		open("Frame");
		place("Border");
		TreePart tree = (TreePart)place("JTree");
		TreeModelEditor tm = tree.treeModel;
		String[] treeCode = {"return \"root\";", "return \"child \"+index;", "return parent.equals(\"root\") ? 2 : 0;"};
		for (int i = 0; i < treeCode.length; i++) {
			tm.methodChoice.select(i);
			tm.refreshView();
			tm.codeArea.setCode(treeCode[i]);
			tm.focusLost(null);
		}
		assertEquals("root", onEdt(() -> tree.getModel().getRoot()));
		assertEquals(2, onEdt(() -> tree.getModel().getChildCount("root")));
		assertEquals("child 1", onEdt(() -> tree.getModel().getChild("root", 1)));
		assertTrue(source().replaceAll("\\s+", " ").contains("public boolean isLeaf(Object node) { return true; }"));

		TableComponent table = (TableComponent)place("JTable");
		TableModelEditor em = table.tableModel;
		for (int i = 0; i < 2; i++) {
			em.methodChooser.select(i);
			em.refreshFields();
			em.codeArea.setCode("return 2;");
			em.focusLost(null);
		}
		em.methodChooser.select(5);
		em.refreshFields();
		em.codeArea.setCode("return rowIndex+\",\"+columnIndex;");
		em.focusLost(null);
		assertEquals(2, onEdt(() -> table.getRowCount()));
		assertEquals(2, onEdt(() -> table.getColumnCount()));
		assertEquals("1,0", onEdt(() -> table.getValueAt(1, 0)));
	}

	/** A value outside the first range of a bar, scroll bar or slider shows once its own range is set. */
	@Test
	void valueInsideNewRange() throws Exception {
		open("Frame");
		place("Border");
		DesignProgressBar bar = (DesignProgressBar)place("JProgressBar");
		bar.propertiesPanel.maximum.setValue("200");
		bar.propertiesPanel.value.setValue("150");
		bar.resetProperties();
		assertEquals(150, bar.getValue());
		// typed in the panel, the value before its maximum
		type(bar.propertiesPanel, bar.propertiesPanel.value, "250");
		type(bar.propertiesPanel, bar.propertiesPanel.maximum, "300");
		assertEquals(250, bar.getValue());
		DesignScrollBar scroll = (DesignScrollBar)place("JScrollBar");
		scroll.propertiesPanel.maximumField.setValue("200");
		scroll.propertiesPanel.currentValueField.setValue("150");
		scroll.resetProperties();
		assertEquals(150, scroll.getValue());
		type(scroll.propertiesPanel, scroll.propertiesPanel.currentValueField, "250");
		type(scroll.propertiesPanel, scroll.propertiesPanel.maximumField, "300");
		assertEquals(250, scroll.getValue());
		SliderComponent slider = (SliderComponent)place("JSlider");
		slider.sliderProperties.minimum.setValue("150");
		slider.sliderProperties.maximum.setValue("300");
		slider.sliderProperties.value.setValue("120");
		slider.resetProperties();
		assertEquals(150, slider.getValue());
		type(slider.sliderProperties, slider.sliderProperties.value, "350");
		type(slider.sliderProperties, slider.sliderProperties.maximum, "400");
		assertEquals(350, slider.getValue());
	}

	static void type(TextListener panel, TextField2 field, String text) {
		field.setText(text);
		panel.textValueChanged(new TextEvent(field, TextEvent.TEXT_VALUE_CHANGED));
	}

	/** The canvas's getPreferredSize() and paint(Graphics g) bodies run live; the base class is chosen. */
	@Test
	void canvasMethodsRunLive() throws Exception {
		open("Canvas");
		CanvasPart c = (CanvasPart)f.parts.elementAt(0);
		CanvasMethodsPanel m = c.methodsPanel;
		EventQueue.invokeAndWait(() -> c.pack());
		m.selectMethod(1);
		m.editor.setCode("return new Dimension(200,100);");
		EventQueue.invokeAndWait(() -> m.focusLost(null));
		assertEquals(new Dimension(200, 100), c.getSize());
		m.selectMethod(0);
		m.editor.setCode("g.setColor(Color.red); g.fillRect(0,0,10,10);");
		m.focusLost(null);
		BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() -> c.paint(image.getGraphics()));
		assertEquals(Color.red.getRGB(), image.getRGB(5, 5), out.toString());
		c.canvasPanel.containerCheck.setChecked(true);
		c.canvasPanel.itemStateChanged(new ItemEvent(c.canvasPanel.containerCheck, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
		assertTrue(source().contains(" extends Container"));
	}

	/** Radios in one named group (AWT CheckboxGroup, Swing ButtonGroup) are on one at a time; a refresh keeps a radio in its group once. */
	@Test
	void buttonGroupsKeepOneOn() throws Exception {
		open("Frame");
		place("Border");
		TestIde.whenShown(RadioGroupEditorDialog.class, d -> {
			d.nameField.setFieldText("sizes");
			d.actionPerformed(new ActionEvent(d.addButton, ActionEvent.ACTION_PERFORMED, ""));
			d.actionPerformed(new ActionEvent(d.okButton, ActionEvent.ACTION_PERFORMED, ""));
		});
		f.editAwtGroups();
		RadioPart[] radios = {(RadioPart)place("Radio"), (RadioPart)place("Radio")};
		for (RadioPart r : radios) {
			r.radioProperties.groupChoice.select("sizes");
			r.radioProperties.itemStateChanged(new ItemEvent(r.radioProperties.groupChoice, ItemEvent.ITEM_STATE_CHANGED, "sizes", ItemEvent.SELECTED));
			r.setState(true);
		}
		assertFalse(radios[0].getState());
		assertSame(f.awtGroups[1], radios[0].getCheckboxGroup());

		TestIde.whenShown(SwingGroupsEditor.class, d -> {
			d.nameField.setFieldText("sizes");
			d.actionPerformed(new ActionEvent(d.addButton, ActionEvent.ACTION_PERFORMED, ""));
			d.actionPerformed(new ActionEvent(d.okButton, ActionEvent.ACTION_PERFORMED, ""));
		});
		f.editSwingGroups();
		JRadioButtonComponent[] jradios = {(JRadioButtonComponent)place("JRadioButton"), (JRadioButtonComponent)place("JRadioButton")};
		for (JRadioButtonComponent r : jradios) {
			r.editor.groupChooser.select("sizes");
			r.editor.itemStateChanged(new ItemEvent(r.editor.groupChooser, ItemEvent.ITEM_STATE_CHANGED, "sizes", ItemEvent.SELECTED));
			r.setSelected(true);
		}
		assertFalse(jradios[0].isSelected());
		jradios[0].refresh();
		assertEquals(2, jradios[0].buttonGroup.getButtonCount());
		assertTrue(source().contains("ButtonGroup"));
	}

	/** Ctrl+S chosen in the KeyStroke dialog is the menu item's accelerator, also in the code. */
	@Test
	void acceleratorKey() throws Exception {
		open("Frame");
		FramePart top = (FramePart)f.parts.elementAt(0);
		top.framePanel.menuSpaceCheck.setChecked(true);
		top.framePanel.itemStateChanged(new ItemEvent(top.framePanel.menuSpaceCheck, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
		top.framePanel.swingCodeCheck.setChecked(true);
		SimplicityPart bar = place(top.getJMenuBar(), "MenuBar");
		MenuPart menu = (MenuPart)place((Container)bar, "Menu");
		MenuItemComponent item = (MenuItemComponent)place(menu.getPopupMenu(), "MenuItem");
		TestIde.whenShown(KeyStrokeDialog.class, d -> {
			d.keyChoice.select("S");
			d.ctrlBox.setState(true);
			d.actionPerformed(new ActionEvent(d.okButton, ActionEvent.ACTION_PERFORMED, ""));
		});
		KeyStrokeProperty key = item.propertiesPanel.acceleratorField;
		key.actionPerformed(new ActionEvent(key, ActionEvent.ACTION_PERFORMED, ""));
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK), item.getAccelerator());
		String java = source();
		assertTrue(java.contains("KeyEvent.VK_S,Event.CTRL_MASK"), java);
	}

	/** A main program in Both mode with Swing is a JApplet with a main(); Applet mode previews as an applet. */
	@Test
	void mainProgramModes() throws Exception {
		open("Main");
		LaMainWindow main = (LaMainWindow)f.parts.elementAt(0);
		MainWindowPanel panel = main.panel;
		panel.bothToggle.setChecked(true);
		panel.itemStateChanged(new ItemEvent(panel.bothToggle, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
		panel.swingCodeToggle.setChecked(true);
		panel.itemStateChanged(new ItemEvent(panel.swingCodeToggle, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
		String java = source();
		assertTrue(java.contains("extends JApplet"), java);
		assertTrue(java.contains("public static void main(String args[])"));
		panel.appletToggle.setChecked(true);
		panel.itemStateChanged(new ItemEvent(panel.appletToggle, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
		assertEquals("Applet Viewer", main.getTitle());
		assertFalse(source().contains("public static void main"));
	}

	/** Fill BOTH, weight x 1 and left inset 5 typed in the GridBag table stretch the part; the code has them. */
	@Test
	void gridBagConstraintsTable() throws Exception {
		open("Frame");
		GridBagPanel grid = (GridBagPanel)place("GridBag");
		Component button = (Component)place(grid, "Button");
		JTable table = grid.layoutPage.gridCanvas;
		table.setValueAt(new LaGridBagFill(GridBagConstraints.BOTH), 0, 6);
		type(table, 0, 7, "1");
		type(table, 0, 12, "5");
		grid.setSize(300, 200);
		grid.doLayout();
		assertEquals(295, button.getWidth());
		String java = source();
		assertTrue(java.contains(",1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,0,0,new Insets(0,5,0,0)));"), java);
	}

	// types the text into the table cell's editor and ends the edit, as Enter does
	static void type(JTable table, int row, int column, String text) {
		assertTrue(table.editCellAt(row, column));
		((JTextField)table.getEditorComponent()).setText(text);
		assertTrue(table.getCellEditor().stopCellEditing());
	}

	/** A new Absolute layout has the size its fields show; dragging a part moves it, its corner handle and the table resize it. */
	@Test
	void absoluteLayoutDragAndResize() throws Exception {
		open("Frame");
		AbsoluteLayoutEditor abs = (AbsoluteLayoutEditor)place("Absolute");
		assertEquals(new Dimension(400, 200), abs.getSize());
		abs.layout.actionPerformed(new ActionEvent(abs.layout.createSpaceButton, ActionEvent.ACTION_PERFORMED, ""));
		place(abs, "Button");
		abs.layout.enableMouseEditingBox.setChecked(true);
		abs.layout.itemStateChanged(new ItemEvent(abs.layout.enableMouseEditingBox, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
		Rectangle r = (Rectangle)abs.bounds.elementAt(0);
		int grabX = r.x + r.width / 2, grabY = r.y + r.height / 2;
		drag(abs, grabX, grabY, grabX - r.x + 40, grabY - r.y + 40);
		assertEquals(new Point(40, 40), r.getLocation());
		drag(abs, 40 + r.width + 2, 40 + r.height + 2, 40 + 100 + 2, 40 + 30 + 2);
		assertEquals(new Rectangle(40, 40, 100, 30), r);
		type(abs.layout.table, 0, 3, "120");
		assertTrue(source().contains("new Rectangle(40,40,120,30)"));
	}

	static void drag(Component c, int x, int y, int toX, int toY) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, toX, toY, 0, false));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, toX, toY, 1, false));
	}

	/** An image picked from a group shows whole in the preview; scaled to 32x32 and grayed it becomes the button's icon and ImageHandler code. */
	@Test
	void chooseImage() throws Exception {
		File images = new File(dir, "images");
		images.mkdirs();
		ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "gif", new File(images, "pic.gif"));
		// a new project (default folder) has groups
		TestIde.whenShown(Dialog.class, d -> {
			find(d, TextField2.class).setText("Demo");
			TestIde.press(d, "Ok");
		});
		TestIde.get().newProject();
		TestIde.get().groups.addElement(new Group("Test Images", images.getPath(), new String[] {"gif"}));
		open("Frame");
		DesignButton b = (DesignButton)place("JButton");
		Dimension[] preview = new Dimension[1];
		TestIde.whenShown(ImageEditDialog.class, d -> {
			d.groupList.selectItemNamed("Test Images");
			d.itemStateChanged(new ItemEvent(d.groupList, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
			d.imageList.selectItemNamed("pic.gif");
			d.itemStateChanged(new ItemEvent(d.imageList, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
			preview[0] = d.preview.getSize();
			d.scaleWidth.setValueText("32");
			d.scaleHeight.setValueText("32");
			d.grayPercent.setValueText("50");
			d.actionPerformed(new ActionEvent(d.okButton, ActionEvent.ACTION_PERFORMED, ""));
		});
		ImageSelector icon = b.buttonPanel.icon;
		icon.actionPerformed(new ActionEvent(icon, ActionEvent.ACTION_PERFORMED, ""));
		assertEquals(32, b.getIcon().getIconWidth());
		assertEquals(new Dimension(64, 64), preview[0], "the preview shows the whole image");
		String java = source();
		assertTrue(java.contains(".setIcon(new ImageIcon(new ImageHandler(\"" + images.getPath() + "\",\"pic.gif\",this).scale(32,32).gray(true,50).getImage()));"), java);
	}
}
