/*
 * Builds a grid of bound fields. It starts with a row of three column labels and four labelled
 * blocks: duengemittel, pflanzenschutz, kraftbetriebsstoffe and abfallstoffe. Each block row holds
 * an art text field, a menge text field and an ort text area, and only the first row of a block
 * carries the block label. Next comes a single labelled disposal area. Below a second header,
 * three labelled text areas follow. Every field key is the sheet prefix cut from the bound
 * property plus felder(...). All of it is filled into an inner panel that the outer builder adds
 * in one call.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe7Part1 extends AbschnittPanel {
	/**
	 * Size argument for every FeldTextField here. The text areas get their own arguments instead.
	 */
	private static final int DEFAULT_TEXT_SIZE = 10;
	
	public Abschnitt12p3p2Gruppe7Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Prefix up to the first "gruppen". For example, "x.gruppen(7)" gives "x.", so keys read
		// "x.felder(artduengemittel)". A bound property without "gruppen" makes substring throw.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 5);
		// As in the group 6 panel, the anonymous initializer fills the inner panel before it is
		// added. Here addComponent receives only the component.
		builder.addComponent(new JPanel() {
			{
				UIBuilder builder2 = new UIBuilder(this, true, 20);
				// The empty first cell keeps the art, menge and ort headings above their three
				// columns.
				builder2.nextColumn();
				builder2.addLabel("abschnitt12.formular12.3.2.art1");
				builder2.addLabel("abschnitt12.formular12.3.2.menge");
				builder2.addLabel("abschnitt12.formular12.3.2.ortlagerungschutzvorkehrungen");
				builder2.nextLine();
				// The first row of a block puts the block label in column one and uses keys
				// without a number. Here art, menge and ort bind to felder(artduengemittel),
				// felder(mengeduengemittel) and felder(ortduengemittel).
				builder2.addLabel("abschnitt12.formular12.3.2.duengemittel");
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(artduengemittel)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(mengeduengemittel)", DEFAULT_TEXT_SIZE));
				// Every ort area in the blocks gets 5, 8 and a Dimension 400 wide and 42 high. The
				// later areas keep 5 and 8 and change only that Dimension.
				builder2.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(ortduengemittel)", 5, 8, new Dimension(400, 42)));
				builder2.nextLine();
				// Continuation rows skip the label column and append a number to each key, so this
				// row binds felder(artduengemittel2). The duengemittel block ends at 3, and the
				// other three blocks run to 4.
				builder2.nextColumn();
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(artduengemittel2)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(mengeduengemittel2)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(ortduengemittel2)", 5, 8, new Dimension(400, 42)));
				builder2.nextLine();
				builder2.nextColumn();
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(artduengemittel3)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(mengeduengemittel3)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(ortduengemittel3)", 5, 8, new Dimension(400, 42)));
				builder2.nextLine();
				// The same row pattern applies with the pflanzenschutz stem, across four rows from
				// felder(artpflanzenschutz) to felder(artpflanzenschutz4).
				builder2.addLabel("abschnitt12.formular12.3.2.pflanzenschutz");
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(artpflanzenschutz)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(mengepflanzenschutz)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(ortpflanzenschutz)", 5, 8, new Dimension(400, 42)));
				builder2.nextLine();
				builder2.nextColumn();
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(artpflanzenschutz2)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(mengepflanzenschutz2)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(ortpflanzenschutz2)", 5, 8, new Dimension(400, 42)));
				builder2.nextLine();
				builder2.nextColumn();
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(artpflanzenschutz3)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(mengepflanzenschutz3)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(ortpflanzenschutz3)", 5, 8, new Dimension(400, 42)));
				builder2.nextLine();
				builder2.nextColumn();
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(artpflanzenschutz4)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(mengepflanzenschutz4)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(ortpflanzenschutz4)", 5, 8, new Dimension(400, 42)));
				builder2.nextLine();
				// The kraftbetriebsstoffe block has four rows, with keys from
				// felder(artkraftbetriebsstoffe) up to suffix 4.
				builder2.addLabel("abschnitt12.formular12.3.2.kraftbetriebsstoffe");
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(artkraftbetriebsstoffe)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(mengekraftbetriebsstoffe)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(ortkraftbetriebsstoffe)", 5, 8, new Dimension(400, 42)));
				builder2.nextLine();
				builder2.nextColumn();
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(artkraftbetriebsstoffe2)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(mengekraftbetriebsstoffe2)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(ortkraftbetriebsstoffe2)", 5, 8, new Dimension(400, 42)));
				builder2.nextLine();
				builder2.nextColumn();
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(artkraftbetriebsstoffe3)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(mengekraftbetriebsstoffe3)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(ortkraftbetriebsstoffe3)", 5, 8, new Dimension(400, 42)));
				builder2.nextLine();
				builder2.nextColumn();
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(artkraftbetriebsstoffe4)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(mengekraftbetriebsstoffe4)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(ortkraftbetriebsstoffe4)", 5, 8, new Dimension(400, 42)));
				builder2.nextLine();
				// The abfallstoffe block has four rows, with keys from felder(artabfallstoffe) up
				// to suffix 4. It is the last block before the single-area rows.
				builder2.addLabel("abschnitt12.formular12.3.2.abfallstoffe");
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(artabfallstoffe)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(mengeabfallstoffe)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(ortabfallstoffe)", 5, 8, new Dimension(400, 42)));
				builder2.nextLine();
				builder2.nextColumn();
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(artabfallstoffe2)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(mengeabfallstoffe2)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(ortabfallstoffe2)", 5, 8, new Dimension(400, 42)));
				builder2.nextLine();
				builder2.nextColumn();
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(artabfallstoffe3)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(mengeabfallstoffe3)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(ortabfallstoffe3)", 5, 8, new Dimension(400, 42)));
				builder2.nextLine();
				builder2.nextColumn();
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(artabfallstoffe4)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(mengeabfallstoffe4)", DEFAULT_TEXT_SIZE));
				builder2.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(ortabfallstoffe4)", 5, 8, new Dimension(400, 42)));
				builder2.nextLine();
				// Unlike the block rows, the label and area go in through one call. That call also
				// passes GridBagConstraints.NONE, the GridBag constant for no fill, and the values
				// 3 and 1. The area is 150 by 42 rather than the 400 width of the ort areas.
				builder2.addLabelComponent("abschnitt12.formular12.3.2.ordnungsgemaessenentsorgung", 
						GridBagConstraints.NONE,
						new FeldTextArea(getBoundParent(), blattProperty + "felder(ordnungsgemaessenentsorgung)", 5, 8, new Dimension(150, 42)),
						3, 1);
				builder2.nextLine();
				// The second header opens the last part. From here on each row is a label followed
				// by one text area.
				builder2.addHeader("abschnitt12.formular12.3.2.besonderszubehandelneabwaesser");
				builder2.nextLine();
				builder2.addLabel("abschnitt12.formular12.3.2.artmengezeiteinheit");
				// setInternalName returns the area, so the result goes straight into addComponent.
				// The internal name repeats the row's label key, and this area is the only one 400
				// by 84.
				builder2.addComponent(GridBagConstraints.NONE, 
						new FeldTextArea(getBoundParent(), blattProperty + "felder(artmengezeiteinheit)", 5, 8, new Dimension(400, 84)).setInternalName("abschnitt12.formular12.3.2.artmengezeiteinheit"),
						3, 1);
				builder2.nextLine();
				builder2.addLabel("abschnitt12.formular12.3.2.artortbehandlung");
				// The same 3 and 1 and GridBagConstraints.NONE as the row above, but with a
				// Dimension 150 wide and 84 high.
				builder2.addComponent(GridBagConstraints.NONE, 
						new FeldTextArea(getBoundParent(), blattProperty + "felder(artortbehandlung)", 5, 8, new Dimension(150, 84)).setInternalName("abschnitt12.formular12.3.2.artortbehandlung"),
						3, 1);
				builder2.nextLine();
				builder2.addLabel("abschnitt12.formular12.3.2.verbleibderrueckstaende");
				// Here the bound key, felder(entsorgungrueckstaendeart), differs from the label
				// key and the internal name, which both read verbleibderrueckstaende.
				builder2.addComponent(GridBagConstraints.NONE, 
						new FeldTextArea(getBoundParent(), blattProperty + "felder(entsorgungrueckstaendeart)", 5, 8, new Dimension(150, 84)).setInternalName("abschnitt12.formular12.3.2.verbleibderrueckstaende"),
						3, 1);
				// The final nextLine closes the last row, as after every other row in this grid.
				builder2.nextLine();
			}
		});
	}
}
