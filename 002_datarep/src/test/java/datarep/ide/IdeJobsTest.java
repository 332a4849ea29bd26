package datarep.ide;

import static datarep.ide.TestIde.*;
import static org.junit.jupiter.api.Assertions.*;

import datarep.common.MessageBox;
import datarep.common.tree.PlaceholderNode;
import datarep.lawt.LawtColors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The IDE's file, class and settings jobs, on one project with three compiled classes.
 */
class IdeJobsTest {
	static SimplicityIde ide;
	static File projectDir;

	@BeforeAll
	static void project() throws Exception {
		ide = TestIde.get();
		Workspace.programSettings.openingDialog = false;
		projectDir = new File(home, "jobs");
		whenShown(NewProjectDialog.class, d -> {
			d.nameField.setText("Jobs");
			d.projectPath.setPath(projectDir.getPath());
			d.actionPerformed(new ActionEvent(d.okButton, ActionEvent.ACTION_PERFORMED, "Ok"));
		});
		ide.newProject();
		ide.contentPanel.setDirectory(projectDir.getPath());
		write(new File(projectDir, "Hello.java"), "public class Hello { public static void main(String[] a) { System.out.println(\"Hello \" + a.length); } }");
		write(new File(projectDir, "NoMain.java"), "public class NoMain { }");
		write(new File(projectDir, "Lamp.java"), "public class Lamp extends java.awt.Canvas { }");
		new JavaCompiler(projectDir.getPath(), true);
	}

	static FileWindow tile(String name) {
		return ide.contentPanel.getOrCreateItem(new File(projectDir, name).getPath());
	}

	static ActionEvent command(Object source, String command) {
		return new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command);
	}

	/** Runs the action with System.out caught until the expected text shows (at most 10 s). */
	static String output(Runnable action, String expected) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			action.run();
			for (int i = 0; i < 200 && !buffer.toString().contains(expected); i++)
				Thread.sleep(50);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	/** Answers the next FileDialog with the file. */
	static Watcher choose(File file) {
		return whenShown(FileDialog.class, d -> {
			d.setDirectory(file.getParent());
			d.setFile(file.getName());
			d.dispose();
		});
	}

	static <T extends Component> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** A text editor set in Program Settings opens .txt files; it and the window's place come back after a restart. */
	@Test
	void programSettingsAndRestart() throws Exception {
		File shown = new File(home, "edited.txt");
		File editor = write(new File(home, "editor.sh"), "#!/bin/sh\necho \"$1\" > " + shown.getPath() + "\n");
		editor.setExecutable(true);
		whenShown(ProgramSettingsDialog.class, d -> {
			d.textEditorField.setPath(editor.getPath());
			d.actionPerformed(command(d.okButton, "OK"));
		});
		ide.editProgramSettings();
		File notes = write(new File(projectDir, "todo.txt"), "x");
		tile("todo.txt").openEditor();
		for (int i = 0; i < 100 && shown.length() == 0; i++)
			Thread.sleep(50);
		assertEquals(notes.getCanonicalPath(), read(shown).trim());

		ide.setBounds(40, 30, 600, 500);
		ide.saveSettings();
		Workspace.programSettings.textEdCommand = "";
		Workspace.programSettings.ideRec = null;
		ide.loadSettings();
		assertEquals(editor.getPath(), Workspace.programSettings.textEdCommand);
		assertEquals(new Rectangle(40, 30, 600, 500), Workspace.programSettings.ideRec);
		Workspace.programSettings.textEdCommand = "";
	}

	/** A jar added in the Classpath Editor joins the class path; a clicked row shows selected; Cancel undoes a removal. */
	@Test
	void editClasspath() throws Exception {
		File jar = new File(home, "x.jar");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jar));
		zip.putNextEntry(new ZipEntry("x.txt"));
		zip.close();
		choose(jar);
		whenShown(ClasspathEditorDialog.class, d -> {
			d.actionPerformed(command(d.addJarButton, "Add"));
			d.actionPerformed(command(d.okButton, "Ok"));
		});
		ide.editClasspath();
		assertEquals(2, ide.classpathRoot.size());
		assertTrue(ide.classpathRoot.elementAt(1) instanceof PlaceholderNode);
		assertTrue(ide.buildClassPath().contains(jar.getCanonicalPath()));

		Robot robot = new Robot();
		Color[] row = new Color[1];
		whenShown(ClasspathEditorDialog.class, d -> {
			// a click on row 1; the watcher comes back to the modal dialog once it has repainted
			if (d.selectedIndex != 1) {
				d.classpathView.dispatchEvent(new MouseEvent(d.classpathView, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 30, 1, false));
				return;
			}
			Point p = d.classpathView.getLocationOnScreen();
			row[0] = robot.getPixelColor(p.x + 3, p.y + 24);
			d.actionPerformed(command(d.removeButton, "Remove"));
			d.actionPerformed(command(d.cancelButton, "Cancel"));
		});
		ide.editClasspath();
		assertNotEquals(LawtColors.listBackground, row[0]);
		assertEquals(2, ide.classpathRoot.size());
	}

	/** An imported bean gets its .bean file and joins the palettes' bean list; a class that won't load gets none. */
	@Test
	void importBeans() throws Exception {
		whenShown(ImportBeansDialog.class, d -> {
			d.importedBeans.addEntry("Lamp");
			d.importedBeans.addEntry("NoSuchBean");
			d.actionPerformed(command(d.okButton, "Ok"));
		});
		ide.addImport();
		assertEquals("Lamp", read(new File(projectDir, "Beans/Lamp.bean")));
		assertFalse(new File(projectDir, "Beans/NoSuchBean.bean").exists());
		assertTrue(ide.beanNames.contains("Lamp"));
	}

	/** A renamed .bean is the bean of its new name: tile name, and Open shows that class. */
	@Test
	void renameBean() throws Exception {
		write(new File(projectDir, "Beans/NoMain.bean"), "NoMain");
		JavaBeanFile tile = new JavaBeanFile(new File(projectDir, "Beans").getPath(), "NoMain");
		tile.openEditor();
		tile.renameTo("Hello.bean");
		assertEquals("Hello.bean", tile.getName());
		tile.openEditor();
		assertEquals("Hello", tile.editor.viewedClass.getName());
		tile.close();
	}

	/** An imported image is copied into the project's Images folder. */
	@Test
	void importImage() throws Exception {
		File image = new File(home, "a.gif");
		ide.copyTemplate(new ImageFile(home.getPath(), "a.gif"));
		Watcher dialog = choose(image);
		ide.openItem(new ImageFile(""));
		assertTrue(dialog.seen);
		assertTrue(new File(projectDir, "Images/a.gif").isFile());
	}

	/** A .class opens in the class viewer with its main, and Run passes each argument line to it. */
	@Test
	void viewAndRunClass() throws Exception {
		JavaSourceFile hello = (JavaSourceFile) tile("Hello.class");
		hello.openEditor();
		ClassViewer viewer = hello.editor;
		assertEquals("main", viewer.methodList.getItem(0));
		assertTrue(viewer.groupBox.isVisible());
		viewer.argsField.setText("a b\n\nc");
		String out = output(() -> viewer.actionPerformed(command(viewer.runButton, "Run")), "Hello 2");
		assertTrue(out.contains("Hello 2"), out);
		hello.close();
		assertFalse(hello.isOpen());
	}

	/** Run in a .class tile's menu runs its main; a class without one gives a message. */
	@Test
	void runClassFromTile() throws Exception {
		FileWindow hello = tile("Hello.class");
		String out = output(() -> hello.actionPerformed(command(hello, "Run")), "Hello 0");
		assertTrue(out.contains("Starting Hello...") && out.contains("Hello 0"), out);
		FileWindow noMain = tile("NoMain.class");
		out = output(() -> noMain.actionPerformed(command(noMain, "Run")), "NoMain\n");
		assertTrue(out.contains("Could not find 'public static void main(String[])' in class NoMain"), out);
	}

	/** Non-ASCII text loads without a message; the editor asks on Exit only after an edit; Yes saves, keeping a backup. */
	@Test
	void editText() throws Exception {
		File file = write(new File(projectDir, "notes.txt"), "caf\u00e9");
		TextFile tile = (TextFile) tile("notes.txt");
		Watcher unasked = whenShown(MessageBox.class, b -> b.dispose());
		tile.openEditor();
		java.awt.EventQueue.invokeAndWait(() -> {});	// the text events of loading
		TextArea area = find(tile.editor, TextArea.class);
		assertEquals("caf\u00e9", area.getText());
		tile.editor.actionPerformed(command(tile.editor, "Exit"));
		unasked.interrupt();
		assertFalse(unasked.seen);
		assertFalse(tile.isOpen());

		tile.openEditor();
		java.awt.EventQueue.invokeAndWait(() -> {});
		area = find(tile.editor, TextArea.class);
		area.setText("na\u00efve");
		tile.editor.textValueChanged(null);
		Watcher asked = whenShown(MessageBox.class, b -> press(b, "Yes"));
		tile.editor.actionPerformed(command(tile.editor, "Exit"));
		assertTrue(asked.seen);
		assertFalse(tile.isOpen());
		assertEquals("na\u00efve", read(file));
		assertEquals("caf\u00e9", read(new File(projectDir, "notes.txt~")));
	}

	/** An image opens in the viewer: 4:1 shows it four times as large, 1:2 at half, and the background shows behind it. */
	@Test
	void viewImage() throws Exception {
		ImageFile tile = new ImageFile(projectDir.getPath(), "pic.gif");
		ide.copyTemplate(tile);
		tile.openEditor();
		ImageViewer viewer = tile.editor;
		assertEquals(new Dimension(32, 32), viewer.canvas.getPreferredSize());
		viewer.actionPerformed(command(viewer, "4:1"));
		assertEquals(new Dimension(128, 128), viewer.canvas.getPreferredSize());
		viewer.actionPerformed(command(viewer, "1:2"));
		assertEquals(new Dimension(16, 16), viewer.canvas.getPreferredSize());
		viewer.actionPerformed(command(viewer, "Red"));
		Point p = viewer.canvas.getLocationOnScreen();	// the corner beside the 16x16 image
		p.translate(viewer.canvas.getWidth() - 2, viewer.canvas.getHeight() - 2);
		Robot robot = new Robot();
		for (int i = 0; i < 40 && !Color.red.equals(robot.getPixelColor(p.x, p.y)); i++)
			Thread.sleep(50);
		assertEquals(Color.red, robot.getPixelColor(p.x, p.y));
		tile.close();
		assertFalse(tile.isOpen());
	}

	/** A sound opens in the player, whose Play and Stop buttons reach the clip. */
	@Test
	void playSound() {
		SoundFile tile = new SoundFile(projectDir.getPath(), "beep.au");
		ide.copyTemplate(tile);
		tile.openEditor();
		SoundPlayer player = tile.editor;
		assertTrue(player.isShowing());
		player.actionPerformed(command(player.playButton, "Play"));
		player.actionPerformed(command(player.stopButton, "Stop"));
		tile.close();
		assertFalse(tile.isOpen());
	}

	/** An HTML file with no browser set asks for one, shows the page in it and keeps the setting. */
	@Test
	void openHtmlAsksForBrowser() throws Exception {
		File shown = new File(home, "page.txt");
		File browser = write(new File(home, "web.sh"), "#!/bin/sh\necho \"$1\" > " + shown.getPath() + "\n");
		browser.setExecutable(true);
		HtmlFile page = new HtmlFile(projectDir.getPath(), "page.html");
		ide.copyTemplate(page);
		Workspace.programSettings.browserCommand = "";
		Watcher asked = whenShown(BrowserDialog.class, d -> {
			d.pathField.setPath(browser.getPath());
			d.actionPerformed(command(d.okButton, "Ok"));
		});
		page.openEditor();
		assertTrue(asked.seen);
		for (int i = 0; i < 100 && shown.length() == 0; i++)
			Thread.sleep(50);
		assertEquals(page.getFile().getAbsolutePath(), read(shown).trim());
		Workspace.programSettings.browserCommand = "";
		ide.loadSettings();
		assertEquals(browser.getPath(), Workspace.programSettings.browserCommand);
	}

	/** A run program's System.exit is refused with a "Program Terminated" box, and the IDE goes on. */
	@Test
	void exitOfARunProgram() {
		String[] title = new String[1];
		Watcher box = whenShown(MessageBox.class, b -> {
			title[0] = b.getTitle();
			press(b, " OK ");
		});
		System.setSecurityManager(ide.exitManager);
		ide.exitManager.enabled = true;
		try {
			SecurityException refused = assertThrows(SecurityException.class, () -> System.exit(3));
			assertEquals("exit code 3", refused.getMessage());
		} finally {
			ide.exitManager.enabled = false;
			System.setSecurityManager(null);
		}
		assertTrue(box.seen);
		assertEquals("Program Terminated", title[0]);
	}

	/** Every licence key is refused with "License Key Is Invalid!", and no licence file is written. */
	@Test
	void licenceKeyRefused() {
		String[] text = new String[1];
		whenShown(LicenseDialog.class, d -> {
			d.actionPerformed(command(d.licenseButton, "Enter License Information"));
			d.keyArea.setText("ABCD-EFGH-1234\nAcme\nJo User");
			d.actionPerformed(command(d.licenseButton, "Enter License Information"));
			text[0] = d.licenseLabel.getText();
			d.dispose();
		});
		ide.showAboutBox();
		assertEquals("License Key Is Invalid!", text[0].trim());
		assertFalse(new File(AppPaths.getSettingsDir(), ".lic_txt").exists());
	}
}
