/*
 * Wraps a GridBagLayout panel so children are added by grid position, span, insets, anchor and
 * fill in one call. All calls fill in a single GridBagConstraints object and pass it to add; this
 * works because GridBagLayout keeps its own copy for each component. The nested constraint classes
 * expose layout constants only through factory methods, and the eight-argument addComponent
 * derives weights from span and fill.
 */
package gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class GridBagPanel extends JPanel {

	private static final Insets mDefaultInsets = new Insets(2, 2, 2, 2);

	/**
	 * The private constructor plus factories restrict the wrapped fill value to the four
	 * GridBagConstraints fill constants.
	 */
	public static class FillConstraint {

		public static FillConstraint none() {
			return new FillConstraint(GridBagConstraints.NONE);
		}

		public static FillConstraint hori() {
			return new FillConstraint(GridBagConstraints.HORIZONTAL);
		}

		public static FillConstraint vert() {
			return new FillConstraint(GridBagConstraints.VERTICAL);
		}

		public static FillConstraint both() {
			return new FillConstraint(GridBagConstraints.BOTH);
		}

		private FillConstraint(int fillGridBagConstraint) {
			this.mFillGridBagConstraint = fillGridBagConstraint;
		}

		private int mFillGridBagConstraint = GridBagConstraints.NONE;
	}

	/**
	 * Same pattern for anchors: each factory wraps one GridBagConstraints anchor constant, for
	 * example ne() gives NORTHEAST.
	 */
	public static class AnchorConstraint {
		public static AnchorConstraint ce() {
			return new AnchorConstraint(GridBagConstraints.CENTER);
		}

		public static AnchorConstraint n() {
			return new AnchorConstraint(GridBagConstraints.NORTH);
		}

		public static AnchorConstraint ne() {
			return new AnchorConstraint(GridBagConstraints.NORTHEAST);
		}

		public static AnchorConstraint e() {
			return new AnchorConstraint(GridBagConstraints.EAST);
		}

		public static AnchorConstraint se() {
			return new AnchorConstraint(GridBagConstraints.SOUTHEAST);
		}

		public static AnchorConstraint s() {
			return new AnchorConstraint(GridBagConstraints.SOUTH);
		}

		public static AnchorConstraint sw() {
			return new AnchorConstraint(GridBagConstraints.SOUTHWEST);
		}

		public static AnchorConstraint w() {
			return new AnchorConstraint(GridBagConstraints.WEST);
		}

		public static AnchorConstraint nw() {
			return new AnchorConstraint(GridBagConstraints.NORTHWEST);
		}

		private AnchorConstraint(int anchorGridBagConstraint) {
			this.mAnchorGridBagConstraint = anchorGridBagConstraint;
		}

		private int mAnchorGridBagConstraint = GridBagConstraints.CENTER;
	}

	/**
	 * Reused by every add; values from one call stay until the next call overwrites them.
	 */
	private GridBagConstraints constraints = new GridBagConstraints();

	public GridBagPanel() {
		this(mDefaultInsets);
	}

	/**
	 * Sets the starting anchor and insets, though each addComponent call overwrites both.
	 */
	public GridBagPanel(Insets defaultInsets) {
		super(new GridBagLayout());
		constraints.anchor = AnchorConstraint.ce().mAnchorGridBagConstraint;
		constraints.insets = defaultInsets;
	}

	/**
	 * Takes column before row but passes row before column to addComponent, so callers of the two
	 * methods must mind the order; weights are passed through unchanged.
	 */
	public void add(JComponent component, int column, int row, int width, int height, double weightx, double weighty,
			int top, int left, int bottom, int right, AnchorConstraint anchor, FillConstraint fill) {
		addComponent(component, row, column, width, height, weightx, weighty, new Insets(top, left, bottom, right),
				anchor.mAnchorGridBagConstraint, fill.mFillGridBagConstraint);
	}

	public void addComponent(JComponent component, int row, int column, int width, int height, Insets insets,
			int anchor, int fill) {
		constraints.gridx = column;
		constraints.gridy = row;
		constraints.gridwidth = width;
		constraints.gridheight = height;
		constraints.insets = insets;
		constraints.anchor = anchor;
		// Weight 1.0 is given only on an axis the component spans more than one cell of and that
		// the fill covers; for example width 2, height 1 and fill BOTH give weightx 1.0 and
		// weighty 0.0.
		double weightx = 0.0D;
		double weighty = 0.0D;
		if (width > 1) {
			weightx = 1.0D;
		}
		if (height > 1) {
			weighty = 1.0D;
		}
		// A fill value outside the four cases leaves the weights from the previous call.
		switch (fill) {
		case GridBagConstraints.NONE:
			constraints.weightx = 0.0D;
			constraints.weighty = 0.0D;
			break;
		case GridBagConstraints.BOTH:
			constraints.weightx = weightx;
			constraints.weighty = weighty;
			break;
		case GridBagConstraints.HORIZONTAL:
			constraints.weightx = weightx;
			constraints.weighty = 0.0D;
			break;
		case GridBagConstraints.VERTICAL:
			constraints.weighty = weighty;
			constraints.weightx = 0.0D;
			break;
		}
		constraints.fill = fill;
		add(component, constraints);
	}

	public void addComponent(JComponent component, int row, int column, int width, int height, double weightx,
			double weighty, Insets insets, int anchor, int fill) {
		constraints.gridx = column;
		constraints.gridy = row;
		constraints.gridwidth = width;
		constraints.gridheight = height;
		constraints.insets = insets;
		constraints.anchor = anchor;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		constraints.fill = fill;
		add(component, constraints);
	}

}
