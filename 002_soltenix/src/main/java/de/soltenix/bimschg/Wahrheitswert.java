/*
 * Bindable yes/no value whose setter reports "wert" changes to registered PropertyChangeListeners
 * after the XML-mapped superclass has stored them.
 */
package de.soltenix.bimschg;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class Wahrheitswert extends de.soltenix.bimschg.iface.Wahrheitswert {
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(final PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(final PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}

	/**
	 * Lets bindings read the value through a get-prefixed accessor as well as isWert.
	 */
	public Boolean getWert() {
		return isWert();
	}

	@Override
	public void setWert(final Boolean value) {
		// Captured before the store. With old and new both non-null and equal,
		// PropertyChangeSupport fires nothing, so setting the same value again stays silent.
		final Boolean old = isWert();
		super.setWert(value);
		changes.firePropertyChange("wert", old, value);
	}
}
