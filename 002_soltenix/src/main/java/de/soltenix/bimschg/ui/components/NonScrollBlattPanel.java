/*
 * A BlattPanel that returns itself as its content panel and overrides initComponentInternal with
 * an empty body, so that step builds nothing further.
 */
package de.soltenix.bimschg.ui.components;

import javax.swing.JPanel;

public abstract class NonScrollBlattPanel extends BlattPanel {

	private static final long serialVersionUID = -263458703478786225L;

	public NonScrollBlattPanel(Object boundParent, String boundProperty,
			String blatt) {
		super(boundParent, boundProperty, blatt);
	}

	@Override
	public JPanel getPanel() {
		return this;
	}

	@Override
	protected void initComponentInternal() {
	}

}
