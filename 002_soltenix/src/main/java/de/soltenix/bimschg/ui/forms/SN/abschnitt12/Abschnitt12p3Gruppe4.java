/*
 * Builds the fourth group pane of form 12.3: a vertically stacked panel, framed by an etched outer
 * border with 5 pixels of empty inner padding, holding one Abschnitt12p3Gruppe4Part1 panel that
 * receives this pane's bound parent object and property path unchanged.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3Gruppe4
  extends GruppePane {
  public Abschnitt12p3Gruppe4(Object boundParent, String boundProperty) {
    super("abschnitt12.formular12.3.gruppe4", boundParent, boundProperty);
  }

  public void initComponent() {
    JPanel panel = new JPanel();
    Border compoundOuter = BorderFactory.createEtchedBorder();
    Border compoundInner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    panel.setBorder(BorderFactory.createCompoundBorder(compoundOuter, compoundInner));
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    JPanel part = new Abschnitt12p3Gruppe4Part1(getBoundParent(), getBoundProperty());
    panel.add(part);
    add(panel);
  }

}
