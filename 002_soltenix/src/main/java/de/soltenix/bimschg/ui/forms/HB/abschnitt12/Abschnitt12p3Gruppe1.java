/*
 * Shows one sub-panel inside a GruppePane titled by the key abschnitt12.formular12.3.gruppe1. The
 * sub-panel sits in a bordered, vertically stacked container and receives this pane's bound path
 * unchanged.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3Gruppe1 extends GruppePane
{
	public Abschnitt12p3Gruppe1(final Object root, final String rootName)
	{
		super("abschnitt12.formular12.3.gruppe1", root, rootName);
	}
	
	public void initComponent()
	{
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		Border groupInnerBorder = BorderFactory.createEtchedBorder();
		Border groupOuterBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		// createCompoundBorder draws its first argument outside, so the etched line is outermost
		// and the 5-pixel empty border pads inside it.
		panel.setBorder(BorderFactory.createCompoundBorder(groupInnerBorder, groupOuterBorder));			
		// This BoxLayout replaces the FlowLayout passed to the constructor, so children stack top
		// to bottom.
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		final JPanel part1 = new Abschnitt12p3Gruppe1Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);		
		add(panel);
	}
}
