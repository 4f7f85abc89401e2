/*
 * Task pane for group 1 of form 14.3a, titled by its resource key and registered with the help id
 * "nohelp". It places its single part panel in the centre of a BorderLayout and passes along the
 * same bound object and path.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.help.CSH;
import javax.swing.JPanel;

public class Abschnitt14p3aGruppe1 extends GruppePane {

  private static final String HELP_ID = "nohelp";

  public Abschnitt14p3aGruppe1(Object boundParent, String boundProperty) {
    super("abschnitt14.formular14.3a.gruppe1", boundParent, boundProperty);
    CSH.setHelpIDString(this, HELP_ID);
  }

  @Override
  public void initComponent() {
    JPanel part1 = new Abschnitt14p3aGruppe1Part1(getBoundParent(), getBoundProperty());
    setLayout(new BorderLayout());
    add(part1, BorderLayout.CENTER);
  }
}
