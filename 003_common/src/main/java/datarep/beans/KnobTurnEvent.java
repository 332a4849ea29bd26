package datarep.beans;

import java.util.EventObject;

/**
 * Sent to KnobTurnListeners when a Knob is turned; the source is the Knob.<p>
 */
public class KnobTurnEvent extends EventObject {

	public KnobTurnEvent(Object source) {
		super(source);
	}
}
