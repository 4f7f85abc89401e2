/*
 * Event carrying the formular property id of a compared table row, passed from the comparison
 * window to its listeners.
 */
package de.soltenix.util.compare;

import java.util.EventObject;

public class CompareEvent extends EventObject {

	private String formularPropertyId;
	
	public CompareEvent(Object source, String formularPropertyId) {
		super(source);
		this.formularPropertyId = formularPropertyId;
	}
	
	
	public String getFormularPropertyId() {
		return formularPropertyId;
	}
}
