/*
 * Menu bar built from a text description: the constructor reads the description file, or a
 * same-named class resource, into one string, lets MenuParser fill this bar from it, and keeps the
 * parser's item list for enableMenuItems.
 */
package datarep.ide.config;

import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

public class
ConfiguredMenuBar
extends MenuBar
{

    Vector menuitems;

    /**
     * Reads the menu description from the given file, or from a class
     * resource of the same name if the file cannot be read.
     */
    public
    ConfiguredMenuBar (File f)
    {
    	String text = "";
	try {
	    InputStream is = new BufferedInputStream(new FileInputStream(f));
	    byte[] buf = new byte[1024];
	    while (is.available() > 0) {
                int i = is.read(buf);
                text = text + new String(buf, 0, i);
            }//while
	    is.close();
	} catch (Exception e) {
	    try {
		// Anything read before the first attempt failed stays in text and this read appends to it;
		// if both attempts fail, the parser gets whatever was collected.
		InputStream is = new BufferedInputStream(getClass().getResourceAsStream(f.getName()));
		byte[] buf = new byte[1024];
	    	int i;
	    	while ((i = is.read(buf)) != -1) {
		    text = text + new String(buf, 0, i);
		}//while
		is.close();
	    } catch (Exception e2) {}
	}
        MenuParser mp = new MenuParser(text, this);
    	mp.buildMenu();
        menuitems = mp.menuitems;
    }

    public void
    enableMenuItems (boolean b)
    {
	// Only items recorded by the parser are switched, and items with alwaysEnabled ignore a false.
	for (int i = 0; i < menuitems.size(); i++) {
            ((MenuItem) menuitems.elementAt(i)).setEnabled(b);
        }
    }


    public static void
    main (String args[])
    {
	ConfiguredMenuBar cmb = new ConfiguredMenuBar(new File("IDEMenu.config"));
	Frame f = new Frame("Test ConfiguredMenuBar");
	f.setMenuBar(cmb);
	f.pack();
	f.show();
    }
}
