/*
 * Places a centred TitleLabel above the given component; LoadClassesDialog uses it for each of its
 * three columns.
 */
package datarep.debug;

import datarep.lawt.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;

class TitledPanel
extends Container {
	TitledPanel(String text, Component contents) {
		setLayout(new BorderLayout(0, 0));
		add("North", new TitleLabel(text, Label.CENTER));
		add("Center", contents);
	}
}
