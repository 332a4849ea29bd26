/*
 * Shows a small fixed-size frame with Stop and Play buttons for one audio file. The constructor
 * builds and shows the window before creating the clip, and actionPerformed does nothing while the
 * clip is still null. Each button press calls stop or play on the clip and ignores any exception
 * it raises, and closing the window disposes the frame.
 */
package datarep.ide;

import datarep.common.ApplicationAudioClip;
import datarep.common.ImageButton;
import datarep.lawt.BaseFrame;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TextField2;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

class SoundPlayer
	extends BaseFrame
	implements ActionListener, WindowListener
{
	TextField2	status;
	ImageButton	stopButton;
	ImageButton	playButton;
	
	LayoutPanel	buttonPanel;
	LayoutPanel	flowPanel;
	LayoutPanel	mainPanel;
	ApplicationAudioClip	clip;
	
	public SoundPlayer(File file)
	{
		status			= new TextField2("",0);
		buttonPanel		= new LayoutPanel();
		flowPanel		= new LayoutPanel();
		mainPanel		= new LayoutPanel();
		buildUi();
		// The clip is created after buildUi has shown the window; until it exists, button presses
		// are ignored.
		clip = new ApplicationAudioClip(file.toString());
	}
	private void buildUi()
	{
		// Button images are loaded as class resources, relative to this class's package.
		stopButton = new ImageButton(
			getToolkit().getImage(getClass().getResource("Images/Stop.gif")),
			"Stop"
		);
		playButton = new ImageButton(
			getToolkit().getImage(getClass().getResource("Images/Play.gif")),
			"Play"
		);
		setResizable(false);
		setBackground(SystemColor.control);
		setForeground(SystemColor.controlText);
		status.setInteractive(false);
		stopButton.addActionListener(this);
		playButton.addActionListener(this);
		// The two buttons sit in one row of two equal cells with a 5-pixel gap.
		buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));
		buttonPanel.add(stopButton);
		buttonPanel.add(playButton);
		flowPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
		flowPanel.add(buttonPanel);
		mainPanel.setLayout(new BorderLayout(0, 0));
		mainPanel.add("South", status);
		mainPanel.add("West", flowPanel);
		add("Center", mainPanel);
		pack();
		show();
	}
	public void actionPerformed(ActionEvent evt)
	{
		if (clip == null)
			return;
		try
		{
			// The source is compared by identity with each button, so only these two buttons act.
			if (evt.getSource() == stopButton)
				clip.stop();
			if (evt.getSource() == playButton)
				clip.play();
		}
		catch (Exception e)
		{
		}
	}
	public void windowActivated(WindowEvent event)
	{
	}
	public void windowClosed(WindowEvent event)
	{
	}
	public void windowClosing(WindowEvent event)
	{
		// Closing disposes the frame; the window handlers hold no other logic.
		dispose();
	}
	public void windowDeactivated(WindowEvent event)
	{
	}
	public void windowDeiconified(WindowEvent event)
	{
	}
	public void windowIconified(WindowEvent event)
	{
	}
	public void windowOpened(WindowEvent event)
	{
	}
}
