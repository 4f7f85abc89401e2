/*
 * Text field tied to one property of a model object. The constructors record the bound parent and
 * property path, then bind the field's text read-write through Binder to the target property
 * ("wert" unless another is given). They then apply editability and pass the field to the
 * character-set filter. Help-enabled construction also registers a context-help ID and the main
 * frame's help focus listener. The binding object is kept so that unbind can detach it later.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.character.set.CharacterSetFilterDocument;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.util.Binder;

import javax.help.CSH;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;

public class FeldTextField extends JTextField implements BoundComponent
{
  private static final long serialVersionUID = -4469045218100381028L;

  private final Object boundParent;
  private final String boundProperty;
  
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

  /**
   * Requires the application's main frame to be a MainFrame whenever helpId is non-empty; a null
   * or empty helpId skips help registration.
   */
  public FeldTextField(Object boundParent, String boundProperty, int columns, String helpId)
  {
    this(boundParent, boundProperty, columns, true);
    if (helpId != null && helpId.length() > 0)
    {
      CSH.setHelpIDString(this, helpId);
  		addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel().getHelpFocusListener());
    }
  }
  
  public FeldTextField(Object boundParent, String boundProperty, int columns)
  {
    this(boundParent, boundProperty, columns, true);
  }

  public FeldTextField(Object boundParent, String boundProperty, int columns, boolean editable)
  {
    this(boundParent, boundProperty, "wert", columns, editable);
  }
  /**
   * The fields are assigned before binding, so getBoundParent and getBoundProperty already answer
   * when initComponent runs.
   */
  public FeldTextField(Object boundParent, String boundProperty, String property, int columns, boolean editable)
  {
    super(columns);
    this.boundParent = boundParent;
    this.boundProperty = boundProperty;
    binding = Binder.bind(AutoBinding.UpdateStrategy.READ_WRITE, boundParent, boundProperty, property, this,
        "text");
    initComponent();
    setEditable(editable);
    CharacterSetFilterDocument.setFilterDocument(this);
  }

  public FeldTextField setInternalName(String key)
  {
    super.setName(Messages.getString(key));
    return this;
  }

  @Override
  public void initComponent()
  {

  }
  
  /**
   * Two fields are equal when their boundProperty strings match; the parent object and the current
   * text play no part.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (obj instanceof FeldTextField)
    {
      FeldTextField other = (FeldTextField) obj;
      return other.boundProperty.equals(boundProperty);
    }
    return false;
  }
  
  /**
   * Detaches the binding created in the constructor; after this, text and model no longer follow
   * each other.
   */
  public void unbind()
  {
    binding.unbind();
  }
  
  @Override
  public int hashCode()
  {
    return super.hashCode();
  }
  
  
}
