/*
 * Freeform form panel that passes "zeichnungen" as its key to FreiformPanel and registers
 * "formular5.3" as its context-help ID.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt05;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt05p3 extends FreiformPanel {
  public Abschnitt05p3(Object boundParent, String boundProperty, String blatt) {
    super(boundParent, boundProperty, "zeichnungen", blatt);
    CSH.setHelpIDString(this, "formular5.3");
  }
}
