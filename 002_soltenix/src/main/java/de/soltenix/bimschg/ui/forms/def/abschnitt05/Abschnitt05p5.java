/*
 * Freeform form panel that passes "sonstiges" as its key to FreiformPanel and registers
 * "formular5.5" as its context-help ID.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt05;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt05p5 extends FreiformPanel {
  public Abschnitt05p5(Object boundParent, String boundProperty, String blatt) {
    super(boundParent, boundProperty, "sonstiges", blatt);
    CSH.setHelpIDString(this, "formular5.5");
  }
}
