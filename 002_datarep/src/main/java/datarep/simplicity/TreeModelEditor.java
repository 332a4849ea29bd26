/*
 * Lets the user write the body of each of the eight TreeModel methods as script, stores each body
 * as text, and runs it through the owning frame's interpreter when the tree asks for data. The
 * method chooser's index 0 to 7 selects the entry in sources, states, getMethodSignature and the
 * matching run method, so these must stay in the same order. Editing marks a body for
 * recompilation. Losing focus stores the body and installs a fresh ScriptedTreeModel on the tree.
 * Each run method compiles on demand, binds its arguments and executes. writeTo and readFrom
 * persist only the bodies, and generateCode turns them into a Java class implementing TreeModel.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.ImageButton;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.intelligence.TypedValue;
import datarep.intelligence.CodeSnippet;
import datarep.intelligence.ArgumentSlot;
import datarep.javaarea.CodeTextArea;
import datarep.javaarea.ClassResolver;
import datarep.javaarea.JavaEditorPanel;
import datarep.lawt.TitleLabel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.LayoutPanel;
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

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

public class TreeModelEditor extends GroupBoxPanel implements ItemListener, TextListener, ActionListener, FocusListener, ClassResolver
{
    ChoiceBox methodChoice;
    /**
     * Script body per method, indexed like methodChoice; null means no body, and a run method
     * clears a blank body to null.
     */
    String[] sources;
    // compiled snippet per method: -1 = needs compiling
    int[] states;
    ImageButton runButton;
    CodeTextArea codeArea;
    TitleLabel statusLabel;
    ComposerFrame context;
    TreePart tree;
    public ScriptedTreeModel model;

    /**
     * Icon for the wizard button, loaded from a resource beside this class.
     */
    private transient Image buttonIcon = getToolkit().getImage( getClass().getResource( "Buttons/CODESOUR.GIF" ) );
    /**
     * Argument holders created when a body compiles. The run methods set them to the real
     * arguments before each execution, so each is usable only once its states entry is not -1.
     */
    TypedValue parentValue;
    ArgumentSlot indexValue;
    TypedValue countParent;
    TypedValue indexParent;
    TypedValue indexChild;
    TypedValue nodeArg;
    TypedValue pathArg;
    TypedValue newValueArg;
    TypedValue addListenerArg;
    TypedValue removeListenerArg;
    transient StringTokenizer lineTokenizer;
    /**
     * Shared class lookups, filled on first use by the pattern x != null ? x : (x =
     * classForName(...)) and reused afterwards.
     */
    static Class objectClass;
    static Class treePathClass;
    static Class listenerClass;

    public void writeTo( ObjectOutputStream out ) throws Exception
    {
        // Format version 1, which readFrom reads and discards; only the bodies are stored, not the
        // compiled states.
        out.writeInt( 1 );
        LongUTF.writeStringArray( out, sources );
    }

    public void readFrom( ObjectInputStream in ) throws Exception
    {
        in.readInt();
        sources = LongUTF.readStringArray( in );
        // Shows the loaded body of whichever method is currently chosen.
        refreshView();
    }

    public void resetCodes()
    {
        // Marks every body so that it recompiles on its next run.
        for ( int i = 0; i < states.length; i++ )
        {
            states[ i ] = -1;
        }
    }

    public TreeModelEditor( TreePart tree, ComposerFrame context )
    {

        super( "implements TreeModel", new BorderLayout( 0, 0 ) );

        this.context = context;
        this.tree = tree;
        Container northPanel = new LayoutPanel( new LeftSideLayout( true ) );
        Container buttonPanel = new LayoutPanel( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
        buttonPanel.add( methodChoice = new ChoiceBox() );
        buttonPanel.add( new Spacer( 20 ) );
        buttonPanel.add( runButton = new ImageButton( buttonIcon ) );
        northPanel.add( buttonPanel );
        northPanel.add( new Spacer( 8, 8 ) );
        northPanel.add( statusLabel = new TitleLabel( "", 0 ) );
        add( "North", northPanel );
        add( "West", new Spacer( 8, 8 ) );
        // The editor panel is added in the center, and only its text area is kept.
        codeArea = ( (JavaEditorPanel) add( "Center", new JavaEditorPanel( "", 8, 40 ) ) ).getTextArea();
        add( "South", new TitleLabel( "}", 0 ) );

        // Entry order defines the method indexes 0 to 7 used throughout this class;
        // getMethodSignature, the run methods and generateCode all assume it.
        methodChoice.addChoice( "getRoot" );
        methodChoice.addChoice( "getChild" );
        methodChoice.addChoice( "getChildCount" );
        methodChoice.addChoice( "getIndexOfChild" );
        methodChoice.addChoice( "isLeaf" );
        methodChoice.addChoice( "valueForPathChanged" );
        methodChoice.addChoice( "addTreeModelListener" );
        methodChoice.addChoice( "removeTreeModelListener" );
        // All bodies start null, so every run method returns its default until code is entered.
        sources = new String[ 8 ];
        states = new int[] { -1, -1, -1, -1, -1, -1, -1, -1 };
        methodChoice.addItemListener( this );
        codeArea.addCodeListener( (TextListener) this );
        codeArea.addFocusListener( this );
        runButton.addActionListener( this );
        refreshView();
        // Lets the code area ask findClass and loadClass for the types of names in the body being
        // edited.
        codeArea.setClassResolver( (ClassResolver) this );
    }

    public void updateModel()
    {
        // Each call installs a new model built on this editor, so the tree queries the run methods
        // again.
        tree.setModel( new ScriptedTreeModel( this ) );
    }

    public void actionPerformed( ActionEvent e )
    {

        if ( e.getSource() == runButton )
        {

            // 0xF covers ActionEvent's SHIFT, CTRL, META and ALT masks: with any of them held the
            // wizard's result is appended, otherwise it is inserted.
            if ( ( e.getModifiers() & 0xF ) != 0 )
            {
                codeArea.appendCode( new WizardDialog( context ).getResult() );
            }
            else
            {
                codeArea.insertCode( new WizardDialog( context ).getResult() );
            }

            // Stores the changed body and rebuilds the model as a real focus loss would; the event
            // argument is never read, so null is passed.
            focusLost( null );
            context.toFront();
        }
    }

    public void focusGained( FocusEvent e )
    {
    }

    public void focusLost( FocusEvent e )
    {

        // Saves the edit into the slot of the currently chosen method and forces it to recompile,
        // before the tree model is replaced.
        int choice = methodChoice.getChoiceIndex();
        sources[ choice ] = codeArea.getCode();
        states[ choice ] = -1;
        updateModel();
    }

    public void textValueChanged( TextEvent e )
    {
        // -1 makes the run methods recompile the stored body on their next call; focusLost stores
        // the edited text and marks it -1 again.
        states[ methodChoice.getChoiceIndex() ] = -1;
    }

    public void itemStateChanged( ItemEvent e )
    {
        // Switching the method choice only redisplays; storing the text is left to focusLost.
        refreshView();
    }

    public void refreshView()
    {
        // The status line shows the chosen method's Java signature, and the text area shows its
        // stored body.
        statusLabel.setTitle( getMethodSignature( methodChoice.getChoiceIndex() ) );
        codeArea.setCode( sources[ methodChoice.getChoiceIndex() ] );
    }

    public String getMethodSignature( int choice )
    {
        // Cases follow methodChoice's order; any index outside 0 to 7 gives the text "Error 15".
        switch ( choice )
        {
            case 0 :
                return "public Object getRoot() {";
            case 1 :
                return "public Object getChild(Object parent, int index) {";
            case 2 :
                return "public int getChildCount(Object parent) {";
            case 3 :
                return "public int getIndexOfChild(Object parent, Object child) {";
            case 4 :
                return "public boolean isLeaf(Object node) {";
            case 5 :
                return "public void valueForPathChanged(TreePath path, Object newValue) {";
            case 6 :
                return "public void addTreeModelListener(TreeModelListener l) {";
            case 7 :
                return "public void removeTreeModelListener(TreeModelListener l) {";
            default :
                return "Error 15";
        }
    }

    // getRoot
    public Object getRoot2()
    {
        // Every run method takes the same steps. While context.busyDepth is above zero, or no body
        // exists, it returns the default. When the body needs compiling, a blank body is cleared
        // to null; otherwise it compiles inside a fresh interpreter scope. A failed compile leaves
        // -1, so the compile is retried on the next call. Here the default is the string "null"
        // and there are no arguments.
        int index = 0;

        if ( context.busyDepth > 0 || sources[ index ] == null )
        {
            return "null";
        }

        if ( states[ index ] == -1 )
        {
            if ( sources[ index ].trim().equals( "" ) )
            {
                sources[ index ] = null;
                return "null";
            }

            context.interpreter.openScope();
            states[ index ] = context.interpreter.compile( new CodeSnippet( sources[ index ] ) );
            context.interpreter.closeScope();

            if ( states[ index ] == -1 )
            {
                return "null";
            }
        }

        // The console result must be a TypedValue, and its wrapped value is what the tree
        // receives; anything else prints a message and returns the default.
        Object result = context.console.execute( states[ index ] );

        if ( result instanceof TypedValue )
        {
            return ( (TypedValue) result ).getValue();
        }
        else
        {
            System.out.println( "TreeModel.getRoot() must return an Object" );
            return "null";
        }
    }

    // getChild
    public Object getChild2( Object parent, int index )
    {
        int i = 1;

        if ( context.busyDepth > 0 || sources[ i ] == null )
        {
            return "null";
        }

        if ( states[ i ] == -1 )
        {
            if ( sources[ i ].trim().equals( "" ) )
            {
                sources[ i ] = null;
                return "null";
            }

            context.interpreter.openScope();
            // parent is declared as an Object argument bound to a new holder, and index is kept as
            // the interpreter's argument slot; both receive the call's values before each
            // execution.
            context.interpreter.declareArgument( "parent" ).setValue( parentValue = new TypedValue( ( objectClass != null ) ? objectClass : ( objectClass = classForName( "java.lang.Object" ) ) ) );
            indexValue = context.interpreter.declareArgument( "index" );
            states[ i ] = context.interpreter.compile( new CodeSnippet( sources[ i ] ) );
            context.interpreter.closeScope();

            if ( states[ i ] == -1 )
            {
                return "null";
            }
        }

        // Arguments are bound at run time, so one compiled snippet serves every call; e.g.
        // getChild2(node, 2) sets index to the Integer 2.
        parentValue.setValue( parent );
        indexValue.setValue( new Integer( index ) );
        Object result = context.console.execute( states[ i ] );

        if ( result instanceof TypedValue )
        {
            return ( (TypedValue) result ).getValue();
        }
        else
        {
            System.out.println( "TreeModel.getChild() must return an Object" );
            return "null";
        }
    }

    // getChildCount
    public int getChildCount2( Object parent )
    {
        int i = 2;

        if ( context.busyDepth > 0 || sources[ i ] == null )
        {
            return 0;
        }

        if ( states[ i ] == -1 )
        {
            if ( sources[ i ].trim().equals( "" ) )
            {
                sources[ i ] = null;
                return 0;
            }

            context.interpreter.openScope();
            // Declares parent as Object and keeps its holder in countParent for later calls.
            context.interpreter.declareArgument( "parent" ).setValue( countParent = new TypedValue( ( objectClass != null ) ? objectClass : ( objectClass = classForName( "java.lang.Object" ) ) ) );
            states[ i ] = context.interpreter.compile( new CodeSnippet( sources[ i ] ) );
            context.interpreter.closeScope();

            if ( states[ i ] == -1 )
            {
                return 0;
            }
        }

        countParent.setValue( parent );
        Object result = context.console.execute( states[ i ] );

        // Only Byte, Short or Integer results count as an int; any other result, including a Long,
        // prints a message and yields 0.
        if ( ( result instanceof Byte ) || ( result instanceof Short ) || ( result instanceof Integer ) )
        {
            return ( (Number) result ).intValue();
        }
        else
        {
            System.out.println( "TreeModel.getChildCount() must return an int" );
            return 0;
        }
    }

    // getIndexOfChild
    public int getIndexOfChild2( Object parent, Object child )
    {
        int i = 3;

        if ( context.busyDepth > 0 || sources[ i ] == null )
        {
            return 0;
        }

        if ( states[ i ] == -1 )
        {
            if ( sources[ i ].trim().equals( "" ) )
            {
                sources[ i ] = null;
                return 0;
            }

            context.interpreter.openScope();
            // Both arguments are declared as Object, parent before child, each with its own
            // holder.
            context.interpreter.declareArgument( "parent" ).setValue( indexParent = new TypedValue( ( objectClass != null ) ? objectClass : ( objectClass = classForName( "java.lang.Object" ) ) ) );
            context.interpreter.declareArgument( "child" ).setValue( indexChild = new TypedValue( ( objectClass != null ) ? objectClass : ( objectClass = classForName( "java.lang.Object" ) ) ) );
            states[ i ] = context.interpreter.compile( new CodeSnippet( sources[ i ] ) );
            context.interpreter.closeScope();

            if ( states[ i ] == -1 )
            {
                return 0;
            }
        }

        indexParent.setValue( parent );
        indexChild.setValue( child );
        Object result = context.console.execute( states[ i ] );

        if ( ( result instanceof Byte ) || ( result instanceof Short ) || ( result instanceof Integer ) )
        {
            return ( (Number) result ).intValue();
        }
        else
        {
            System.out.println( "TreeModel.getIndexOfChild() must return an int" );
            return 0;
        }
    }

    // isLeaf
    public boolean isLeaf2( Object node )
    {
        int i = 4;

        // Returns true when nothing runs, so a node without an isLeaf body shows as a leaf.
        if ( context.busyDepth > 0 || sources[ i ] == null )
        {
            return true;
        }

        if ( states[ i ] == -1 )
        {
            if ( sources[ i ].trim().equals( "" ) )
            {
                sources[ i ] = null;
                return true;
            }

            context.interpreter.openScope();
            context.interpreter.declareArgument( "node" ).setValue( nodeArg = new TypedValue( ( objectClass != null ) ? objectClass : ( objectClass = classForName( "java.lang.Object" ) ) ) );
            states[ i ] = context.interpreter.compile( new CodeSnippet( sources[ i ] ) );
            context.interpreter.closeScope();

            if ( states[ i ] == -1 )
            {
                return true;
            }
        }

        nodeArg.setValue( node );
        Object result = context.console.execute( states[ i ] );

        // Only a Boolean result is accepted; anything else prints a message and returns true.
        if ( result instanceof Boolean )
        {
            return ( (( Boolean ) result ).booleanValue());
        }
        else
        {
            System.out.println( "TreeModel.isLeaf() must return a boolean" );
            return true;
        }
    }

    // valueForPathChanged
    public void valueForPathChanged2( TreePath path, Object newValue )
    {
        int i = 5;

        if ( context.busyDepth > 0 || sources[ i ] == null )
        {
            return;
        }

        if ( states[ i ] == -1 )
        {
            if ( sources[ i ].trim().equals( "" ) )
            {
                sources[ i ] = null;
                return;
            }

            context.interpreter.openScope();
            // path is declared with TreePath's type and newValue as Object; the execution result
            // is not used.
            context.interpreter.declareArgument( "path" ).setValue( pathArg = new TypedValue( ( treePathClass != null ) ? treePathClass : ( treePathClass = classForName( "javax.swing.tree.TreePath" ) ) ) );
            context.interpreter.declareArgument( "newValue" ).setValue( newValueArg = new TypedValue( ( objectClass != null ) ? objectClass : ( objectClass = classForName( "java.lang.Object" ) ) ) );
            states[ i ] = context.interpreter.compile( new CodeSnippet( sources[ i ] ) );
            context.interpreter.closeScope();

            if ( states[ i ] == -1 )
            {
                return;
            }
        }

        pathArg.setValue( path );
        newValueArg.setValue( newValue );
        context.console.execute( states[ i ] );
    }

    // addTreeModelListener
    public void addTreeModelListener2( TreeModelListener l )
    {
        int i = 6;

        if ( context.busyDepth > 0 || sources[ i ] == null )
        {
            return;
        }

        if ( states[ i ] == -1 )
        {
            if ( sources[ i ].trim().equals( "" ) )
            {
                sources[ i ] = null;
                return;
            }

            context.interpreter.openScope();
            // The listener argument l is typed TreeModelListener; the add and remove methods each
            // keep their own holder.
            context.interpreter.declareArgument( "l" ).setValue( addListenerArg = new TypedValue( ( listenerClass != null ) ? listenerClass : ( listenerClass = classForName( "javax.swing.event.TreeModelListener" ) ) ) );
            states[ i ] = context.interpreter.compile( new CodeSnippet( sources[ i ] ) );
            context.interpreter.closeScope();

            if ( states[ i ] == -1 )
            {
                return;
            }
        }

        addListenerArg.setValue( l );
        context.console.execute( states[ i ] );
    }

    // removeTreeModelListener
    public void removeTreeModelListener2( TreeModelListener l )
    {
        int i = 7;

        if ( context.busyDepth > 0 || sources[ i ] == null )
        {
            return;
        }

        if ( states[ i ] == -1 )
        {
            if ( sources[ i ].trim().equals( "" ) )
            {
                sources[ i ] = null;
                return;
            }

            context.interpreter.openScope();
            context.interpreter.declareArgument( "l" ).setValue( removeListenerArg = new TypedValue( ( listenerClass != null ) ? listenerClass : ( listenerClass = classForName( "javax.swing.event.TreeModelListener" ) ) ) );
            states[ i ] = context.interpreter.compile( new CodeSnippet( sources[ i ] ) );
            context.interpreter.closeScope();

            if ( states[ i ] == -1 )
            {
                return;
            }
        }

        removeListenerArg.setValue( l );
        context.console.execute( states[ i ] );
    }

    public Class findClass( String str )
    {
        // Resolves names in the body being edited: the chosen method's parameter names map to
        // their declared types, e.g. "child" while index 3 is chosen gives Object. getRoot has no
        // parameters, so index 0 goes straight to the lookup below.
        switch ( methodChoice.getChoiceIndex() )
        {
            case 1 :
                if ( str.equals( "parent" ) )
                {
                    return ( objectClass != null ) ? objectClass : ( objectClass = classForName( "java.lang.Object" ) );
                }

                break;
            case 2 :
                if ( str.equals( "parent" ) )
                {
                    return ( objectClass != null ) ? objectClass : ( objectClass = classForName( "java.lang.Object" ) );
                }

                break;
            case 3 :
                if ( str.equals( "parent" ) )
                {
                    return ( objectClass != null ) ? objectClass : ( objectClass = classForName( "java.lang.Object" ) );
                }

                if ( str.equals( "child" ) )
                {
                    return ( objectClass != null ) ? objectClass : ( objectClass = classForName( "java.lang.Object" ) );
                }

                break;
            case 4 :
                if ( str.equals( "node" ) )
                {
                    return ( objectClass != null ) ? objectClass : ( objectClass = classForName( "java.lang.Object" ) );
                }

                break;
            case 5 :
                if ( str.equals( "path" ) )
                {
                    return ( treePathClass != null ) ? treePathClass : ( treePathClass = classForName( "javax.swing.tree.TreePath" ) );
                }

                if ( str.equals( "newValue" ) )
                {
                    return ( objectClass != null ) ? objectClass : ( objectClass = classForName( "java.lang.Object" ) );
                }

                break;
            case 6 :
                if ( str.equals( "l" ) )
                {
                    return ( listenerClass != null ) ? listenerClass : ( listenerClass = classForName( "javax.swing.event.TreeModelListener" ) );
                }

                break;
            case 7 :
                if ( str.equals( "l" ) )
                {
                    return ( listenerClass != null ) ? listenerClass : ( listenerClass = classForName( "javax.swing.event.TreeModelListener" ) );
                }

                break;
            case 0 :
            default :
                break;
        }

        try
        {
            // Any other name is looked up in the frame's symbol table and its TypedValue's type is
            // returned; any exception during the lookup or cast gives null.
            return ( (TypedValue) context.symbolTable.lookup( str ).getValue() ).getType();
        }
        catch ( Exception exc )
        {
            return null;
        }
    }

    public Class loadClass( String className )
    {

        try
        {
            // Class names are resolved by the interpreter; any failure gives null.
            return context.interpreter.resolveClass( className );
        }
        catch ( Exception exc )
        {
            return null;
        }
    }

    public String getModelName()
    {

        // e.g. a tree named "jTree1" gives the class name "ModelForjTree1".
        return new StringBuffer( "ModelFor" ).append( tree.getName() ).toString();
    }

    /**
     * Returns false and writes nothing when every body is null or blank. Otherwise it emits a
     * class with all eight methods. Empty void ones get just the signature and "}"; empty ones
     * that return a value return what the design shows (null, 0 or true).
     */
    public boolean generateCode( JavaSourceWriter writer )
    {

        boolean stuffToDo = false;

        // A single non-blank body is enough to emit the whole class.
        for ( int i = 0; i < sources.length; i++ )
        {
            if ( ( sources[ i ] != null ) && ( !sources[ i ].trim().equals( "" ) ) )
            {
                stuffToDo = true;
            }
        }

        if ( !stuffToDo )
        {
            return false;
        }

        writer.addTrailerLine( new StringBuffer( "class " ).append( getModelName() ).append( " implements TreeModel {" ).toString() );

        for ( int i = 0; i < sources.length; i++ )
        {

            writer.addTrailerLine( getMethodSignature( i ) );

            if ( sources[ i ] != null )
            {

                // StringTokenizer skips empty tokens, so blank lines in the body are dropped, and
                // each remaining line loses its indentation to trim.
                lineTokenizer = new StringTokenizer( sources[ i ], "\n" );

                while ( lineTokenizer.hasMoreTokens() )
                {
                    writer.addTrailerLine( lineTokenizer.nextToken().trim() );
                }
            }

            // e.g. a blank body at index 3 gets "return 0;", and one at index 4 gets "return
            // true;".
            if ( i < 5 && ( sources[ i ] == null || sources[ i ].trim().equals( "" ) ) )
                writer.addTrailerLine( i < 2 ? "return null;" : i < 4 ? "return 0;" : "return true;" );

            writer.addTrailerLine( "}" );
        }

        writer.addTrailerLine( "}" );
        writer.addTrailerLine( "" );
        return true;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * lazy-cache expressions can call it without a try block.
     */
    static Class classForName( String s ) { try { return Class.forName( s ); } catch ( ClassNotFoundException e ) { throw new NoClassDefFoundError( e.getMessage() ); } }  
}
