/*
 * Wraps the single part of group 4 of sheet 12.3.3 in an etched, padded panel with a vertical
 * BoxLayout, titled by the gruppe4 key. The part receives the group's bound property unchanged.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p3Gruppe4 extends GruppePane
{

  public Abschnitt12p3p3Gruppe4(Object boundParent, String boundProperty)
  {
    super("abschnitt12.formular12.3.3.gruppe4", boundParent, boundProperty);
  }

  @Override
  public void initComponent()
  {
    JPanel panel = new JPanel();
    Border outer = BorderFactory.createEtchedBorder();
    Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    JPanel subPart1 = new Abschnitt12p3p3Gruppe4Part1(getBoundParent(), getBoundProperty());
    panel.add(subPart1);
    
    // Only the framed panel is added to the pane itself.
    add(panel);
  }

}
