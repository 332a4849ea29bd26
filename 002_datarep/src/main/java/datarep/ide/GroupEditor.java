/*
 * Modal dialog for editing the workspace's list of groups, each with a name, a directory and a
 * list of extensions. The constructor copies each Group from the owner into a private vector and
 * fills the list from it, so row i of groupList stands for element i of groups, and every button
 * handler changes both in step. Selecting a row loads its values into the detail fields through
 * refreshFields, and typing in those fields writes straight back into the selected copy through
 * textValueChanged. Ok hands the edited vector to the owner and asks it to refresh its groups;
 * Cancel only closes the dialog, so the owner keeps the groups it had.
 */
package datarep.ide;

import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ActionButton;
import datarep.lawt.ModalDialog;
import datarep.lawt.TextField2;
import datarep.lawt.ItemList;
import datarep.lawt.MultiLineText;
import datarep.lawt.TitleLabel;
import datarep.lawt.LayoutPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class GroupEditor extends ModalDialog 
	implements ItemListener, ActionListener, TextListener {
	
	TitleLabel groupsLabel = new TitleLabel ("Groups", 0);
	ItemList   groupList   = new ItemList (10, false);
	
	LayoutPanel listPanel = new LayoutPanel ();
	
	ActionButton newButton    = new ActionButton ("New");
	ActionButton upButton     = new ActionButton ("Up");
	ActionButton downButton   = new ActionButton ("Down");
	ActionButton deleteButton = new ActionButton ("Delete");
	
	LayoutPanel buttonPanel = new LayoutPanel ();
	
	Spacer topSpacer = new Spacer (20,10);
	
	TitleLabel groupNameLabel = new TitleLabel ("Group Name", 0);
	TextField2 nameField      = new TextField2 ("", 20);
	
	Spacer nameSpacer = new Spacer (10,10);
	
	TitleLabel dirLabel = new TitleLabel ("Group Directory", 0);
	TextField2 dirField = new TextField2 ("", 20);
	
	Spacer dirSpacer = new Spacer (10,10);
	
	TitleLabel extLabel = new TitleLabel ("Group Extensions", 0);
	MultiLineText extArea = new MultiLineText ("", 4, 20, TextArea.SCROLLBARS_VERTICAL_ONLY);
	
	LayoutPanel detailsPanel = new LayoutPanel ();
	
	LayoutPanel topPanel = new LayoutPanel ();
	
	ActionButton okButton     = new ActionButton ("Ok");
	ActionButton cancelButton = new ActionButton ("Cancel");
	
	LayoutPanel buttonRow = new LayoutPanel ();
	LayoutPanel bottomPanel = new LayoutPanel ();
	
	LayoutPanel mainPanel = new LayoutPanel ();
	
	/**
	 * This vector must contain only Group objects.
	 */
	Vector groups;
	
	/**
	 * Receives the edited vector when Ok is pressed and is then asked to refresh its groups.
	 */
	Workspace ownerIde;
	
	public GroupEditor (Workspace parentIde) {
		super (parentIde, "Group Editor", true);
		
		ownerIde = parentIde;
		
		// Builds the working copy as new Group objects with the same name, dir and ext, so edits
		// made before Ok assign fields of the copies rather than of the owner's Group objects.
		groups = new Vector (parentIde.groups.size (), 5);
		Enumeration e = parentIde.groups.elements ();
		
		while (e.hasMoreElements ()) {
			Group g = (Group)e.nextElement ();
			groups.addElement (new Group (g.name, g.dir, g.ext));
		}
		
		/* Setup the window */
		
		setResizable (true);
		
		setBackground (SystemColor.control);
		setForeground (SystemColor.controlText);
		
		/* Setup the groups list panel */
		
		groupList.setBackground (SystemColor.window);
		groupList.setForeground (SystemColor.windowText);
		groupList.addItemListener (this);
		
		listPanel.setLayout (new LeftSideLayout (0, 0));
		listPanel.add (groupsLabel);
		listPanel.add (groupList);
		
		/* Setup the button panel */
		
		newButton.addListener (this);
		upButton.addListener (this);
		downButton.addListener (this);
		deleteButton.addListener (this);
		
		buttonPanel.setLayout (new GridLayout (4, 1, 5, 5));
		buttonPanel.add (newButton);
		buttonPanel.add (upButton);
		buttonPanel.add (downButton);
		buttonPanel.add (deleteButton);
		
		/* Setup the details panel */
		
		nameField.setBackground (SystemColor.window);
		nameField.setForeground (SystemColor.windowText);
		nameField.addListener ((TextListener)this);
		
		dirField.setBackground (SystemColor.window);
		dirField.setForeground (SystemColor.windowText);
		dirField.addListener ((TextListener)this);
		
		extArea.setBackground (SystemColor.window);
		extArea.setForeground (SystemColor.windowText);
		extArea.addTextListener (this);
		
		detailsPanel.setLayout (new LeftSideLayout (0, 0));
		detailsPanel.add (groupNameLabel);
		detailsPanel.add (nameField);
		detailsPanel.add (nameSpacer);
		detailsPanel.add (dirLabel);
		detailsPanel.add (dirField);
		detailsPanel.add (dirSpacer);
		detailsPanel.add (extLabel);
		detailsPanel.add (extArea);
		
		/* Setup the top panel */
		
		topPanel.setLayout (new FlowLayout (FlowLayout.LEFT, 5, 5));
		topPanel.add (listPanel);
		topPanel.add (buttonPanel);
		topPanel.add (topSpacer);
		topPanel.add (detailsPanel);
		
		/* Setup the bottom panel */
		
		okButton.addListener (this);
		cancelButton.addListener (this);
		
		buttonRow.setLayout (new GridLayout (1, 2, 20, 0));
		buttonRow.add (okButton);
		buttonRow.add (cancelButton);
		
		bottomPanel.setLayout (new FlowLayout (FlowLayout.CENTER, 5, 5));
		bottomPanel.add (buttonRow);
		
		/* Setup the main panel */
		
		mainPanel.setLayout (new BorderLayout (0, 0));
		mainPanel.add ("North", topPanel);
		mainPanel.add ("South", bottomPanel);
		
		add ("Center", mainPanel);
		
		// Fills the list from the copied groups, one row per group in the same order, which sets
		// up the index match every handler relies on.
		populateList ();
		
		pack ();
		
		Dimension screenSize = getToolkit ().getScreenSize ();
		// Centres the packed dialog: a 1024-pixel-wide screen and a 400-pixel-wide dialog give x =
		// (1024 - 400) / 2 = 312.
		setLocation ((screenSize.width - getSize ().width) / 2, (screenSize.height - getSize ().height) / 2); 
		
		show ();
	}
	
	public void itemStateChanged (ItemEvent evt) {
		if (evt.getSource () == groupList) {
			refreshFields ();
		}
	}
	
	public void actionPerformed (ActionEvent evt) {
		// Any exception thrown while handling a button ends that click with no message.
		try {
			if (evt.getSource () == newButton) {
				// The new entry goes to the end of both lists, so index groups.size() - 1 selects
				// it.
				groups.addElement (new Group ("new group"));
				groupList.addEntry ("new group");
				groupList.selectEntry (groups.size () - 1);
				refreshFields ();
			}
			
			if (evt.getSource () == upButton) {
				int curSel = groupList.getSelectionIndex ();
				// Row 0 cannot move up, and -1 means nothing is selected.
				if (curSel < 1) return;
				
				// Moves up by inserting a second reference one slot above and then removing the
				// old one, which the insert pushed to curSel + 1; for curSel = 2 the element is
				// copied to 1, the old one shifts to 3 and is removed from 3.
				groups.insertElementAt (groups.elementAt (curSel), curSel - 1);
				groups.removeElementAt (curSel + 1);
				
				// The list row is moved the same way, using the selected row's text.
				groupList.insertEntry (groupList.getSelectionValue (), curSel - 1);
				groupList.removeEntry (curSel + 1);
				
				groupList.selectEntry (curSel - 1);
				refreshFields ();
			}
			
			if (evt.getSource () == downButton) {
				int curSel = groupList.getSelectionIndex ();
				if (curSel < 0) return;
				
				// Moves down by inserting a copy two slots on, then removing the original at
				// curSel, which shifts the copy back to curSel + 1; for curSel = 1 the copy goes
				// to 3 and lands at 2. On the last row the insert index lies past the end, the
				// Vector throws, and the catch leaves both lists unchanged.
				groups.insertElementAt (groups.elementAt (curSel), curSel + 2);
				groups.removeElementAt (curSel);
				
				groupList.insertEntry (groupList.getSelectionValue (), curSel + 2);
				groupList.removeEntry (curSel);
				
				groupList.selectEntry (curSel + 1);
				refreshFields ();
			}
			
			if (evt.getSource () == deleteButton) {
				int curSel = groupList.getSelectionIndex ();
				if (curSel < 0) return;
				
				// Removes the same index from both lists to keep them aligned.
				groups.removeElementAt (curSel);
				groupList.removeEntry (curSel);
				
				groupList.selectEntry (curSel);
				refreshFields ();
			}
			
			if (evt.getSource () == okButton) {
				// Ok passes this edited vector itself to the owner; the dialog is disposed before
				// refreshGroups runs.
				ownerIde.groups = groups;
				dispose ();
				ownerIde.refreshGroups ();
			}
			
			if (evt.getSource () == cancelButton) {
				dispose ();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Loads the selected group into the three detail fields, or blanks all three when no row is
	 * selected.
	 */
	private void refreshFields () {
		int curSel = groupList.getSelectionIndex ();
		if (curSel < 0) {
			nameField.setValue ("");
			dirField.setValue ("");
			extArea.setText ("");
			return;
		}
		
		Group g = (Group)groups.elementAt (curSel);
		
		// If setting a null name or dir throws NullPointerException, the field is shown empty
		// instead.
		try { nameField.setValue (g.name); } catch (NullPointerException e) { nameField.setValue (""); }
		try { dirField.setValue (g.dir); } catch (NullPointerException e) { dirField.setValue ("");}
		
		// Clears the area, then writes one extension per line; a null ext makes g.ext.length
		// throw, and the area is left empty.
		extArea.setText ("");
		
		try {
			for (int i = 0; i < g.ext.length; i++) {
				extArea.append (g.ext[i] + "\n");
			}
		} catch (NullPointerException e) {
			extArea.setText ("");
		}
	}
	
	/**
	 * Writes edits from the detail fields straight into the selected Group copy; with no row
	 * selected the typed text is not stored anywhere.
	 */
	public void textValueChanged (TextEvent evt) {
		int curSel = groupList.getSelectionIndex ();
		if (curSel < 0) return;
		Group g = (Group)groups.elementAt (curSel);
		
		if (evt.getSource () == nameField) {
			// The list row gets the trimmed text before an empty name is turned into null, so the
			// row shows an empty string rather than null.
			g.name = nameField.getValue ().trim ();
			
			groupList.setEntry (g.name, curSel);
			groupList.selectEntry (curSel);
			
			if (g.name.equals ("")) g.name = null;
		}
		
		if (evt.getSource () == dirField) {
			g.dir = dirField.getValue ().trim ();
			// A blank directory is stored as null.
			if (g.dir.equals ("")) g.dir = null;
		}
		
		if (evt.getSource () == extArea) {
			// Splits on spaces, tabs and line breaks, so the text "gif jpg" followed by a new line
			// and " png" gives {"gif", "jpg", "png"}; text with no tokens stores null rather than
			// an empty array.
			StringTokenizer tok = new StringTokenizer (extArea.getText (), " \t\r\n", false);
			
			if (tok.countTokens () == 0) {
				g.ext = null;
				return;
			}
			
			g.ext = new String [tok.countTokens ()];
			
			for (int i = 0; i < g.ext.length; i++) {
				g.ext[i] = tok.nextToken ();
			}
		}
	}
	
	/**
	 * Rebuilds the list rows from groups in order; the constructor calls it before pack.
	 */
	void populateList () {
		groupList.clearEntries ();
		
		Enumeration e = groups.elements ();
		while (e.hasMoreElements ()) {
			Group g = (Group)e.nextElement ();
			groupList.addEntry (g.name);
		}
	}
	
}
