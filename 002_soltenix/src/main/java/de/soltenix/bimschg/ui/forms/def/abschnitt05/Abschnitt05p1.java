/*
 * Freeform form panel that passes "umweltschutz" as its key to FreiformPanel and registers
 * "formular5.1" as its context-help ID.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt05;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt05p1 extends FreiformPanel {
  public Abschnitt05p1(Object boundParent, String boundProperty, String blatt) {
    super(boundParent, boundProperty, "umweltschutz", blatt);
    CSH.setHelpIDString(this, "formular5.1");
  }
}
