/*
 * Assembles form 12.2 for one sheet as nine task panes, added in order Gruppe1 to Gruppe9. It also
 * registers help ID "formular12.2" for JavaHelp context-sensitive help. Each group gets
 * "P.blaetter(B).gruppen(GruppeN)", built from this panel's bound property P and sheet B. The
 * group parts later cut that string at "gruppen" to reach the sheet's fields.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

/**
 * Formular 2
 */
public class Abschnitt12p2 extends BlattGroupPanel {
  public Abschnitt12p2(Object boundParent, String boundProperty, String blatt) {
    super(boundParent, boundProperty, blatt);

    CSH.setHelpIDString(this, "formular12.2");
  }

  @Override
  public void initComponent() {
    // Add order is display order. For P = "a" and B = "2", this group receives
    // "a.blaetter(2).gruppen(Gruppe1)".
    JXTaskPane gruppe1 = new Abschnitt12p2Gruppe1(getBoundParent(), getBoundProperty()+".blaetter("+getBlatt()+").gruppen(Gruppe1)");
    getTaskPaneContainer().add(gruppe1);

    JXTaskPane gruppe2 = new Abschnitt12p2Gruppe2(getBoundParent(), getBoundProperty()+".blaetter("+getBlatt()+").gruppen(Gruppe2)");
    getTaskPaneContainer().add(gruppe2);

    JXTaskPane gruppe3 = new Abschnitt12p2Gruppe3(getBoundParent(), getBoundProperty()+".blaetter("+getBlatt()+").gruppen(Gruppe3)");
    getTaskPaneContainer().add(gruppe3);

    JXTaskPane gruppe4 = new Abschnitt12p2Gruppe4(getBoundParent(), getBoundProperty()+".blaetter("+getBlatt()+").gruppen(Gruppe4)");
    getTaskPaneContainer().add(gruppe4);

    JXTaskPane gruppe5 = new Abschnitt12p2Gruppe5(getBoundParent(), getBoundProperty()+".blaetter("+getBlatt()+").gruppen(Gruppe5)");
    getTaskPaneContainer().add(gruppe5);

    JXTaskPane gruppe6 = new Abschnitt12p2Gruppe6(getBoundParent(), getBoundProperty()+".blaetter("+getBlatt()+").gruppen(Gruppe6)");
    getTaskPaneContainer().add(gruppe6);

    JXTaskPane gruppe7 = new Abschnitt12p2Gruppe7(getBoundParent(), getBoundProperty()+".blaetter("+getBlatt()+").gruppen(Gruppe7)");
    getTaskPaneContainer().add(gruppe7);

    JXTaskPane gruppe8 = new Abschnitt12p2Gruppe8(getBoundParent(), getBoundProperty()+".blaetter("+getBlatt()+").gruppen(Gruppe8)");
    getTaskPaneContainer().add(gruppe8);

    JXTaskPane gruppe9 = new Abschnitt12p2Gruppe9(getBoundParent(), getBoundProperty()+".blaetter("+getBlatt()+").gruppen(Gruppe9)");
    getTaskPaneContainer().add(gruppe9);
  }
}
