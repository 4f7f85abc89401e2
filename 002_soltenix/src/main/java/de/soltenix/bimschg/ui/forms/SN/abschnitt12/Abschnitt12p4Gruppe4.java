/*
 * Builds the container for Abschnitt 12.4 group 4: one box with an etched edge and 5 of inner
 * padding, added to this GruppePane. It holds Abschnitt12p4Gruppe4Part1 above
 * Abschnitt12p4Gruppe4Part2, because the vertical BoxLayout stacks children in the order they are
 * added.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p4Gruppe4 extends GruppePane
{
  public Abschnitt12p4Gruppe4(Object boundParent, String boundProperty)
  {
    super("abschnitt12.formular12.4.gruppe4", boundParent, boundProperty);
  }

  @Override
  public void initComponent()
  {
    // Der gesamte Container mit allen Paketen, Part 1 und Part 2
    JPanel panel = new JPanel();
    Border paneEdge = BorderFactory.createEtchedBorder(); 
    Border spaceInside = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    panel.setBorder(BorderFactory.createCompoundBorder(paneEdge, spaceInside));
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    JPanel part1 = new Abschnitt12p4Gruppe4Part1(this.getBoundParent(), this.getBoundProperty());
    panel.add(part1);

    // Both parts receive the same bound parent and property. Swapping the two add calls swaps
    // their order on screen.
    JPanel part2 = new Abschnitt12p4Gruppe4Part2(this.getBoundParent(), this.getBoundProperty());
    panel.add(part2);
    
    this.add(panel);
  }
    
}
