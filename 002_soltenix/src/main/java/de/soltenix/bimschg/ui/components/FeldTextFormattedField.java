/*
 * Numeric bound field. Its text is parsed and shown through a number formatter built on
 * FORMAT_STRING that accepts empty input, and it is bound read-write to the "wert" property at
 * boundProperty. initComponent reformats it once, right after binding. Help registration and
 * equality follow the same rules as the plain bound text field.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.components.table.NumberFormatterAllowesEmpty;
import de.soltenix.bimschg.util.Binder;

import java.text.DecimalFormat;

import javax.help.CSH;
import javax.swing.JFormattedTextField;

import org.apache.commons.lang.math.NumberUtils;
import org.jdesktop.beansbinding.AutoBinding;

public class FeldTextFormattedField extends JFormattedTextField implements BoundComponent
{
  private static final long serialVersionUID = 3918449416860819550L;

  private final Object boundParent;
  /**
   * Groups digits in threes and allows up to 20 optional fraction digits, with no forced zeros: in
   * an English locale 1234.5 shows as "1,234.5" and 0.5 as ".5".
   */
  public static final String FORMAT_STRING = "###,###.####################";
  /**
   * Always two fraction digits and at least one integer digit, e.g. 0.5 becomes "0.50".
   */
  public static final String TWO_DIGITS_DOUBLE = "###,##0.00";

  private final String boundProperty;

  @Override
  public Object getBoundParent()
  {
    return boundParent;
  }

  @Override
  public String getBoundProperty()
  {
    return boundProperty;
  }

  public FeldTextFormattedField(Object boundParent, String boundProperty, int columns, String helpId)
  {
    this(boundParent, boundProperty, columns, true);
    if (helpId != null && helpId.length() > 0)
    {
      CSH.setHelpIDString(this, helpId);
      addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel().getHelpFocusListener());
    }

  }

  public FeldTextFormattedField(Object boundParent, String boundProperty, int columns)
  {
    this(boundParent, boundProperty, columns, true);
  }

  public FeldTextFormattedField(Object boundParent, String boundProperty, int columns, boolean editable)
  {
    super(new NumberFormatterAllowesEmpty(new DecimalFormat(FORMAT_STRING)));
    setColumns(columns);
    this.boundParent = boundParent;
    this.boundProperty = boundProperty;
    Binder.bind(AutoBinding.UpdateStrategy.READ_WRITE, boundParent, boundProperty, "wert", this, "text");
    initComponent();
    setEditable(editable);
  }

  public FeldTextFormattedField setInternalName(String key)
  {
    super.setName(Messages.getString(key));
    return this;
  }

  /**
   * Rewrites the current text in the canonical format. Dots are removed and the comma becomes the
   * decimal point, e.g. "1.234,5" becomes "1234.5". If the result parses as a number, it is
   * formatted with FORMAT_STRING in the default locale and set back. Null or unparsable text stays
   * unchanged.
   */
  @Override
  public void initComponent()
  {
    DecimalFormat df = new DecimalFormat(FORMAT_STRING);
    String value = getText();
    String dummy = value == null ? null : value.replace(".", "");
    dummy = dummy == null ? null : dummy.replace(",", ".");
    if (value != null && NumberUtils.isNumber(dummy))
    {
      dummy = df.format(Double.valueOf(dummy));
      super.setText(dummy);
    }
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj instanceof FeldTextFormattedField)
    {
      FeldTextFormattedField other = (FeldTextFormattedField) obj;
      return other.boundProperty.equals(boundProperty);
    }
    return false;
  }

  @Override
  public void setText(String t)
  {
    super.setText(t);
  }

  @Override
  public int hashCode()
  {
    return super.hashCode();
  }

}
