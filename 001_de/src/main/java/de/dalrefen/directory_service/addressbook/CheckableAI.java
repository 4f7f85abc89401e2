/*
 * A directory entry copy whose checked state is simply whether its ID is in the given DistList.
 * Changing the state adds or removes the ID there and sends a "checked" property change to the
 * listeners registered on this object. Equality and hashing use only the entry ID.
 */
package de.dalrefen.directory_service.addressbook;

import de.dalrefen.directory_service.DSEntry;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.EventListenerList;

public class CheckableAI extends DSEntry {
	private static final long serialVersionUID = 1L;
	public static final String CHECKED = "checked";
    private final DistList distList;
    private final EventListenerList listenerList = new EventListenerList();
    public CheckableAI(DSEntry _ai, DistList _distList) {
        super(_ai);
        this.distList = _distList;
    }

    /**
     * Setting the current state again does nothing and fires no event; otherwise the event's old
     * value is the opposite of flag.
     */
    public void setChecked(boolean flag) {
        if (flag == isChecked())
            return;
        if (flag)
            distList.add(getId());
        else
            distList.remove(getId());
        firePropertyChangeChanged(new PropertyChangeEvent(this, CHECKED, !flag,
            flag));
    }

    public boolean isChecked() {
        return distList.contains(getId());
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        listenerList.add(PropertyChangeListener.class, l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        listenerList.remove(PropertyChangeListener.class, l);
    }

    private void firePropertyChangeChanged(PropertyChangeEvent _e) {
        for (PropertyChangeListener l : listenerList
            .getListeners(PropertyChangeListener.class)) {
            l.propertyChange(_e);
        }
    }

    /**
     * Always returns an empty array, whatever the checked state.
     */
    public Object[] getSelectedObjects() {
        return new Object[0];
    }

    /**
     * The distribution list is ignored here, so wrappers of the same entry for different lists are
     * equal.
     */
    public boolean equals(Object _o) {
        if (_o != null && _o instanceof CheckableAI) {
            CheckableAI dle = (CheckableAI) _o;
            return getId().equals(dle.getId());
        }
        return false;
    }

    public int hashCode() {
        return getId().hashCode();
    }
}
