/*
 * Builds the capacity panel for form 1.1. The first row pairs a formatted amount field with a unit
 * select box from list EINHEITEN_01_1, once for the existing and once for the future capacity. The
 * second row adds two power select boxes from list LEISTUNGEN. Each is shifted by two nextColumn
 * calls, so the grid position depends on how many cells the first row consumed. All six fields
 * bind under the sheet prefix cut before "gruppen".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;

/**
 * Formular 1.1 > Gruppe 2: Kapazitaet
 */
public class Abschnitt01p1Gruppe2Part2b extends AbschnittPanel {

	public Abschnitt01p1Gruppe2Part2b(final Object boundParent, final String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Same prefix rule as the other group panels. A bound property without "gruppen" makes
		// substring throw.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		final UIBuilder builder = new UIBuilder(this, 5, 5, 5, 5, 5);
		builder.addLabel("abschnitt01.formular1.1.gruppe2.kapazitaet", 0, 2, 1);
		builder.nextLine();

		builder.addLabelComponent("abschnitt01.formular1.1.gruppe2.vorhandene", 10,
				new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(vorhandenekapazitaet)", 10, "formular1.1.4.2.artderanlage"));

		// The unit box reuses the internal name of the existing capacity label. The matching power
		// box below does the same, so both relate to the same quantity.
		builder.addComponent(new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(vorhandenekapazitaeteinheit)", ListType.EINHEITEN_01_1, true,
				"formular1.1.4.2.artderanlage", false).setInternalName("abschnitt01.formular1.1.gruppe2.vorhandene"));

		builder.addLabelComponent("abschnitt01.formular1.1.gruppe2.zukuenftige", 10,
				new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zukuenftigekapazitaet)", 10, "formular1.1.4.2.artderanlage"));

		builder.addComponent(new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(zukuenftigekapazitaeteinheit)", ListType.EINHEITEN_01_1, true,
				"formular1.1.4.2.artderanlage", false).setInternalName("abschnitt01.formular1.1.gruppe2.zukuenftige"));
		builder.nextLine();

		// Skips two cells before the existing power box. If the first row's layout changes, these
		// skips must change with it.
		builder.nextColumn();
		builder.nextColumn();

		builder.addComponent(new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(vorhandenekapazitaetleistung)", ListType.LEISTUNGEN, true,
				"formular1.1.4.2.artderanlage", false).setInternalName("abschnitt01.formular1.1.gruppe2.vorhandene"));

		// Two more skips place the future power box further along the second row.
		builder.nextColumn();
		builder.nextColumn();

		builder.addComponent(new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(zukuenftigekapazitaetleistung)", ListType.LEISTUNGEN, true,
				"formular1.1.4.2.artderanlage", false).setInternalName("abschnitt01.formular1.1.gruppe2.zukuenftige"));
		builder.nextLine();
		builder.addRowGap(5);
		builder.nextLine();
	}
}
