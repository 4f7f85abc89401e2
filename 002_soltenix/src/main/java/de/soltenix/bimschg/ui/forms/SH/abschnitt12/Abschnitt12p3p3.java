/*
 * Assembles sheet 12.3.3 as six collapsible group panes added to the task pane container in the
 * order Gruppe1 to Gruppe6, which is the order they are stacked. The constructor registers the
 * help ID with JavaHelp's CSH. initComponent derives each group's bound property from the sheet's
 * own path and blatt.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p3p3 extends BlattGroupPanel
{
  public Abschnitt12p3p3(Object boundParent, String boundProperty, String blatt)
  {
    super(boundParent, boundProperty, blatt);

    //Help-ID setzen
    CSH.setHelpIDString(this, "formular12.3.3");
  }

  @Override
  public void initComponent()
  {
    // Each group path is boundProperty + ".blaetter(" + blatt + ").gruppen(GruppeN)". The group
    // parts later cut it back at "gruppen" to reach the sheet's own fields.
    JXTaskPane gruppe1 = new Abschnitt12p3p3Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
    getTaskPaneContainer().add(gruppe1);
    JXTaskPane gruppe2 = new Abschnitt12p3p3Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
    getTaskPaneContainer().add(gruppe2);
    JXTaskPane gruppe3 = new Abschnitt12p3p3Gruppe3(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe3)");
    getTaskPaneContainer().add(gruppe3);
    JXTaskPane gruppe4 = new Abschnitt12p3p3Gruppe4(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe4)");
    getTaskPaneContainer().add(gruppe4);
    JXTaskPane gruppe5 = new Abschnitt12p3p3Gruppe5(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe5)");
    getTaskPaneContainer().add(gruppe5);

    JXTaskPane gruppe6 = new Abschnitt12p3p3Gruppe6(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe6)");
    getTaskPaneContainer().add(gruppe6);
  }
}
