/*
 * Builds the sixth group pane of form 12.3 as one vertically stacked panel with an etched outer
 * border and 5 pixels of empty inner padding. The panel holds three sub-panels, each built from
 * this pane's bound parent object and property path.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3Gruppe6
  extends GruppePane {
  public Abschnitt12p3Gruppe6(Object boundParent, String boundProperty) {
    super("abschnitt12.formular12.3.gruppe6", boundParent, boundProperty);
  }

  public void initComponent() {
    JPanel panel = new JPanel();
    Border compoundOuter = BorderFactory.createEtchedBorder();
    Border compoundInner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    panel.setBorder(BorderFactory.createCompoundBorder(compoundOuter, compoundInner));
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    // BoxLayout on Y_AXIS stacks the parts in the order they are added, so part1, part2 and part3
    // appear from top to bottom.
    JPanel part1 = new Abschnitt12p3Gruppe6Part1(getBoundParent(), getBoundProperty());
    panel.add(part1);
    JPanel part2 = new Abschnitt12p3Gruppe6Part2(getBoundParent(), getBoundProperty());
    panel.add(part2);
    JPanel part3 = new Abschnitt12p3Gruppe6Part3(getBoundParent(), getBoundProperty());
    panel.add(part3);
    add(panel);
  }


}
