package datarep.common;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * GridBagConstraints filled in one constructor call, and able to write itself as Java source.<p>
 * Note the argument order: ipadx and ipady come before the insets.
 */
public class GBConstraints extends GridBagConstraints {

	static final String[] ANCHORS = {"CENTER","NORTH","NORTHEAST","EAST","SOUTHEAST","SOUTH",
		"SOUTHWEST","WEST","NORTHWEST"};
	static final String[] FILLS = {"NONE","BOTH","HORIZONTAL","VERTICAL"};

	public GBConstraints(int gridx, int gridy, int gridwidth, int gridheight,
			double weightx, double weighty, int anchor, int fill, int ipadx, int ipady,
			Insets insets) {
		super(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets,
			ipadx, ipady);
	}

	/**
	 * Copies the constraints.
	 */
	public GBConstraints(GridBagConstraints c) {
		this(c.gridx, c.gridy, c.gridwidth, c.gridheight, c.weightx, c.weighty, c.anchor,
			c.fill, c.ipadx, c.ipady, (Insets)c.insets.clone());
	}

	/**
	 * Returns a constructor expression for these constraints, for example
	 * <code>new GBConstraints(0,1,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,0,0,new Insets(0,0,0,3))</code>.
	 */
	public String getCode() {
		String a = (anchor >= CENTER && anchor <= NORTHWEST) ?
			"GridBagConstraints." + ANCHORS[anchor - CENTER] : String.valueOf(anchor);
		String f = (fill >= NONE && fill <= VERTICAL) ?
			"GridBagConstraints." + FILLS[fill] : String.valueOf(fill);
		return "new GBConstraints(" + gridx + "," + gridy + "," + gridwidth + "," + gridheight
			+ "," + weightx + "," + weighty + "," + a + "," + f + "," + ipadx + "," + ipady
			+ ",new Insets(" + insets.top + "," + insets.left + "," + insets.bottom + ","
			+ insets.right + "))";
	}
}
