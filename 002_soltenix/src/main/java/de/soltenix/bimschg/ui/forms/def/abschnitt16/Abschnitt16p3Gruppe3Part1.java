/*
 * Lays out a form section of labelled text fields, select boxes and a remarks area, each bound to
 * a property path built from one shared sheet prefix under the bound parent. The fields cover fuel
 * shares, a source number, its designation, coordinates and height, emission-relevant change dates
 * and remarks. Picking an entry in the source-number select box copies that entry's columns into
 * the designation, coordinate and height fields through a listener registered after the layout is
 * built.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class Abschnitt16p3Gruppe3Part1 extends AbschnittPanel {

	/**
	 * Display width for the two date fields further down.
	 */
	private static final int DEFAULT_TEXT_SIZE = 40;
	private static final String FORMULAR_ID = "Formular4-3";
	private static final String TABLE_ID = "quellenverzeichnis";
	/**
	 * Kept as a field so the listener registered at the end of initComponent can read the
	 * selection; it is only assigned inside initComponent.
	 */
	private TableFeldSelectBox selectBox;

	public Abschnitt16p3Gruppe3Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		// Cuts the bound property just before the first "gruppen" and keeps the trailing
		// separator, so "blaetter(2).gruppen(0)" gives "blaetter(2)." and every field below binds
		// to "blaetter(2).felder(...)". The bound property must contain "gruppen", otherwise
		// indexOf yields -1 and substring throws.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));  //$NON-NLS-1$
		
		UIBuilder b = new UIBuilder(this, 5, 10, 5);
		
		b.addLabel("abschnitt16.fomular16.3.gruppe3.brennstoff.anteil", 0, 5, 1); //$NON-NLS-1$
		b.nextLine();
			b.addLabelComponent("abschnitt16.fomular16.3.gruppe3.brennstoff.feste.biomasse", //$NON-NLS-1$
					new FeldTextField(getBoundParent(), blattProperty+"felder(festeBiomasse)", 13)); //$NON-NLS-1$
			b.addLabelComponent("abschnitt16.fomular16.3.gruppe3.brennstoff.andere.feste.brennstoffe", //$NON-NLS-1$
					new FeldTextField(getBoundParent(), blattProperty+"felder(andereFesteBiomasse)", 13)); //$NON-NLS-1$
		b.nextLine();
			b.addLabelComponent("abschnitt16.fomular16.3.gruppe3.brennstoff.gasoel", //$NON-NLS-1$
					new FeldTextField(getBoundParent(), blattProperty+"felder(gasoel)", 13)); //$NON-NLS-1$
			b.addLabelComponent("abschnitt16.fomular16.3.gruppe3.brennstoff.andere.fluessige.brennstoffe", //$NON-NLS-1$
					new FeldTextField(getBoundParent(), blattProperty+"felder(andereFluessigeBrennstoffe)", 13)); //$NON-NLS-1$
		b.nextLine();
			b.addLabelComponent("abschnitt16.fomular16.3.gruppe3.brennstoff.erdgas", //$NON-NLS-1$
					new FeldTextField(getBoundParent(), blattProperty+"felder(erdgas)", 13)); //$NON-NLS-1$
			b.addLabelComponent("abschnitt16.fomular16.3.gruppe3.brennstoff.andere.gasfoermige.brennstoffe", //$NON-NLS-1$
					new FeldTextField(getBoundParent(), blattProperty+"felder(andereGas)", 13)); //$NON-NLS-1$
			
		b.addRowGap(10);
		b.addLabel("abschnitt16.fomular16.3.gruppe3.schornstein", 0, 5, 1);	//$NON-NLS-1$
		b.nextLine();
			selectBox = new TableFeldSelectBox(getBoundParent(), 
					blattProperty+"felder(quelleNr)", ListType.FEUERUNGSANLAGE_QUELLEN, false); //$NON-NLS-1$
			b.addLabelComponent("abschnitt16.fomular16.3.gruppe3.quelle.nr", //$NON-NLS-1$
					selectBox);
		b.nextLine();
		
			// Declared final, like ostwert, nordwert and hoehe, because the selection listener
			// below writes into these fields.
			final FeldTextField bezeichnung = new FeldTextField(getBoundParent(), blattProperty+"felder(schornsteinBezeichnung)", 40, false); //$NON-NLS-1$
			b.addLabelComponent("abschnitt16.formular16.3.bezeichnung", bezeichnung); //$NON-NLS-1$
		b.addRowGap(5);
		b.addLabel("abschnitt16.fomular16.3.gruppe3.koordinaten", 0, 5, 1); //$NON-NLS-1$
		b.nextLine();
			final FeldTextField ostwert = new FeldTextField(getBoundParent(), blattProperty+"felder(ostwert)", 40, false); //$NON-NLS-1$
			b.addLabelComponent("abschnitt16.fomular16.3.gruppe3.ostwert", ostwert); //$NON-NLS-1$
		b.nextLine();
			final FeldTextField nordwert = new FeldTextField(getBoundParent(), blattProperty+"felder(nordwert)", 40, false); //$NON-NLS-1$
			b.addLabelComponent("abschnitt16.fomular16.3.gruppe3.nordwert", nordwert); //$NON-NLS-1$
		b.nextLine();
			final FeldTextField hoehe = new FeldTextField(getBoundParent(), blattProperty+"felder(hoehe)", 40, false); //$NON-NLS-1$
			b.addLabelComponent("abschnitt16.fomular16.3.gruppe3.hoehe", hoehe); //$NON-NLS-1$
			
		b.addRowGap(10);
		b.addLabel("abschnitt16.fomular16.3.gruppe3.emissionsrelevante.aenderungen", 0, 5, 1); //$NON-NLS-1$
		b.nextLine();
			final TableFeldSelectBox tableSelectBoxBrennstoffUmstellung = new TableFeldSelectBox(getBoundParent(), 
					blattProperty+"felder(brennstoffUmstellung)", ListType.BRENNSTOFF_UMSTELLUNG, true, null, true); //$NON-NLS-1$
			b.addLabelComponent("abschnitt16.fomular16.3.gruppe3.brennstoff.umstellung", 0, //$NON-NLS-1$
					tableSelectBoxBrennstoffUmstellung, 1, 1);
			b.addLabelComponent("abschnitt16.formular16.3.datum", 0, //$NON-NLS-1$
					new FeldTextField(getBoundParent(), blattProperty+"felder(aenderungsDatum)", DEFAULT_TEXT_SIZE)); //$NON-NLS-1$
				
		b.nextLine();
		b.addLabel("abschnitt16.fomular16.3.gruppe3.austausch.kessel"); //$NON-NLS-1$
		b.nextLine();
			b.addLabelComponent("abschnitt16.formular16.3.datum", 0, //$NON-NLS-1$
					new FeldTextField(getBoundParent(), blattProperty+"felder(austauschDatum)", DEFAULT_TEXT_SIZE)); //$NON-NLS-1$
		
		b.nextLine();
		
		// An item that is a String[] fills the four fields from indices 1 to 4, so every entry
		// must hold at least five elements; index 0 is not copied. Any other item, such as null,
		// leaves the fields as they are.
		selectBox.addActionListener(new ActionListener() {
			TableFeldSelectBox tfsb = Abschnitt16p3Gruppe3Part1.this.selectBox;
			@Override
			public void actionPerformed(ActionEvent e) {
				Object item = tfsb.getSelectedItem();
				if(item instanceof String[]) {
					String[] quelle = (String[]) item;
					bezeichnung.setText(quelle[1]);
					ostwert.setText(quelle[2]);
					nordwert.setText(quelle[3]);
					hoehe.setText(quelle[4]);
				}
			}
		});
		
		// The initializer builds this panel's own layout, and its b shadows the outer builder.
		// getBoundParent and blattProperty resolve to this form, so the remarks area binds under
		// the same sheet prefix as the other fields.
		JPanel lowerPanel = new JPanel() {
			{
				UIBuilder b = new UIBuilder(this, true, 0);
					b.addLabelComponent("abschnitt16.fomular16.3.gruppe3.bemerkungen", 0, //$NON-NLS-1$
							new FeldTextArea(getBoundParent(), blattProperty+"felder(bemerkung)", 5, 24, new Dimension(325, 42), true)); //$NON-NLS-1$
			}
		};
		
		b.addComponent(0, lowerPanel, 2, 3);
	}
	
}
