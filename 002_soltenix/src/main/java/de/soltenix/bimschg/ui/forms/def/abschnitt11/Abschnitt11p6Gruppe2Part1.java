/*
 * Lays out group 2 of a form 11.6 sheet: materials for pipe and protective pipe, maximum operating
 * pressure, safety measures and "trws" options. Every value is bound under the sheet prefix cut
 * from the bound property before "gruppen". A material row pairs a boolean under
 * wahrheitswerte(...) with text under felder(...) sharing one key, e.g. "rohrleitungdin". Two
 * anonymous JPanels build small nested layouts with their own UIBuilder, capturing blattProperty.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

import javax.swing.JComponent;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class Abschnitt11p6Gruppe2Part1 extends AbschnittPanel {

	public Abschnitt11p6Gruppe2Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);

	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Must stay effectively final because the anonymous panels below capture it. A property
		// without "gruppen" makes substring throw.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5, 5);

		builder.addLabel("abschnitt11.formular11.6.werkstoffe", 0, 4, 1);

		builder.nextLine();
		// The heading label takes the first column, and the checkbox and text field follow on the
		// same row. Later rows use nextColumn to skip that column, so the options line up under
		// this first checkbox.
		builder.addLabel("abschnitt11.formular11.6.rohrleitung", 15);
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(rohrleitungdin)", "abschnitt11.formular11.6.din"));
		// Shares the key "rohrleitungdin" with the checkbox, but under felder(...) instead of
		// wahrheitswerte(...), so the two are separate values.
		builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(rohrleitungdin)", 30).setInternalName("abschnitt11.formular11.6.din"), 2, 1);
		builder.nextLine();
		builder.nextColumn();

		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(rohrleitungstahl)", "abschnitt11.formular11.6.stahlwerkstoff"));
		builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(rohrleitungstahl)", 30).setInternalName("abschnitt11.formular11.6.stahlwerkstoff"), 2, 1);
		builder.nextLine();
		builder.nextColumn();

		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(rohrleitungkunststoff)", "abschnitt11.formular11.6.kunststoffmaterialtext"));
		builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(rohrleitungkunststoff)", 30).setInternalName("abschnitt11.formular11.6.kunststoffmaterialtext"), 2, 1);
		builder.nextLine();
		builder.nextColumn();

		// The instance initializer runs while the panel is constructed, so its layout is complete
		// before addComponent receives it. JPanel has no getBoundParent, so that call resolves to
		// the enclosing panel. The inner builder shadows the outer one.
		builder.addComponent(15, new JPanel() {
			{
				UIBuilder builder = new UIBuilder(this, 1, 1);

				// Holds the date label with a 10-column date field and then the test-mark label.
				// The test-mark text field is added to the outer grid below, so label and field
				// sit in different containers.
				builder.addLabelComponent("abschnitt11.formular11.6.datum", new JComponent[] {
						new FeldDateTextField(getBoundParent(), blattProperty + "felder(rohrleitungkunststoffdatum)", 10)
				});
				builder.addLabel("abschnitt11.formular11.6.pruefzeichennr");
			}
		});
		builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(rohrleitungkunststoffpruefzeichennr)", 30).setInternalName("abschnitt11.formular11.6.pruefzeichennr"), 2, 1);
		builder.nextLine();
		builder.nextColumn();

		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(rohrleitungsonstiges)", "abschnitt11.formular11.6.sonstiges"));
		builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(rohrleitungsonstiges)", 30).setInternalName("abschnitt11.formular11.6.sonstiges"), 2, 1);
		builder.nextLine();

		// Repeats the material block for the protective pipe under "schutzrohr..." keys, without
		// the date and test-mark row.
		builder.addLabel("abschnitt11.formular11.6.schutzrohr", 15);
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(schutzrohrdin)", "abschnitt11.formular11.6.din"));
		builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(schutzrohrdin)", 30).setInternalName("abschnitt11.formular11.6.din"), 2, 1);
		builder.nextLine();
		builder.nextColumn();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(schutzrohrstahl)", "abschnitt11.formular11.6.stahlwerkstoff"));
		builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(schutzrohrstahl)", 30).setInternalName("abschnitt11.formular11.6.stahlwerkstoff"), 2, 1);
		builder.nextLine();
		builder.nextColumn();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(schutzrohrkunststoff)", "abschnitt11.formular11.6.kunststoffmaterial"));
		builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(schutzrohrkunststoff)", 30).setInternalName("abschnitt11.formular11.6.kunststoffmaterial"), 2, 1);
		builder.nextLine();
		builder.nextColumn();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(schutzrohrsonstiges)", "abschnitt11.formular11.6.sonstiges"));
		builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(schutzrohrsonstiges)", 30).setInternalName("abschnitt11.formular11.6.sonstiges"), 2, 1);
		builder.nextLine();

		// One row holds a label, explanatory text, a 10-column field for "maxbetrdruck" and the
		// unit label.
		builder.addLabel("abschnitt11.formular11.6.maximalerbetriebsdruck");
		builder.addText("abschnitt11.formular11.6.beidruckleitungen");
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(maxbetrdruck)", 10).setInternalName("abschnitt11.formular11.6.maximalerbetriebsdruck"));
		builder.addLabel("abschnitt11.formular11.6.bar");
		builder.nextLine();

		builder.addLabel("abschnitt11.formular11.6.sicherheitsvorkehrungen", 0, 4, 1);
		builder.nextLine();
		// Each safety measure has its own boolean, so both can be set independently.
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(sicherheitsvorkehrungautomatischemeldung)", "abschnitt11.formular11.6.automatischemeldung"), 4, 1);
		builder.nextLine();
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(sicherheitsvorkehrungschnellschluss)", "abschnitt11.formular11.6.schnellschluss"), 4, 1);
		builder.nextLine();

		builder.addLabel("abschnitt11.formular11.6.trwsoberirdisch", 0, 4, 1);
		builder.nextLine();
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(trwsteil1)", "abschnitt11.formular11.6.teil1"), 4, 1);
		builder.nextLine();
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(trwsteil2)", "abschnitt11.formular11.6.teil2"), 4, 1);
		builder.nextLine();
		// Puts both evidence checkboxes side by side in a nested panel with a larger leading value
		// than the 15 used above.
		builder.addComponent(50, new JPanel() {
			{
				UIBuilder builder = new UIBuilder(this, 5);

				// These use "trwsnachweise..." keys, so they are separate from group 1's
				// "nachweisebeigefuegt" and "nachweisevorgelegt" values.
				builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(trwsnachweisebeigefuegt)", "abschnitt11.formular11.6.nachweisebeigefuegt"));
				builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(trwsnachweisevorgelegt)", "abschnitt11.formular11.6.nachweisevorgelegt"));
			}
		}, 4, 1);
		builder.nextLine();
	}
}
