/*
 * A choice box that lists "(none)" followed by each file name in the Images directory under
 * Workspace.settings.dir. The names are read once when the panel is built and again each time the
 * mouse enters it; the entries are rebuilt only when the new listing differs, and refreshList
 * tries to keep the previously selected name selected.
 */
package datarep.ide;

import datarep.lawt.ChoiceBox;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

public class ImageListPanel extends ChoiceBox
	implements MouseListener {
	
	private File imagesDir = new File (Workspace.settings.dir, "Images");
	/**
	 * File.list returns null when the directory is missing or unreadable; the loop in refreshList
	 * then throws and the list holds only "(none)".
	 */
	String[] imageNames    = imagesDir.list ();
	
	public ImageListPanel() {
		super ();
		
		refreshList ();
		addMouseListener (this);
	}
	
	public synchronized void refreshList () {
		String selected = getSelectionValue ();
		
		try {
			clearEntries ();
			addEntry ("(none)");
			
			for (int i = 0; i < imageNames.length; i++) {
				addEntry (imageNames[i]);
			}
			
			selectEntry (selected);
		} catch (Exception e) {}
		
		setSize (getPreferredSize ());
		invalidate ();
		try { getParent ().validate (); } catch (Exception ex) {}
		validate ();
	}
	
	public synchronized void mouseEntered (MouseEvent e) {
		try {
			String[] n = imagesDir.list ();
			
			// The listings count as different if their lengths differ or any name at the same
			// position differs, so a rename or a change of order also rebuilds.
			if (imageNames == null || n.length != imageNames.length) {
				imageNames = n;
				refreshList ();
				return;
			} else {
				for (int i = 0; i < imageNames.length; i++) {
					if (!imageNames[i].equals (n[i])) {
						imageNames = n;
						refreshList ();
						return;
					}
				}
			}
		} catch (Exception ex) {}
	}
	
	public void mouseExited (MouseEvent e) {
	}
	
	public void mouseClicked (MouseEvent e) {
	}
	
	public void mouseReleased (MouseEvent e) {
	}
	
	public void mousePressed (MouseEvent e) {
	}
	
	public synchronized String getSelectedName () {
		return getSelectionValue ();
	}
	
}
