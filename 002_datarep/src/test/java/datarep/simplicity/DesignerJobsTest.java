/*
 * Drives the designer through the entry points a user's presses reach: palette tiles, placement
 * slots, menu and toolbar items, IDE file items, and dialogs answered by TestIde.whenShown
 * handlers. Each test opens a design, either from a template through the file browser in newDesign
 * or through DesignerTest.open. It then changes the design on the event thread through edt and
 * checks the live parts, the f.parts list and the text of the Preview window. Helpers find tiles
 * and slots by walking the component tree, and place relies on a new part being appended to
 * f.parts. Tests close their designers on the event thread, by dispose or by the Close item.
 */
package datarep.simplicity;

import static org.junit.jupiter.api.Assertions.*;

import datarep.common.MessageBox;
import datarep.ide.FileWindow;
import datarep.ide.SimplicityIde;
import datarep.ide.TestIde;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Designer jobs as a user runs them: tiles and slots are pressed, designs are opened, saved and
 * closed through the IDE's file items. Code runs on the event thread, as a click would.
 */
class DesignerJobsTest {
	/**
	 * Shared IDE from TestIde.get(), used for the file browser, for creating and opening designs
	 * and for the bean names.
	 */
	static SimplicityIde ide;

	/**
	 * Runs once for the class: it fetches the IDE and gives DesignerTest.dir a fresh temporary
	 * folder before any test calls DesignerTest.open.
	 */
	@BeforeAll
	static void start() throws Exception {
		ide = TestIde.get();
		DesignerTest.dir = Files.createTempDirectory("designs").toFile();
	}

	/**
	 * Like Runnable but allowed to throw checked exceptions, so a step can call throwing IDE
	 * methods inside edt.
	 */
	interface Step { void run() throws Exception; }

	/**
	 * Runs the step on the event thread and waits for it. An Exception is kept in a one-element
	 * array, because the lambda cannot assign a local, and is rethrown here on the test thread. An
	 * Error such as a failed assertion is not caught and reaches the caller wrapped by
	 * invokeAndWait in an InvocationTargetException.
	 */
	static void edt(Step step) throws Exception {
		Exception[] failure = new Exception[1];
		EventQueue.invokeAndWait(() -> {
			try { step.run(); } catch (Exception e) { failure[0] = e; }
		});
		if (failure[0] != null) throw failure[0];
	}

	/**
	 * A press at (5,5) inside c with one click and no popup trigger; passing BUTTON3_MASK makes it
	 * a right click.
	 */
	static MouseEvent press(Component c, int modifiers) {
		return new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, modifiers, 5, 5, 1, false);
	}

	// press the palette tile, then the slot, as a user places a part
	static SimplicityPart place(ComposerFrame f, String tile, PlacementSlot slot) {
		// Every tile whose alternate name matches gets a press, which makes it the palette's
		// current choice before the slot is pressed.
		for (Object t : tiles(f.palette))
			if (((TileCanvas)t).getAltName().equals(tile)) f.palette.mousePressed(press((Component)t, 0));
		slot.mousePressed(press(slot, 0));
		// Returns the newest part on the assumption that placement appended it; a refused
		// placement returns the previous last part instead.
		return (SimplicityPart)f.parts.lastElement();
	}

	/**
	 * Collects the tiles of the eight tab containers in a fixed order with layoutParts first, so
	 * elementAt(0) is the first layout tile.
	 */
	static Vector tiles(PalettePanel p) {
		Vector v = new Vector();
		Container[] groups = {p.layoutParts, p.basicParts, p.extendedParts, p.swingParts1, p.swingParts2, p.menuParts, p.beanParts, p.recycledParts};
		for (Container g : groups)
			for (Component t : g.getComponents()) v.addElement(t);
		return v;
	}

	/**
	 * Depth-first walk that appends each PlacementSlot to found in component order and never looks
	 * inside a slot. It returns found, so callers can pass a new Vector inline. This order fixes
	 * the slot indexes the tests use, e.g. 0 to 4 in a border panel.
	 */
	static Vector slots(Container c, Vector found) {
		for (Component k : c.getComponents()) {
			if (k instanceof PlacementSlot) found.addElement(k);
			else if (k instanceof Container) slots((Container)k, found);
		}
		return found;
	}

	/**
	 * Opens the Preview for f and returns the text of the CodeWindow owned by f, or null if there
	 * is none; matching on the owner keeps another designer's window from being read.
	 */
	static String preview(ComposerFrame f) {
		f.previewCode();
		for (Frame w : Frame.getFrames())
			if (w instanceof CodeWindow && ((CodeWindow)w).owner == f) return ((CodeWindow)w).sourceArea.getText();
		return null;
	}

	/**
	 * A disposed frame is no longer displayable and is skipped, so a closed design is never
	 * returned.
	 */
	static ComposerFrame designer(File file) {
		for (Frame w : Frame.getFrames())
			if (w instanceof ComposerFrame && w.isDisplayable() && file.equals(((ComposerFrame)w).file)) return (ComposerFrame)w;
		return null;
	}

	// the design of the kind, made from its template and opened from the file browser
	static FileWindow newDesign(String kind) throws Exception {
		// A fresh folder for each call, so the new file can carry the name Untitled0 that the
		// tests expect.
		File folder = Files.createTempDirectory(kind).toFile();
		ide.contentPanel.setDirectory(folder.getPath());
		ide.createNewFile(kind);
		FileWindow item = ide.contentPanel.getOrCreateItem(new File(folder, "Untitled0." + kind).getPath());
		edt(() -> ide.openItem(item));
		return item;
	}

	/** Each design kind opens in the designer, its top part named after the file. */
	@Test
	void opensEachDesignKind() throws Exception {
		// Seven kinds, each in its own folder, so each top part must be named Untitled0 and be the
		// only part; an empty Frame must show exactly one slot in its content pane.
		String[] kinds = {"Main", "Frame", "Window", "Dialog", "Panel", "Canvas", "Object"};
		for (String kind : kinds) {
			FileWindow item = newDesign(kind);
			ComposerFrame f = designer(item.getFile());
			assertNotNull(f, kind);
			assertEquals("Untitled0", f.partList.getSelectedName(), kind);
			assertEquals("Untitled0", ((SimplicityPart)f.parts.elementAt(0)).getName(), kind);
			assertEquals(1, f.parts.size(), kind);
			if (kind.equals("Frame"))
				assertEquals(1, slots(((FramePart)f.parts.elementAt(0)).getContentPane(), new Vector()).size());
			edt(() -> f.dispose());
		}
	}

	/** One part from each palette tab, placed by tile and slot, is live and in the Preview. */
	@Test
	void placesOnePartPerTab() throws Exception {
		// The class name is added to beanNames before the designer opens, for a tile named "bean"
		// plus the class; the finally removes it.
		ide.beanNames.addElement("datarep.common.ImageCanvas");
		ComposerFrame f = DesignerTest.open("Frame");
		try {
			edt(() -> {
				FramePart top = (FramePart)f.parts.elementAt(0);
				place(f, "Border", (PlacementSlot)slots(top.getContentPane(), new Vector()).elementAt(0));
				// The five border slots are read once, before any placement, so their indexes stay
				// fixed while parts fill them.
				Vector border = slots(top.getContentPane(), new Vector());
				assertEquals(5, border.size());
				place(f, "Button", (PlacementSlot)border.elementAt(0));
				FlyerPart flyer = (FlyerPart)place(f, "Flyer", (PlacementSlot)border.elementAt(1));
				place(f, "JCheckBox", (PlacementSlot)border.elementAt(2));
				place(f, "beandatarep.common.ImageCanvas", (PlacementSlot)border.elementAt(3));
				place(f, "JSplitPane", (PlacementSlot)border.elementAt(4));
				assertEquals(2, slots((Container)f.parts.lastElement(), new Vector()).size());
				top.framePanel.menuSpaceCheck.setChecked(true);
				top.framePanel.itemStateChanged(new ItemEvent(top.framePanel.menuSpaceCheck, ItemEvent.ITEM_STATE_CHANGED, "", ItemEvent.SELECTED));
				Vector bar = slots(top.getJMenuBar(), new Vector());
				place(f, "Menu", (PlacementSlot)bar.elementAt(0));
				// Seven parts are the top, the border and its five; the Menu pressed on the bar
				// slot was not placed.
				assertEquals(7, f.parts.size(), "only a MenuBar goes into the menu bar slot");
				MenuBarPart menuBar = (MenuBarPart)place(f, "MenuBar", (PlacementSlot)bar.elementAt(0));
				MenuPart menu = (MenuPart)place(f, "Menu", (PlacementSlot)slots(menuBar, new Vector()).elementAt(0));
				menu.panel.menuText.setValue("File");
				// The text event is what applies the typed value to the live menu.
				menu.panel.textValueChanged(new java.awt.event.TextEvent(menu.panel.menuText, java.awt.event.TextEvent.TEXT_VALUE_CHANGED));
				assertEquals("File", menu.getText());
				assertTrue(flyer.isShowing());
			});
			String s = preview(f);
			assertTrue(s.contains("new Panel(new BorderLayout("), s);
			assertTrue(s.contains("new Button(\"button"), s);
			assertTrue(s.contains("new Flyer("), s);
			assertTrue(s.contains("new JCheckBox("), s);
			assertTrue(s.contains("new datarep.common.ImageCanvas()"), s);
			assertTrue(s.contains("new JSplitPane("), s);
			assertTrue(s.contains("new Menu(\"File\")"), s);
			assertTrue(s.contains("setMenuBar("), s);
		} finally {
			ide.beanNames.removeElement("datarep.common.ImageCanvas");
			edt(() -> f.dispose());
		}
	}

	/** A menu's slot, clicked on screen, takes an item in each popup opening, also after the popup closed. */
	@Test
	void menuSlotAfterPopupReopens() throws Exception {
		ComposerFrame f = DesignerTest.open("Frame");
		// A Robot clicks at real screen positions, so the popup and its slot must be showing when
		// it clicks.
		Robot robot = new Robot();
		try {
			MenuPart[] menu = new MenuPart[1];
			edt(() -> {
				FramePart top = (FramePart)f.parts.elementAt(0);
				top.framePanel.menuSpaceCheck.setChecked(true);
				top.framePanel.itemStateChanged(new ItemEvent(top.framePanel.menuSpaceCheck, ItemEvent.ITEM_STATE_CHANGED, "", ItemEvent.SELECTED));
				MenuBarPart bar = (MenuBarPart)place(f, "MenuBar", (PlacementSlot)slots(top.getJMenuBar(), new Vector()).elementAt(0));
				menu[0] = (MenuPart)place(f, "Menu", (PlacementSlot)slots(bar, new Vector()).elementAt(0));
			});
			String[] kinds = {"RadioButtonMenuItem", "Separator"};
			// Each kind gets its own popup opening: choose the tile, open the popup, wait, read
			// the slot's centre on screen, click it, close the popup. The second round shows that
			// a slot still takes a part after the popup was closed.
			for (String kind : kinds) {
				// One-element arrays carry values out of the edt lambdas.
				Point[] at = new Point[1];
				edt(() -> {
					for (Object t : tiles(f.palette))
						if (((TileCanvas)t).getAltName().equals(kind)) f.palette.mousePressed(press((Component)t, 0));
					menu[0].setPopupMenuVisible(true);
				});
				// Waits until the popup is shown and laid out, so getLocationOnScreen gives its
				// real position.
				robot.waitForIdle();
				edt(() -> {
					Component slot = (Component)slots(menu[0].getPopupMenu(), new Vector()).elementAt(0);
					at[0] = slot.getLocationOnScreen();
					at[0].translate(slot.getWidth() / 2, slot.getHeight() / 2);
				});
				robot.mouseMove(at[0].x, at[0].y);
				robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
				robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
				robot.waitForIdle();
				edt(() -> menu[0].setPopupMenuVisible(false));
			}
			// The radio item is second to last and the separator last, so both clicks placed a
			// part.
			assertTrue(f.parts.elementAt(f.parts.size() - 2) instanceof RadioButtonMenuItemComponent);
			assertTrue(f.parts.lastElement() instanceof SeparatorPart);
		} finally {
			edt(() -> f.dispose());
		}
	}

	/** Detach floats the palette tabs in their dialog; closing the dialog docks them. */
	@Test
	void detachAndDockPalette() throws Exception {
		ComposerFrame f = DesignerTest.open("Frame");
		try {
			edt(() -> {
				PalettePanel p = f.palette;
				// Closing the palette dialog first leaves the tabs docked, which the next asserts
				// confirm before Detach is pressed.
				p.windowClosing(null);
				assertSame(p, p.tabs.getParent());
				assertFalse(p.paletteDialog.isShowing());
				TestIde.press(f, "Detach");
				assertSame(p.paletteDialog, p.tabs.getParent());
				assertTrue(p.paletteDialog.isShowing());
			});
		} finally {
			edt(() -> f.dispose());
		}
	}

	/** A smaller tile size set in Program Settings shows in the next designer's palette. */
	@Test
	void paletteLookFromProgramSettings() throws Exception {
		// Saved so the finally can restore it for later tests.
		int old = SimplicityIde.programSettings.palleteProp.defaultHeight;
		// The handler is registered before the dialog is opened; it sets the slider and presses OK
		// once the dialog shows.
		TestIde.whenShown(datarep.ide.ProgramSettingsDialog.class, d -> {
			PaletteCustomizerPanel look = (PaletteCustomizerPanel)find(d, PaletteCustomizerPanel.class);
			look.scaleSlider.setValue(40);
			look.adjustmentValueChanged(null);
			TestIde.press(d, "OK");
		});
		edt(() -> ide.editProgramSettings());
		ComposerFrame f = DesignerTest.open("Frame");
		try {
			// With a tile size of 40, the first tile's preferred width is 40 plus the grid
			// padding.
			assertEquals(40 + SimplicityIde.programSettings.palleteProp.gridPadding, ((Component)tiles(f.palette).elementAt(0)).getPreferredSize().width);
		} finally {
			SimplicityIde.programSettings.palleteProp.defaultHeight = old;
			edt(() -> f.dispose());
		}
	}

	/**
	 * Depth-first search for the first component of the type. A child container holding a match is
	 * searched a second time to return it. It is untyped, so callers cast.
	 */
	static Component find(Container c, Class type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) return k;
			if (k instanceof Container && find((Container)k, type) != null) return find((Container)k, type);
		}
		return null;
	}

	/** A click selects a part, a right click opens its popup; its own and Visual tabs act live and in the code; `d` dumps the parts. */
	@Test
	void selectAndEditPart() throws Exception {
		ComposerFrame f = DesignerTest.open("Frame");
		PrintStream out = System.out;
		ByteArrayOutputStream dump = new ByteArrayOutputStream();
		try {
			edt(() -> {
				FramePart top = (FramePart)f.parts.elementAt(0);
				LabelPart label = (LabelPart)place(f, "Label", (PlacementSlot)slots(top.getContentPane(), new Vector()).elementAt(0));
				f.showPart(top);
				f.mousePressed(press(label, 0));
				assertEquals(label.getName(), f.partList.getSelectedName());
				assertTrue(label.getProperties().isShowing());
				f.showPart(top);
				// BUTTON3_MASK makes this a right click, which must attach the designer's popup
				// menu to the label and still select the label.
				f.mousePressed(press(label, InputEvent.BUTTON3_MASK));
				assertSame(label, f.popupMenu.getParent());
				assertEquals(label.getName(), f.partList.getSelectedName());

				label.propertyPanel.textField.setValue("Hello");
				label.propertyPanel.textValueChanged(new java.awt.event.TextEvent(label.propertyPanel.textField, java.awt.event.TextEvent.TEXT_VALUE_CHANGED));
				assertEquals("Hello", label.getText());
				ComponentVisualPanel visual = label.getVisual();
				visual.backgroundColor.setColorName("red");
				visual.itemStateChanged(new ItemEvent(visual.backgroundColor, ItemEvent.ITEM_STATE_CHANGED, "red", ItemEvent.SELECTED));
				assertEquals(Color.red, label.getBackground());

				// System.out is redirected only for the "d" key, whose dump is read after the
				// step; the finally restores it.
				System.setOut(new PrintStream(dump, true));
				f.keyTyped(new KeyEvent(f.partList, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'd'));
			});
			// Two parts: the top frame and the label.
			assertTrue(dump.toString().contains("Vector parts contains 2 items"), dump.toString());
			String s = preview(f);
			assertTrue(s.contains("new Label(\"Hello\""), s);
			assertTrue(s.contains("label1.setBackground(Color.red);"), s);
			// Only changed colours get code; the foreground stayed at its default.
			assertFalse(s.contains("label1.setForeground("), "no code for a default colour");
		} finally {
			System.setOut(out);
			edt(() -> f.dispose());
		}
	}

	/** Pack hides the empty slots and shrinks the design window. */
	@Test
	void packHidesEmptySlots() throws Exception {
		ComposerFrame f = DesignerTest.open("Frame");
		try {
			edt(() -> {
				FramePart top = (FramePart)f.parts.elementAt(0);
				BorderLayoutPanel border = (BorderLayoutPanel)place(f, "Border", (PlacementSlot)slots(top.getContentPane(), new Vector()).elementAt(0));
				// The button goes into border slot 2, so four slots are still empty before Pack.
				place(f, "Button", (PlacementSlot)slots(border, new Vector()).elementAt(2));
				java.awt.Dimension before = top.getSize();
				f.actionPerformed(new ActionEvent(f.menuBar.packItem, ActionEvent.ACTION_PERFORMED, "Pack"));
				// Pack must leave no empty slot and must make the top part shorter.
				assertEquals(0, slots(border, new Vector()).size());
				assertTrue(top.getHeight() < before.height, before + " " + top.getSize());
			});
		} finally {
			edt(() -> f.dispose());
		}
	}

	/** A saved design closed with No comes back with its parts and their properties. */
	@Test
	void saveCloseAndReopen() throws Exception {
		FileWindow item = newDesign("Frame");
		edt(() -> {
			ComposerFrame f = designer(item.getFile());
			FramePart top = (FramePart)f.parts.elementAt(0);
			ButtonPart b = (ButtonPart)place(f, "Button", (PlacementSlot)slots(top.getContentPane(), new Vector()).elementAt(0));
			b.propertiesPanel.textField.setValue("Save me");
			b.propertiesPanel.textValueChanged(new java.awt.event.TextEvent(b.propertiesPanel.textField, java.awt.event.TextEvent.TEXT_VALUE_CHANGED));
			f.toolBar.saveButton.dispatchEvent(new ActionEvent(f.toolBar.saveButton, ActionEvent.ACTION_PERFORMED, "Save"));
			// The No handler is set before Close is fired, so a message box raised by closing is
			// answered when it shows.
			TestIde.whenShown(MessageBox.class, m -> TestIde.press(m, "No"));
			f.menuBar.closeItem.dispatchEvent(new ActionEvent(f.menuBar.closeItem, ActionEvent.ACTION_PERFORMED, "Close"));
			assertFalse(f.isDisplayable());
			// Reopening loads the saved file; the second part must be the button, showing, with
			// its saved label.
			ide.openItem(item);
		});
		ComposerFrame f = designer(item.getFile());
		try {
			assertEquals(2, f.parts.size());
			assertEquals("Save me", ((ButtonPart)f.parts.elementAt(1)).getLabel());
			assertTrue(((ButtonPart)f.parts.elementAt(1)).isShowing());
		} finally {
			edt(() -> f.dispose());
		}
	}

	/** Closing with Yes saves, renames the file after the top part and ends the export in the ErrorDialog. */
	@Test
	void closeRenamesAfterTopPart() throws Exception {
		FileWindow item = newDesign("Frame");
		File folder = item.getFile().getParentFile();
		// The watcher is registered before the close; it disposes the ErrorDialog in which the
		// export ends.
		TestIde.Watcher error = TestIde.whenShown(ErrorDialog.class, d -> d.dispose());
		edt(() -> {
			ComposerFrame f = designer(item.getFile());
			FramePart top = (FramePart)f.parts.elementAt(0);
			top.framePanel.nameField.setValue("myFrame");
			// renameCurrent applies the typed name to the top part, and the saved file takes its
			// name from that part.
			f.renameCurrent(top.framePanel.nameField);
			TestIde.whenShown(MessageBox.class, m -> TestIde.press(m, "Yes"));
			f.menuBar.closeItem.dispatchEvent(new ActionEvent(f.menuBar.closeItem, ActionEvent.ACTION_PERFORMED, "Close"));
			assertFalse(f.isDisplayable());
		});
		// Waits on the watcher; seen then confirms that the dialog appeared.
		error.join(10000);
		assertTrue(error.seen);
		// The file takes the top part's name with its first letter in upper case, the old file is
		// gone, and no .java file was left in the folder.
		assertTrue(new File(folder, "MyFrame.Frame").isFile());
		assertFalse(new File(folder, "Untitled0.Frame").exists());
		assertEquals(0, folder.listFiles((d, n) -> n.endsWith(".java")).length);
	}
}
