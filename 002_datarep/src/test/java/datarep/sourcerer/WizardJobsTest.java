package datarep.sourcerer;

import static org.junit.jupiter.api.Assertions.*;

import datarep.common.ImageButton;
import datarep.ide.TestIde;
import datarep.javaarea.CodeTextArea;
import datarep.lawt.CheckBoxField;
import datarep.lawt.MultiLineText;
import datarep.simplicity.ButtonPart;
import datarep.simplicity.ClassCodePanel;
import datarep.simplicity.ComposerFrame;
import datarep.simplicity.FramePart;
import datarep.simplicity.SimplicityPart;
import datarep.simplicity.TextFieldPart;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The code wizard families: each goes from its first page through nextPage to the
 * code that Done writes, which is every pushed page applied to one statement in order.
 */
class WizardJobsTest {
	static ComposerFrame composer;
	static SimplicityPart button, field;

	@BeforeAll
	static void design() throws Exception {
		TestIde.get();
		composer = new ComposerFrame();
		composer.parts.addElement(new FramePart(composer, 0));
		composer.parts.addElement(button = new ButtonPart(composer, 1));
		composer.parts.addElement(field = new TextFieldPart(composer, 2));
	}

	/** What Done writes for the pushed pages. */
	static String done(WizardPage... pages) {
		SqlStatement statement = new SqlStatement();
		for (WizardPage page : pages) page.applyTo(statement);
		return statement.toJavaCode();
	}

	/** Opens the wizard (modal) while another thread plays the user's part on it. */
	static WizardDialog run(Consumer<WizardDialog> user) {
		play(user);
		return new WizardDialog(composer);
	}

	/** Plays the user's part on the next wizard that shows. */
	static void play(Consumer<WizardDialog> user) {
		Thread t = new Thread(() -> {
			try {
				for (int i = 0; i < 200; i++) {
					for (Window w : Window.getWindows())
						if (w instanceof WizardDialog && w.isShowing()) {
							Thread.sleep(300);	// its modal show() reaches its loop first
							EventQueue.invokeAndWait(() -> user.accept((WizardDialog)w));
							return;
						}
					Thread.sleep(50);
				}
			} catch (Exception e) {
			}
		});
		t.setDaemon(true);
		t.start();
	}

	static void press(WizardDialog d, Object button) {
		d.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
	}

	/** Cancel gives nothing; Done on a getter asks where to store the value, and Ok writes it. */
	@Test
	void cancelGivesNothing() {
		WizardDialog d = run(w -> press(w, w.cancelButton));
		assertEquals("", d.getResult());
		d.dispose();
		d = run(w -> {
			((TopLevelOperationPage)w.currentPage()).systemOperations.setState(true);
			press(w, w.nextButton);
			press(w, w.nextButton);
			press(w, w.doneButton);
			ReturnValueEditor store = (ReturnValueEditor)w.currentPage();
			store.valueField.setValue("String encoding");
			store.textValueChanged(null);
			press(w, w.okButton);
		});
		assertEquals("String encoding = System.getProperty(\"file.encoding\");\n", d.getResult());
		d.dispose();
	}

	static Component find(Container c, Class type) {
		for (Component child : c.getComponents()) {
			Component found = type.isInstance(child) ? child : child instanceof Container ? find((Container)child, type) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/** A click on the button, with the modifier keys held. */
	static void click(Component button, int modifiers) {
		button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, modifiers, 1, 1, 1, false, MouseEvent.BUTTON1));
		button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0, modifiers, 1, 1, 1, false, MouseEvent.BUTTON1));
	}

	/** A class code tab's wizard button puts Done's code at the caret, and with Shift held at the end. */
	@Test
	void codeTabButton() {
		ClassCodePanel tab = new ClassCodePanel(composer);
		CodeTextArea code = (CodeTextArea)find(tab, CodeTextArea.class);
		Component button = find(tab, ImageButton.class);
		button.setSize(10, 10);
		code.setCode("a();\nb();\n");
		code.select(5, 5);
		Consumer<WizardDialog> pack = w -> {
			((TopLevelOperationPage)w.currentPage()).windowOperations.setState(true);
			press(w, w.nextButton);
			press(w, w.nextButton);
			press(w, w.doneButton);
		};
		play(pack);
		click(button, 0);
		assertEquals("a();\npack();\nb();\n", code.getCode());
		play(pack);
		click(button, InputEvent.SHIFT_DOWN_MASK);
		assertEquals("a();\npack();\nb();\npack();\n", code.getCode());
	}

	/** Counter 1..10, from the first page to Done in the dialog. */
	@Test
	void counterLoopThroughTheDialog() {
		WizardDialog d = run(w -> {
			((TopLevelOperationPage)w.currentPage()).languageStatements.setState(true);
			press(w, w.nextButton);
			((StatementMenu)w.currentPage()).counterButton.setState(true);
			press(w, w.nextButton);
			CounterLoopStatement page = (CounterLoopStatement)w.currentPage();
			page.startField.setText("1");
			page.endField.setText("10");
			press(w, w.doneButton);
		});
		assertTrue(d.getResult().startsWith("for (int i = 1 ; i <= 10 ; i++) {"), d.getResult());
		d.dispose();
	}

	/** Long big = 7, and an array. */
	@Test
	void declareVariable() {
		TopLevelOperationPage top = new TopLevelOperationPage(composer);
		top.declareVariable.setState(true);
		FieldDeclarationPanel declaration = (FieldDeclarationPanel)top.nextPage();
		declaration.typeField.setText("long");
		declaration.nameField.setText("big");
		PrimitiveValuePage value = (PrimitiveValuePage)declaration.nextPage();
		value.valueField.setText("7");
		assertEquals("long big = 7L;\n", done(top, declaration, value));

		declaration.dimensionField.setText("2");
		ArrayCreationPage sizes = (ArrayCreationPage)declaration.nextPage();
		sizes.dimensionFields[0].setText("3");
		sizes.dimensionFields[1].setText("4");
		assertEquals("long[][] big = new long[3][4];\n", done(top, declaration, sizes));
	}

	/** A Button's label; a TextField's text through the bean property page. */
	@Test
	void changeProperty() {
		TopLevelOperationPage top = new TopLevelOperationPage(composer);
		ChangePropertyPanel parts = (ChangePropertyPanel)top.nextPage();
		parts.partChooser.partList.select(1);
		ButtonPropertiesPanel setters = (ButtonPropertiesPanel)parts.nextPage();
		TextSourcePage text = (TextSourcePage)setters.nextPage();
		text.literalField.setText("OK");
		assertEquals(button.getName() + ".setLabel(\"OK\");\n", done(top, parts, setters, text));
		parts.partChooser.partList.select(2);
		BeanPropertySetter beanSetters = (BeanPropertySetter)parts.nextPage();
		for (CheckBoxField choice : beanSetters.propertyChoices)
			if (choice != null && choice.getLabel().equals("Text")) choice.setState(true);
		text = (TextSourcePage)beanSetters.nextPage();
		text.literalField.setText("hi");
		assertEquals(field.getName() + ".setText(\"hi\");\n", done(top, parts, beanSetters, text));
		// an editor pane's Editable choice makes it read-only, not disabled
		EditorPaneSetter pane = new EditorPaneSetter(composer);
		pane.editableChoice.setState(true);
		assertEquals("setEditable(true);\n", done(pane));
		// the selected text colour row sets that colour, not the selection's
		TextFieldPropertyPanel fieldPage = new TextFieldPropertyPanel(composer);
		fieldPage.selectedTextColorItem.setState(true);
		assertTrue(done(fieldPage).startsWith("setSelectedTextColor("));
		PasswordFieldPropertyPanel passwordPage = new PasswordFieldPropertyPanel(composer);
		passwordPage.selectedTextItem.setState(true);
		assertTrue(done(passwordPage).startsWith("setSelectedTextColor("));
		TextAreaPropertyPanel areaPage = new TextAreaPropertyPanel(composer);
		areaPage.selectionBackgroundItem.setState(true);
		assertTrue(done(areaPage).startsWith("setSelectionColor("));
	}

	/** Colour names: the last Color entry, a SystemColor entry and the default. */
	@Test
	void colourArgument() {
		PropertySetPanel page = new PropertySetPanel(composer);
		String[] expected = {"Color.yellow", "SystemColor.activeCaption", "null"};
		String[] names = {"yellow", "activeCaption", "default"};
		for (int i = 0; i < names.length; i++) {
			page.backgroundColor.select(names[i]);
			assertEquals("setBackground(" + expected[i] + ");\n", done(page));
		}
	}

	/** A TextField's text into a new variable, and a check box's text. */
	@Test
	void askPart() {
		TopLevelOperationPage top = new TopLevelOperationPage(composer);
		top.askPartProperty.setState(true);
		QueryPartPanel parts = (QueryPartPanel)top.nextPage();
		parts.partChooser.partList.select(2);
		TextFieldGetter getter = (TextFieldGetter)parts.nextPage();
		assertEquals("String string = " + field.getName() + ".getText();\n", done(top, parts, getter));
		getter.echoCharacter.setState(true);
		assertEquals("char echoCharacter = " + field.getName() + ".getEchoChar();\n", done(top, parts, getter));
		// an AWT Checkbox (also the radio part) gives its text by getLabel
		assertEquals("String string = getLabel();\n", done(new CheckboxGetter(composer)));
		assertEquals("String string = getLabel();\n", done(new RadioButtonGetter(composer)));
	}

	/** The top part by a PrintJob. */
	@Test
	void printPart() {
		TextPrinterMenu menu = new TextPrinterMenu(composer);
		menu.printPartButton.setState(true);
		PrintJobStep step = (PrintJobStep)menu.nextPage();
		String code = done(menu, step);
		assertTrue(code.contains("getPrintJob(Util.getFrame(this)"), code);
		assertTrue(code.contains("Component toPrint = this;"), code);
		assertTrue(code.contains("pjob.end();"), code);
	}

	/** An applet parameter. */
	@Test
	void appletParameter() {
		AppletOperationsPanel menu = new AppletOperationsPanel(composer);
		GetParameterPage page = (GetParameterPage)menu.nextPage();
		page.paramNameField.setText("NAME");
		assertEquals("String name = getParameter(\"NAME\");\n", done(menu, page));
	}

	/** Copy a file. */
	@Test
	void copyFile() {
		FileOperationsPanel menu = new FileOperationsPanel(composer);
		menu.copyButton.setState(true);
		CopyFileStatement page = (CopyFileStatement)menu.nextPage();
		page.sourceField.setText("src");
		page.destinationField.setText("dst");
		assertEquals("Util.fileCopy(src,dst);\n", done(menu, page));
	}

	/** The title of this frame. */
	@Test
	void windowTitle() {
		WindowOperationsPanel menu = new WindowOperationsPanel(composer);
		FrameMenu frame = (FrameMenu)menu.nextPage();
		frame.setTitleButton.setState(true);
		TextSourcePage text = (TextSourcePage)frame.nextPage();
		text.literalField.setText("Main");
		assertEquals("setTitle(\"Main\");\n", done(menu, frame, text));
	}

	/** A system property. */
	@Test
	void systemProperty() {
		SystemOperationsPanel menu = new SystemOperationsPanel(composer);
		PropertyPage page = (PropertyPage)menu.nextPage();
		page.versionOption.setState(true);
		assertEquals("String java_version = System.getProperty(\"java.version\");\n", done(menu, page));
	}

	/** A Toolkit image from a file. */
	@Test
	void toolkitImage() {
		ToolkitOperationsPanel menu = new ToolkitOperationsPanel(composer);
		ImageFilePanel page = (ImageFilePanel)menu.nextPage();
		page.filenameField.setPath("Images/a.gif");
		assertEquals("Image img = getToolkit().getImage(\"Images/a.gif\");\n", done(menu, page));
	}

	/** A TCP client, and the two choices this menu begins the statement for. */
	@Test
	void network() {
		NetworkOperationsPanel menu = new NetworkOperationsPanel(composer);
		ConnectStep connect = (ConnectStep)menu.nextPage();
		connect.portField.portField.setText("8080");
		InetAddressPanel address = (InetAddressPanel)connect.nextPage();
		address.addressField.setText("localhost");
		String code = done(menu, connect, address);
		assertTrue(code.contains("InetAddress _ipValue = InetAddress.getByName(\"localhost\");"), code);
		assertTrue(code.contains("new Socket(_ipValue,8080)"), code);

		menu.receiveDataButton.setState(true);
		code = done(menu, (ReceiveDataPanel)menu.nextPage());
		assertTrue(code.startsWith("String textIn = null;\ntry {\n\tBufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));\n\ttextIn = in.readLine();\n}"), code);

		menu.closeSocketButton.setState(true);
		code = done(menu, (CloseSocketPanel)menu.nextPage());
		assertTrue(code.contains("socket.close();\n}\ncatch ( IOException"), code);

		menu.udpSocketButton.setState(true);
		assertEquals("DatagramSocket socket= null;\nDatagramPacket received = new DatagramPacket(new byte[1024],1024);\n",
			done(menu, (UdpSocketPanel)menu.nextPage()));
	}

	/** SQL on a SchemaInfo over a CSV table T(A,B) read by the stand-in driver. */
	@Test
	void sqlOnSchema() throws Exception {
		File dir = Files.createTempDirectory("schema").toFile();
		FileWriter out = new FileWriter(new File(dir, "T.csv"));
		out.write("A,B\n1,x\n");
		out.close();
		new jdbc.SimpleText.SimpleTextDriver();
		System.setProperty(jdbc.SimpleText.SimpleTextDriver.DIRECTORY_PROPERTY, dir.getPath());
		Connection connection = DriverManager.getConnection("jdbc:SimpleText");
		SchemaInfo schema = new SchemaInfo(connection);
		connection.close();
		assertArrayEquals(new String[] {"T.A", "T.B"}, schema.getColumnNames("T"));
		String table = "Root." + schema.getTableTree().name + ".T";

		// the search in the dialog with an output area, as a caller opens it: Done appends the SQL there
		MultiLineText output = new MultiLineText();
		play(w -> {
			press(w, w.nextButton);
			((TableSearchPanel)w.currentPage()).tableTree.selectPath(table);
			press(w, w.nextButton);
			ColumnChooserPanel columns = (ColumnChooserPanel)w.currentPage();
			columns.chooseColumnsButton.setState(true);
			columns.columnTree.selectPath("Root.A");
			press(w, w.nextButton);
			// the user picks the column, then types the value; both edit the one row
			SearchRowsPanel rows = (SearchRowsPanel)w.currentPage();
			rows.conditionPanel.columnChoice.select("B");
			rows.itemStateChanged(new ItemEvent(rows.conditionPanel.columnChoice, ItemEvent.ITEM_STATE_CHANGED, "B", ItemEvent.SELECTED));
			rows.conditionPanel.valueField.setValue("x");
			rows.textValueChanged(null);
			press(w, w.doneButton);
			press(w, w.cancelButton);
		});
		new WizardDialog(composer, output, schema).dispose();
		assertEquals("SELECT A\n  FROM T\n  WHERE B = 'x'\n\n", output.getText());

		OperationChoicePage choice = new OperationChoicePage(composer, schema);
		// the other three operations begin with their keywords and the table
		choice.addOption.setState(true);
		InsertRowsPanel insert = (InsertRowsPanel)choice.nextPage();
		insert.tableTree.selectPath(table);
		String sql = done(choice, insert, insert.nextPage());
		assertTrue(sql.startsWith("INSERT \n  INTO T (A, B)\n    VALUES ("), sql);
		choice.modifyOption.setState(true);
		UpdateRowsPanel update = (UpdateRowsPanel)choice.nextPage();
		update.tableTree.selectPath(table);
		sql = done(choice, update, update.nextPage());
		assertTrue(sql.startsWith("UPDATE T\n  SET  (A, B)\n  = VALUES ("), sql);
		choice.deleteOption.setState(true);
		DeleteRowsPanel2 delete = (DeleteRowsPanel2)choice.nextPage();
		delete.tableTree.selectPath(table);
		DeleteRowsPanel conditions = (DeleteRowsPanel)delete.nextPage();
		conditions.conditionPanel.columnChoice.select("A");
		conditions.conditionPanel.valueField.setValue("1");
		conditions.rowList.addEntry(conditions.conditionPanel.buildCondition());
		assertEquals("DELETE \n  FROM T\n  WHERE A = '1'\n\n", done(choice, delete, conditions));
		// an empty row (Create New) before it is not written
		conditions.rowList.insertEntry("", 0);
		assertEquals("DELETE \n  FROM T\n  WHERE A = '1'\n\n", done(choice, delete, conditions));
		// a typed quote is doubled
		conditions.conditionPanel.columnChoice.select("B");
		conditions.conditionPanel.valueField.setValue("O'x");
		assertEquals("B = 'O''x'", conditions.conditionPanel.buildCondition());
	}
}
