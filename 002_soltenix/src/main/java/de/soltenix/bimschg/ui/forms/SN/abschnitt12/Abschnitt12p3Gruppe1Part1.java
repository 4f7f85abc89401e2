/*
 * Builds the application-type choice of form 12.3. Two radio buttons share one ButtonGroup, so
 * only one of zumBauantrag and zurGenehmigungsfreistellung can be selected. A date field for the
 * application date sits beside the first button.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p3Gruppe1Part1 extends AbschnittPanel {

	public Abschnitt12p3Gruppe1Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		final UIBuilder builder = new UIBuilder(this, 5);
		final ButtonGroup bg = new ButtonGroup();
		builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(zumBauantrag)", "abschnitt12.formular12.3.antrag.zum.bauantrag", bg, true), 2, 1);
		// An anonymous JPanel with its own UIBuilder, filled in an instance initializer, keeps the
		// "vom" label and the date field together as one component in the row.
		builder.addComponent(new JPanel() {
			{
				final UIBuilder bu = new UIBuilder(this);
				bu.addLabel("abschnitt12.formular12.3.antrag.vom");
				// Uses the outer blattProperty, which must be final for the anonymous class to
				// capture it; getBoundParent() resolves to the enclosing panel's method.
				bu.addComponent(new FeldDateTextField(getBoundParent(), blattProperty + "felder(antragDatum)", 20));
			}
		});
		builder.nextLine();
		builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(zurGenehmigungsfreistellung)", "abschnitt12.formular12.3.antrag.zur.genehmigungsfreistellung", bg, true), 2, 1);
		builder.nextLine();
	}

}
