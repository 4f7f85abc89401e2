/*
 * Model object for one application form. It adds property change events to the inherited version
 * setters and builds id-keyed maps of its forms. It also derives a save filename from three fields
 * on sheet "Blatt1" of form "Formular1-1". The constructor reads version data from the application
 * settings and the land from Messages, so Messages must be set up for a land before an Antrag is
 * created.
 */
package de.soltenix.bimschg;

import de.soltenix.bimschg.factory.Factories;
import de.soltenix.bimschg.iface.Version;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.util.ApplicationProperties;
import de.soltenix.util.DynamicMap;
import de.soltenix.util.StringUtils;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Antrag extends de.soltenix.bimschg.iface.Antrag {
	private static final String BETRIEBSINTERNE_BEZEICHNUNG = "betriebsinternebezeichnung";
	private static final String FIRMA = "firma";
	private static final String FIRMA_ORT = "firmaort";

	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}

	public Antrag() {
		// The settings key depends on the land, so each land can carry its own program version
		// under "program.version." plus the land code.
		programmVersion = ApplicationProperties.getSetting("program.version." + Messages.getInstance().getLand());
		antragVersion = "1";
		// The "program.build" setting must be a whole number, or Integer.parseInt throws
		// NumberFormatException and the object is not built.
		buildVersion = Integer.parseInt(ApplicationProperties.getSetting("program.build"));
		land = Messages.getInstance().getLand();
	}

	public Map<String, Formular> getFormulare() {
		// The map is rebuilt from getFormularList on every call, so a form added to the list shows
		// up on the next call without any cache to refresh.
		Map<String, Formular> result = new HashMap<String, Formular>();
		for (de.soltenix.bimschg.iface.Formular formular : getFormularList()) {
			// When two forms share an id, the later one in the list replaces the earlier. The cast
			// throws ClassCastException for list entries that are not this package's Formular.
			result.put(formular.getId(), (Formular) formular);
		}
		return DynamicMap.newInstance(result, new Factories.FormularFactory(), this);
	}

	public Map<String, Version> getVersions() {
		Map<String, Version> result = new HashMap<String, Version>();
		// Starts from an empty map on every call, so the result holds only what DynamicMap and the
		// VersionFactory provide.
		return DynamicMap.newInstance(result, new Factories.VersionFactory(), this);
	}

	@Override
	public void setProgrammVersion(String value) {
		String old = getProgrammVersion();
		super.setProgrammVersion(value);
		// PropertyChangeSupport sends nothing when old and new values are equal and not null.
		changes.firePropertyChange("programmVersion", old, value);
	}

	@Override
	public void setAntragVersion(String value) {
		String old = getAntragVersion();
		super.setAntragVersion(value);
		changes.firePropertyChange("antragVersion", old, value);
	}

	public Formular getFormularByProperty(String property) {
		// A property such as "formulare(Formular1-1)" becomes the id "Formular1-1" before the
		// lookup.
		String name = getFormularId(property);
		return getFormulare().get(name);
	}

	public String createFilename() {
		Date date = new Date();
		DateFormat format = new SimpleDateFormat("yyyyMMdd");
		Blatt blatt = getFormulare().get("Formular1-1").getBlaetter().get("Blatt1");
		String anlage = StringUtils.strip(blatt.getFelder().get(BETRIEBSINTERNE_BEZEICHNUNG).getWert(), 25);
		String firma = StringUtils.strip(blatt.getFelder().get(FIRMA).getWert(), 25);
		String ort = StringUtils.strip(blatt.getFelder().get(FIRMA_ORT).getWert(), 25);
		// The result is today's date as eight digits (yyyyMMdd), then the stripped plant name,
		// company and company place, joined by underscores.
		return format.format(date) + "_" + anlage + "_" + firma + "_" + ort;
	}

	public static String getFormularId(String formularProperty) {
		// Takes the text between the first "(" and the last ")". For example,
		// "formulare(Formular16-2)" gives "Formular16-2". With no ")", lastIndexOf returns -1 and
		// substring throws StringIndexOutOfBoundsException.
		return formularProperty.substring(formularProperty.indexOf("(") + 1, formularProperty.lastIndexOf(")"));
	}
}
