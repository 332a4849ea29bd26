package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JTree;

/**
 * Designer part wrapping a JTree. Its state lives in the TreePropertiesPanel fields and the
 * TreeModelEditor, and is saved, restored and turned into code from there.
 */
public class TreePart extends JTree implements SimplicityPart
{
  // members
  public TabbedCardPanel       properties;
  public ComponentVisualPanel  visual;
  public TreePropertiesPanel   treeProperties;
  public ComposerFrame         owner;
  public TreeModelEditor       treeModel;
  public EventListenerPanel    events;

  private int                   pos;

  /**
   *  Constructs the tree part with its model editor and
   *  initializes the tree properties panel
   *
   *  @param parent The parent composer frame
   *  @param index  A disambiguation index number used for naming the tree
   */
  public TreePart(ComposerFrame parent, int index)
  {
    properties = new TabbedCardPanel();
    visual     = new DefaultVisual(this);
    // Must be built before any row count or height is set, because the panel records the tree's
    // defaults when it is constructed.
    treeProperties =  new TreePropertiesPanel(this);

    owner = parent;
    events = new EventListenerPanel(this,owner);

    treeModel      = new TreeModelEditor(this,owner);

    // The tree shows the editor's model, so edits in the TreeModel tab appear in it.
    setModel(treeModel.model);

    // For example, index 2 gives "jTree2".
    treeProperties.nameField.setValue(new StringBuffer("jTree")
                                      .append(index).toString());

    properties.add("JTree",treeProperties);
    properties.add("TreeModel",treeModel);
    properties.add("Visual",visual);
    properties.add("Listeners", events);
  }

  /**
   * Writes the state of this part
   *
   * @param out ObjectOutputStream
   */
  public void writeTo(ObjectOutputStream out) throws Exception
  {
    // Format version 1. readFrom must read every value in this same order, with the model state
    // between the flags and the visual state.
    out.writeInt(1);
    out.writeInt(pos);

    out.writeObject( treeProperties.nameField.getValue());

    out.writeBoolean(treeProperties.editable.isChecked());
    out.writeBoolean(treeProperties.saveEdits.isChecked());
    out.writeBoolean(treeProperties.largeModel.isChecked());
    out.writeBoolean(treeProperties.rootVisible.isChecked());
    out.writeBoolean(treeProperties.scrollOnExpand.isChecked());
    out.writeBoolean(treeProperties.displayRootHandles.isChecked());
    // Row count and height are stored as field text, so a blank field comes back blank.
    out.writeObject(treeProperties.visibleRowCount.getValue());
    out.writeObject(treeProperties.rowHeight.getValue());

    treeModel.writeTo(out);

    visual.save(out);
    events.writeState(out);
  }

  /**
   * Reads the state of this part
   *
   * @param in ObjectInputStream
   */
  public void readFrom(ObjectInputStream in) throws Exception
  {
    int version = in.readInt();
    pos         = in.readInt();

    treeProperties.nameField.setValue( (String)in.readObject());

    treeProperties.editable.setChecked(in.readBoolean());
    treeProperties.saveEdits.setChecked(in.readBoolean());
    treeProperties.largeModel.setChecked(in.readBoolean());
    treeProperties.rootVisible.setChecked(in.readBoolean());
    treeProperties.scrollOnExpand.setChecked(in.readBoolean());
    treeProperties.displayRootHandles.setChecked(in.readBoolean());
    treeProperties.visibleRowCount.setValue( (String)in.readObject());
    treeProperties.rowHeight.setValue( (String)in.readObject());

    treeModel.readFrom(in);
    visual.load(in);
    events.readState(in);
  }

  /**
   *  Rebuilds the panel according to the change in properties
   */
  public void resetProperties()
  {

    // A blank field restores the default captured by the properties panel.
    if (treeProperties.visibleRowCount.getValue().equals(""))
      setVisibleRowCount(treeProperties.defaultRowCount);
    else
      setVisibleRowCount(treeProperties.visibleRowCount.getIntValue());

    if (treeProperties.rowHeight.getValue().equals(""))
      setRowHeight(treeProperties.defaultRowHeight);
    else
      setRowHeight(treeProperties.rowHeight.getIntValue());

    setEditable(treeProperties.editable.isChecked());
    setInvokesStopCellEditing(treeProperties.saveEdits.isChecked());
    setLargeModel(treeProperties.largeModel.isChecked());
    setRootVisible(treeProperties.rootVisible.isChecked());
    setScrollsOnExpand(treeProperties.scrollOnExpand.isChecked());
    setShowsRootHandles(treeProperties.displayRootHandles.isChecked());

    treeModel.updateModel();
  }

  /**
   * Returns the integer position value used to add this part the default position of BorderLayout.Center.
   */
  public int getPos()
  {
    return pos;
  }

  /**
   * Sets the integer position value used to add this part, example, of BorderLayout.Center.
   */
  public void setPos(int pos)
  {
    this.pos=pos;
  }

  /**
   * Returns the part name value adjusted for logical bean reference. This indirection allows for accounting names that are different from
   * the java code.
   */
  public String getName()
  {
    return treeProperties.nameField.getValue();
  }

  /**
   * Returns a Properties tabbed panel.
   */
  public TabbedCardPanel getProperties()
  {
    return properties;
  }

  /**
   * Returns the Visual state panel of this part.
   */
  public ComponentVisualPanel getVisual()
  {
    return visual;
  }

  /**
   * Returns the EventListeners panel of this part.
   */
  public EventListenerPanel getEvents()
  {
    //this causes the codes to be reset
    treeModel.resetCodes();
    return events;
  }

  /**
   * Packs the parent window around this panels properties being changed
   */
  public void pack()
  {
    try
    {
      // Failures, such as not being inside a window yet, are ignored.
      invalidate();
      Util.getWindow(this).pack();
    }
    catch (Exception e)
    {}
  }

  /**
   *  Sets its own cursor, falling back to the parent's cursor
   *
   *  @param cursor The new cursor
   */
  public synchronized void setCursor(Cursor cursor)
  {
    // A null cursor takes the parent's cursor, so the tree must have a parent then.
    if (cursor == null) cursor = getParent().getCursor();
    super.setCursor(cursor);
  }



  /**
   * Generates the appropriate code that represents the state of this part.
   *
   * @param out The source writer
   */
  public void generateCode(JavaSourceWriter out)
  {
    // Wildcard import so generated model code can use the tree classes unqualified.
    out.addImport("javax.swing.tree.*");

    out.addMethodLine("JTree " + getName() +" = new JTree();");

    // setModel is written only when the model editor reports that it generated a model class.
    if ( treeModel.generateCode( out ) )
    {
      out.addNestedLine(getName() + ".setModel( new " +
                        treeModel.getModelName() +"() );");
    }
    // Only settings that differ from the check box defaults are written. Editable, save edits,
    // large model and root handles are written when on; root visible and scroll on expand when
    // off.
    if (treeProperties.editable.isChecked())
    {
      out.addNestedLine(getName() + ".setEditable(true);");
    }
    if (treeProperties.saveEdits.isChecked())
    {
       out.addNestedLine(getName() + ".setInvokesStopCellEditing(true);");
    }
    if (treeProperties.largeModel.isChecked())
    {
      out.addNestedLine(getName() + ".setLargeModel(true);");
    }
    if (!treeProperties.rootVisible.isChecked())
    {
      out.addNestedLine(getName() + ".setRootVisible(false);");
    }
    if (!treeProperties.scrollOnExpand.isChecked())
    {
      out.addNestedLine(getName() + ".setScrollsOnExpand(false);");
    }
    if ( treeProperties.displayRootHandles.isChecked())
    {
      out.addNestedLine(getName() + ".setShowsRootHandles(true);");
    }
    // A blank field leaves the JTree default in the generated code.
    if (!treeProperties.visibleRowCount.getValue().equals(""))
    {
      out.addNestedLine(getName() + ".setVisibleRowCount(" +
                        treeProperties.visibleRowCount.getIntValue() + ");");
    }
    if (!treeProperties.rowHeight.getValue().equals(""))
    {
      out.addNestedLine(getName() + ".setRowHeight(" +
                        treeProperties.rowHeight.getIntValue() + ");");
    }

    visual.generateCode(out);
    events.writeCode(out);

  }

  /**
   * Returns the component (super) class of this part.
   */
  public Class getClazz()
  {
    // Returns JTree, the class the generated code creates.
    return getClass().getSuperclass();
  }

  public Object getPart()
  {
    return this;
  }
}
