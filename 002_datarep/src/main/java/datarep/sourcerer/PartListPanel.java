package datarep.sourcerer;

import datarep.simplicity.ComposerFrame;
import datarep.simplicity.SimplicityPart;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.List;
import java.util.Vector;

/**
 * Lists the parts of a design by name so one can be chosen. Entry 0 is the top-level part, which
 * the code calls "this"; the other entries are the parts that are components.
 */
public class PartListPanel extends Container {
	List partList = new List(8, false);
	/** The listed SimplicityParts, in the order shown. */
	Vector listedParts = new Vector(20, 10);

	public PartListPanel(ComposerFrame composer) {
		setLayout(new BorderLayout());
		for (int i=0; i<composer.parts.size(); i++) {
			SimplicityPart part = (SimplicityPart)composer.parts.elementAt(i);
			if (i == 0 || part.getPart() instanceof Component) {
				listedParts.addElement(part);
				partList.add(part.getName());
			}
		}
		if (partList.getItemCount() > 0)
			partList.select(0);
		add("Center", partList);
	}

	/**
	 * The chosen part, or null when the list is empty.
	 */
	public SimplicityPart getSelectedPart() {
		int i = partList.getSelectedIndex();
		return i < 0 ? null : (SimplicityPart)listedParts.elementAt(i);
	}

	/**
	 * The Java expression for the chosen part: "this" for the top-level part, otherwise the
	 * part's name.
	 */
	public String describeSelection() {
		int i = partList.getSelectedIndex();
		if (i <= 0)
			return "this";
		return partList.getItem(i);
	}

	public void setEnabled(boolean b) {
		partList.setEnabled(b);
	}
}
