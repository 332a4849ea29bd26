/*
 * Reusable row with a port label and a numeric field preset to 1025, which socket pages use to
 * read the port and listen for changes to it.
 */
package datarep.sourcerer;

import datarep.common.Spacer;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.TextListener;

public class PortPanel extends Container
{
	public NumericField portField = new NumericField(3,"1025",6);

	public PortPanel()
	{
		setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		add(new TitleLabel("Port number (1025-65535)"));
		add(new Spacer(5,5));
		add(portField);
	}

	/**
	 * Returns the field text as typed, and callers test it only for emptiness before splicing it
	 * into code.
	 */
	public String getPort()
	{
		return portField.getFieldText();
	}

	public void addPortListener(TextListener other)
	{
		portField.addFieldListener(other);
	}

	/**
	 * Only the field is switched; the label and the Container's own enabled state stay as they
	 * are.
	 */
	public void setEnabled( boolean enabled )
	{
		portField.setEnabled(enabled);
	}
}
