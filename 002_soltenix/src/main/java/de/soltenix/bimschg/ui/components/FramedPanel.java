/*
 * Panel whose only addition is a titled border around its content showing the given title.
 */
package de.soltenix.bimschg.ui.components;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class FramedPanel extends JPanel
{
	public FramedPanel(final String title)
	{
		super();
		final Border b = new TitledBorder(title);
		setBorder(b);
	}
}
