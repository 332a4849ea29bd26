package datarep.simplicity.canvas;

import datarep.simplicity.CanvasPart;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JColorChooser;

/**
 * A click on the canvas opens a colour chooser; the chosen colour emits
 * setColor(new Color(r,g,b)).
 */
public class ColorChooserTool extends CanvasTool {
    public ColorChooserTool(CanvasPart cp) {
	super(cp);
	methodName = "setColor";
    }

    public void mouseReleased(MouseEvent e) {
	Color c = JColorChooser.showDialog(part, "Choose a color", Color.black);
	if( c == null )
	    return;
	codeArgs[0] = "new Color(" + c.getRed() + "," + c.getGreen() + "," + c.getBlue() + ")";
	part.showMethod( buildCode() );
	clearState();
    }
}
