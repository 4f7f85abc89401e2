/*
 * Sheet panel for form 12.2 that registers the JavaHelp context ID "formular12.2". In
 * initComponent it adds its one group pane, bound to
 * "<boundProperty>.blaetter(<blatt>).gruppen(Gruppe1)", to the task pane container.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p2 extends BlattGroupPanel
{

	public Abschnitt12p2(Object boundParent, String boundProperty, String blatt)
	{
		super(boundParent, boundProperty, blatt);

		CSH.setHelpIDString(this, "formular12.2");
	}

	@Override
	public void initComponent()
	{
		// Gruppe1
		JXTaskPane gruppe1 = new Abschnitt12p2Gruppe1(getBoundParent(), getBoundProperty()+".blaetter("+getBlatt()+").gruppen(Gruppe1)");
		getTaskPaneContainer().add(gruppe1);
	}
}
