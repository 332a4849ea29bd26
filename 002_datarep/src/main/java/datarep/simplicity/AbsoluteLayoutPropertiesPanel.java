/*
 * Builds the property editor for an absolute layout and turns each edit into a change on the
 * owning AbsoluteLayoutEditor. The constructor puts a left column of fields, checkboxes and
 * buttons beside a single-selection table backed by RectangleTableModel. It then registers this
 * panel as the listener for all of those fields, checkboxes and buttons. Text edits resize the
 * layout, and checkboxes switch scaling, preferred sizing or mouse editing. Buttons edit the
 * owner's partIds and bounds vectors, which are parallel: entry i of each describes table row i,
 * so each button changes both alike before the owner is rebuilt.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.ActionButton;
import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.lawt.LayoutPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

class AbsoluteLayoutPropertiesPanel extends GroupBoxPanel implements 
	TextListener, ItemListener,
	ActionListener
{
	private AbsoluteLayoutEditor owner;
	public NumericField objectNameField = new NumericField(18, "", 18);
	public CheckBoxField horizontalScalingBox = new CheckBoxField("Horizontal scaling", false);
	public CheckBoxField verticalScalingBox = new CheckBoxField("Vertical scaling", false);
	public NumericField widthField = new NumericField(3,"400",4);
	public NumericField heightField = new NumericField(3,"200",4);
	public ActionButton createSpaceButton = new ActionButton("Create empty space");
	public ActionButton removeSpaceButton = new ActionButton("Remove empty space");
	public ActionButton zOrderUpButton = new ActionButton("Z-order Up");
	public ActionButton zOrderDownButton = new ActionButton("Z-order Down");

	RectangleTableModel tableModel;
	public JTable table;
	public JScrollPane scrollPane;

	public CheckBoxField usePreferredSizeBox = new CheckBoxField("Use preferred size", false);
	public CheckBoxField enableMouseEditingBox = new CheckBoxField("Enable mouse editing", false);

	public SelectionMouseHandler mouseHandler;

	public AbsoluteLayoutPropertiesPanel(AbsoluteLayoutEditor parent)
	{
		super("Absolute Layout Properties");
		owner = parent;
		// The handler is built once and kept, so the mouse-editing checkbox can add and later
		// remove this same instance.
		mouseHandler = new SelectionMouseHandler(parent);
		// The model reads rows straight from the owner's vectors, so the table shows whatever
		// partIds and bounds hold when it paints.
		table = new JTable( tableModel = new RectangleTableModel(owner) );
        table.setPreferredScrollableViewportSize(new Dimension(300, 200));
        // Single selection matters because the remove and z-order buttons act on getSelectedRow
        // alone.
        table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        table.setRowSelectionAllowed( true );
        table.setColumnSelectionAllowed( false );

		scrollPane = new JScrollPane( table );
		Container s = new GroupBoxPanel("Size");
		s.setLayout(new GridLayout(2,2,10,0));
		s.add(new TitleLabel("X"));
		s.add(new TitleLabel("Y"));
		s.add(widthField);
		s.add(heightField);

		Container left = new LayoutPanel(new LeftSideLayout(true));
		left.add(new TitleLabel("Object name"));
		left.add(objectNameField);
		left.add(new Spacer(5,5));
		left.add(horizontalScalingBox);
		left.add(verticalScalingBox);
		left.add(usePreferredSizeBox);
		left.add(enableMouseEditingBox);
		left.add(s);
		left.add(new Spacer(5,5));
		left.add(createSpaceButton);
		left.add(new Spacer(2,2));
		left.add(removeSpaceButton);
		left.add(new Spacer(2,2));
		left.add(zOrderUpButton);
		left.add(new Spacer(2,2));
		left.add(zOrderDownButton);

		JPanel tableBorder = new JPanel(new BorderLayout());
		tableBorder.add("Center", scrollPane);
		tableBorder.setDoubleBuffered(true);

		this.setLayout(new BorderLayout(10,10));
		this.add("West", left);
		this.add("Center", tableBorder);

		objectNameField.addTextListener(this);
		widthField.addTextListener(this);
		heightField.addTextListener(this);
		horizontalScalingBox.addItemListener(this);
		verticalScalingBox.addItemListener(this);
		createSpaceButton.addActionListener(this);
		removeSpaceButton.addActionListener(this);
		zOrderUpButton.addActionListener(this);
		zOrderDownButton.addActionListener(this);
		usePreferredSizeBox.addItemListener(this);
		enableMouseEditingBox.addItemListener(this);
	}

	public void textValueChanged(TextEvent e)
	{
		// Name edits go to the frame, which renames the part currently being edited.
		if ( e.getSource() == objectNameField )
			owner.frame.renameCurrent(objectNameField);
		if ( e.getSource() == widthField || e.getSource() == heightField )
		{
			// Each keystroke in either field resizes the layout from both fields' getIntValue and
			// repacks the owner, not just the dimension that changed.
			owner.absoluteLayout.setSize( widthField.getIntValue(), heightField.getIntValue() );
			owner.pack();
		}
	}

	public void itemStateChanged(ItemEvent e)
	{
		if ( e.getSource() == horizontalScalingBox || e.getSource() == verticalScalingBox )
		{
			// Both flags are reread from their boxes whichever one fired, so the layout matches
			// the two checkboxes after either changes.
			owner.absoluteLayout.setHorizontalScaling( horizontalScalingBox.isChecked() );
			owner.absoluteLayout.setVerticalScaling( verticalScalingBox.isChecked() );
			owner.rebuild();
			owner.validate();
		}

		if ( e.getSource() == enableMouseEditingBox )
		{
			// Removing before adding means a repeated checked event does not register the handler
			// twice, and an unchecked box leaves it detached.
			owner.removeMouseListener( mouseHandler );
			owner.removeMouseMotionListener( mouseHandler );
			if ( enableMouseEditingBox.isChecked() )
			{
				owner.addMouseListener( mouseHandler );
				owner.addMouseMotionListener( mouseHandler );
			}
			owner.repaint();
		}

		if ( e.getSource() == usePreferredSizeBox )
		{
			// Switching preferred sizing changes how big the owner must be, so it is invalidated
			// and packed rather than only revalidated.
			owner.absoluteLayout.setAutoSize( usePreferredSizeBox.isChecked() );
			owner.invalidate();
			owner.pack();
			owner.repaint();
		}
	}

    public void actionPerformed( ActionEvent e )
    {
		if ( e.getSource() == createSpaceButton )
		{
			// The new rectangle is placed diagonally by the current row count, so with 3 rows it
			// becomes (60,60,40,40) and successive empty spaces do not stack exactly.
			int i = table.getRowCount();
			// add empty element
			owner.partIds.addElement( AbsoluteLayoutEditor.emptyId );
			owner.bounds.addElement( new Rectangle(i * 20,i * 20,40,40) );
		}
		if ( e.getSource() == removeSpaceButton )
		{
			int sel = table.getSelectedRow();

			// No selection gives -1 and is rejected here, as is a row beyond the vectors.
			if ( sel < 0 || sel > owner.partIds.size() - 1 ) return;

			// if selection is not an empty element
			if ( ((Integer)owner.partIds.elementAt( sel )).intValue() != -1 )
			{
				return;
			}

			// Both vectors lose the same index so they stay parallel.
			owner.partIds.removeElementAt( sel );
			owner.bounds.removeElementAt( sel );
		}
		if ( e.getSource() == zOrderUpButton )
		{
			int sel = table.getSelectedRow();
			// Row 0 is already first and cannot move up.
			if ( sel < 1 || sel > owner.partIds.size() - 1 ) return;
			// Inserting one slot earlier pushes the original from sel to sel + 1, where it is
			// removed; for sel 2 the copy goes in at 1 and the old entry leaves from 3.
			owner.partIds.insertElementAt( owner.partIds.elementAt(sel), sel - 1 );
			owner.partIds.removeElementAt( sel + 1 );
			owner.bounds.insertElementAt( owner.bounds.elementAt(sel), sel - 1 );
			owner.bounds.removeElementAt( sel + 1 );
			// The selection follows the moved row so repeated clicks keep moving the same entry.
			table.setRowSelectionInterval( sel - 1, sel - 1 );
		}
		if ( e.getSource() == zOrderDownButton )
		{
			int sel = table.getSelectedRow();
			// The last row cannot move down, hence the limit of size - 2.
			if ( sel < 0 || sel > owner.partIds.size() - 2 ) return;
			// Inserting at sel + 2 puts the copy after the next entry, and removing sel shifts it
			// to sel + 1; with sel 1 in four rows the copy goes to 3 and ends at 2.
			owner.partIds.insertElementAt( owner.partIds.elementAt(sel), sel + 2 );
			owner.partIds.removeElementAt( sel );
			owner.bounds.insertElementAt( owner.bounds.elementAt(sel), sel + 2 );
			owner.bounds.removeElementAt( sel );
			table.setRowSelectionInterval( sel + 1, sel + 1 );
		}

		// update table
		table.invalidate();
		scrollPane.validate(); // table may change size

		// update panel
		owner.rebuild();
		owner.validate();
	}
}
