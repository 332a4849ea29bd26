package datarep.ide;

import static datarep.ide.TestIde.*;
import static org.junit.jupiter.api.Assertions.*;

import datarep.common.MessageBox;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The IDE's jobs on one running IDE, in the order a user meets them.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SimplicityIdeTest {
	static SimplicityIde ide;
	static File projectDir;

	@BeforeAll
	static void start() throws Exception {
		ide = TestIde.get();
		projectDir = new File(home, "demo");
	}

	static MenuItem menuItem(String label) {
		for (int i = 0; i < ide.menuBar.getMenuCount(); i++) {
			Menu menu = ide.menuBar.getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++)
				if (menu.getItem(j).getLabel().equals(label))
					return menu.getItem(j);
		}
		return null;
	}

	static String[] tileNames() {
		Component[] tiles = ide.contentPanel.getComponents();
		String[] names = new String[tiles.length];
		for (int i = 0; i < tiles.length; i++)
			names[i] = ((FileWindow) tiles[i]).getName();
		return names;
	}

	/** The IDE is up with its menus, only New and Open live, and the licence info in place. */
	@Test
	@Order(1)
	void startsWithoutProject() {
		assertSame(ide, Workspace.settings.getIDE());
		assertEquals("Simplicity for Java IDE", ide.getTitle());
		assertEquals(7, ide.menuBar.getMenuCount());
		assertTrue(menuItem("New Project...").isEnabled());
		assertFalse(menuItem("Save Project").isEnabled());
		assertTrue(ide.toolBar.openButton.isEnabled());
		assertFalse(ide.toolBar.saveButton.isEnabled());
		assertSame(ide.state, ide.info);
		assertSame(ide.state, ide.licenseInfo);
		assertSame(ide.contentPanel, ide.documents);
	}

	/** A new project gets its folder, the ten default groups, the folder on the class path and a project file. */
	@Test
	@Order(2)
	void newProject() throws Exception {
		new File(AppPaths.getSettingsDir(), "Demo.Simplicity").delete();
		whenShown(NewProjectDialog.class, d -> {
			d.nameField.setText("Demo");
			d.projectPath.setPath(projectDir.getPath());
			d.actionPerformed(new ActionEvent(d.okButton, ActionEvent.ACTION_PERFORMED, "Ok"));
		});
		ide.newProject();
		assertEquals("Demo.Simplicity", Workspace.settings.name);
		assertTrue(ide.getTitle().endsWith("Demo.Simplicity"));
		assertEquals(projectDir.getCanonicalPath(), Workspace.settings.dir);
		assertTrue(new File(AppPaths.getSettingsDir(), "Demo.Simplicity").isFile());
		assertEquals(10, ide.groups.size());
		assertEquals("Composer Files", ((Group) ide.groups.elementAt(0)).name);
		assertEquals("All Files", ((Group) ide.groups.elementAt(9)).name);
		assertEquals(1, ide.classpathRoot.size());
		assertTrue(menuItem("Save Project").isEnabled());
		assertTrue(ide.toolBar.saveButton.isEnabled());
	}

	/** A group added in the Group Editor is saved and comes back when the project is opened again; a file that is no project gives an error. */
	@Test
	@Order(3)
	void editSaveAndOpenProject() throws Exception {
		whenShown(GroupEditor.class, d -> {
			d.groups.addElement(new Group("Docs", "doc", new String[] {"md"}));
			d.actionPerformed(new ActionEvent(d.okButton, ActionEvent.ACTION_PERFORMED, "Ok"));
		});
		ide.addGroup();
		assertEquals("Docs", ide.groupsRoot.lastElement());
		assertEquals("Docs", ide.groupChoice.getItem(11));

		File bogus = write(new File(home, "bogus.Simplicity"), "not a project");
		whenShown(ProjectFileChooser.class, c -> {
			c.chosen = bogus;
			c.dispose();
		});
		Watcher error = whenShown(MessageBox.class, b -> b.dispose());
		ide.openProject();
		error.join(10000);
		assertTrue(error.seen);
		assertFalse(ide.toolBar.saveButton.isEnabled());

		whenShown(ProjectFileChooser.class, c -> {
			for (int i = 0; i < c.projectList.getItemCount(); i++)
				if (c.projectList.getItem(i).equals("Demo.Simplicity"))
					c.projectList.select(i);
			c.actionPerformed(new ActionEvent(c.okButton, ActionEvent.ACTION_PERFORMED, "Open"));
		});
		ide.openProject();
		assertEquals("Demo.Simplicity", Workspace.settings.name);
		assertEquals(projectDir.getCanonicalPath(), Workspace.settings.dir);
		assertEquals(11, ide.groups.size());
		Group docs = (Group) ide.groups.elementAt(10);
		assertEquals("doc", docs.dir);
		assertArrayEquals(new String[] {"md"}, docs.ext);
		assertEquals(1, ide.classpathRoot.size());
		assertTrue(ide.toolBar.saveButton.isEnabled());
	}

	/** New files from the templates, a Java file with its package line, numbered folders. */
	@Test
	@Order(4)
	void createFiles() throws Exception {
		ide.contentPanel.setDirectory(projectDir.getPath());
		String[] kinds = {"txt", "html", "dat", "gif", "au"};
		for (int i = 0; i < kinds.length; i++) {
			ide.createNewFile(kinds[i]);
			assertTrue(new File(projectDir, "Untitled" + i + "." + kinds[i]).isFile(), kinds[i]);
		}
		ide.newFolder();
		ide.newFolder();
		assertTrue(new File(projectDir, "Folder1").isDirectory());
		ide.contentPanel.setDirectory(new File(projectDir, "Folder0").getPath());
		ide.createNewFile("java");
		String text = read(new File(projectDir, "Folder0/Untitled0.java"));
		assertTrue(text.startsWith("/*"));
		assertTrue(text.contains("package Folder0;"));
		// a folder beside the project, whose name begins with the project's, is in no package
		File beside = new File(home, "demo2/sub");
		beside.mkdirs();
		ide.contentPanel.setDirectory(beside.getPath());
		ide.createNewFile("java");
		assertFalse(read(new File(beside, "Untitled0.java")).contains("package"));
	}

	/** A group shows only its files, the groups' top entry none; a tile is copied, renamed and deleted (asked). */
	@Test
	@Order(5)
	void browseAndHandleFiles() throws Exception {
		ide.tree.selectPath("Root.Project Groups.Text Files");
		ide.updateSelection();
		assertArrayEquals(new String[] {"Untitled0.txt"}, tileNames());
		ide.tree.selectPath("Root.Project Groups");
		ide.updateSelection();
		assertEquals(0, tileNames().length);
		ide.tree.selectPath("Root.Project Groups.Text Files");
		ide.updateSelection();

		FileWindow tile = (FileWindow) ide.contentPanel.getComponent(0);
		assertTrue(tile instanceof TextFile);
		ide.contentPanel.selected = tile;
		ide.contentPanel.getSelectedWindow().copy();
		assertTrue(new File(projectDir, "Untitled0Copy.txt").isFile());
		assertEquals(2, tileNames().length);

		tile.renameTo("Notes.txt");
		assertTrue(new File(projectDir, "Notes.txt").isFile());
		assertSame(tile, ide.contentPanel.find(new File(projectDir, "Notes.txt").getPath()));

		whenShown(MessageBox.class, b -> press(b, "No"));
		tile.delete();
		assertTrue(new File(projectDir, "Notes.txt").exists());
		whenShown(MessageBox.class, b -> press(b, "Yes"));
		tile.delete();
		assertFalse(new File(projectDir, "Notes.txt").exists());
	}

	/** A file of no known type opens as text; Compile builds the project's classes with the default setting. */
	@Test
	@Order(6)
	void openPlainFileAndCompile() throws Exception {
		ide.contentPanel.setDirectory(projectDir.getPath());
		File readme = write(new File(projectDir, "README"), "read me");
		FileWindow item = ide.contentPanel.getOrCreateItem(readme.getPath());
		assertTrue(item instanceof DataFileImport);
		item.openEditor();
		assertTrue(item.isOpen());

		write(new File(projectDir, "Hello.java"),
				"public class Hello { public static void main(String[] a) { System.out.println(\"Hello\"); } }");
		new JavaCompiler(projectDir.getPath(), true);
		assertTrue(new File(projectDir, "Hello.class").isFile());
	}

	/** A double click on a compiler message finds the file it names. */
	@Test
	@Order(7)
	void compilerMessageNamesItsFile() throws Exception {
		File bad = write(new File(projectDir, "Folder1/Bad.java"), "class Bad {");
		String log = "Compiling ...\n" + bad.getPath() + ":1: error: reached end of file\nFinished";
		assertEquals(bad, ErrorLogHandler.fileOf(log, log.indexOf("error")));
		assertNull(ErrorLogHandler.fileOf(log, 2));
		assertEquals(new File(Workspace.settings.dir, "Folder1/Bad.java"),
				ErrorLogHandler.fileOf("Folder1/Bad.java:1: error: x", 5));
	}

	/** Projects of an older install are migrated into the settings folder, with their own folder on the class path. */
	@Test
	@Order(8)
	void importOldProject() throws Exception {
		File old = new File(home, "install/Project/Old");
		old.mkdirs();
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(old, "Old.Simplicity")));
		out.writeObject("Data Representations' Simplicity for Java");
		out.writeInt(101);
		out.writeInt(2);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(0);
		out.writeObject("");
		out.writeInt(0);
		out.writeObject(new Vector());
		out.writeObject(new String[0]);
		out.writeObject(new String[0]);
		out.close();

		int[] listedForAFile = {-1};
		whenShown(ImportProjectsDialog.class, d -> {
			d.projectPath.setPath(old.getParent());
			d.textValueChanged(null);
			// a path that is no folder lists nothing
			d.projectPath.setPath(new File(old, "Old.Simplicity").getPath());
			d.textValueChanged(null);
			listedForAFile[0] = d.projectList.getItemCount();
			d.projectPath.setPath(old.getParent());
			d.textValueChanged(null);
			d.projectList.select(0);
			d.actionPerformed(new ActionEvent(d.okButton, ActionEvent.ACTION_PERFORMED, "Ok"));
		});
		ide.showAbout();
		assertEquals(0, listedForAFile[0]);
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(AppPaths.getSettingsDir(), "Old.Simplicity")));
		in.readObject();
		assertEquals(101, in.readInt());
		assertEquals(3, in.readInt());
		in.readInt();
		in.readInt();
		in.readInt();
		assertEquals("Old.Simplicity", in.readObject());
		assertEquals(old.getPath(), in.readObject());
		in.readObject();
		in.readInt();
		in.readObject();
		assertArrayEquals(new String[] {old.getPath()}, (String[]) in.readObject());
		in.close();

		// a source that is no project leaves the migrated one as it is
		byte[] migrated = Files.readAllBytes(new File(AppPaths.getSettingsDir(), "Old.Simplicity").toPath());
		write(new File(old, "Old.Simplicity"), "not a project");
		whenShown(ImportProjectsDialog.class, d -> {
			d.projectPath.setPath(old.getParent());
			d.textValueChanged(null);
			d.projectList.select(0);
			d.actionPerformed(new ActionEvent(d.okButton, ActionEvent.ACTION_PERFORMED, "Ok"));
		});
		ide.showAbout();
		assertArrayEquals(migrated, Files.readAllBytes(new File(AppPaths.getSettingsDir(), "Old.Simplicity").toPath()));
	}

	/** Help pages go to the preferred web browser; a missing page gives a message. */
	@Test
	@Order(9)
	void helpPages() throws Exception {
		File shown = new File(home, "shown.txt");
		File browser = write(new File(home, "browser.sh"), "#!/bin/sh\necho \"$1\" > " + shown.getPath() + "\n");
		browser.setExecutable(true);
		Workspace.programSettings.browserCommand = browser.getPath();
		File page = write(new File(projectDir, "page.html"), "<html></html>");
		HelpBrowser.open(page);
		for (int i = 0; i < 100 && shown.length() == 0; i++)
			Thread.sleep(50);
		assertEquals(page.getAbsolutePath(), read(shown).trim());

		Watcher message = whenShown(MessageBox.class, b -> b.dispose());
		HelpBrowser.open(new File(projectDir, "missing.html"));
		message.join(10000);
		assertTrue(message.seen);
	}

	/** The licence dialog shows the tryout licence; the about window goes on a click. */
	@Test
	@Order(10)
	void licenceAndAbout() throws Exception {
		String[] text = new String[1];
		whenShown(LicenseDialog.class, d -> {
			text[0] = d.licenseLabel.getText();
			d.dispose();
		});
		ide.showAboutBox();
		assertTrue(text[0].contains("License Type: Tryout License"), text[0]);

		SplashScreen about = new SplashScreen(ide, true);
		assertTrue(about.isShowing());
		about.mousePressed(null);
		assertFalse(about.isDisplayable());
	}

	/** A stand-alone Java Console titled by its arguments takes over System.out. */
	@Test
	@Order(11)
	void standaloneConsole() {
		java.io.PrintStream out = System.out;
		Console.main(new String[] {"My", "Log"});
		assertNotSame(out, System.out);
		for (Window w : Window.getWindows())
			if (w instanceof Console && ((Frame) w).getTitle().equals("My Log "))
				w.dispose();
		assertSame(out, System.out);
	}

	/** Closing the project closes its open editors and greys the menus. */
	@Test
	@Order(12)
	void closeProject() {
		FileWindow readme = ide.contentPanel.find(new File(projectDir, "README").getPath());
		Watcher ask = whenShown(MessageBox.class, b -> press(b, "No"));
		assertTrue(ide.closeProject());
		ask.interrupt();
		assertFalse(readme.isOpen());
		assertEquals("", Workspace.settings.name);
		assertFalse(menuItem("Save Project").isEnabled());
		assertTrue(menuItem("Open Project...").isEnabled());
	}
}
