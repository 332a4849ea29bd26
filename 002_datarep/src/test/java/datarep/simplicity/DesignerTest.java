package datarep.simplicity;

import static org.junit.jupiter.api.Assertions.*;

import datarep.ide.SimplicityIde;
import datarep.ide.TestIde;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.io.File;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Designer jobs on designs opened from the IDE's own templates. A watcher closes every modal
 * dialog that shows up and remembers its class, so no test blocks.
 */
class DesignerTest {
	static Vector closedDialogs = new Vector();
	static File dir;
	static Thread watcher;

	@BeforeAll
	static void startIde() throws Exception {
		watcher = new Thread(() -> {
			for (;;) {
				for (Window w : Window.getWindows())
					if (w instanceof Dialog && ((Dialog)w).isModal() && w.isShowing()) {
						// let its show() reach its modal loop first, or a dispose can't end it
						try { Thread.sleep(300); } catch (InterruptedException e) { return; }
						closedDialogs.addElement(w.getClass().getName());
						w.dispose();
					}
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		watcher.setDaemon(true);
		watcher.start();
		TestIde.get();
		dir = Files.createTempDirectory("designer").toFile();
	}

	@AfterAll
	static void stopWatcher() {
		watcher.interrupt();
	}

	// a new design of the kind, as the IDE opens a copy of its template
	static ComposerFrame open(String kind) throws Exception {
		ComposerFrame f = new ComposerFrame();
		f.file = new File(dir, "Test." + kind);
		f.title = "Test";
		ObjectInputStream in = new ObjectInputStream(SimplicityIde.class.getResourceAsStream("Templates/Empty." + kind));
		f.load(in);
		in.close();
		return f;
	}

	static PlacementSlot emptySlot(Container c) {
		for (Component k : c.getComponents()) {
			if (k instanceof PlacementSlot) return (PlacementSlot)k;
			if (k instanceof Container) {
				PlacementSlot s = emptySlot((Container)k);
				if (s != null) return s;
			}
		}
		return null;
	}

	static ButtonPart placeButton(ComposerFrame f) {
		f.palette.selectedType = "Button";
		FramePart top = (FramePart)f.parts.elementAt(0);
		top.clickedEmptyPanel(emptySlot(top.getContentPane()));
		return (ButtonPart)f.parts.lastElement();
	}

	/** A Button placed in a Frame design is in the previewed Java, a quote in its label escaped. */
	@Test
	void placedButtonIsPreviewed() throws Exception {
		ComposerFrame f = open("Frame");
		try {
			ButtonPart button = placeButton(f);
			f.previewCode();
			String source = null;
			for (Frame w : Frame.getFrames())
				if (w instanceof CodeWindow && w.isShowing()) source = ((CodeWindow)w).sourceArea.getText();
			assertTrue(source.contains("new Button(\"button"), source);
			button.propertiesPanel.textField.setValue("Say \"hi\"");
			f.previewCode();
			for (Frame w : Frame.getFrames())
				if (w instanceof CodeWindow && w.isShowing()) source = ((CodeWindow)w).sourceArea.getText();
			assertTrue(source.contains(" = new Button(\"Say \\\"hi\\\"\");"), source);
		} finally {
			f.dispose();
		}
	}

	/**
	 * A reserved word is refused in red; a free name renames the part, also from its name field,
	 * and Preview uses it. On the event thread, as typing runs: the field's own text event then finds
	 * the name already changed.
	 */
	@Test
	void renamePart() throws Exception {
		ComposerFrame f = open("Frame");
		try {
			EventQueue.invokeAndWait(() -> {
				ButtonPart b = placeButton(f);
				String old = b.getName();
				b.propertiesPanel.nameField.setValue("for");
				f.renameCurrent(b.propertiesPanel.nameField);
				assertEquals(Color.red, b.propertiesPanel.nameField.getForeground());
				assertEquals(old, f.partList.getSelectedName());
				b.propertiesPanel.nameField.setValue("okButton");
				b.propertiesPanel.textValueChanged(new TextEvent(b.propertiesPanel.nameField, TextEvent.TEXT_VALUE_CHANGED));
				assertEquals("okButton", f.partList.getSelectedName());
				assertNotNull(f.symbolTable.slots.get("okButton"));
			});
			assertTrue(DesignerJobsTest.preview(f).contains("Button okButton = new Button("));
		} finally {
			f.dispose();
		}
		// a bottom or left side panel is renamed from its own name field too
		ComposerFrame g = open("Frame");
		try {
			EventQueue.invokeAndWait(() -> {
				g.palette.selectedType = "Bottom";
				FramePart top = (FramePart)g.parts.elementAt(0);
				top.clickedEmptyPanel(emptySlot(top.getContentPane()));
				BottomPanel bottom = (BottomPanel)g.parts.lastElement();
				DesignerCodeTest.type(bottom.layout, bottom.layout.nameField, "footer");
				assertEquals("footer", g.partList.getSelectedName());
				g.palette.selectedType = "Left";
				top.clickedEmptyPanel(emptySlot(bottom));
				LeftSidePanel left = (LeftSidePanel)g.parts.lastElement();
				DesignerCodeTest.type(left.layout, left.layout.nameField, "side");
				assertEquals("side", g.partList.getSelectedName());
			});
		} finally {
			g.dispose();
		}
	}

	/** An unplaced part goes to the Recycled tab and is re-placed from it as it was; emptying the bin collects it (the first one too). */
	@Test
	void unplacedPartIsRecycled() throws Exception {
		ComposerFrame f = open("Frame");
		try {
			ButtonPart b = placeButton(f);
			b.setLabel("kept");
			f.unplacePart();
			assertEquals(-1, b.getPos());
			FramePart top = (FramePart)f.parts.elementAt(0);
			assertSame(b, DesignerJobsTest.place(f, "recycled" + f.parts.indexOf(b), emptySlot(top.getContentPane())));
			assertSame(top.getContentPane(), b.getParent());
			assertEquals("kept", b.getLabel());
			assertEquals(0, f.palette.recycledParts.getComponentCount());
			f.unplacePart();
			String[] bin = f.palette.collectRecycledParts();
			assertArrayEquals(new String[] {"recycled" + f.parts.indexOf(b)}, bin);
			assertEquals(0, f.palette.collectRecycledParts().length);
		} finally {
			f.dispose();
		}
	}

	/** In the tryout state Export Java ends in the ErrorDialog and writes no .java. */
	@Test
	void exportIsRefusedInTryout() throws Exception {
		ComposerFrame f = open("Frame");
		try {
			closedDialogs.removeAllElements();
			f.exportJava();
			assertTrue(closedDialogs.contains(ErrorDialog.class.getName()));
			assertEquals(0, dir.listFiles((d, n) -> n.endsWith(".java")).length);
		} finally {
			f.dispose();
		}
	}

	// presses the canvas tool at (x,y) and releases it at (toX,toY)
	static void gesture(CanvasPart c, int x, int y, int toX, int toY) {
		c.tool.mousePressed(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
		c.tool.mouseReleased(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, toX, toY, 1, false));
	}

	/** A colour click and a filled-rectangle drag each add one call to paint(), a ctrl drag a square where dragged; so does each rounded rectangle. */
	@Test
	void canvasGesturesWritePaintCode() throws Exception {
		ComposerFrame f = open("Canvas");
		try {
			CanvasPart c = (CanvasPart)f.parts.elementAt(0);
			f.palette.selectedType = "Red";
			c.itemStateChanged(null);
			c.tool.mouseReleased(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
			f.palette.selectedType = "Filled Rectangle";
			c.itemStateChanged(null);
			c.tool.mousePressed(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 50, 40, 1, false));
			c.tool.mouseReleased(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 10, 10, 1, false));
			String paint = c.methodsPanel.methodBodies[0];
			assertTrue(paint.contains("g.setColor(Color.red);"), paint);
			assertTrue(paint.contains("g.fillRect(10,10,40,30);"), paint);
			c.tool.mousePressed(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 50, 40, 1, false));
			c.tool.mouseReleased(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, InputEvent.CTRL_DOWN_MASK, 20, 70, 1, false));
			assertTrue(c.methodsPanel.methodBodies[0].contains("g.fillRect(20,40,30,30);"), c.methodsPanel.methodBodies[0]);
			f.palette.selectedType = "Rounded Rectangle";
			c.itemStateChanged(null);
			gesture(c, 10, 10, 50, 40);
			gesture(c, 20, 20, 20, 20);
			gesture(c, 100, 100, 120, 130);
			gesture(c, 105, 105, 105, 105);
			paint = c.methodsPanel.methodBodies[0];
			assertTrue(paint.contains("g.drawRoundRect(100,100,20,30,5,5);"), paint);
		} finally {
			f.dispose();
		}
	}
}
