/*
 * Shows a street and house number as one text value in a business-card column for the street key.
 */
package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.businesscard.BCKey;
import de.dalrefen.businesscard.BusinessCard;
import de.dalrefen.directory_service.DSEntry;

public class StreetColumn extends BCKeyColumn {

  private static final long serialVersionUID = 1L;

  /**
   * constructor
   */
  public StreetColumn() {
    super(BCKey.STREET);
  }

  protected String getValue(Object _rowObject) {
    DSEntry ai = (DSEntry) _rowObject;
    BusinessCard bc = ai.getBusinessCard();
    String value = bc.get(BCKey.STREET);
    // Without a street the cell is empty even if a number exists; otherwise street "Main" and
    // number "5" give "Main 5".
    if ((value == null) || (value.length() == 0)) {
      return "";
    }
    String value2 = bc.get(BCKey.STREETNUMBER);
    if ((value2 != null) && (value2.length() > 0)) {
      value += " ";
      value += value2;
    }
    return value;
  }
}
