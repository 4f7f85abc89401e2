/*
 * Registers the context help ID "formular12.3.2" for this panel and builds one sheet as a stack of
 * ten group panes, Gruppe1 to Gruppe10, added to the task pane container in that order. Each group
 * receives the same bound parent and a property path that names this sheet and its own group.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p3p2 extends BlattGroupPanel {

	public Abschnitt12p3p2(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		// JavaHelp's CSH attaches this help ID to the panel, so context-sensitive help lookups for
		// this component resolve to that ID.
		CSH.setHelpIDString(this, "formular12.3.2");
	}
	
	@Override
	public void initComponent() {
		//Gruppe1
		JXTaskPane gruppe1 = new Abschnitt12p3p2Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter("+getBlatt()+").gruppen(Gruppe1)");
		// Path example: boundProperty "p" with blatt "2" gives "p.blaetter(2).gruppen(Gruppe1)",
		// and the group panes that cut at "gruppen" then get "p.blaetter(2)." as their sheet
		// prefix.
		getTaskPaneContainer().add(gruppe1);
		//Gruppe2
		JXTaskPane gruppe2 = new Abschnitt12p3p2Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter("+getBlatt()+").gruppen(Gruppe2)");
		getTaskPaneContainer().add(gruppe2);
		//Gruppe3
		JXTaskPane gruppe3 = new Abschnitt12p3p2Gruppe3(getBoundParent(), getBoundProperty() + ".blaetter("+getBlatt()+").gruppen(Gruppe3)");
		getTaskPaneContainer().add(gruppe3);
		//Gruppe4
		JXTaskPane gruppe4 = new Abschnitt12p3p2Gruppe4(getBoundParent(), getBoundProperty() + ".blaetter("+getBlatt()+").gruppen(Gruppe4)");
		getTaskPaneContainer().add(gruppe4);
		//Gruppe5
		JXTaskPane gruppe5 = new Abschnitt12p3p2Gruppe5(getBoundParent(), getBoundProperty() + ".blaetter("+getBlatt()+").gruppen(Gruppe5)");
		getTaskPaneContainer().add(gruppe5);
		//Gruppe6
		JXTaskPane gruppe6 = new Abschnitt12p3p2Gruppe6(getBoundParent(), getBoundProperty() + ".blaetter("+getBlatt()+").gruppen(Gruppe6)");
		getTaskPaneContainer().add(gruppe6);
		//Gruppe7
		JXTaskPane gruppe7 = new Abschnitt12p3p2Gruppe7(getBoundParent(), getBoundProperty() + ".blaetter("+getBlatt()+").gruppen(Gruppe7)");
		getTaskPaneContainer().add(gruppe7);
		//Gruppe8
		JXTaskPane gruppe8 = new Abschnitt12p3p2Gruppe8(getBoundParent(), getBoundProperty() + ".blaetter("+getBlatt()+").gruppen(Gruppe8)");
		getTaskPaneContainer().add(gruppe8);
		//Gruppe9
		JXTaskPane gruppe9 = new Abschnitt12p3p2Gruppe9(getBoundParent(), getBoundProperty() + ".blaetter("+getBlatt()+").gruppen(Gruppe9)");
		getTaskPaneContainer().add(gruppe9);
		//Gruppe10
		JXTaskPane gruppe10 = new Abschnitt12p3p2Gruppe10(getBoundParent(), getBoundProperty() + ".blaetter("+getBlatt()+").gruppen(Gruppe10)");
		// Added last, so it sits at the bottom of the container's vertical stack.
		getTaskPaneContainer().add(gruppe10);
	}
}
