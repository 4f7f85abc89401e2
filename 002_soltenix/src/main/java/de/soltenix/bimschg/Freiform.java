/*
 * Holds a free-form entry's text, document path, pictures and attachments. The text and document
 * path setters write through the base class, stamp the modification time via DateUtils unless
 * updateModification is false, then fire a "text" property change. Pictures are looked up by id
 * through getBilder, and addBild picks the next "bildN" id from the existing keys.
 */
package de.soltenix.bimschg;

import de.soltenix.bimschg.factory.Factories;
import de.soltenix.util.DateUtils;
import de.soltenix.util.DynamicMap;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class Freiform extends de.soltenix.bimschg.iface.Freiform {
	private boolean updateModification = true;
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}
	
	@Override
	public List<de.soltenix.bimschg.iface.Attachment> getAttachments() {
		// A missing list becomes an empty observable one, and an existing plain list is wrapped
		// further down; either way the field keeps the wrapped list.
		if (attachments == null) {
			attachments = ObservableCollections.observableList(new ArrayList());
		}
		if (attachments instanceof ObservableList) {
			// it is already the correct type
			return attachments;
		}
		attachments = ObservableCollections.observableList(attachments);
		return attachments;
	}
	
	public void setText(String value) {
		String old = getText();
		super.setText(value);
		updateModificationTimestamp();
		changes.firePropertyChange("text", old, value);
	}
	
	public void setWordDocPfad(String value) {
		String old = getWordDocPfad();
		super.setWordDocPfad(value);
		updateModificationTimestamp();
		changes.firePropertyChange("text", old, value);
	}

	public Map<String, Bild> getBilder() {
		Map<String, Bild> result = new HashMap<String, Bild>();
		for (de.soltenix.bimschg.iface.Bild bild : getBildList()) {
			result.put(bild.getId(), (Bild) bild);
		}
		return DynamicMap.newInstance(result, new Factories.BildFactory(), this);
	}

	public Bild addBild() {
		Map<String, Bild> bilder = getBilder();
		List<String> keys = new ArrayList<String>(bilder.keySet());
		// sort by length first so that "bild10" comes after "bild9"
		Collections.sort(keys, Comparator.comparingInt(String::length).thenComparing(Comparator.naturalOrder()));

		String newName = "bild1";
		if (!keys.isEmpty()) {
			// find next highest key
			String oldName = keys.get(keys.size() - 1);
			// Takes the digits after the four-character prefix, so keys bild2 and bild10 sort as
			// bild2, bild10 and give 11; with no keys the id stays bild1. A key without a numeric
			// suffix makes parseLong throw.
			long number = Long.parseLong(oldName.substring(4));
			number++;
			newName = "bild" + number;
		}
		updateModificationTimestamp();

		return getBilder().get(newName);
	}
	
	public void removeBild(String bildId) {
		Bild oldBild = getBilder().get(bildId);
		getBildList().remove(oldBild);
	}
	
	public void updateModificationTimestamp() {
		// Callers can switch stamping off with setUpdateModification, so changes made while it is
		// off leave the stored timestamp untouched.
		if (updateModification) {
			setModificationTimeStamp(DateUtils.getModificationTimestamp());
		}
	}
	
	public Date getModificationDateTime() {
		// Returns null when no timestamp has been stored rather than converting it.
		if (getModificationTimeStamp() != null) {
			return DateUtils.modificationTimestampToDate(getModificationTimeStamp());
		} else {
			return null;
		}
	}
	
	public void setUpdateModification(boolean updateModification) {
		this.updateModification = updateModification;
	}
}
