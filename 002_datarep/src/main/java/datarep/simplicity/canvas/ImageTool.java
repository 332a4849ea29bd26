package datarep.simplicity.canvas;

import datarep.simplicity.CanvasPart;
import datarep.simplicity.ImageSelector;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;

/**
 * Places an image. The first click asks for the image, binds it in the
 * interpreter and declares it in the class code; every click then emits
 * drawImage(name,x,y,this) at the pointer.
 */
public class ImageTool extends CanvasTool {
    Image image;
    String imageName;
    int x;
    int y;

    public ImageTool(CanvasPart cp) {
	super(cp);
	methodName = "drawImage";
    }

    public void mouseReleased(MouseEvent e) {
	if( image == null ) {
	    ImageSelector selector = new ImageSelector("Image");
	    selector.chooseImage(part.main);
	    if( !selector.hasFileSelected() )
		return;
	    image = selector.getProcessedImage();
	    if( image == null )
		return;
	    imageName = part.addImage(image);
	    part.showClass("Image " + imageName + " = " + selector.getImageCode() + ";");
	}
	x = e.getX();
	y = e.getY();
	shiftDown = e.isShiftDown();
	codeArgs[0] = imageName;
	codeArgs[1] = codeX(x);
	codeArgs[2] = codeY(y);
	codeArgs[3] = "this";
	part.showMethod( buildCode() );
	clearState();
	active = true;
	part.repaint();
    }

    public void mouseMoved(MouseEvent e) {
	x = e.getX();
	y = e.getY();
	if( active )
	    part.repaint();
    }

    public void paintFeedback(Graphics g) {
	if( !active || image == null )
	    return;
	g.drawImage(image, x, y, part);
    }
}
