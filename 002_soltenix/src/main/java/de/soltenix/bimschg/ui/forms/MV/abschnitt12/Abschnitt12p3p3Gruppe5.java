/*
 * Builds a group pane whose body is one bordered panel that stacks its content vertically and
 * holds a single Abschnitt12p3p3Gruppe5Part1. The bound parent and property pass straight through,
 * so the inner panel binds to the same data path as the group.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p3Gruppe5 extends GruppePane {

	public Abschnitt12p3p3Gruppe5(Object boundParent, String boundProperty){
		super("abschnitt12.formular12.3.3.gruppe5", boundParent, boundProperty);
	}

	public void initComponent(){
		JPanel panel = new JPanel();
		//set Border
		Border outside_b = BorderFactory.createEtchedBorder();
		// The five-pixel empty border sits inside the etched line, so the content keeps its
		// distance from the frame.
		Border inside_b = BorderFactory.createEmptyBorder(5,5,5,5);
		panel.setBorder(BorderFactory.createCompoundBorder(outside_b, inside_b));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		JPanel gruppe = new Abschnitt12p3p3Gruppe5Part1(getBoundParent(), getBoundProperty());
		panel.add(gruppe);
		this.add(panel);
	}

}
