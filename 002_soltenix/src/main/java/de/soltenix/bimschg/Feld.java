package de.soltenix.bimschg;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The type parameter only documents the kind of value a form keeps in the field; the value is
 * always stored as a String.
 */
public class Feld<T> extends de.soltenix.bimschg.iface.Feld {
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(final PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(final PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}

	@Override
	public void setWert(final String value) {
		final String old = getWert();
		super.setWert(value);
		changes.firePropertyChange("wert", old, value);
	}
}
