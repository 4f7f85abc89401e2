/*
 * Assembles sheet 12.3 from four group panes, Gruppe1 to Gruppe4. Each pane gets the shared bound
 * parent and a path to its own group within the given sheet, and all four are added to the
 * task-pane container in sequence.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p3 extends BlattGroupPanel
{
	public Abschnitt12p3(final Object root, final String rootName, final String blatt)
	{
		super(root, rootName, blatt);
		// Registers formular12.3 as this panel's JavaHelp context-sensitive help ID.
		CSH.setHelpIDString(this, "formular12.3");	
	}

	public void initComponent()
	{
		// For example, bound property antrag and blatt 2 give antrag.blaetter(2).gruppen(Gruppe1);
		// the other panes differ only in the group name.
		final JXTaskPane gruppe1 = new Abschnitt12p3Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
		getTaskPaneContainer().add(gruppe1);
		
		final JXTaskPane gruppe2 = new Abschnitt12p3Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
		getTaskPaneContainer().add(gruppe2);
		
		final JXTaskPane gruppe3 = new Abschnitt12p3Gruppe3(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe3)");
		getTaskPaneContainer().add(gruppe3);

		final JXTaskPane gruppe4 = new Abschnitt12p3Gruppe4(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe4)");
		getTaskPaneContainer().add(gruppe4);
	}
}
