/*
 * Wizard step offering seven applet-only operations as check boxes that share selector. Whichever
 * box selector reports as chosen decides the page built next, and with nothing chosen the page
 * counts as terminal and defers to the base page's next page.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
 * Wizard page listing the applet-only operations. Each option leads to the page that writes
 * its statement.
 */
public class AppletOperationsPanel
	extends WizardPage
{
	TitleLabel header = new TitleLabel("Choose an applet operation");
	/**
	 * The parameter box is the only one created with true; every other option passes false.
	 */
	CheckBoxField parameterButton =
		new CheckBoxField("Get an applet parameter...",selector,true);
	CheckBoxField showDocumentButton =
		new CheckBoxField("Show a document in the browser...",selector,false);
	CheckBoxField audioClipButton =
		new CheckBoxField("Get an audio clip...",selector,false);
	CheckBoxField playButton =
		new CheckBoxField("Play an audio clip...",selector,false);
	CheckBoxField loopButton =
		new CheckBoxField("Loop an audio clip...",selector,false);
	CheckBoxField stopButton =
		new CheckBoxField("Stop an audio clip...",selector,false);
	CheckBoxField imageButton =
		new CheckBoxField("Get an image...",selector,false);

	public AppletOperationsPanel(ComposerFrame h)
	{
		super(h);
		addFull(header);
		addSpacer();
		addFull(parameterButton);
		addFull(showDocumentButton);
		addFull(audioClipButton);
		addFull(playButton);
		addFull(loopButton);
		addFull(stopButton);
		addFull(imageButton);
	}

	/**
	 * Returns true only when nothing is checked. Every option leads to a further page.
	 */
	public boolean isTerminal()
	{
		// isTerminal and nextPage read the same selection, so the page is terminal exactly when
		// nextPage would fall through for a null selection.
		return selector.getSelected() == null;
	}

	/**
	 * The checked box decides the next page.
	 */
	public WizardPage nextPage()
	{
		// Each branch compares by identity with a field of this page, so no selection, or a box
		// not among the seven, falls through to super.nextPage(); checking Play, for example,
		// returns a new PlayAudioPage.
		CheckBoxField selected = selector.getSelected();
		if(selected == parameterButton)
			return new GetParameterPage(host);
		else if(selected == showDocumentButton)
			return new ShowDocumentPage(host);
		else if(selected == audioClipButton)
			return new AudioSourcePage(host);
		else if(selected == playButton)
			return new PlayAudioPage(host);
		else if(selected == loopButton)
			return new LoopAudioPage(host);
		else if(selected == stopButton)
			return new StopAudioPage(host);
		else if(selected == imageButton)
			return new ImageSourcePage(host);
		else
			return super.nextPage();
	}
}
