/*
 * Builds the first group pane of form 12.3.2 by reusing two subpanels from form 12.1. They are
 * stacked vertically in a bordered body panel: first Abschnitt12p1Gruppe1Part3, then
 * Abschnitt12p1Gruppe1Part2. Both are bound to this group's parent and property path.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe1 extends GruppePane
{
  public Abschnitt12p3p2Gruppe1(Object boundParent, String boundProperty)
  {
    super("abschnitt12.formular12.3.2.gruppe1", boundParent, boundProperty);
  }

  @Override
  public void initComponent()
  {
    JPanel bodyPanel = new JPanel();
    Border border1 = BorderFactory.createEtchedBorder();
    Border border2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    bodyPanel.setBorder(BorderFactory.createCompoundBorder(border1, border2));
    bodyPanel.setLayout(new BoxLayout(bodyPanel, BoxLayout.Y_AXIS));

    //FIRST PANEL
    JPanel firstPanel = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(),"abschnitt12.formular12.1.gruppe1.","antragsteller",false);
    bodyPanel.add(firstPanel);

    //SECOND PANEL
    JPanel secondPanel = new Abschnitt12p1Gruppe1Part2(getBoundParent(), getBoundProperty());
    bodyPanel.add(secondPanel);

    add(bodyPanel);
  }
}
