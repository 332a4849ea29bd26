package datarep.beans;

import java.util.EventListener;

/**
 * Told when a Knob is turned.<p>
 */
public interface KnobTurnListener extends EventListener {

	public void knobValueChanged(KnobTurnEvent e);
}
