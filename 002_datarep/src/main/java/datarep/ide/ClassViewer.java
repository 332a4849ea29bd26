/*
 * Opens a window that describes a class loaded through the IDE's class path. It shows the class's
 * modifiers, superclass chain and interfaces, an icon, and sorted lists of its bean methods and
 * public fields, plus a Run panel when the class has a runnable main. The constructor lays out the
 * widgets, loads the class, then calls describeClass, checkMainMethod and loadBeanInfo in that
 * order. describeClass fills the exclude choice that loadBeanInfo reads as its introspection stop
 * class. Selecting in either list shows the full member in the status line, and Run hands the
 * class name and argument lines to ClassRunner, which calls main on its own thread.
 */
package datarep.ide;

import datarep.common.GBConstraints;
import datarep.common.GroupBoxPanel;
import datarep.common.ImageCanvas;
import datarep.common.MessageBox;
import datarep.common.WrapLabel;
import datarep.lawt.ActionButton;
import datarep.lawt.ItemList;
import datarep.lawt.BaseFrame;
import datarep.lawt.MultiLineText;
import datarep.lawt.TitleLabel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.StringTokenizer;

/**
 * A viewer for loaded Classes
 */
public class ClassViewer extends BaseFrame implements ItemListener, ActionListener, WindowListener {
  /**
   * Placeholder text, replaced by describeClass once the class has loaded.
   */
  WrapLabel infoLabel = new WrapLabel("Here is the first line\nHere is the second");
  ImageCanvas iconCanvas =
    new ImageCanvas(
      getToolkit().getImage(getClass().getResource("Images/javabean.gif")));
  TitleLabel excludeLabel = new TitleLabel("exclude methods from:", Label.LEFT);
  ChoiceBox excludeField = new ChoiceBox();
  LayoutPanel iconPanel = new LayoutPanel();
  TitleLabel methodsLabel = new TitleLabel("Methods:",Label.LEFT);
  TitleLabel fieldsLabel = new TitleLabel("Fields:",Label.LEFT);
  ItemList methodList = new ItemList(4, false);
  ItemList fieldList = new ItemList(4, false);
  LayoutPanel listPanel = new LayoutPanel(new GridBagLayout());
  TitleLabel statusLabel = new TitleLabel("",Label.LEFT);
  ActionButton runButton = new ActionButton("  Run  ");
  MultiLineText argsField = new MultiLineText("", 3, 30, 3);
  LayoutPanel buttonPanel = new LayoutPanel();
  GroupBoxPanel groupBox = new GroupBoxPanel("public static void main(String args[])", new BorderLayout());
  LayoutPanel contentPanel = new LayoutPanel(new GridBagLayout());
  
  Class viewedClass;
  BeanInfo beanInfo;
  /**
   * Kept in the same sorted order as methodList, so a list index picks the matching descriptor;
   * replaced on every loadBeanInfo call.
   */
  MethodDescriptor[] methodDescriptors;
  /**
   * Public fields in the same sorted order as fieldList, so a list index picks the matching Field.
   */
  Field[] fields;
  /**
   * Set by checkMainMethod, which shows the Run group only when the lookup and its checks pass.
   */
  Method mainMethod;
  /**
   * Resolved when the viewer is built; both the viewed class and the exclude stop class are loaded
   * through it.
   */
  ClassLoader loader = SimplicityIde.settings.getIDE().classPath();
  
  /**
   * Convenience method to start up a ClassViewer
   *
   * @param className  The name of the class to navigate (inc. packages)
   */
  static public void showViewer(String className) {
    // The viewer listens to its own window events so closing the frame disposes it. When the class
    // cannot be loaded, the constructor has already shown a message box before throwing, so the
    // exception is dropped here.
    try {
      ClassViewer viewer = new ClassViewer(className);
      viewer.addWindowListener(viewer);
      viewer.setVisible(true);
    } catch (Exception e) {
      // failures are ignored here
    }
  }
  
  /**
   * Creates a new ClassViewer navigating the named Class.
   *
   * @param className  The name of the class to navigate (inc. packages)
   *
   * @exception java.lang.ClassNotFoundException  The navigated class could not be found
   */
  public ClassViewer(String className) throws ClassNotFoundException {
    super("Class Viewer");
    setResizable(true);
    setBackground(SystemColor.control);
    setForeground(SystemColor.controlText);
    iconCanvas.setBackground(SystemColor.control);
    excludeField.addItemListener(this);
    iconPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
    iconPanel.add(iconCanvas);
    iconPanel.add(excludeLabel);
    iconPanel.add(excludeField);
    methodList.addItemListener(this);
    fieldList.addItemListener(this);
    listPanel.add(methodsLabel, new GBConstraints(
      0, 0, 1, 1, 1, 0, GridBagConstraints.WEST,
      GridBagConstraints.NONE, 0, 0, new Insets(0, 0, 0, 0))
    );
    listPanel.add(fieldsLabel, new GBConstraints(
      1, 0, 1, 1, 1, 0, GridBagConstraints.WEST,
      GridBagConstraints.NONE, 0, 0, new Insets(0, 0, 0, 0))
    );
    listPanel.add(methodList, new GBConstraints(
      0, 1, 1, 1, 0, 1, GridBagConstraints.WEST,
      GridBagConstraints.BOTH, 0, 0, new Insets(0, 0, 0, 0))
    );
    listPanel.add(fieldList, new GBConstraints(
      1, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
      GridBagConstraints.BOTH, 0, 0, new Insets(0, 0, 0, 0))
    );
    runButton.addActionHandler(this);
    buttonPanel.setLayout(new BorderLayout(5, 5));
    buttonPanel.add("West", runButton);
    buttonPanel.add("Center", argsField);
    groupBox.add("Center", buttonPanel);
    contentPanel.add(infoLabel, new GBConstraints(
      GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1, 0,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 0, new Insets(0, 0, 0, 0))
    );
    contentPanel.add(iconPanel, new GBConstraints(
      GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 0, 0,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 0, new Insets(0, 0, 0, 0))
    );
    contentPanel.add(listPanel, new GBConstraints(
      GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 0, 1,
      GridBagConstraints.WEST, GridBagConstraints.BOTH, 0, 0, new Insets(0, 0, 0, 0))
    );
    contentPanel.add(statusLabel, new GBConstraints(
      GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 0, 0,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 0, new Insets(0, 0, 0, 0))
    );
    contentPanel.add(groupBox, new GBConstraints(
      GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 0, 0,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 0, new Insets(0, 0, 0, 0))
    );
    add("Center", contentPanel);
    
    // Any Throwable, including linkage errors, reports the failure, disposes the half-built frame
    // and rethrows as ClassNotFoundException.
    try {
      viewedClass = loader.loadClass(className);
    } catch (Throwable e) {
      new MessageBox(
	this,
	"Class Viewer",
	"Could not find class " + className + "\n\n" +
	  "Make sure that the class is in the correct directory\n" +
	  "and the classpath is set correctly.",
	new String[]{"result", "Ok"}
      );
      dispose();
      throw new ClassNotFoundException("Could not find class " + className);
    }
    // describeClass must run before loadBeanInfo, because it fills excludeField, whose selection
    // picks the introspection stop class.
    infoLabel.setText(describeClass());
    checkMainMethod();
    loadBeanInfo();
    pack();
    // Centres the packed frame on the screen, as BeanImportDialog does.
    Dimension screenSize = getToolkit().getScreenSize();
    setLocation(
      (screenSize.width - getSize().width) / 2,
      (screenSize.height - getSize().height) / 2);
    show();
    
    // Select the first method in the list (if there is one)
    try {
      // Pre-selects the first method. With no method descriptors, or with methodDescriptors still
      // null after failed introspection, the exception is swallowed and the status line stays
      // empty.
      methodList.selectItem(0);
      statusLabel.setCaption(methodDescriptors[0].getMethod().toString());
    } catch (Exception e) {
    }
  }
  
  /**
   * fired when the run button is pushed
   */
  public void actionPerformed(ActionEvent event) {
    // Each non-empty line of the argument box becomes one argument, and spaces stay inside it.
    // Consecutive delimiters merge, so "a b\n\nc" gives two arguments, "a b" and "c".
    StringTokenizer tokenizer = new StringTokenizer(argsField.getText(), "\n\r", false);
    int argCount = tokenizer.countTokens();
    String[] arguments = new String[argCount];
    for (int i = 0; i < argCount; i++)
      arguments[i] = tokenizer.nextToken();
    // ClassRunner starts its own thread, so the viewer keeps handling events while main runs.
    new ClassRunner(viewedClass.getName(), arguments);
  }
  
  /** 
   * Shows the selected method or field in the status label.
   */
  public void itemStateChanged(ItemEvent event) {
    // A new stop class means introspecting again and refilling both lists.
    if (event.getSource() == excludeField) {
      loadBeanInfo();
    }
    if (event.getSource() == methodList) {
      try {
	int currentIndex = methodList.getSelectedItemIndex();
	// The index maps straight into methodDescriptors because both were built from the same sorted
	// array. Clearing the field selection keeps only one member highlighted. A failed lookup, such
	// as no current selection, is ignored.
	statusLabel.setCaption(methodDescriptors[currentIndex].getMethod().toString());
	fieldList.deselectItem(fieldList.getSelectedItemIndex());
      } catch (Exception e) {
      }
    }
    if (event.getSource() == fieldList) {
      try {
	int currentIndex = fieldList.getSelectedItemIndex();
	// Mirror of the method case: index into fields, then clear the method selection.
	statusLabel.setCaption(fields[currentIndex].toString());
	methodList.deselectItem(methodList.getSelectedItemIndex());
      } catch (Exception e) {
      }
    }
  }
  
  /**
   * Introspects viewedClass and rebuilds the icon and both member lists from the result.
   */
  private void loadBeanInfo() {
    
    // get BeanInfo - first try to get it with a stopping point for introspection,
    //   but if that fails, introspect all the way to java.lang.Object
    try {
      // The selected ancestor becomes the stop class, so its methods and those above it are left
      // out. If the selection cannot be loaded or introspection with it fails, the fallback
      // introspects all the way to java.lang.Object.
      Class stopClass = loader.loadClass(excludeField.getSelectedValue());
      beanInfo = Introspector.getBeanInfo(viewedClass, stopClass);
    } catch (Throwable e) {
      try {
	beanInfo = Introspector.getBeanInfo(viewedClass);
      } catch (Throwable ee) {
	// If even full introspection fails, the previous icon and lists stay on screen.
	return;
      }
    }

    // get BeanInfo icon, or find one if not specified
    Image icon = beanInfo.getIcon(BeanInfo.ICON_COLOR_32x32);
    if (icon == null)
      icon = beanInfo.getIcon(BeanInfo.ICON_COLOR_16x16);
    if (icon == null)
      icon = beanInfo.getIcon(BeanInfo.ICON_MONO_32x32);
    if (icon == null)
      icon = beanInfo.getIcon(BeanInfo.ICON_MONO_16x16);
    if (icon == null)
      icon =  getToolkit().getImage(getClass().getResource("Images/javabean.gif"));
    iconCanvas.setImage(icon);
    
    // display methods for this class instance
    methodList.clearItems();
    fieldList.clearItems();
    methodDescriptors = beanInfo.getMethodDescriptors();
    // Sorted in place before labels are built, so label i and methodDescriptors[i] name the same
    // method; overloads appear as repeated names.
    sortMethods(methodDescriptors);
    String[] methodLabels = new String[methodDescriptors.length];
    for (int i = 0; i < methodDescriptors.length; i++) {
      methodLabels[i] = methodDescriptors[i].getMethod().getName();
    }
    methodList.addItems(methodLabels);
    
    // display fields for this class instance
    fields = viewedClass.getFields();
    sortFields(fields);
    String[] fieldLabels = new String[fields.length];
    for(int i = 0; i < fields.length; i++) {
      fieldLabels[i] = fields[i].getName();
    }
    fieldList.addItems(fieldLabels);
  }
  
  // bubble sorts by name, stopping early when a pass makes no swap
  public static void sortMethods(MethodDescriptor[] array) {
    // Each pass walks from the end toward index sort, carrying the smallest remaining name down to
    // that slot. sorted is set when a swap happens, so a pass with no swap ends the loop. For [c,
    // a, b]: pass 0 gives [a, c, b], pass 1 swaps c and b, and pass 2 has nothing to compare and
    // stops. String.compareTo is case-sensitive, so uppercase names sort before lowercase ones.
    for (int sort = 0; sort < array.length; sort++) {
      boolean sorted = false;
      for (int i = array.length - 2; i >= sort; i--) {
	if (array[i].getMethod().getName().compareTo(array[i+1].getMethod().getName()) > 0) {
	  MethodDescriptor temp = array[i];
	  array[i] = array[i+1];
	  array[i+1] = temp;
	  sorted = true;
	}
      }
      if(!sorted)
        break;
    }
  }
  
  /**
   * Same early-exit bubble sort as sortMethods, keyed on the field name.
   */
  public static void sortFields(Field[] array) {
    for (int sort = 0; sort < array.length; sort++) {
      boolean sorted = false;
      for (int i = array.length - 2; i >= sort; i--) {
	if (array[i].getName().compareTo(array[i+1].getName()) > 0) {
	  Field temp = array[i];
	  array[i] = array[i+1];
	  array[i+1] = temp;
	  sorted = true;
	}
      }
      if(!sorted)
        break;
    }
  }
  
  // describe the object
  private String describeClass() {
    // Builds a multi-line header: modifier words in a fixed order, then "interface" or "class" and
    // the name, one extends line per ancestor, and one implements line per directly declared
    // interface. A public class Foo implementing Runnable gives "public class Foo\nextends
    // java.lang.Object\nimplements java.lang.Runnable". An interface also reports abstract and has
    // no extends lines.
    String description = "";
    int modifiers = viewedClass.getModifiers();
    if (Modifier.isPrivate(modifiers))
      description += "private ";
    if (Modifier.isProtected(modifiers))
      description += "protected ";
    if (Modifier.isPublic(modifiers))
      description += "public ";
    if (Modifier.isAbstract(modifiers))
      description += "abstract ";
    if (Modifier.isFinal(modifiers))
      description += "final ";
    if (Modifier.isNative(modifiers))
      description += "native ";
    if (Modifier.isStatic(modifiers))
      description += "static ";
    if (Modifier.isSynchronized(modifiers))
      description += "synchronized ";
    if (Modifier.isTransient(modifiers))
      description += "transient ";
    if (Modifier.isVolatile(modifiers))
      description += "volatile ";
    if (Modifier.isInterface(modifiers))
      description += "interface ";
    else
      description += "class ";
    description += viewedClass.getName();
    Class superClass = viewedClass;
    // Stops after java.lang.Object, whose superclass is null.
    while ((superClass = superClass.getSuperclass()) != null) {
      description += "\nextends " + superClass.getName();
      // Each ancestor, nearest first, becomes a stop-class choice, and "(none)" is appended last.
      excludeField.appendItem(superClass.getName());
    }
    excludeField.appendItem("(none)");
    Class[] interfaces = viewedClass.getInterfaces();
    for (int i = 0; i < interfaces.length; i++)
      description += "\nimplements " + interfaces[i].getName();
    return description;
  }
  
  private void checkMainMethod() {
    try {
      // Same public static void main(String[]) test that ClassRunner applies. The String[] class
      // is looked up once and cached in stringArrayClass. Any failed check hides the Run group.
      mainMethod = viewedClass.getMethod("main", stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));
      if (mainMethod.getReturnType() != void.class)
	throw new Exception();
      if (!Modifier.isPublic(mainMethod.getModifiers()))
	throw new Exception();
      if (!Modifier.isStatic(mainMethod.getModifiers()))
	throw new Exception();
      groupBox.setVisible(true);
    } catch (Exception e) {
      groupBox.setVisible(false);
    }
  }
  
  public void windowActivated(WindowEvent w) {}
  public void windowClosed(WindowEvent w) {}
  /**
   * Closing is the only window event handled; it disposes the viewer.
   */
  public void windowClosing(WindowEvent w) {
    dispose();
  }
  public void windowDeactivated(WindowEvent w) {}
  public void windowDeiconified(WindowEvent w) {}
  public void windowIconified(WindowEvent w) {}
  public void windowOpened(WindowEvent w) {}
  
  /**
   * Cache for the String[] class used by the main lookup, filled on first use.
   */
  static Class stringArrayClass;
  
  static Class classForName(String typeName) {
    try {
      return Class.forName(typeName);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
