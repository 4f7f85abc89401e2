/*
 * Lays out the first group of form 14.3a as numbered yes/no rows: points 1 to 7 sit flush and 7.1
 * to 7.5 are indented by 20, with a remark label below them. Each row's WahrheitswertCheckbox is
 * bound on the bound parent to the sheet prefix plus "wahrheitswerte(key)".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;

import javax.help.CSH;
import javax.swing.JPanel;

public class Abschnitt14p3aGruppe1Part1 extends AbschnittPanel {

	private static final String HELP_ID = "nohelp";

	public Abschnitt14p3aGruppe1Part1(Object parent, String property) {
		super(parent, property);
		CSH.setHelpIDString(this, HELP_ID);
	}

	/**
	 * Adds a point label, a checkbox and a text label, and the text label's key doubles as the
	 * checkbox's internal name. Indented rows add a dash label first and then pass 2 rather than 3
	 * as the text label's third argument.
	 */
	private void createLine(UIBuilder builder, String punktNr, String key,
			String blattProperty, int indent) {
		builder.addLabel("abschnitt14.formular14.3a.punkt" + punktNr, indent);
		builder.addComponent(
				new WahrheitswertCheckbox(getBoundParent(), blattProperty
						+ "wahrheitswerte(" + key + ")", null)
						.setInternalName("abschnitt14.formular14.3a.gruppe1."
								+ key));
		if (indent > 0) {
			builder.addLabel("abschnitt14.formular14.3a.gruppe1.bindestrich");
			builder.addLabel(
					"abschnitt14.formular14.3a.gruppe1." + key,
					indent, 2, 1);
		} else {
			builder.addLabel(
					"abschnitt14.formular14.3a.gruppe1." + key,
					indent, 3, 1);
		}
		builder.nextLine();
		builder.addRowGap(10);
	}

	/**
	 * The prefix is the bound property up to its first "gruppen", so
	 * "x.blaetter(1).gruppen(Gruppe1)" gives "x.blaetter(1)."; a property with no "gruppen" makes
	 * substring(0, -1) throw.
	 */
	@Override
	public void initComponent() {

		// Vorbereitung
		final String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));

		final UIBuilder builder = new UIBuilder(this, 5, 10, 5);

		// The rows go into a nested panel with its own builder, filled in an instance initializer,
		// so the remark added afterwards sits below the whole block.
		builder.addComponent(new JPanel() {

			{
				final UIBuilder builder = new UIBuilder(this, 5, 10, 5);

				createLine(builder, "1", "neuvorhabenmitx", blattProperty, 0);
				createLine(builder, "2", "neuvorhabenmitaoders", blattProperty,
						0);
				createLine(builder, "3", "aenderungsvorhabenuvp", blattProperty,
						0);
				createLine(builder, "4", "aenderungsvorhabenkeineuvp",
						blattProperty, 0);
				createLine(builder, "5", "aenderungsvorhabenmitaoders",
						blattProperty, 0);
				createLine(builder, "6", "kumulierendevorhaben", blattProperty, 0);
				createLine(builder, "7", "hinzutretendesvorhaben", blattProperty, 0);
				createLine(builder, "7.1", "hinzutretendesvorhabenpkt1", blattProperty, 20);
				createLine(builder, "7.2", "hinzutretendesvorhabenpkt2", blattProperty, 20);
				createLine(builder, "7.3", "hinzutretendesvorhabenpkt3", blattProperty, 20);
				createLine(builder, "7.4", "hinzutretendesvorhabenpkt4", blattProperty, 20);
				createLine(builder, "7.5", "hinzutretendesvorhabenpkt5", blattProperty, 20);
			}
		});
		builder.nextLine();
		
		builder.addLabel("abschnitt14.formular14.3a.gruppe1.bemerkung");

	}
}
