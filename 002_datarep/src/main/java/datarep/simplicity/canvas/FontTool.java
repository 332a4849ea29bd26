package datarep.simplicity.canvas;

import datarep.simplicity.CanvasPart;
import datarep.simplicity.FontProperty;

import java.awt.Font;
import java.awt.event.MouseEvent;

/**
 * A click on the canvas opens the font selection dialog; the chosen font
 * emits setFont(new Font("name",style,size)).
 */
public class FontTool extends CanvasTool {
    public FontTool(CanvasPart cp) {
	super(cp);
	methodName = "setFont";
    }

    public void mouseReleased(MouseEvent e) {
	FontProperty prop = new FontProperty("Font");
	prop.setDefaultFont(part.getFont());
	SelectionDialog d = new SelectionDialog(part.main, "Choose Font", prop);
	if( d.getResult() != 1 || d.selection == null )
	    return;
	Font f = d.selection;
	codeArgs[0] = "new Font(\"" + f.getName() + "\"," + f.getStyle() + "," + f.getSize() + ")";
	part.showMethod( buildCode() );
	clearState();
    }
}
