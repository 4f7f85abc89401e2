/*
 * Builds the second group pane of form 12.3.2 under its resource key. The body panel has an etched
 * line and five pixels of padding and holds the single subpanel Abschnitt12p3p2Gruppe2Part1, which
 * is bound to the group's parent and property path.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe2 extends GruppePane
{
  public Abschnitt12p3p2Gruppe2(Object boundParent, String boundProperty)
  {
    super("abschnitt12.formular12.3.2.gruppe2", boundParent, boundProperty);
  }

  @Override
  public void initComponent()
  {
    JPanel bodyPanel = new JPanel();
    Border border1 = BorderFactory.createEtchedBorder();
    Border border2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    bodyPanel.setBorder(BorderFactory.createCompoundBorder(border1, border2));
    bodyPanel.setLayout(new BoxLayout(bodyPanel, BoxLayout.Y_AXIS));

    //TOP PANEL
    JPanel topPanel = new Abschnitt12p3p2Gruppe2Part1(getBoundParent(), getBoundProperty());

    bodyPanel.add(topPanel);

    //add bodyPanel to this Panel
    add(bodyPanel);
  }
}
