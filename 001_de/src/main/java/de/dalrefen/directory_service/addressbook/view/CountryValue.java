/*
 * Search value that holds a country picked from the country code popup, or null when none is
 * picked. Its string form is the country code of that country's locale.
 */
package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.inputverifier.ccode.CountryCodePopup;
import de.dalrefen.search.Value;

public class CountryValue implements Value {

	private static final long serialVersionUID = 1L;
	
	public final CountryCodePopup.Country value;
	
	public CountryValue(CountryCodePopup.Country _value) {
		value = _value;
	}
	
	@Override
	public String asString() {
		// A null country, or a country with a null locale, gives an empty string.
		return (value == null || value.locale == null) ? "" : value.locale.getCountry();
	}

	@Override
	public boolean isEmpty() {
		// Only a null country counts as empty; a country with a null locale is not empty, even
		// though asString returns "" for it.
		return (value == null);
	}

	@Override
	public String toString() {
		return (value == null || value.locale == null) ? "hint" : value.locale.getCountry();
	}

	@Override
	public Object valueObject() {
		return value;
	}

	@Override
	public boolean equals(Object _obj) {
		if (! (_obj instanceof CountryValue)) {
			return false;
		}
		CountryValue that = (CountryValue)_obj;
		// Two values with null countries are equal; otherwise equality is left to Country's own
		// equals.
		if (this.value == null) {
			return (that.value == null);
		}
		return this.value.equals(that.value);
	}

	@Override
	public int hashCode() {
		return (value == null || value.locale == null) ? 0 : value.locale.getCountry().hashCode();
	}
}
