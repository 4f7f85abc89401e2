/*
 * Bindable form group whose erledigt flag notifies registered PropertyChangeListeners when set.
 * The XML-mapped state stays in the superclass; this layer adds only listener registration and
 * change events.
 */
package de.soltenix.bimschg;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class Gruppe extends de.soltenix.bimschg.iface.Gruppe {
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(final PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(final PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}

	public boolean getErledigt() {
		return isErledigt();
	}

	@Override
	public void setErledigt(final boolean value) {
		// The old value is read before the superclass stores the new one. PropertyChangeSupport
		// sends no event when old and new are equal.
		final boolean old = isErledigt();
		super.setErledigt(value);
		changes.firePropertyChange("erledigt", old, value);
	}
}
