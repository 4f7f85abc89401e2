/*
 * Wraps the fifth group of form 12.1: initComponent builds a panel with an etched border and
 * 5-pixel inner padding, stacks Abschnitt12p1Gruppe5Part1 vertically in it, passes the bound
 * parent and property through unchanged, and adds the panel to this group pane.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p1Gruppe5 extends GruppePane
{
	public Abschnitt12p1Gruppe5(Object boundParent, String boundProperty)
	{
		super("abschnitt12.formular12.1.gruppe5", boundParent, boundProperty);
	}

	@Override
	public void initComponent()
	{
		JPanel panel = new JPanel();
		Border lineBorder = BorderFactory.createEtchedBorder();
		Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(lineBorder, emptyBorder));
		
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		JPanel gruppe5Part1 = new Abschnitt12p1Gruppe5Part1(getBoundParent(), getBoundProperty());
		panel.add(gruppe5Part1);
		
		add(panel);
	}
}
