package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.util.Binder;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Text field for a date, bound read-write to the "wert" subproperty. The date is kept as the text
 * the field shows, "dd.MM.yyyy"; a typed "1.2.24" becomes "01.02.2024" when the field loses the
 * focus. Text that is no date stays as typed and gets a red border.
 */
public class FeldDateTextField extends JTextField implements BoundComponent
{
  private static final long serialVersionUID = -3085736514020934518L;

  private static final String DISPLAY_PATTERN = "dd.MM.yyyy";
  // "yy" also reads four-digit years literally; two digits are placed around the current century
  private static final String INPUT_PATTERN = "d.M.yy";

  private final Object boundParent;
  private final String boundProperty;
  private final boolean mandatory;
  private final Border defaultBorder;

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

  public FeldDateTextField(Object boundParent, String boundProperty, int columns)
  {
    this(boundParent, boundProperty, columns, true);
  }

  public FeldDateTextField(Object boundParent, String boundProperty, int columns, boolean editable)
  {
    this(boundParent, boundProperty, columns, editable, false);
  }

  /**
   * A mandatory field is also marked red while it is empty.
   */
  public FeldDateTextField(Object boundParent, String boundProperty, int columns, boolean editable, boolean mandatory)
  {
    super(columns);
    this.boundParent = boundParent;
    this.boundProperty = boundProperty;
    this.mandatory = mandatory;
    defaultBorder = getBorder();
    Binder.bind(AutoBinding.UpdateStrategy.READ_WRITE, boundParent, boundProperty, "wert", this, "text");
    initComponent();
    setEditable(editable);
  }

  public FeldDateTextField setInternalName(String key)
  {
    super.setName(Messages.getString(key));
    return this;
  }

  @Override
  public void initComponent()
  {
    addFocusListener(new FocusAdapter()
    {
      @Override
      public void focusLost(FocusEvent e)
      {
        String formatted = format(getText());
        if (formatted != null && !formatted.equals(getText()))
        {
          setText(formatted);
        }
        markValidity();
      }
    });
    markValidity();
  }

  /**
   * The date in display form, "" for blank text, or null when the text is no date.
   */
  static String format(String text)
  {
    if (text == null || text.trim().length() == 0)
    {
      return "";
    }
    DateFormat input = new SimpleDateFormat(INPUT_PATTERN);
    input.setLenient(false);
    ParsePosition pos = new ParsePosition(0);
    Date date = input.parse(text.trim(), pos);
    if (date == null || pos.getIndex() != text.trim().length())
    {
      return null;
    }
    return new SimpleDateFormat(DISPLAY_PATTERN).format(date);
  }

  private void markValidity()
  {
    String formatted = format(getText());
    boolean valid = formatted != null && !(mandatory && formatted.length() == 0);
    setBorder(valid ? defaultBorder : BorderFactory.createLineBorder(Color.red));
  }

  @Override
  public void setText(String t)
  {
    super.setText(t);
    if (defaultBorder != null)
    {
      markValidity();
    }
  }
}
