/*
 * Builds two blocks, introduced by the erteilt and eingeleitet texts. Each block is a nested panel
 * with three captions above a date field and two text fields. All six fields bind under the sheet
 * prefix, so "x.blaetter(1).gruppen(Gruppe11)" gives "x.blaetter(1).felder(erteiltbescheid)".
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.FeldTextField;

import javax.swing.JPanel;

public class Abschnitt12p5Gruppe11Part1 extends AbschnittPanel {
	public Abschnitt12p5Gruppe11Part1(final Object boundParent, final String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
    protected void initComponentInternal() {
	}

	@Override
    public void initComponent() {

		// Both anonymous panels below capture this variable. Without "gruppen" in the bound
		// property, indexOf returns -1 and substring throws.
		final String blaetter = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		final UIBuilder uiBuilder = new UIBuilder(this, 5, 5);

		uiBuilder.addText("abschnitt12.formular12.5.erklaerung.erteilt");
		uiBuilder.nextLine();
		// The instance initializer builds the nested panel with its own UIBuilder, which shadows
		// the outer one. A caption row, then nextLine, then a field row keeps each caption above
		// its field. getBoundParent() resolves to the enclosing panel's method.
		uiBuilder.addComponent(new JPanel(){
			{
				final UIBuilder uiBuilder = new UIBuilder(this, false, 0, 0, 0);

				uiBuilder.addText("abschnitt12.formular12.5.erklaerung.bescheid");
				uiBuilder.addText("abschnitt12.formular12.5.erklaerung.fachbehoerde");
				uiBuilder.addText("abschnitt12.formular12.5.erklaerung.aktenzeichen");
				uiBuilder.nextLine();
				uiBuilder.addComponent(new FeldDateTextField(getBoundParent(),
						blaetter + "felder(erteiltbescheid)", 20).setInternalName("abschnitt12.formular12.5.erklaerung.bescheid"));
				uiBuilder.addComponent(new FeldTextField(getBoundParent(), blaetter + "felder(erteiltfachbehoerde)", 20)
						.setInternalName("abschnitt12.formular12.5.erklaerung.fachbehoerde"));
				uiBuilder.addComponent(new FeldTextField(getBoundParent(), blaetter + "felder(erteiltaktenzeichen)", 20)
						.setInternalName("abschnitt12.formular12.5.erklaerung.aktenzeichen"));
			}
		});
		uiBuilder.nextLine();

		uiBuilder.addRowGap(5);
		uiBuilder.addText("abschnitt12.formular12.5.erklaerung.eingeleitet");

		uiBuilder.nextLine();
		// Same layout as the first block, but bound to the eingeleitet fields. The fachbehoerde
		// and aktenzeichen internal names repeat those of the first block, so the bound properties
		// tell the two apart.
		uiBuilder.addComponent(new JPanel(){
			{
				final UIBuilder uiBuilder = new UIBuilder(this, false, 0, 0, 0);

				uiBuilder.addText("abschnitt12.formular12.5.erklaerung.antrag");
				uiBuilder.addText("abschnitt12.formular12.5.erklaerung.fachbehoerde");
				uiBuilder.addText("abschnitt12.formular12.5.erklaerung.aktenzeichen");

				uiBuilder.nextLine();
				uiBuilder.addComponent(new FeldDateTextField(getBoundParent(),
						blaetter + "felder(eingeleitetantrag)", 20).setInternalName("abschnitt12.formular12.5.erklaerung.antrag"));
				uiBuilder.addComponent(new FeldTextField(getBoundParent(), blaetter + "felder(eingeleitetfachbehoerde)", 20)
						.setInternalName("abschnitt12.formular12.5.erklaerung.fachbehoerde"));
				uiBuilder.addComponent(new FeldTextField(getBoundParent(), blaetter + "felder(eingeleitetaktenzeichen)", 20)
						.setInternalName("abschnitt12.formular12.5.erklaerung.aktenzeichen"));
			}
		});

	}
}
