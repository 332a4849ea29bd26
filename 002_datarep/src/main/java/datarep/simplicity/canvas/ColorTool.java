package datarep.simplicity.canvas;

import datarep.simplicity.CanvasPart;

import java.awt.event.MouseEvent;

/**
 * Sets one of the named colours: a click on the canvas emits
 * setColor(Color.name).
 */
public class ColorTool extends CanvasTool {
    public ColorTool(CanvasPart cp, String colorName) {
	super(cp);
	methodName = "setColor";
	codeArgs[0] = "Color." + colorName;
    }

    public void mouseReleased(MouseEvent e) {
	String colorArg = codeArgs[0];
	part.showMethod( buildCode() );
	clearState();
	codeArgs[0] = colorArg;
    }
}
