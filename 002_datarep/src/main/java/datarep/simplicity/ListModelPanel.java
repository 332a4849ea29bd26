/*
 * Edits the two method bodies of a user-written AbstractListModel, getElementAt and getSize. A
 * chooser selects which body the code editor shows, and the texts are kept in elementCodes by
 * index. When the adapter asks for the size or an element, the matching body is compiled lazily
 * through the owner's interpreter, and the resulting handle is cached in states; negative states
 * force a recompile. Edits are committed on focus loss, which marks the body for recompilation and
 * refreshes the adapter. Bodies are persisted and emitted as a trailer class named after the list.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.ImageButton;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.intelligence.ArgumentSlot;
import datarep.intelligence.CodeSnippet;
import datarep.intelligence.TypedValue;
import datarep.javaarea.ClassResolver;
import datarep.javaarea.CodeTextArea;
import datarep.javaarea.JavaEditorPanel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TitleLabel;
import datarep.sourcerer.WizardDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

public class ListModelPanel 
     extends GroupBoxPanel
  implements ItemListener, 
             TextListener, 
             ActionListener,
             FocusListener, 
             ClassResolver {

  ChoiceBox indexChooser;
  /**
   * Index 0 holds the getElementAt body and index 1 the getSize body; null means there is no body.
   */
  String[] elementCodes;
  /**
   * A compiled handle per body when the value is 0 or more. -1 means not compiled or failed to
   * compile, and -2 means edited since the last commit; both negative values trigger a compile on
   * the next query.
   */
  int[] states;
  ImageButton codeButton;
  CodeTextArea codeEditor;
  TitleLabel headerLabel;
  ComposerFrame owner;
  SimplicityPart listComponent;


  /**
   * The adapter the list installs when its custom-model box is checked.
   */
  public ListModelAdapter model;  

  private transient Image codeIcon = 
    getToolkit().getImage( getClass().
                                   getResource( "Buttons/CODESOUR.GIF" ) );
  /**
   * The interpreter variable "index" declared while compiling getElementAt; it is set before each
   * evaluation.
   */
  ArgumentSlot indexVariable;

  transient StringTokenizer tokenizer;

  public void writeTo( ObjectOutputStream out ) throws Exception {
    out.writeInt( 1 ); // version number

    // Only the two bodies are saved; the compile states are not.
    LongUTF.writeStringArray( out, elementCodes );
  }  

  public void readFrom( ObjectInputStream in ) throws Exception {
    in.readInt(); // version number
    elementCodes = LongUTF.readStringArray( in );
    refreshEditor();
  }

  /**
   * Marks both bodies for recompilation on their next query.
   */
  public void resetStates() {
    for (int t=0; t<states.length; t++)
      states[t] = -1;
  }

  public ListModelPanel( SimplicityPart component, 
                                ComposerFrame owner ) {                   
    // The group title, the header signature and the closing brace at the south edge frame the
    // editor like a class body.
    super( "extends AbstractListModel", new BorderLayout( 0, 0 ) );
    this.owner = owner;
    listComponent = component;
    Container rightAlignedHeaderPanel = new LayoutPanel( new LeftSideLayout( true ) );
    Container flowPanel = new LayoutPanel( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
    flowPanel.add( indexChooser = new ChoiceBox() );
    flowPanel.add( new Spacer( 20 ) );
    flowPanel.add( codeButton = new ImageButton( codeIcon ) );
    rightAlignedHeaderPanel.add( flowPanel );
    rightAlignedHeaderPanel.add( new Spacer( 8, 8 ) );
    rightAlignedHeaderPanel.add( headerLabel = new TitleLabel( "", 0 ) );
    add( BorderLayout.NORTH, rightAlignedHeaderPanel );
    add( BorderLayout.WEST, new Spacer( 8, 8 ) );
    codeEditor 
      = ((JavaEditorPanel)add( BorderLayout.CENTER, 
                               new JavaEditorPanel( "", 8, 40 ) ))
      .getTextArea();
    add( BorderLayout.SOUTH, new TitleLabel( "}", 0 ) );
    
    // Option order must match indices 0 and 1 of elementCodes, states and getSignature.
    indexChooser.addOption( "getElementAt" );
    indexChooser.addOption( "getSize" );
    elementCodes = new String[2];
    states = new int[] { -1, -1 };
    indexChooser.addItemListener( this );
    codeEditor.addTextChangeListener( (TextListener) this );
    codeEditor.addFocusListener( this );
    codeButton.addActionListener( this );
    refreshEditor();

    // initialize the AbstractListModel
    model = new ListModelAdapter( this );
    // enable resolving class names
    codeEditor.setClassResolver( (ClassResolver) this );

  }
  
  public void actionPerformed( ActionEvent e ) {
    // with a modifier key held the wizard result is pasted instead of inserted
    if (e.getSource() == codeButton) {
      if ( ( e.getModifiers() & (ActionEvent.SHIFT_MASK | ActionEvent.CTRL_MASK | ActionEvent.META_MASK | ActionEvent.ALT_MASK) ) != 0)
        codeEditor.pasteCode( new WizardDialog( owner ).getResult() );
      else
        codeEditor.insertCode( new WizardDialog( owner ).getResult() );
      // Commits the wizard-inserted code as if the editor had lost focus, then brings the composer
      // back in front of the dialog.
      focusLost( null );
      owner.toFront();
    }
  }
  
  public void focusGained( FocusEvent e ) {}

  /**
   * Stores the editor text into the slot of the current selection, marks it for recompilation and
   * fires a change so the list queries the model again.
   */
  public void focusLost( FocusEvent e ) {
    int i = indexChooser.getSelection();
    elementCodes[i] = codeEditor.getCode();
    states[i] = -1;
    model.refresh();
  }

  public void textValueChanged( TextEvent e ) {
    // Only flags the body; the stored text is updated later, in focusLost.
    states[indexChooser.getSelection()] = -2;
  }
  public void itemStateChanged( ItemEvent e ) {
    refreshEditor();
  }

  public void refreshEditor() {
    headerLabel.setCaption( getSignature( indexChooser.getSelection() ) );
    codeEditor.setCode( elementCodes[indexChooser.getSelection()] );
  }

  public String getSignature( int index ) {
    switch (index) {
      case 0: return "public Object getElementAt(int index) {";
      case 1: return "public int getSize() {";
      // Indices other than 0 and 1 get a placeholder caption.
      default: return "Error 15";
    }
  }      

  /**
   * Returns the string "null" when the owner is busy, the body is missing or blank, compilation
   * fails, or the result is not a TypedValue. A blank body is set to null so later calls skip it.
   * Compilation declares the index variable between beginCompile and endCompile, and the handle is
   * reused until the state goes negative again.
   */
  public Object computeElement( int index ) {
    int which = 0;
    if ((owner.busyDepth <= 0) && (elementCodes[which] != null)) {
      if (states[which] < 0) {
        if (elementCodes[which].trim().equals( "" )) {
          elementCodes[which] = null;
          return "null";
        } else {
          owner.interpreter.beginCompile();
          indexVariable = owner.interpreter.declareVariable( "index" );
          states[which] = owner.interpreter.compile( new CodeSnippet( elementCodes[which] ) );
          owner.interpreter.endCompile();
          if (states[which] == -1) return "null";
        }
      }
      // Sets the current index before each evaluation so the compiled body reads it.
      indexVariable.setValue( new Integer(index) );
      Object result = owner.console.evaluate( states[which] );
      if (result instanceof TypedValue) 
        return ((TypedValue)result).getValue();
      else {
        System.out.println( "ListModel.getElementAt() must return an Object" );
        return "null";
      }
    } else
      return "null";
  }
  
  /**
   * Mirrors computeElement for the getSize body, with 0 in place of "null" and no index variable.
   */
  public int computeSize() {
    int which = 1;
    if ((owner.busyDepth <= 0) && (elementCodes[which] != null)) {
      if (states[which] < 0) {
        if (elementCodes[which].trim().equals( "" )) {
          elementCodes[which] = null;
          return 0;
        } else {
          owner.interpreter.beginCompile();
          states[which] = owner.interpreter.compile( new CodeSnippet( elementCodes[which] ) );
          owner.interpreter.endCompile();
          if (states[which] == -1) return 0;
        }
      }
      Object result = owner.console.evaluate( states[which] );
      // Only Byte, Short and Integer results are accepted: an Integer 3 gives size 3, while a Long
      // 3 prints the message and gives 0.
      if ((result instanceof Byte) || (result instanceof Short)
                                 || (result instanceof Integer))
          return ((Number)result).intValue();
      else {
        System.out.println( "ListModel.getSize() must return an int" );
        return 0;
      }
    } else
      return 0;
  }


  /**
   * Used by the code editor to resolve names: it returns the type of the symbol's TypedValue, or
   * null when the lookup or the cast fails.
   */
  public Class findClass( String name ) {
    try {
      return ((TypedValue)owner.symbolTable.lookup( name ).getValue()).getType();
    } catch (Exception e) { return null; }
  }
    
  /**
   * Delegates to the interpreter; any failure yields null.
   */
  public Class loadClass( String name ) {
    try {
      return owner.interpreter.resolveClass( name );
    } catch (Exception e) { return null; }
  }
  /**
   * For a list named jList1, this gives ModelForjList1, the same name ListComponent uses in its
   * setModel line.
   */
  public String getModelClassName() { return "ModelFor"+listComponent.getName(); } 

  /**
   * Writes each non-null body under its signature inside one class and finishes with a closing
   * brace and a blank line.
   */
  public void generateCode( JavaSourceWriter jsw ) {                                                        
    jsw.addTrailerLine( "class "+getModelClassName()+" extends AbstractListModel {" );
    for (int which=0; which<elementCodes.length; which++)
      if ((elementCodes[which] != null)) {
        jsw.addTrailerLine( getSignature( which ) );
        tokenizer = new StringTokenizer( elementCodes[which], "\n" );
        while (tokenizer.hasMoreTokens()) 
          jsw.addTrailerLine( tokenizer.nextToken().trim() );
        jsw.addTrailerLine( "}" );
      }
    jsw.addTrailerLine( "}" );
    jsw.addTrailerLine( "" );
  }


}
