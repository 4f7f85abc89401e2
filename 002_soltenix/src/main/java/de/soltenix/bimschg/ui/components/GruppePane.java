package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Gruppe;
import de.soltenix.bimschg.converter.GruppeBlattErledigtStatusConverter;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.resources.Icons;
import de.soltenix.bimschg.ui.resources.SaveBoundsIcon;
import de.soltenix.bimschg.util.Binder;

import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.ToolTipManager;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.swingx.JXTaskPane;

public abstract class GruppePane extends JXTaskPane implements BoundComponent
{
	
	private final Object boundParent;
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
	public GruppePane(final String key,
			final Object boundParent,
			final String boundProperty)
	{
		this.boundParent = boundParent;
		this.boundProperty = boundProperty;

		Binder.bind(AutoBinding.UpdateStrategy.READ_WRITE, boundParent, boundProperty, "erledigt", this, "erledigtStatus");
		// Cuts the path before ".gruppen", e.g. "formulare(1).blaetter(2).gruppen(3)" gives
		// "formulare(1).blaetter(2)"; boundProperty must contain "gruppen" preceded by at least
		// one character.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen") - 1);
		Blatt blatt = (Blatt) Binder.getObject(boundParent, blattProperty);
		Gruppe gruppe = (Gruppe) Binder.getObject(boundParent, boundProperty);
		Binder.bind(AutoBinding.UpdateStrategy.READ_WRITE, gruppe, null, "erledigt", blatt, "erledigt", new GruppeBlattErledigtStatusConverter(blatt, gruppe));
		
		initComponentInternal();
		setGruppenName(Messages.getString(key));
		initComponent();
		addMouseListener(new GruppeMouseListener(this));
		ToolTipManager.sharedInstance().registerComponent(this);
	}

	protected void initComponentInternal()
	{
		setAnimated(true);
		((JComponent) getContentPane()).setBorder(BorderFactory.createEmptyBorder());
	}

	public String getGruppenName()
	{
		return getTitle();
	}

	public void setGruppenName(final String name)
	{
		setTitle(name);
	}

	/**
	 * A null status counts as not done; when collapse is set, a done group is collapsed and an
	 * open one expanded.
	 */
	public void setErledigtStatus(final Boolean erledigt, final boolean collapse)
	{
	  Boolean old = getErledigtStatus();
		Boolean status = erledigt;
		if (erledigt == null)
		{
			status = Boolean.FALSE;
		}
		setIcon(status ? Icons.OK.getIcon() : Icons.TODO.getIcon());
		if (collapse)
		{
			setCollapsed(status);
		}
		firePropertyChange("erledigtStatus", old, status);
	}

	public void setErledigtStatus(final Boolean erledigt)
	{
		setErledigtStatus(erledigt, true);
	}

	/**
	 * Derived from the icon alone, so it is false until an icon has been set.
	 */
	public Boolean getErledigtStatus()
	{
		final Icon icon = getIcon();
		return icon != null && Icons.OK.getIcon().equals(icon);
	}

  /**
   * Over the icon, the tooltip names the current status; elsewhere the default tooltip applies.
   */
  @Override
  public String getToolTipText(MouseEvent e)
  {
    SaveBoundsIcon icon = (SaveBoundsIcon) getIcon();
    if (icon.getBounds().contains(e.getX(), e.getY()))
    {
      return Messages.getString(getErledigtStatus() ? "gruppe.done" : "gruppe.todo");
    }
    return super.getToolTipText(e);
  }
	
}
