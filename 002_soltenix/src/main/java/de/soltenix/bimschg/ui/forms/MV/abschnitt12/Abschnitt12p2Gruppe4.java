/*
 * Places form 12.2's group 4 part in an etched panel with 5-pixel padding and a vertical
 * BoxLayout, then adds it to the pane, with the part bound to this group's parent and property.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe4 extends GruppePane {
  public Abschnitt12p2Gruppe4(Object boundParent, String boundProperty) {
    super("abschnitt12.formular12.2.gruppe4", boundParent, boundProperty);
  }

  @Override
  public void initComponent() {
    JPanel panel = new JPanel();
    Border outer = BorderFactory.createEtchedBorder();
    Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    JPanel part1 = new Abschnitt12p2Gruppe4Part1(getBoundParent(), getBoundProperty());
    panel.add(part1);

    add(panel);
  }
}
