package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

/**
 * not repeatable part.
 */
public class Abschnitt09p2Gruppe2 extends GruppePane {

	// The group has only one part.
	/** The abschnitt09p2 gruppe2 part1. */
	Abschnitt09p2Gruppe2Part1 part1;

	/**
	 * Constructor.
	 * @param boundParent the bound parent
	 * @param boundProperty the bound property
	 */
	public Abschnitt09p2Gruppe2(Object boundParent, String boundProperty) {
		super("abschnitt09.formular9.2.gruppe2", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		// part1 must exist before setAbfallDependencies is called, so that method only works after
		// initComponent.
		part1 = new Abschnitt09p2Gruppe2Part1(getBoundParent(), getBoundProperty());
		setLayout(new BorderLayout());
		add(part1, BorderLayout.CENTER);
	}
	
	/**
	 * Sets the values of the dependant fields.
	 * @param dependencies the values to put in the dependant fields
	 */
	protected void setAbfallDependencies(String[] dependencies) {
		// Null, from a cleared or unknown selection, or a row with fewer than six values empties
		// all six dependent fields. Values past index 5 are ignored.
		if (dependencies == null || dependencies.length < 6) {
			resetDependantFields();			
		} else {
			// Row layout: 0 lfd number (already matched), 1 internal name, 2 AVV key, 3
			// jahresmenge, 4 haeufigkeit, 5 konsistenz.
			String avvSchluessel = dependencies[2];
			part1.setValueForTextField(part1.bezeichnungintern, dependencies[1]);
			part1.setValueForTextField(part1.schluessel, avvSchluessel);
			// A single space in the list stands for "no value" and is shown as an empty field.
			part1.setValueForTextField(part1.jahresmenge, " ".equals(dependencies[3]) ? "" : dependencies[3]);
			part1.setValueForTextField(part1.haeufigkeit, " ".equals(dependencies[4]) ? "" : dependencies[4]);
			part1.setValueForTextField(part1.konsistenz, " ".equals(dependencies[5]) ? "" : dependencies[5]);
			// bezeichnungavv is not part of the row. It is looked up by AVV key, and an unknown
			// key yields an empty field.
			setAbfallbezeichnungDependency(avvSchluessel);
		}
	}
	
	/**
	 * Gets the abfallbezeichnung based on the avv schlüssel and sets it in the corresponding field. 
	 * @param avvSchluessel the schluessel
	 */
	private void setAbfallbezeichnungDependency(String avvSchluessel) {
		String abfallBezeichnung = BImSchGApplication.getInstance().getListen().getBezeichnungForAvvNr(avvSchluessel);
		part1.setValueForTextField(part1.bezeichnungavv, abfallBezeichnung != null ? abfallBezeichnung : "");
	}
	
	/**
	 * Resets the dependant fields after a value change of the lfd nummer (abfall
	 * selection box).
	 */
	private void resetDependantFields() {
		part1.setValueForTextField(part1.bezeichnungintern, "");
		part1.setValueForTextField(part1.schluessel, "");
		part1.setValueForTextField(part1.jahresmenge, "");
		part1.setValueForTextField(part1.haeufigkeit, "");
		part1.setValueForTextField(part1.konsistenz, "");
		part1.setValueForTextField(part1.bezeichnungavv, "");
	}
	
}
