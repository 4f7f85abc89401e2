package de.dalrefen.ci;

import java.util.List;
import java.util.ResourceBundle;

/** an object that can be shown as a flat list of labelled values; labels come from the
 * bundle de.dalrefen.ci.Flattable */
public interface Flattable
{
  /** @param res the labels
   * @param shortForm true for the short form (fewer fields, short date pattern) */
  List<Pair> flatten (ResourceBundle res, boolean shortForm);

  /** one labelled value. A pair without value is a heading, a pair without label and value a gap. */
  public static class Pair
  {
    public final String label;

    public final String value;

    public Pair (String _label, String _value)
    {
      this.label = _label;
      this.value = _value;
    }

    /** label padded to indent characters, then ": " and the value */
    public String toString (int indent)
    {
      StringBuilder sb = new StringBuilder();
      if (label != null)
      {
        sb.append(label);
      }
      if (value == null)
      {
        return sb.toString();
      }
      while (sb.length() < indent)
      {
        sb.append(' ');
      }
      sb.append(label == null ? "  " : ": ");
      sb.append(value);
      return sb.toString();
    }

    @Override
    public String toString ()
    {
      return toString(0);
    }
  }
}
