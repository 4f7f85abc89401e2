/*
 * Shows form 12.2's first group by reusing two parts of form 12.1 inside an etched, padded,
 * vertically stacked panel, with Part3 above Part2. Part3 also gets the string
 * "abschnitt12.formular12.1.gruppe1." and "antragsteller", so both forms share one layout bound
 * under this sheet.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe1 extends GruppePane {
  public Abschnitt12p2Gruppe1(Object boundParent, String boundProperty) {
    super("abschnitt12.formular12.2.gruppe1", boundParent, boundProperty);
  }

  @Override
  public void initComponent() {
    JPanel panel = new JPanel();
    Border outer = BorderFactory.createEtchedBorder();
    Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    JPanel part3 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.", "antragsteller");
    panel.add(part3);

    JPanel part2 = new Abschnitt12p1Gruppe1Part2(getBoundParent(), getBoundProperty());
    panel.add(part2);

    add(panel);
  }
}
