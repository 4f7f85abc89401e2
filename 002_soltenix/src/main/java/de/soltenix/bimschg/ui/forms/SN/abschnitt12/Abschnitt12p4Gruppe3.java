/*
 * Wraps the single part panel of Abschnitt 12.4 group 3 in a box with an etched edge and 5 of
 * inner padding. A vertical BoxLayout stacks the children, and the box is added to this
 * GruppePane.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p4Gruppe3 extends GruppePane
{
  public Abschnitt12p4Gruppe3(Object boundParent, String boundProperty)
  {
    super("abschnitt12.formular12.4.gruppe3", boundParent, boundProperty);
  }

  @Override
  public void initComponent()
  {
    // Der gesamte Container mit Part 1
    JPanel panel = new JPanel();
    Border paneEdge = BorderFactory.createEtchedBorder(); 
    Border spaceInside = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    panel.setBorder(BorderFactory.createCompoundBorder(paneEdge, spaceInside));
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    // The part receives this pane's bound parent and property unchanged and derives its own key
    // prefix from them.
    JPanel part1 = new Abschnitt12p4Gruppe3Part1(this.getBoundParent(), this.getBoundProperty());
    panel.add(part1);
    
    this.add(panel);
  }
}
