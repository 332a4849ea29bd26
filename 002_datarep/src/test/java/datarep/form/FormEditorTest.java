/*
 * Checks that closing a form editor after an edit asks first: Cancel keeps it open and leaves its
 * owner alone, while Yes saves the text, disposes the editor and calls the owner's clearEditor.
 */
package datarep.form;

import static datarep.ide.TestIde.*;
import static org.junit.jupiter.api.Assertions.*;

import datarep.common.MessageBox;
import datarep.ide.HtmlFormFile;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class FormEditorTest {

	/**
	 * Overrides clearEditor to set a flag, so the test can tell whether closing reached the owner.
	 */
	static class Owner extends HtmlFormFile {
		boolean cleared;

		Owner(File file) {
			super(file.getParent(), file.getName());
		}

		public void clearEditor() {
			cleared = true;
		}
	}

	/** Changed text is saved when the user says Yes on closing; Cancel keeps the editor open. */
	@Test
	void savesOnCloseWhenAsked() throws Exception {
		File file = write(new File(Files.createTempDirectory("form").toFile(), "a.form"), "<form>\n</form>\n");
		Owner owner = new Owner(file);
		FormEditor editor = new FormEditor(file);
		editor.setOwner(owner);
		editor.setVisible(true);
		assertEquals("<form>\n</form>\n", editor.textArea.getText());

		editor.textArea.setText("<form action=\"x\">\n</form>\n");
		whenShown(MessageBox.class, b -> press(b, "Cancel"));
		editor.windowClosing(null);
		assertTrue(editor.isDisplayable());
		assertFalse(owner.cleared);

		// After Yes, the file on disk must hold the edited text.
		whenShown(MessageBox.class, b -> press(b, "Yes"));
		editor.windowClosing(null);
		assertFalse(editor.isDisplayable());
		assertTrue(owner.cleared);
		assertEquals("<form action=\"x\">\n</form>\n", read(file));
	}
}
