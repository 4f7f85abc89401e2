/*
 * Assembles form 12.3.2 for one sheet by creating ten group panes and adding them, Gruppe1 through
 * Gruppe10, to the task pane container from the base class. Every group gets the same bound
 * parent. Its path is built from this panel's property, the sheet name and the group name. The
 * constructor also registers a context help ID for the whole panel.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p3p2 extends BlattGroupPanel
{

  public Abschnitt12p3p2(Object boundParent, String boundProperty, String blatt)
  {
    super(boundParent, boundProperty, blatt);
    CSH.setHelpIDString(this, "formular12.3.2");
  }


  @Override
  public void initComponent()
  {
    //Gruppe1
    JXTaskPane gruppe1 = new Abschnitt12p3p2Gruppe1(this.getBoundParent(), this.getBoundProperty() + ".blaetter(" + this.getBlatt() + ").gruppen(Gruppe1)");
    // The add order sets the order in which the groups sit in the container.
    getTaskPaneContainer().add(gruppe1);

    //Gruppe2
    JXTaskPane gruppe2 = new Abschnitt12p3p2Gruppe2(this.getBoundParent(), this.getBoundProperty() + ".blaetter(" + this.getBlatt() + ").gruppen(Gruppe2)");
    getTaskPaneContainer().add(gruppe2);

    //Gruppe3
    JXTaskPane gruppe3 = new Abschnitt12p3p2Gruppe3(this.getBoundParent(), this.getBoundProperty() + ".blaetter(" + this.getBlatt() + ").gruppen(Gruppe3)");
    getTaskPaneContainer().add(gruppe3);

    //Gruppe4
    JXTaskPane gruppe4 = new Abschnitt12p3p2Gruppe4(this.getBoundParent(), this.getBoundProperty() + ".blaetter(" + this.getBlatt() + ").gruppen(Gruppe4)");
    getTaskPaneContainer().add(gruppe4);

    //Gruppe5
    JXTaskPane gruppe5 = new Abschnitt12p3p2Gruppe5(this.getBoundParent(), this.getBoundProperty() + ".blaetter(" + this.getBlatt() + ").gruppen(Gruppe5)");
    getTaskPaneContainer().add(gruppe5);

    //Gruppe6
    JXTaskPane gruppe6 = new Abschnitt12p3p2Gruppe6(this.getBoundParent(), this.getBoundProperty() + ".blaetter(" + this.getBlatt() + ").gruppen(Gruppe6)");
    getTaskPaneContainer().add(gruppe6);

    //Gruppe7
    JXTaskPane gruppe7 = new Abschnitt12p3p2Gruppe7(this.getBoundParent(), this.getBoundProperty() + ".blaetter(" + this.getBlatt() + ").gruppen(Gruppe7)");
    getTaskPaneContainer().add(gruppe7);

    //Gruppe8
    JXTaskPane gruppe8 = new Abschnitt12p3p2Gruppe8(this.getBoundParent(), this.getBoundProperty() + ".blaetter(" + this.getBlatt() + ").gruppen(Gruppe8)");
    getTaskPaneContainer().add(gruppe8);

    //Gruppe9
    JXTaskPane gruppe9 = new Abschnitt12p3p2Gruppe9(this.getBoundParent(), this.getBoundProperty() + ".blaetter(" + this.getBlatt() + ").gruppen(Gruppe9)");
    getTaskPaneContainer().add(gruppe9);

    //Gruppe10
    JXTaskPane gruppe10 = new Abschnitt12p3p2Gruppe10(this.getBoundParent(), this.getBoundProperty() + ".blaetter(" + this.getBlatt() + ").gruppen(Gruppe10)");
    getTaskPaneContainer().add(gruppe10);
  }

}
