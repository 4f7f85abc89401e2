/*
 * Form mapping whose string form is just its id attribute.
 */
package de.soltenix.bimschg.access;

public class FormularMappingExt extends FormularMapping {
	@Override
	public String toString() {
		return getId();
	}
}
