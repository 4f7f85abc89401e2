/*
 * Sheet panel for form 14.3a. For the given sheet it creates the task panes of groups 1 and 2 and
 * adds them to the task-pane container in that order. Each group gets the path boundProperty +
 * ".blaetter(" + blatt + ").gruppen(GruppeN)". For property P and sheet B, group 1 is therefore
 * bound at "P.blaetter(B).gruppen(Gruppe1)".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt14p3a extends BlattGroupPanel {

  private static final long serialVersionUID = -7530571454532515341L;

  public Abschnitt14p3a(Object boundParent, String boundProperty, String blatt) {
    super(boundParent, boundProperty, blatt);
    CSH.setHelpIDString(this, "formular14.3a");
  }

  @Override
  public void initComponent() {
    JXTaskPane gruppe1 =
        new Abschnitt14p3aGruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt()
            + ").gruppen(Gruppe1)");
    getTaskPaneContainer().add(gruppe1);

    JXTaskPane gruppe2 =
        new Abschnitt14p3aGruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt()
            + ").gruppen(Gruppe2)");
    getTaskPaneContainer().add(gruppe2);
  }
}
