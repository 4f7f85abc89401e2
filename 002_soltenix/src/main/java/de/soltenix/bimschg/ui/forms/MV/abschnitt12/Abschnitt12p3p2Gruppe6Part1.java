/*
 * Builds a grid of bound input fields under one header. There is a column-heading row, then two
 * blocks of four rows each: a quantity row with a unit label, then storage type, storage capacity
 * with a unit label, and spreading method. Each row holds one ist field and one ziel field.
 * initComponent takes the sheet prefix from the bound property. It builds an inner panel whose
 * initializer fills the grid, then adds that panel to this one through an outer UIBuilder.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe6Part1 extends AbschnittPanel {
	/**
	 * Size argument passed to every text field created in this panel.
	 */
	private static final int DEFAULT_TEXT_SIZE = 6;

	public Abschnitt12p3p2Gruppe6Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
		
	}

	@Override
	public void initComponent() {
		// Keeps everything before the first "gruppen" in the bound property. For example,
		// "x.gruppen(6)" gives "x.", so a field key becomes "x.felder(istfestmistjahresmenge)". If
		// "gruppen" is absent, indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 5);
		// The anonymous JPanel's instance initializer runs during construction, so the grid is
		// complete before the outer builder adds the panel. Inside it, "this" is the inner panel.
		// JPanel has no getBoundParent, so that call resolves to the enclosing Part1 instance,
		// which is also where the final blattProperty is captured from.
		builder.addComponent(0, new JPanel() {
			{
				UIBuilder builder2 = new UIBuilder(this, 5, 5);
				builder2.addHeader("abschnitt12.formular12.3.2.tieriascheabgaenge");
				builder2.nextLine();
				// Leaves the label column empty so that the ist and ziel headings sit above the
				// two field columns.
				builder2.nextColumn();
				builder2.addLabel("abschnitt12.formular12.3.2.ist");
				builder2.addLabel("abschnitt12.formular12.3.2.ziel");
				builder2.nextLine();
				// In each row the ist field binds to a felder(ist...) key and the ziel field to
				// the matching felder(ziel...) key. Where a unit applies, the unit label fills the
				// third cell.
				builder2.addLabelComponent("abschnitt12.formular12.3.2.festmist", new JComponent[]{new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istfestmistjahresmenge)", DEFAULT_TEXT_SIZE)});
				builder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielfestmistjahresmenge)", DEFAULT_TEXT_SIZE));
				builder2.addLabel("abschnitt12.formular12.3.2.inm3");
				builder2.nextLine();
				builder2.addLabelComponent("abschnitt12.formular12.3.2.lagerart", 15, new JComponent[]{new FeldTextField(getBoundParent(), blattProperty + "felder(istfestmistlagerart)", DEFAULT_TEXT_SIZE)});
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(zielfestmistlagerart)", DEFAULT_TEXT_SIZE));
				// Rows without a unit label call nextColumn in the cell where the other rows put
				// that label, then start the next line.
				builder2.nextColumn();
				builder2.nextLine();
				builder2.addLabelComponent("abschnitt12.formular12.3.2.lagerkapazitaet", 15, new JComponent[]{new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istfestmistlagerkapazitaet)", DEFAULT_TEXT_SIZE)});
				builder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielfestmistlagerkapazitaet)", DEFAULT_TEXT_SIZE));
				builder2.addLabel("abschnitt12.formular12.3.2.inm3");
				builder2.nextLine();
				builder2.addLabelComponent("abschnitt12.formular12.3.2.artverbringung", 15, new JComponent[]{new FeldTextField(getBoundParent(), blattProperty + "felder(istfestmistartverbringung)", DEFAULT_TEXT_SIZE)});
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(zielfestmistartverbringung)", DEFAULT_TEXT_SIZE));
				builder2.nextColumn();
				builder2.nextLine();
				// The fluessigmist block repeats the four festmist rows with the same label keys
				// and only changes the property names.
				builder2.addLabelComponent("abschnitt12.formular12.3.2.fluessigmist", new JComponent[]{new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istfluessigmistjahresmenge)", DEFAULT_TEXT_SIZE)});
				builder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielfluessigmistjahresmenge)", DEFAULT_TEXT_SIZE));
				builder2.addLabel("abschnitt12.formular12.3.2.inm3");
				builder2.nextLine();
				builder2.addLabelComponent("abschnitt12.formular12.3.2.lagerart", 15, new JComponent[]{new FeldTextField(getBoundParent(), blattProperty + "felder(istfluessigmistlagerart)", DEFAULT_TEXT_SIZE)});
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(zielfluessigmistlagerart)", DEFAULT_TEXT_SIZE));
				builder2.nextColumn();
				builder2.nextLine();
				builder2.addLabelComponent("abschnitt12.formular12.3.2.lagerkapazitaet", 15, new JComponent[]{new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istfluessigmistlagerkapazitaet)", DEFAULT_TEXT_SIZE)});
				builder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielfluessigmistlagerkapazitaet)", DEFAULT_TEXT_SIZE));
				builder2.addLabel("abschnitt12.formular12.3.2.inm3");
				builder2.nextLine();
				builder2.addLabelComponent("abschnitt12.formular12.3.2.artverbringung", 15, new JComponent[]{new FeldTextField(getBoundParent(), blattProperty + "felder(istfluessigmistartverbringung)", DEFAULT_TEXT_SIZE)});
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(zielfluessigmistartverbringung)", DEFAULT_TEXT_SIZE));
				builder2.nextColumn();
				builder2.nextLine();
			}
		}, 1, 1);
	}
}
