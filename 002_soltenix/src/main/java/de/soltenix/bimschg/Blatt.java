/*
 * Model object for one sheet of a form. It sends a property change event when its done flag
 * changes. It builds id-keyed maps of its fields, free-form entries, groups, tables and truth
 * values, each rebuilt from the inherited lists on every call. Each map is passed with a matching
 * factory and this sheet to DynamicMap.newInstance. The note is created when it is first read.
 */
package de.soltenix.bimschg;

import de.soltenix.bimschg.factory.Factories;
import de.soltenix.util.DynamicMap;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;

public class Blatt extends de.soltenix.bimschg.iface.Blatt {
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(final PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(final PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}

	/**
	 * A get-style accessor for the inherited boolean, alongside isErledigt, so that code expecting
	 * getErledigt finds it.
	 */
	public boolean getErledigt() {
		return isErledigt();
	}

	@Override
	public void setErledigt(final boolean value) {
		final boolean old = isErledigt();
		super.setErledigt(value);
		// No event is sent when the flag is set to the value it already has.
		changes.firePropertyChange("erledigt", old, value);
	}

	public Map<String, Feld> getFelder() {
		final Map<String, Feld> result = new HashMap<String, Feld>();
		for (final de.soltenix.bimschg.iface.Feld feld : getFeldList()) {
			// Later fields in the list replace earlier ones with the same id. The cast fails for
			// entries that are not this package's Feld. The other map getters follow the same
			// pattern.
			result.put(feld.getId(), (Feld) feld);
		}
		return DynamicMap.newInstance(result, new Factories.FeldFactory(), this);
	}

	public Map<String, Freiform> getFreiforms() {
		final Map<String, Freiform> result = new HashMap<String, Freiform>();
		for (final de.soltenix.bimschg.iface.Freiform freiform : getFreiformList()) {
			result.put(freiform.getId(), (Freiform) freiform);
		}
		return DynamicMap.newInstance(result, new Factories.FreiformFactory(), this);
	}

	public Map<String, Gruppe> getGruppen() {
		final Map<String, Gruppe> result = new HashMap<String, Gruppe>();
		for (final de.soltenix.bimschg.iface.Gruppe gruppe : getGruppeList()) {
			result.put(gruppe.getId(), (Gruppe) gruppe);
		}
		return DynamicMap.newInstance(result, new Factories.GruppeFactory(), this);
	}

	public Map<String, Tabelle> getTabellen() {
		final Map<String, Tabelle> result = new HashMap<String, Tabelle>();
		for (final de.soltenix.bimschg.iface.Tabelle tabelle : getTabelleList()) {
			result.put(tabelle.getId(), (Tabelle) tabelle);
		}
		return DynamicMap.newInstance(result, new Factories.TabelleFactory(), this);
	}

	public Map<String, Wahrheitswert> getWahrheitswerte() {
		final Map<String, Wahrheitswert> result = new HashMap<String, Wahrheitswert>();
		for (final de.soltenix.bimschg.iface.Wahrheitswert wahrheitswert : getWahrheitswertList()) {
			result.put(wahrheitswert.getId(), (Wahrheitswert) wahrheitswert);
		}
		return DynamicMap.newInstance(result, new Factories.WahrheitswertFactory(), this);
	}

	@Override
	public de.soltenix.bimschg.iface.Notiz getNotiz() {
		if (notiz == null) {
			// The inherited field is filled here so that super.getNotiz finds a Notiz instead of
			// null.
			notiz = new Notiz();
		}
		return super.getNotiz();
	}
}
