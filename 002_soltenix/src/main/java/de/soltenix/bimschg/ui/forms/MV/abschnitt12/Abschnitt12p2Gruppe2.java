/*
 * Reuses form 12.1's Abschnitt12p1Gruppe2Part1 as the only content of form 12.2's group 2, inside
 * an etched border with 5-pixel padding. Both forms therefore show the same fields, each bound
 * under its own sheet.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe2 extends GruppePane {
  public Abschnitt12p2Gruppe2(Object boundParent, String boundProperty) {
    super("abschnitt12.formular12.2.gruppe2", boundParent, boundProperty);
  }

  @Override
  public void initComponent() {
    JPanel panel = new JPanel();
    Border outer = BorderFactory.createEtchedBorder();
    Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    JPanel part1 = new Abschnitt12p1Gruppe2Part1(getBoundParent(), getBoundProperty());
    panel.add(part1);

    add(panel);
  }
}
