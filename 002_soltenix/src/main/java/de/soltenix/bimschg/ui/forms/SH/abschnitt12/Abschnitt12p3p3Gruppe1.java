/*
 * Fills group 1 of sheet 12.3.3 by reusing the group 1 parts of sheet 12.1, including that sheet's
 * title key. The parts are stacked top to bottom in one bordered panel, and each receives this
 * group's bound property unchanged.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

@SuppressWarnings("serial")
public class Abschnitt12p3p3Gruppe1 extends GruppePane
{

  public Abschnitt12p3p3Gruppe1(Object boundParent, String boundProperty)
  {
    super("abschnitt12.formular12.1.gruppe1", boundParent, boundProperty);
  }
  
  @Override
  public void initComponent()
  {
    JPanel panel = new JPanel();
    Border outer = BorderFactory.createEtchedBorder();
    Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    // Etched frame outside with 5-pixel empty padding inside; the same border is used by the other
    // groups of this sheet.
    panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    JPanel subPart0 = new Abschnitt12p1Gruppe1Part0(getBoundParent(), getBoundProperty());
    panel.add(subPart0);

    // The same part class is used twice, once with "antragsteller" and false, once with
    // "vertreter" and true. Both share the key prefix of sheet 12.1 group 1.
    JPanel subPart1 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.", "antragsteller", false);
    panel.add(subPart1);

    JPanel subPart2 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.", "vertreter", true);
    panel.add(subPart2);

    JPanel subPart3 = new Abschnitt12p1Gruppe1Part2(getBoundParent(), getBoundProperty());
    panel.add(subPart3);

    add(panel);
  }

  
}
