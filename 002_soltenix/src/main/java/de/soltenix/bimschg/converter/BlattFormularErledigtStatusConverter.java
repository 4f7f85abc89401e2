/*
 * Beans-binding converter for completion flags. Forward ignores its input and reports whether
 * every Blatt of the formular is erledigt, which is true for an empty list. Reverse writes the
 * value into blatt only when the formular has exactly one Blatt and blatt has no groups, then
 * returns blatt's resulting state.
 */
package de.soltenix.bimschg.converter;

import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.iface.Blatt;

import org.jdesktop.beansbinding.Converter;

public class BlattFormularErledigtStatusConverter extends Converter<Boolean, Boolean> {
  private final Formular formular;
  private final Blatt blatt;
  
  public BlattFormularErledigtStatusConverter(Formular formular, Blatt blatt) {
    this.formular = formular;
    this.blatt = blatt;
  }
  
  @Override
  public Boolean convertForward(Boolean value) {
    boolean result = true;
    for (Blatt blatt : formular.getBlattList()) {
      boolean erledigt = false;
      erledigt = blatt.isErledigt();
      if (!erledigt) {
        result = false;
        break;
      }
    }
    return result;
  }
  
  @Override
  public Boolean convertReverse(Boolean value) {
    if (formular.getBlattList() != null && formular.getBlattList().size() == 1 && (blatt.getGruppeList() == null || blatt.getGruppeList().size() == 0) && blatt.isErledigt() != value) {
      blatt.setErledigt(value);
    }
    return blatt.isErledigt();
  }
}
