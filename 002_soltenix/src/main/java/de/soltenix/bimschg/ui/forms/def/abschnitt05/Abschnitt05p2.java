/*
 * Freeform form panel that passes "abgasstromerfassung" as its key to FreiformPanel and registers
 * "formular5.2" as its context-help ID.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt05;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt05p2 extends FreiformPanel {
  public Abschnitt05p2(Object boundParent, String boundProperty, String blatt) {
    super(boundParent, boundProperty, "abgasstromerfassung", blatt);
    CSH.setHelpIDString(this, "formular5.2");
  }
}
