/*
 * Beans-binding converter whose forward direction ignores its input and returns true only if every
 * Gruppe of blatt is erledigt, which is also true when there are none. Reverse never writes and
 * just returns the gruppe's own state.
 */
package de.soltenix.bimschg.converter;

import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.iface.Gruppe;

import org.jdesktop.beansbinding.Converter;

public class GruppeBlattErledigtStatusConverter extends Converter<Boolean, Boolean> {
  
  private final Blatt blatt;
  private final Gruppe gruppe;
  
  public GruppeBlattErledigtStatusConverter(Blatt blatt, Gruppe gruppe) {
    this.blatt = blatt;
    this.gruppe = gruppe;
  }
  
  @Override
  public Boolean convertForward(Boolean value) {
    boolean result = true;
    for (Gruppe gruppe : blatt.getGruppeList()) {
      boolean erledigt = false;
      erledigt = gruppe.isErledigt();
      if (!erledigt) {
        result = false;
        break;
      }
    }
    return result;
  }
  
  @Override
  public Boolean convertReverse(Boolean value) {
    return gruppe.isErledigt();
  }
}
