/*
 * Builds a nested grid of ist and ziel values for festmist and fluessigmist. A header row places
 * the ist and ziel labels two columns in. Each name then gets four rows (jahresmenge, lagerart,
 * lagerkapazitaet, artverbringung), and each row holds one ist field and one ziel field. Amounts
 * and capacities use formatted fields, while lagerart and artverbringung use plain text fields.
 * All fields bind under the sheet path cut from the bound property at gruppen.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import java.awt.Component;

import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe8Part1 extends AbschnittPanel {
	private static final int DEFAULT_TEXT_SIZE = 6;

	public Abschnitt12p3p2Gruppe8Part1(Object boundParent,
			String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {

	}

	@Override
	public void initComponent() {
		// Uses the same cut as the sibling panels: everything before gruppen, dot included. So
		// felder(istfestmistjahresmenge) binds to, for example,
		// a.blaetter(B1).felder(istfestmistjahresmenge). A bound property without gruppen makes
		// substring throw.
		final String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5);

		// The anonymous JPanel's instance initializer runs during construction, so its grid is
		// complete before the outer builder adds it at the end.
		JPanel temp = new JPanel() {
			{
				UIBuilder builder = new UIBuilder(this, true, 20);

				// Two empty cells skip the name column and the row-label column, so the ist and
				// ziel headers line up above the two field columns.
				builder.nextColumn();
				builder.nextColumn();
				builder.addLabel("abschnitt12.formular12.3.2.ist");
				builder.addLabel("abschnitt12.formular12.3.2.ziel");
				builder.nextLine();

				// Only the first row of each name puts that name in column one. The rows after it
				// begin with nextColumn to leave that cell empty, which keeps row labels and
				// fields in the same columns.
				builder.addLabel("abschnitt12.formular12.3.2.festmist");
				builder.addLabel("abschnitt12.formular12.3.2.jahresmenge");
				builder.addComponent(new FeldTextFormattedField(
						getBoundParent(), blattProperty
								+ "felder(istfestmistjahresmenge)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(
						getBoundParent(), blattProperty
								+ "felder(zielfestmistjahresmenge)", DEFAULT_TEXT_SIZE));
				builder.nextLine();

				builder.nextColumn();
				builder.addLabel("abschnitt12.formular12.3.2.lagerart");
				builder.addComponent(new FeldTextField(getBoundParent(),
						blattProperty + "felder(istfestmistlagerart)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextField(getBoundParent(),
						blattProperty + "felder(zielfestmistlagerart)", DEFAULT_TEXT_SIZE));
				builder.nextLine();

				builder.nextColumn();
				builder.addLabel("abschnitt12.formular12.3.2.lagerkapazitaet");
				builder.addComponent(new FeldTextFormattedField(
						getBoundParent(), blattProperty
								+ "felder(istfestmistlagerkapazitaet)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(
						getBoundParent(), blattProperty
								+ "felder(zielfestmistlagerkapazitaet)", DEFAULT_TEXT_SIZE));
				builder.nextLine();

				builder.nextColumn();
				builder.addLabel("abschnitt12.formular12.3.2.artverbringung");
				builder.addComponent(new FeldTextField(getBoundParent(),
						blattProperty + "felder(istfestmistartverbringung)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextField(getBoundParent(),
						blattProperty + "felder(zielfestmistartverbringung)", DEFAULT_TEXT_SIZE));
				builder.nextLine();

				// The fluessigmist block repeats the festmist layout row for row and differs only
				// in its felder keys.
				builder.addLabel("abschnitt12.formular12.3.2.fluessigmist");
				builder.addLabel("abschnitt12.formular12.3.2.jahresmenge");
				builder.addComponent(new FeldTextFormattedField(
						getBoundParent(), blattProperty
								+ "felder(istfluessigmistjahresmenge)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(
						getBoundParent(), blattProperty
								+ "felder(zielfluessigmistjahresmenge)", DEFAULT_TEXT_SIZE));
				builder.nextLine();

				builder.nextColumn();
				builder.addLabel("abschnitt12.formular12.3.2.lagerart");
				builder.addComponent(new FeldTextField(getBoundParent(),
						blattProperty + "felder(istfluessigmistlagerart)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextField(getBoundParent(),
						blattProperty + "felder(zielfluessigmistlagerart)", DEFAULT_TEXT_SIZE));
				builder.nextLine();

				builder.nextColumn();
				builder.addLabel("abschnitt12.formular12.3.2.lagerkapazitaet");
				builder.addComponent(new FeldTextFormattedField(
						getBoundParent(), blattProperty
								+ "felder(istfluessigmistlagerkapazitaet)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(
						getBoundParent(), blattProperty
								+ "felder(zielfluessigmistlagerkapazitaet)", DEFAULT_TEXT_SIZE));
				builder.nextLine();

				builder.nextColumn();
				builder.addLabel("abschnitt12.formular12.3.2.artverbringung");
				builder.addComponent(new FeldTextField(getBoundParent(),
						blattProperty + "felder(istfluessigmistartverbringung)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextField(getBoundParent(),
						blattProperty + "felder(zielfluessigmistartverbringung)", DEFAULT_TEXT_SIZE));
				builder.nextLine();
			}
		};

		builder.addComponent(temp);

	}

}
