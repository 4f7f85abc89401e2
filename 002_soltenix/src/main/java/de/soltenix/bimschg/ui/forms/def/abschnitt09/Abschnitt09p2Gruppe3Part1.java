package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;

import java.awt.Dimension;

/**
 * The non-repeatable part of the group.
 */
public class Abschnitt09p2Gruppe3Part1 extends AbschnittPanel {
	
	/** The Constant serialVersionUID. **/
	private static final long serialVersionUID = 1L;

	/** The entsorgerfirma (propertypath felder(entsorgerfirma)). */
	private FeldTextField entsorgerfirma;
	
	/** The entsorgerstrasse (propertypath felder(entsorgerstrasse)). */
	private FeldTextField entsorgerstrasse;
	
	/** The entsorgerhausnr (propertypath felder(entsorgerhausnr)). */
	private FeldTextField entsorgerhausnr;
	
	/** The entsorgerplz (propertypath felder(entsorgerplz)). */
	private FeldTextField entsorgerplz;
	
	/** The entsorgerort (propertypath felder(entsorgerort)).*/
	private FeldTextField entsorgerort;
	
	/**
	 * Constructor.
	 * @param boundParent the bound parent
	 * @param boundProperty the bound property
	 */
	public Abschnitt09p2Gruppe3Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	/**
	 * The bound property is cut before "gruppen" to get the sheet path, as in
	 * Abschnitt09p2Gruppe1Part1. The layout is three columns wide: firma rows span all three,
	 * strasse takes two next to hausnr, and plz takes one next to ort.
	 */
	@Override
	public void initComponent() {
		// Roots Property of form parent and Property of gruppe ist the same, so we have to crop it for fields
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		
		UIBuilder builder = new UIBuilder(this, 5, 10, 5);
		
		builder.addLabel(0, "abschnitt09.formular9.2.gruppe3.firmenauswahl", 3, 1);
		builder.nextLine();
		
		// see Abschnitt09p2Gruppe1Part1 for justification of hack to get preferred row width
		entsorgerfirma = new FeldTextField(getBoundParent(), blattProperty + "felder(entsorgerfirma)", 60).setInternalName("abschnitt09.formular9.2.gruppe3.firma");
		// A selected ABFALLENTSORGERANGABEN row needs at least five values. Values 0 to 4 go to
		// firma, strasse, hausnr, plz and ort.
		TableFeldSelectBox firmenauswahl = new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(firmenauswahl)", ListType.ABFALLENTSORGERANGABEN)
				.setInternalName("abschnitt09.formular9.2.gruppe3.firmenauswahl");
		firmenauswahl.setPreferredSize(new Dimension((int) entsorgerfirma.getPreferredSize().getWidth(), 
				(int) entsorgerfirma.getPreferredSize().getHeight()));
		builder.addComponent(0, firmenauswahl, 3, 1);
		builder.nextLine();
		
		builder.addLabel(0, "abschnitt09.formular9.2.gruppe3.firma", 3, 1);
		builder.nextLine();
		builder.addComponent(0, entsorgerfirma, 3, 1);
		builder.nextLine();
		
		builder.addLabel(0, "abschnitt09.formular9.2.gruppe3.strasse", 2, 1);
		builder.addLabel("abschnitt09.formular9.2.gruppe3.hausnr");
		builder.nextLine();
		
		entsorgerstrasse = new FeldTextField(getBoundParent(), blattProperty + "felder(entsorgerstrasse)", 50).setInternalName("abschnitt09.formular9.2.gruppe3.strasse");
		builder.addComponent(0, entsorgerstrasse, 2, 1);
		entsorgerhausnr = new FeldTextField(getBoundParent(), blattProperty + "felder(entsorgerhausnr)", 5).setInternalName("abschnitt09.formular9.2.gruppe3.hausnr");
		builder.addComponent(entsorgerhausnr);
		
		builder.nextLine();
		builder.addLabel("abschnitt09.formular9.2.gruppe3.plz");
		builder.addLabel(0, "abschnitt09.formular9.2.gruppe3.ort", 2, 1);
		builder.nextLine();
		
		entsorgerplz = new FeldTextField(getBoundParent(), blattProperty + "felder(entsorgerplz)", 5).setInternalName("abschnitt09.formular9.2.gruppe3.plz");
		builder.addComponent(entsorgerplz);
		entsorgerort = new FeldTextField(getBoundParent(), blattProperty + "felder(entsorgerort)", 50).setInternalName("abschnitt09.formular9.2.gruppe3.ort");
		builder.addComponent(0, entsorgerort, 2, 1);
		
		// Choosing a row overwrites any manual edits in the five fields. A blank company in the
		// row, a null item, blank text or another type clears them. Non-blank typed text leaves
		// them untouched.
		firmenauswahl.addActionListener(e -> {
			Object item = firmenauswahl.getSelectedItem();
			if (item instanceof String[]) {
				String[] entsorger = (String[]) item;
				if (!entsorger[0].trim().isEmpty()) {
					// set field values based on selection
					entsorgerfirma.setText(entsorger[0]);
					entsorgerstrasse.setText(entsorger[1]);
					entsorgerhausnr.setText(entsorger[2]);
					entsorgerplz.setText(entsorger[3]);
					entsorgerort.setText(entsorger[4]);						
				} else {
					// reset fields
					emptyTextFields();
				}
			} else if (!(item instanceof String) || ((String) item).trim().isEmpty()) {
				// reset fields
				emptyTextFields();
			}
		});
	}
	
	/** Empties the text fields. */
	private void emptyTextFields() {
		entsorgerfirma.setText("");
		entsorgerstrasse.setText("");
		entsorgerhausnr.setText("");
		entsorgerplz.setText("");
		entsorgerort.setText("");
	}
}
