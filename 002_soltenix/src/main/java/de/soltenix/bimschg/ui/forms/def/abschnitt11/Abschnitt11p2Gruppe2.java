/*
 * Wraps group 2 of form 11.2: a GruppePane given the key abschnitt11.formular11.2.gruppe2 whose
 * initComponent stacks Abschnitt11p2Gruppe2Part1 over Part2 in a vertical panel with an etched
 * border and 5-pixel inner padding. Both parts get the same bound parent and property, so their
 * fields resolve against the same object.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt11p2Gruppe2 extends GruppePane{
    public Abschnitt11p2Gruppe2(Object boundParent, String boundProperty) {
        super("abschnitt11.formular11.2.gruppe2", boundParent, boundProperty);
    }

   @Override
   public void initComponent() {
       JPanel panel = new JPanel();
       Border etched = BorderFactory.createEtchedBorder();
       Border empty = BorderFactory.createEmptyBorder(5,5,5,5);
       panel.setBorder(BorderFactory.createCompoundBorder(etched, empty));
       panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
       JPanel part1 = new Abschnitt11p2Gruppe2Part1(getBoundParent(), getBoundProperty());
       panel.add(part1);
       JPanel part2 = new Abschnitt11p2Gruppe2Part2(getBoundParent(), getBoundProperty());
       panel.add(part2);
       add(panel);
    }

}
