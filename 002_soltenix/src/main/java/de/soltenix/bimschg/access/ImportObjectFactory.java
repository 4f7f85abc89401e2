/*
 * Object factory that returns FormularMappingExt whenever a form mapping is created.
 */
package de.soltenix.bimschg.access;

public class ImportObjectFactory extends ObjectFactory {
	@Override
	public FormularMapping createFormularMapping() {
		return new FormularMappingExt();
	}
}
