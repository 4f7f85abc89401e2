/*
 * Builds the fifth group pane of form 12.3: a vertically stacked panel with an etched outer border
 * and 5 pixels of empty inner padding, containing one Abschnitt12p3Gruppe5Part1 panel bound to
 * this pane's parent object and property path.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3Gruppe5 extends GruppePane {
  public Abschnitt12p3Gruppe5(Object boundParent, String boundProperty) {
    super("abschnitt12.formular12.3.gruppe5", boundParent, boundProperty);
  }

  public void initComponent() {
    JPanel panel = new JPanel();
    Border compoundOuter = BorderFactory.createEtchedBorder();
    Border compoundInner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    panel.setBorder(BorderFactory.createCompoundBorder(compoundOuter, compoundInner));
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    JPanel part = new Abschnitt12p3Gruppe5Part1(getBoundParent(), getBoundProperty());
    panel.add(part);
    add(panel);
  }
}
