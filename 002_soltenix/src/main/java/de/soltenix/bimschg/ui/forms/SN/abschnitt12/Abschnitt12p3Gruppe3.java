/*
 * Builds the third group pane of form 12.3: a panel stacked top to bottom, framed by an etched
 * border with 5 pixels of inner padding, that holds a single Abschnitt12pGrundstueck panel bound
 * to the same parent object and property path this pane was given.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3Gruppe3 extends GruppePane {
  public Abschnitt12p3Gruppe3(Object boundParent, String boundProperty) {
    super("abschnitt12.formular12.3.gruppe3", boundParent, boundProperty);
  }

  public void initComponent() {
    JPanel panel = new JPanel();
    Border compoundOuter = BorderFactory.createEtchedBorder();
    Border compoundInner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    panel.setBorder(BorderFactory.createCompoundBorder(compoundOuter, compoundInner));
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    JPanel part = new Abschnitt12pGrundstueck(getBoundParent(), getBoundProperty());
    panel.add(part);
    add(panel);
  }
}
