package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.character.set.CharacterSetFilterDocument;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;
import java.awt.event.FocusListener;

import javax.help.CSH;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Scroll pane around a wrapping text area whose text is bound read-write to the "wert"
 * subproperty of the bound property, as FeldTextField is.
 */
public class FeldTextArea extends JScrollPane implements BoundComponent
{
  private static final long serialVersionUID = 2349120764375184912L;

  private final Object boundParent;
  private final String boundProperty;
  private final JTextArea textArea;

  private final AutoBinding<?, ?, ?, ?> binding;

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

  public FeldTextArea(Object boundParent, String boundProperty, int rows, int columns)
  {
    this(boundParent, boundProperty, rows, columns, true);
  }

  public FeldTextArea(Object boundParent, String boundProperty, int rows, int columns, String helpId)
  {
    this(boundParent, boundProperty, rows, columns, true);
    setHelpId(helpId);
  }

  public FeldTextArea(Object boundParent, String boundProperty, int rows, int columns, Dimension size)
  {
    this(boundParent, boundProperty, rows, columns, size, true);
  }

  public FeldTextArea(Object boundParent, String boundProperty, int rows, int columns, Dimension size, String helpId)
  {
    this(boundParent, boundProperty, rows, columns, size, true);
    setHelpId(helpId);
  }

  /**
   * The given size is the preferred and the minimum size of the scroll pane, so a narrow layout
   * does not squeeze the area to nothing.
   */
  public FeldTextArea(Object boundParent, String boundProperty, int rows, int columns, Dimension size, boolean editable)
  {
    this(boundParent, boundProperty, rows, columns, editable);
    if (size != null)
    {
      setPreferredSize(size);
      setMinimumSize(size);
    }
  }

  /**
   * The binding is created before editability is set, and the filter document is installed last.
   */
  public FeldTextArea(Object boundParent, String boundProperty, int rows, int columns, boolean editable)
  {
    this.boundParent = boundParent;
    this.boundProperty = boundProperty;
    textArea = new TabFocusTraversalJTextArea(rows, columns);
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
    setViewportView(textArea);
    binding = Binder.bind(AutoBinding.UpdateStrategy.READ_WRITE, boundParent, boundProperty, "wert", textArea,
        "text");
    initComponent();
    textArea.setEditable(editable);
    CharacterSetFilterDocument.setFilterDocument(textArea);
  }

  /**
   * Only a non-empty help id registers context help and the help focus listener on the text area.
   */
  private void setHelpId(String helpId)
  {
    if (helpId != null && helpId.length() > 0)
    {
      CSH.setHelpIDString(textArea, helpId);
      textArea.addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel().getHelpFocusListener());
    }
  }

  public FeldTextArea setInternalName(String key)
  {
    super.setName(Messages.getString(key));
    textArea.setName(getName());
    return this;
  }

  @Override
  public void initComponent()
  {

  }

  public JTextArea getTextArea()
  {
    return textArea;
  }

  public void setText(String text)
  {
    textArea.setText(text);
  }

  /**
   * The listener is added to the text area, so its events carry the JTextArea.
   */
  public void addTextAreaFocusListener(FocusListener listener)
  {
    textArea.addFocusListener(listener);
  }

  /**
   * Detaches the binding kept from construction.
   */
  public void unbind()
  {
    binding.unbind();
  }
}
