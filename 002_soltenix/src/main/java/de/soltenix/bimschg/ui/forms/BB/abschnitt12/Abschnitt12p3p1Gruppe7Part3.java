/*
 * Builds the vibration subform of a group panel. A header is followed by a text area for kind and
 * cause and by a nested table with day and night von/bis fields and a frequency field for each.
 * Two further text areas cover the location of the source and avoidance measures. All fields bind
 * to the bound parent under a sheet-level prefix taken from the bound property. The layout is
 * fixed by the order of the builder calls, and each nextLine starts a new row.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;

import java.awt.Dimension;

import javax.swing.JPanel;

public class Abschnitt12p3p1Gruppe7Part3 extends AbschnittPanel {
	private static final int DEFAULT_TEXT_SIZE = 10;

	public Abschnitt12p3p1Gruppe7Part3(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Cuts the bound property just before "gruppen", so "a.blaetter(B).gruppen(Gruppe7)"
		// becomes "a.blaetter(B)." and the field paths become "a.blaetter(B).felder(...)". Because
		// the group segment is dropped, field names here must not clash with those of other groups
		// on the same sheet. A property without "gruppen" makes substring throw.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5);
		// ERSCHÜTTERUNGEN
		builder.addHeader("abschnitt12.formular12.3.1.10.3erschuetterungen", 0, 2, 1);
		// Erschütterungen | Ursache
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.3.1.artursacheerschuetterungen", 15, new FeldTextArea(
				getBoundParent(), blattProperty + "felder(artursacheerschuetterungen)", 5, 8, new Dimension(600, 42)),
				2, 1);
		builder.nextLine();

		builder.addRowGap(10);
		// Dauer- Häufigkeitstabelle
		builder.addLabel("abschnitt12.formular12.3.1.dauerhaeufigkeit", 15);
		// The instance initializer of this anonymous panel builds the table at construction time.
		// Inside it, getBoundParent refers to the outer panel, and the final blattProperty is
		// captured for the field paths.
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
				// The time fields are added in the same order as the von, bis, von, bis labels of
				// the row above, so each field sits under its label.
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty
						+ "felder(erschuetterungentageszeitvon1)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty
						+ "felder(erschuetterungentageszeitbis1)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty
						+ "felder(erschuetterungennachtzeitvon1)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty
						+ "felder(erschuetterungennachtzeitbis1)", DEFAULT_TEXT_SIZE));
				b.nextLine();
				// Both frequency fields repeat the 2, 1 arguments used for the two headings,
				// placing each one below its heading's pair of columns.
				b.addComponent(
						0,
						new FeldTextField(getBoundParent(), blattProperty
								+ "felder(erschuetterungentageszeithaeufigkeit)", DEFAULT_TEXT_SIZE), 2, 1);
				b.addComponent(
						0,
						new FeldTextField(getBoundParent(), blattProperty
								+ "felder(erschuetterungennachtzeithaeufigkeit)", DEFAULT_TEXT_SIZE), 2, 1);
			}
		});
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.3.1.lageerschuetterungquelle", 15, new FeldTextArea(
				getBoundParent(), blattProperty + "felder(lageerschuetterungquelle)", 5, 8, new Dimension(600, 42)), 2, 1);
		builder.nextLine();
		// Maßnahmen zur Vermeidung
		builder.addLabelComponent("abschnitt12.formular12.3.1.massnahmenvermeidungerschuettungen", 15,
				new FeldTextArea(getBoundParent(), blattProperty + "felder(massnahmenvermeidungerschuettungen)", 5, 8,
						new Dimension(600, 42)), 2, 1);
		builder.nextLine();
		builder.addRowGap(20);
	}

}
