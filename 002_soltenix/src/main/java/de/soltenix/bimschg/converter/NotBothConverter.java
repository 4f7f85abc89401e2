/*
 * Beans-binding converter coupling two Wahrheitswert flags. An incoming true always becomes false.
 * An incoming false passes through the current value of wert2 going forward or of wert1 in
 * reverse. Null stays null in both directions.
 */
package de.soltenix.bimschg.converter;

import de.soltenix.bimschg.Wahrheitswert;

import org.jdesktop.beansbinding.Converter;

public class NotBothConverter extends Converter<Boolean, Boolean> {

  private final Wahrheitswert wert1;
  private final Wahrheitswert wert2;

  public NotBothConverter(Wahrheitswert wert1, Wahrheitswert wert2) {
    this.wert1 = wert1;
    this.wert2 = wert2;
  }

  @Override
  public Boolean convertForward(Boolean value) {
    if (value != null) {
      if (Boolean.FALSE.equals(value)) {
        return wert2.getWert();
      } else {
        return Boolean.FALSE;
      }
    }
    return null;
  }

  @Override
  public Boolean convertReverse(Boolean value) {
    if (value != null) {
      if (Boolean.FALSE.equals(value)) {
        return wert1.getWert();
      } else {
        return Boolean.FALSE;
      }
    }
    return null;
  }

}
