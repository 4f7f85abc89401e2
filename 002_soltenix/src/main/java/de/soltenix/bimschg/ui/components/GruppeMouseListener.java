/*
 * Toggles a group pane's done status when a click lands inside the icon's bounds. The pane
 * collapses when the group becomes done and expands when it becomes open again.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.ui.resources.SaveBoundsIcon;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class GruppeMouseListener extends MouseAdapter
{
	private final GruppePane gruppePane;

	public GruppeMouseListener(final GruppePane gruppePane)
	{
		this.gruppePane = gruppePane;
	}

	@Override
	public void mouseClicked(final MouseEvent e)
	{
		super.mouseClicked(e);
		final SaveBoundsIcon icon = (SaveBoundsIcon) gruppePane.getIcon();
		if (icon.getBounds().contains(e.getX(), e.getY()))
		{
			gruppePane.setErledigtStatus(!gruppePane.getErledigtStatus(), true);
		}
	}
}
