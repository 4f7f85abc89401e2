/*
 * Lays out the declaration part of group 1: an explanatory text, a labelled text field for the
 * stability proof, and three radio buttons of which only one can be selected. Every input is bound
 * below the sheet rather than the group, through a path cut from the bound property.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;

public class Abschnitt12p5Gruppe1Part1 extends AbschnittPanel {

	public Abschnitt12p5Gruppe1Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {

	}

	@Override
	public void initComponent() {
		// Keeps the path up to just before "gruppen", trailing dot included, so
		// "antrag.blaetter(12.5).gruppen(Gruppe1)" becomes "antrag.blaetter(12.5)." and appending
		// "felder(...)" stores the value at sheet level. The bound property must contain
		// "gruppen"; otherwise indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5);
		{
			builder.addText("abschnitt12.formular12.5.erklaerung.zusatz", 0, 3, 1);
			builder.nextLine();
			builder.addRowGap(15);

            builder.nextColumn();
            builder.addLabel("abschnitt12.formular12.5.erklaerung.standsicherheitsnachweis");

            builder.addComponent(new FeldTextField(getBoundParent(),
                            blattProperty + "felder(standsicherheitsnachweis)", 17)
                    .setInternalName("abschnitt12.formular12.5.erklaerung.standsicherheitsnachweis"));
			
			builder.nextLine();
			builder.addRowGap(5);
		}
		// Because the three radio buttons share one ButtonGroup, Swing lets only one be selected
		// at a time, while each button still writes its own wahrheitswerte entry.
		ButtonGroup bgErklaerungTyp = new ButtonGroup();
		{
			// ERKLÄRUNG
			final WahrheitswertMultipleRadioButton wertFreistellung = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(genehmigungsfreistellung)","abschnitt12.formular12.5.erklaerung.genehmigungsfreistellung", bgErklaerungTyp, true);
			builder.addComponent(0, wertFreistellung, 1, 1);
			builder.nextLine();
			
			final WahrheitswertMultipleRadioButton wertBauverfahrenVereinfacht = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(baugenehmigungsverfahrenVereinfacht)","abschnitt12.formular12.5.erklaerung.baugenehmigungsverfahren.vereinfacht", bgErklaerungTyp, true);
			builder.addComponent(0, wertBauverfahrenVereinfacht);
			builder.nextLine();
			
			final WahrheitswertMultipleRadioButton wertBauverfahren = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(baugenehmigungsverfahren)","abschnitt12.formular12.5.erklaerung.baugenehmigungsverfahren", bgErklaerungTyp, true);
			builder.addComponent(0, wertBauverfahren);
			builder.nextLine();
		}
	}

}
