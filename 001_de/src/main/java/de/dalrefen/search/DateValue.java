/*
 * Wraps a possibly null Date as a search Value, formatted with one shared SimpleDateFormat whose
 * pattern is the date.format key of the resource bundle named after this class.
 */
package de.dalrefen.search;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

public class DateValue
    implements Value
{
  private static final long serialVersionUID = 1L;
  
  private static final ResourceBundle res
      = ResourceBundle.getBundle(DateValue.class.getName());

  public static final DateFormat sdf = new SimpleDateFormat(res
      .getString("date.format"));

  public final Date value;

  public DateValue(final Date _value) {
    value = _value;
  }

  
  @Override
  public String asString() {
    return sdf.format(value);
  }

  
  @Override
  public boolean isEmpty() {
    return value == null;
  }


  @Override
  public Object valueObject() {
    return value;
  }
  

  @Override
  public String toString() {
    // A null date prints as an empty string instead of being formatted.
    return value == null ? "" : asString();
  }
}
