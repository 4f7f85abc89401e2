/*
 * Attachment model that sends property change events when its filename or path changes. It also
 * holds a form reference string alongside the inherited data.
 */
package de.soltenix.bimschg;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class Attachment extends de.soltenix.bimschg.iface.Attachment {
	/**
	 * Kept only in this subclass. setFormular sends no change event.
	 */
	private String formular;

	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(final PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(final PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}

	@Override
	public void setDateiname(final String value) {
		final String old = getDateiname();
		super.setDateiname(value);
		// No event is sent when the old and new filename are equal and not null.
		changes.firePropertyChange("dateiname", old, value);
	}

	@Override
	public void setPfad(final String value) {
		final String old = getPfad();
		super.setPfad(value);
		changes.firePropertyChange("pfad", old, value);
	}

	public String getFormular() {
		return formular;
	}

	public void setFormular(final String formular) {
		this.formular = formular;
	}
}
