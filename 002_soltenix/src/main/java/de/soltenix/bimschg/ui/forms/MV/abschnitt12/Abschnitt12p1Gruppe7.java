/*
 * Nests the group's one part in an etched, 5-pixel-padded panel with a vertical BoxLayout and adds
 * it to this pane, passing the group's bound parent and property straight through.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p1Gruppe7 extends GruppePane {
  public Abschnitt12p1Gruppe7(Object boundParent, String boundProperty) {
    super("abschnitt12.formular12.1.gruppe7", boundParent, boundProperty);
  }

  @Override
  public void initComponent() {
    JPanel panel = new JPanel();
    Border outer = BorderFactory.createEtchedBorder();
    Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    JPanel part1 = new Abschnitt12p1Gruppe7Part1(getBoundParent(), getBoundProperty());
    panel.add(part1);

    add(panel);
  }
}
