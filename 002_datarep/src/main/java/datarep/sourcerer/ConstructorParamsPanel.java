/*
 * Builds one input field per parameter of a reflected constructor and keeps the page valid only
 * while every field is non-empty. On apply it writes a `new` expression with the typed values into
 * target.castType. The parameter types drive both the field setup in the constructor and the
 * literal formatting in applyTo, so both if-chains must handle the same set of types. Exceptions
 * in the constructor's throws clause are added to target.catchTypes.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.lang.reflect.Constructor;

public class ConstructorParamsPanel extends WizardPage
    implements TextListener{
  Constructor constructor;
  Class parameterTypes[];
  NumericField parameterFields[];
  /**
   * Equals both parameterTypes.length and parameterFields.length; it is set once in the
   * constructor and used as the loop bound in applyTo.
   */
  int parameterCount;
  public ConstructorParamsPanel(ComposerFrame f,Constructor ctor){
    super(f);
    constructor = ctor;
    parameterTypes = constructor.getParameterTypes();
    parameterFields = new
      NumericField[parameterCount = parameterTypes.length];
    addFull(new TitleLabel("Specify the parameter(s)"));
    addSpacer();
    // String parameters start with a quoted sample. Any other reference type starts empty, and an
    // empty field makes updateEnabled mark the page invalid until an expression is typed.
    for( int i=0;i<parameterCount;i++){
      // the first argument is the value type code of the field
      if( parameterTypes[i] == Character.TYPE){
	parameterFields[i] = new NumericField(5,"a",10);
      }else
      if( parameterTypes[i] == Boolean.TYPE){
	parameterFields[i] = new NumericField(9,"false",10);
      }else
      if( parameterTypes[i] == Byte.TYPE){
	parameterFields[i] = new NumericField(1,"0",10);
      }else
      if( parameterTypes[i] == Short.TYPE){
	parameterFields[i] = new NumericField(2,"0",10);
      }else
      if( parameterTypes[i] == Integer.TYPE){
	parameterFields[i] = new NumericField(3,"0",10);
      }else
      if( parameterTypes[i] == Long.TYPE){
	parameterFields[i] = new NumericField(4,"0",10);
      }else
      if( parameterTypes[i] == Float.TYPE){
	parameterFields[i] = new NumericField(6,"0.0",10);
      }else
      if( parameterTypes[i] == Double.TYPE){
	parameterFields[i] = new NumericField(7,"0.0",10);
      }else
      if( parameterTypes[i] == String.class){
	parameterFields[i] = new NumericField(8,
					      "\"sample\"",25);
      }else{
	parameterFields[i] = new NumericField(8,
					      "",25);
      }
      addLabeled(new TitleLabel(typeName(parameterTypes[i])),
		 parameterFields[i]);
      // Every edit of any field re-runs the validity check through textValueChanged.
      parameterFields[i].addTextListener(this);
    }
  }
  /**
   * The page is valid only when no field is empty; the loop stops at the first empty one. With
   * zero parameters the loop does nothing and valid stays true. The inherited updateEnabled runs
   * after valid has been set.
   */
  public void updateEnabled(){
    valid = true;
    for( int i=0;i<parameterFields.length;i++)
      if( parameterFields[i].getText().equals("")){
	valid = false;
	break;
      }
    super.updateEnabled();
  }
  public void textValueChanged(TextEvent e){
    updateEnabled();
  }
  /**
   * Class.getName returns descriptors such as "[[I" for arrays. This method walks to the innermost
   * component type and appends one "[]" per '['. For int[][], lastIndexOf('[') is 1, so count is 2
   * and the label is "int[][]". Non-array types use getName directly.
   */
  private String typeName(Class t){
    String baseName;
    if( t.isArray()){
      Class c = t.getComponentType();
      while( c.isArray())
	c = c.getComponentType();
      String name = c.getName();
      int count = t.getName().lastIndexOf('[')+1;
      for( int i=0;i<count;i++)
	name += "[]";
      baseName = name;
    }else
      baseName = t.getName();
    return baseName;
  }
  /**
   * Appends to any existing castType instead of replacing it. Each value is formatted by its type:
   * chars are quoted, byte and short get casts, long, float and double get L, F and D suffixes,
   * and other types are copied as typed. For C(int,long,String) with inputs 3, 7 and "sample", it
   * appends new pkg.C(3,7L,"sample").
   */
  public void applyTo(SqlStatement target){
    if( target.castType == null )
      target.castType = "";
    target.castType += "new "+
      constructor.getDeclaringClass().getName()+"(";
    for( int i=0;i<parameterCount;i++){
      if( i>0 )
	target.castType += ",";
      if( parameterTypes[i] == Character.TYPE){
	target.castType += "'"+parameterFields[i].charValue()+"'";
      }else
      if( parameterTypes[i] == Boolean.TYPE){
	target.castType += parameterFields[i].booleanValue();
      }else
      if( parameterTypes[i] == Byte.TYPE){
	target.castType += "(byte)"+parameterFields[i].byteValue();
      }else
      if( parameterTypes[i] == Short.TYPE){
	target.castType += "(short)"+parameterFields[i].shortValue();
      }else
      if( parameterTypes[i] == Integer.TYPE){
	target.castType += parameterFields[i].intValue();
      }else
      if( parameterTypes[i] == Long.TYPE){
	target.castType += parameterFields[i].longValue()+"L";
      }else
      if( parameterTypes[i] == Float.TYPE){
	target.castType += parameterFields[i].floatValue()+"F";
      }else
      if( parameterTypes[i] == Double.TYPE){
	target.castType += parameterFields[i].doubleValue()+"D";
      }else{
	target.castType += parameterFields[i].getText();
      }
    }
    target.castType += ")";
    // Each exception class named in the constructor's throws clause is recorded by its full name,
    // so the generated code can catch it.
    Class exceptionTypes[] = constructor.getExceptionTypes();
    for( int i=0;i<exceptionTypes.length;i++)
      target.catchTypes.addElement(exceptionTypes[i].getName());
  }
  public boolean isTerminal(){
    return true;
  }
}
