/*
 * Task pane for group 3 of form 14.3, titled by its resource key. It fills its whole area with the
 * protected-area panel and hands that panel the same bound object and group path.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.help.CSH;
import javax.swing.JPanel;

public class Abschnitt14p3Gruppe3 extends GruppePane {

  private static final String HELP_ID = "formular14.3";

  public Abschnitt14p3Gruppe3(Object boundParent, String boundProperty) {
    super("abschnitt14.formular14.3.gruppe3", boundParent, boundProperty);
    CSH.setHelpIDString(this, HELP_ID);
  }

  @Override
  public void initComponent() {
    JPanel findGebiete = new Abschnitt14p3Gruppe3Part1(getBoundParent(), getBoundProperty());
    setLayout(new BorderLayout());
    add(findGebiete, BorderLayout.CENTER);
  }
}
