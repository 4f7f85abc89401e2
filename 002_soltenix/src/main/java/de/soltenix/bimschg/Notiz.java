/*
 * Bindable note text: setWert stores the value through the XML-mapped superclass, then fires a
 * "wert" change carrying the value read before the store to the listeners registered here.
 */
package de.soltenix.bimschg;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class Notiz extends de.soltenix.bimschg.iface.Notiz {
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
