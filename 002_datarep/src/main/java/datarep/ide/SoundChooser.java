/*
 * Offers the files of a "Sounds" folder under the settings directory in a choice box, preceded by
 * "(none)". The listing is taken in the constructor and taken again whenever the mouse enters the
 * box, and populate rebuilds the items only when the names changed, restoring the previous choice
 * by its text.
 */
package datarep.ide;

import datarep.lawt.ChoiceBox;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

public class SoundChooser
	extends ChoiceBox
	implements MouseListener
{
	private File soundsDirectory;
	String[] soundFiles;
	
	public SoundChooser()
	{
		soundsDirectory = new File(SimplicityIde.settings.dir, "Sounds");
		// list yields null when the folder is missing; the loop in populate then fails and is
		// caught, leaving only "(none)".
		soundFiles = soundsDirectory.list();
		populate();
		addMouseListener(this);
	}
	public void populate()
	{
		int		i;
		String	selected;
		
		selected = getCurrentText();
		try
		{
			clearItems();
			appendItem("(none)");
			for (i = 0; i<soundFiles.length; i++)
				appendItem(soundFiles[i]);
			selectText(selected);
		}
		catch (Exception e)
		{
		}
		setSize(getPreferredSize());
		invalidate();
		try
		{
			// getParent is null before the box is added to a container, so that failure is
			// ignored.
			getParent().validate();
		}
		catch (Exception e)
		{
		}
		validate();
	}
	public void mouseEntered(java.awt.event.MouseEvent event)
	{
		int		i;
		String[] alternate;
		
		try
		{
			alternate = soundsDirectory.list();
			// Names are compared by count and then position by position, and any difference
			// rebuilds the list; if the folder is now missing, reading the length throws and
			// nothing changes.
			if (soundFiles == null || alternate.length != soundFiles.length)
			{
				soundFiles = alternate;
				populate();
			}
			else
			{
				for (i = 0; i<soundFiles.length; i++)
					if (!soundFiles[i].equals(alternate[i]))
					{
						soundFiles = alternate;
						populate();
						break;
					}
			}
		}
		catch (Exception e)
		{
		}
	}
	public void mouseExited(java.awt.event.MouseEvent event)
	{
	}
	public void mouseClicked(java.awt.event.MouseEvent event)
	{
	}
	public void mouseReleased(java.awt.event.MouseEvent event)
	{
	}
	public void mousePressed(java.awt.event.MouseEvent event)
	{
	}
	public String getSelectedSound()
	{
		return getCurrentText();
	}
}
