/*
 * Exposes a row's fields and truth values as maps keyed by id, rebuilt on each call from the base
 * lists and passed to DynamicMap with the matching factory and this row.
 */
package de.soltenix.bimschg;

import de.soltenix.bimschg.factory.Factories;
import de.soltenix.util.DynamicMap;

import java.util.HashMap;
import java.util.Map;

public class Zeile extends de.soltenix.bimschg.iface.Zeile {
	public Map<String, Feld> getFelder() {
		Map<String, Feld> result = new HashMap<String, Feld>();
		for (de.soltenix.bimschg.iface.Feld feld : getFeldList()) {
			// If two fields share an id, the later one in the list wins.
			result.put(feld.getId(), (Feld) feld);
		}
		return DynamicMap.newInstance(result, new Factories.FeldFactory(), this);
	}
	
	public Map<String, Wahrheitswert> getWahrheitswerte() {
		Map<String, Wahrheitswert> result = new HashMap<String, Wahrheitswert>();
		for (de.soltenix.bimschg.iface.Wahrheitswert wahrheitswert : getWahrheitswertList()) {
			result.put(wahrheitswert.getId(), (Wahrheitswert) wahrheitswert);
		}
		return DynamicMap.newInstance(result, new Factories.WahrheitswertFactory(), this);
	}	
}
