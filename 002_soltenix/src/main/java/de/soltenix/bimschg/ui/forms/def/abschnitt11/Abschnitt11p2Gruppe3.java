/*
 * Wraps group 3 of form 11.2: a GruppePane created with the key abschnitt11.formular11.2.gruppe3
 * whose initComponent stacks Part1, Part2 and Part3 top to bottom in a panel with an etched border
 * and 5-pixel padding on each side. All three parts receive the same bound parent and property, so
 * their fields resolve against one object, and the order of the add calls is the on-screen order.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt11p2Gruppe3 extends GruppePane{
    public Abschnitt11p2Gruppe3(Object boundParent, String boundProperty) {
        super("abschnitt11.formular11.2.gruppe3", boundParent, boundProperty);
    }

   @Override
   public void initComponent() {
       JPanel panel = new JPanel();
       Border etched = BorderFactory.createEtchedBorder();
       Border empty = BorderFactory.createEmptyBorder(5,5,5,5);
       panel.setBorder(BorderFactory.createCompoundBorder(etched, empty));
       panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
       JPanel part1 = new Abschnitt11p2Gruppe3Part1(getBoundParent(), getBoundProperty());
       panel.add(part1);
       JPanel part2 = new Abschnitt11p2Gruppe3Part2(getBoundParent(), getBoundProperty());
       panel.add(part2);
       JPanel part3 = new Abschnitt11p2Gruppe3Part3(getBoundParent(), getBoundProperty());
       panel.add(part3);
       add(panel);
    }

}
