/*
 * Builds the noise subform of a group panel. It has a header, a text area for kind and cause, and
 * a nested table of day and night von/bis time fields with one frequency field each. Below the
 * table come text areas for where the sources are and for avoidance measures. Every field binds to
 * the bound parent under a sheet-level path cut from this panel's bound property. The rows appear
 * in the order the builder calls run, with nextLine closing each row.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;

import java.awt.Dimension;

import javax.swing.JPanel;

public class Abschnitt12p3p1Gruppe7Part2 extends AbschnittPanel {
	private static final int DEFAULT_TEXT_SIZE = 10;

	public Abschnitt12p3p1Gruppe7Part2(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Keeps the bound property up to, not including, "gruppen", so fields bind at sheet level
		// rather than inside the group: "a.blaetter(B).gruppen(Gruppe7)" gives "a.blaetter(B).",
		// and the first area binds to "a.blaetter(B).felder(artursachegeraeusche)". If "gruppen"
		// is absent, indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5);
		// GERÄUSCHE
		builder.addHeader("abschnitt12.formular12.3.1.10.2geraeusche", 0, 2, 1);
		// Geräusche | Ursache
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.3.1.artursachegeraeusche", 15,
				new FeldTextArea(getBoundParent(), blattProperty + "felder(artursachegeraeusche)", 5, 8, new Dimension(
						570, 42)), 2, 1);
		builder.nextLine();

		builder.addRowGap(10);
		// Dauer- Häufigkeitstabelle
		builder.addLabel("abschnitt12.formular12.3.1.dauerhaeufigkeit", 15);
		// The anonymous panel fills its table in an instance initializer, which runs when the
		// panel is constructed and before builder receives it. JPanel has no getBoundParent, so
		// those calls resolve to the enclosing panel. blattProperty can be captured here because
		// it is final.
		builder.addComponent(new JPanel() {
			{
				UIBuilder b = new UIBuilder(this, true);
				b.addLabel("abschnitt12.formular12.3.1.tageszeit", 0, 2, 1);
				b.addLabel("abschnitt12.formular12.3.1.nachtzeit", 0, 2, 1);
				b.nextLine();
				b.addLabel("abschnitt12.formular12.3.1.von", 0, 1, 1);
				b.addLabel("abschnitt12.formular12.3.1.bis", 0, 1, 1);
				b.addLabel("abschnitt12.formular12.3.1.von", 0, 1, 1);
				b.addLabel("abschnitt12.formular12.3.1.bis", 0, 1, 1);
				b.nextLine();
				// The four time fields follow the label order above: day von, day bis, night von,
				// night bis.
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(geraeuschetageszeitvon1)",
						DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(geraeuschetageszeitbis1)",
						DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(geraeuschenachtzeitvon1)",
						DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(geraeuschenachtzeitbis1)",
						DEFAULT_TEXT_SIZE));
				b.nextLine();
				// The frequency fields take the same 2, 1 arguments as the day and night headings
				// in the first row, so each lines up under its heading's von/bis pair.
				b.addComponent(
						0,
						new FeldTextField(getBoundParent(), blattProperty
								+ "felder(geraeuschetageszeithaeufigkeit)", DEFAULT_TEXT_SIZE), 2, 1);
				b.addComponent(
						0,
						new FeldTextField(getBoundParent(), blattProperty
								+ "felder(geraeuschenachtzeithaeufigkeit)", DEFAULT_TEXT_SIZE), 2, 1);
			}
		});
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.3.1.lagegeraeuschquellen", 15, new FeldTextArea(
				getBoundParent(), blattProperty + "felder(lagegeraeuschquellen)", 5, 8,
				new Dimension(570, 42)), 2, 1);
		builder.nextLine();
		// Maßnahmen zur Vermeidung
		builder.addLabelComponent("abschnitt12.formular12.3.1.massnahmenvermeidunggeraeusche", 15, new FeldTextArea(
				getBoundParent(), blattProperty + "felder(massnahmenvermeidunggeraeusche)", 5, 8, new Dimension(570, 42)),
				2, 1);
		builder.nextLine();
		builder.addRowGap(20);
	}

}
