/*
 * Makes a JSlider act as an editable slider part, organized like ListComponent: a tabbed sheet of
 * slider, visual and listener panels, versioned stream save and restore, reapplying settings, and
 * source generation. Numeric settings are written as ints and read back into the fields as text.
 * resetProperties pushes orientation, range, value, spacings, extent and flags in a fixed order.
 * generateCode puts orientation, minimum, maximum and value into the constructor call and emits
 * setters only for non-empty or non-default settings.
 */
package datarep.simplicity;

import datarep.common.TabbedCardPanel;
import datarep.common.Util;

import java.awt.Cursor;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JSlider;

public class SliderComponent extends JSlider implements SimplicityPart {
  public TabbedCardPanel properties = new TabbedCardPanel();
  public ComponentVisualPanel visual = new DefaultVisual( this );
  public SliderPropertiesPanel sliderProperties = new SliderPropertiesPanel( this );
  public EventListenerPanel events;
  public ComposerFrame owner;
  private int position;
 
  /**
   * Field order must match readFrom exactly; numbers are taken through getIntValue.
   */
  public void writeTo( ObjectOutputStream out ) throws Exception {
    out.writeInt( 1 ); // version number

    out.writeInt( position );
    out.writeObject( sliderProperties.objectName.getValue() );
    out.writeInt( sliderProperties.minimum.getIntValue() );
    out.writeInt( sliderProperties.maximum.getIntValue() );
    out.writeInt( sliderProperties.majorSpacing.getIntValue() );
    out.writeInt( sliderProperties.minorSpacing.getIntValue() );
    out.writeInt( sliderProperties.value.getIntValue() );
    out.writeInt( sliderProperties.knobSize.getIntValue() );
    out.writeInt( sliderProperties.orientation.getSelection() );
    out.writeBoolean( sliderProperties.paintTicks.isChecked() );
    out.writeBoolean( sliderProperties.paintLabels.isChecked() );
    out.writeBoolean( sliderProperties.snapToTicks.isChecked() );
    out.writeBoolean( sliderProperties.invertTickOrder.isChecked() );
    out.writeBoolean( sliderProperties.fireEventsWhileAdjusting.isChecked() );

    visual.save( out );
    events.writeState( out );
  }  

  /**
   * Ints are turned back into field text, so 50 is restored as "50".
   */
  public void readFrom( ObjectInputStream in ) throws Exception {
    in.readInt(); // version number
 
    position = in.readInt();
    sliderProperties.objectName.setValue( (String) in.readObject() );
    sliderProperties.minimum.setValue( String.valueOf( in.readInt() ) );
    sliderProperties.maximum.setValue( String.valueOf( in.readInt() ) );
    sliderProperties.majorSpacing.setValue( String.valueOf( in.readInt() ) );
    sliderProperties.minorSpacing.setValue( String.valueOf( in.readInt() ) );
    sliderProperties.value.setValue( String.valueOf( in.readInt() ) );
    sliderProperties.knobSize.setValue( String.valueOf( in.readInt() ) );
    sliderProperties.orientation.setSelection( in.readInt() );
    sliderProperties.paintTicks.setChecked( in.readBoolean() );
    sliderProperties.paintLabels.setChecked( in.readBoolean() );
    sliderProperties.snapToTicks.setChecked( in.readBoolean() );
    sliderProperties.invertTickOrder.setChecked( in.readBoolean() );
    sliderProperties.fireEventsWhileAdjusting.setChecked( in.readBoolean() );

    visual.load( in );
    events.readState( in );
  }

  public SliderComponent( ComposerFrame owner, int number ) {
    // Starts as a default JSlider; the property panel was already built by its field initializer
    // while owner was still null.
    super();
    this.owner = owner;
    events = new EventListenerPanel( this, owner );

    sliderProperties.objectName.setValue( "jSlider"+number );
    
    properties.add( "JSlider", sliderProperties );
    properties.add( "Visual", visual );
    properties.add( "Listeners", events );
  }

  public void resetProperties() {
    // Only the text "Vertical" selects vertical; any other choice gives horizontal.
    if (sliderProperties.orientation.getSelectionText().equals( "Vertical" ))
      setOrientation( JSlider.VERTICAL );
    else
      setOrientation( JSlider.HORIZONTAL );

    // The slider's model checks each setter against the range set so far, so the order of these
    // calls affects the result: the value comes after the new range.
    setMinimum( sliderProperties.minimum.getIntValue() );
    setMaximum( sliderProperties.maximum.getIntValue() );
    setValue( sliderProperties.value.getIntValue() );
    setMajorTickSpacing( sliderProperties.majorSpacing.getIntValue() );
    setMinorTickSpacing( sliderProperties.minorSpacing.getIntValue() );
    // Swing's bounded range model caps the extent so that value plus extent does not exceed the
    // maximum: with maximum 100 and value 95, a knob size of 10 becomes 5.
    setExtent( sliderProperties.knobSize.getIntValue() );
    setPaintTicks( sliderProperties.paintTicks.isChecked() );
    setPaintLabels( sliderProperties.paintLabels.isChecked() );
    setSnapToTicks( sliderProperties.snapToTicks.isChecked() );
    setInverted( sliderProperties.invertTickOrder.isChecked() );
    // The events-while-adjusting checkbox is mapped onto valueIsAdjusting.
    setValueIsAdjusting( sliderProperties.fireEventsWhileAdjusting.isChecked() );
  }

  public int getPos() { return position; }
  public void setPos( int pos ) { position = pos; }
  public String getName() { return sliderProperties.objectName.getValue(); }
  public TabbedCardPanel getProperties() { return properties; }
  public ComponentVisualPanel getVisual() { return visual; }
  public EventListenerPanel getEvents() { return events; }
  public void pack() { try { invalidate(); Util.getWindow( this ).pack(); } catch (Exception e) {} }
  public synchronized void setCursor( Cursor cursor ) { if (cursor == null) cursor = getParent().getCursor();  super.setCursor( cursor ); }
  
  public void generateCode( JavaSourceWriter jsw ) {
  // With Horizontal, 0, 100 and 50, this emits JSlider jSlider1 = new
  // JSlider(JSlider.HORIZONTAL,0,100,50);.
  jsw.addMethodLine( "JSlider "+getName()+" = new JSlider(JSlider."+sliderProperties.orientation.getSelectionText().toUpperCase()+","+sliderProperties.minimum.getIntValue()+","+sliderProperties.maximum.getIntValue()+","+sliderProperties.value.getIntValue()+");" );  
  // Spacings and knob size are copied as raw field text, and only when the field is not empty.
  if (!sliderProperties.majorSpacing.getValue().equals( "" )) 
    jsw.addNestedLine( getName()+".setMajorTickSpacing("  +sliderProperties.majorSpacing.getValue()+");"  );
  if (!sliderProperties.minorSpacing.getValue().equals( "" )) 
    jsw.addNestedLine( getName()+".setMinorTickSpacing("  +sliderProperties.minorSpacing.getValue()+");" );
  if (!sliderProperties.knobSize.getValue().equals( "" )) 
    jsw.addNestedLine( getName()+".setExtent("  +sliderProperties.knobSize.getValue()+");" );
  if (sliderProperties.paintTicks.isChecked()) 
    jsw.addNestedLine( getName()+".setPaintTicks(true);" );
  if (sliderProperties.paintLabels.isChecked()) 
    jsw.addNestedLine( getName()+".setPaintLabels(true);" );
  if (sliderProperties.invertTickOrder.isChecked()) 
    jsw.addNestedLine( getName()+".setInverted(true);" );
  if (sliderProperties.snapToTicks.isChecked()) 
    jsw.addNestedLine( getName()+".setSnapToTicks(true);" );
  // Inverted sense: a line is written only when the box is unchecked, and it sets the flag to
  // false.
  if (!sliderProperties.fireEventsWhileAdjusting.isChecked()) 
    jsw.addNestedLine( getName()+".setValueIsAdjusting(false);" );
  
  visual.generateCode( jsw );
  events.writeCode( jsw );
  }
  /**
   * Returns JSlider.class, the type that the generated code instantiates.
   */
  public Class getClazz() { return getClass().getSuperclass(); }
  public Object getPart() { return this; }
}
