/*
 * Group pane for the first group of form 12.2: initComponent puts Abschnitt12p2Gruppe1Part1, bound
 * to the same parent and property, into a panel with an etched border and 5-pixel padding, stacks
 * it vertically with a BoxLayout, and adds that panel to this pane.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe1 extends GruppePane
{
	public Abschnitt12p2Gruppe1(Object boundParent, String boundProperty)
	{
		super("abschnitt12.formular12.2.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent()
	{
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		Border lineBorder = BorderFactory.createEtchedBorder();
		Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(lineBorder, emptyBorder));
		
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		JPanel gruppe1Part1 = new Abschnitt12p2Gruppe1Part1(getBoundParent(), getBoundProperty());
		panel.add(gruppe1Part1);
		
		add(panel);
	}
}
