/*
 * Wraps a form's sheet list in an observable list and listens to it, so each add or remove fires a
 * "blattCount" property change and, when a BlattListener is set, passes it the index. The
 * erledigt, notwendig and bemerkungen setters write through the base class and then fire a change
 * under the same name. Sheets are looked up by id through getBlaetter. New ones take the id one
 * past the current count, and removal renumbers the rest, so ids stay "Blatt1" to "BlattN".
 */
package de.soltenix.bimschg;

import de.soltenix.bimschg.factory.Factories;
import de.soltenix.bimschg.util.BlattListener;
import de.soltenix.util.DynamicMap;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;

public class Formular extends de.soltenix.bimschg.iface.Formular implements ObservableListListener {
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
	private BlattListener blattListener;

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}

	/**
	 * getBlattList replaces the field with an ObservableList before returning it, which is what
	 * lets the cast in this constructor succeed.
	 */
	public Formular() {
		((ObservableList)getBlattList()).addObservableListListener(this);
	}

	public boolean getErledigt() {
		return isErledigt();
	}

	public void setErledigt(boolean value) {
		boolean old = getErledigt();
		super.setErledigt(value);
		changes.firePropertyChange("erledigt", old, value);
	}
	
	public boolean getNotwendig() {
		return isNotwendig();
	}
	
	public void setNotwendig(boolean value) {
		boolean old = getNotwendig();
		super.setNotwendig(value);
		changes.firePropertyChange("notwendig", old, value);
	}

	public void setBemerkungen(String value) {
		String old = getBemerkungen();
		super.setBemerkungen(value);
		changes.firePropertyChange("bemerkungen", old, value);
	}

	public void setBlattListener(BlattListener listener) {
		blattListener = listener;
	}
	
	/**
	 * With three sheets this asks for "Blatt4"; the map from getBlaetter, built with a
	 * BlattFactory and this form, supplies the result for that id.
	 */
	public Blatt addBlatt() {
		return getBlaetter().get("Blatt" + (getBlattList().size()+1));
	}

	public Map<String, Blatt> getBlaetter() {
		Map<String, Blatt> result = new HashMap<String, Blatt>();
		for (de.soltenix.bimschg.iface.Blatt blatt : getBlattList()) {
			result.put(blatt.getId(), (Blatt) blatt);
		}
		
		return DynamicMap.newInstance(result, new Factories.BlattFactory(), this);		
	}
	
	public void removeBlatt(String blattId) {
		Blatt oldBlatt = getBlaetter().get(blattId);
		getBlattList().remove(oldBlatt);

		// Renumbers the remaining sheets from 1 so ids match positions again; removing Blatt2 of
		// three turns the old Blatt3 into Blatt2 with number 2, which keeps the count-based id in
		// addBlatt free.
		int i = 1;
		for (de.soltenix.bimschg.iface.Blatt blatt : getBlattList()) {
			blatt.setId("Blatt" + i);
			blatt.setBlattNummer(BigInteger.valueOf(i));
			i++;
		}
	}

	@Override
	public List<de.soltenix.bimschg.iface.Blatt> getBlattList() {
		// The result is dropped; the base getter runs first so whatever it does to blattList
		// happens before the check and wrap.
		super.getBlattList();
		if (!(blattList instanceof ObservableList)) {
			blattList = ObservableCollections.observableList(blattList);
		}
		
		return super.getBlattList();
	}
	
	public int getBlattCount() {
		return getBlattList().size();
	}
	
	public void listElementPropertyChanged(ObservableList list, int index) {
	}

	public void listElementReplaced(ObservableList list, int index, Object oldElement) {		
	}

	public void listElementsAdded(ObservableList list, int index, int length) {
		// The old count is worked out from the new size, so adding one sheet to reach 3 reports a
		// change from 2 to 3.
		changes.firePropertyChange("blattCount", list.size()-length, list.size());
		if (blattListener != null) {
			blattListener.blattAdded(index);
		}
	}

	public void listElementsRemoved(ObservableList list, int index, List oldElements) {
		changes.firePropertyChange("blattCount", list.size()+oldElements.size(), list.size());
		if (blattListener != null) {
			blattListener.blattRemoved(index);
		}
	}
	
	public de.soltenix.bimschg.iface.Attachment[] getAllAttachments() {
		Collection<de.soltenix.bimschg.iface.Attachment> attachments = new ArrayList<de.soltenix.bimschg.iface.Attachment>();
		for (de.soltenix.bimschg.iface.Blatt blatt: getBlattList()) {
			for (de.soltenix.bimschg.iface.Freiform freiform: blatt.getFreiformList()) {
				attachments.addAll(freiform.getAttachments());
			}
		}
		return attachments.toArray(new de.soltenix.bimschg.iface.Attachment[] {});
	}
}
