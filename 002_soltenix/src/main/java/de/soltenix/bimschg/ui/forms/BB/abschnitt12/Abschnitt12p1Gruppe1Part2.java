/*
 * Builds the baugrundstueck block for the form 12 sheets. It has a header, an eigentuemer checkbox
 * on 12-1 only, and text fields for gemarkung, flur and flurstuecke and for strasse, hausnr, plz,
 * ort and ortsteil, each bound under the sheet prefix. When the current form is required, strasse,
 * hausnr, plz and ort are bound read-write to the werk fields on form 1-1. The first row of the
 * 1-1 gemarkungflurflurstuecke table is then written into 12-1. After that, the three cadastral
 * fields of every other sheet are bound to 12-1. The ortsteil field is never linked to another
 * form.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.iface.Feld;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.util.Binder;

import java.util.List;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * angaben zum baugrundstück
 */
public class Abschnitt12p1Gruppe1Part2 extends AbschnittPanel {

	public Abschnitt12p1Gruppe1Part2(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// The same prefix rule as in the bezeichnung part applies: the prefix is everything before
		// "gruppen", so the property must contain it.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		// Rows are filled left to right and closed with nextLine; each label row is followed by a
		// field row added in the same order, which places every label above its field.
		UIBuilder builder = new UIBuilder(this, 5, 5, 5, 5, 5);
		builder.addHeader("abschnitt12.formular12.1.baugrundstueck", 0, 1, 1);
		// Only 12-1 sheets get the eigentuemer checkbox; on other sheets this row holds just the
		// header.
		if (blattProperty.contains("12-1")) {
			builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(baugrundstueckeigentuemer)", "abschnitt12.formular12.1.baugrundstueckeigentuemer"),
					3, 1);
		}
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.1.baugrundstueckgemarkung", 15, 2, 1);
		builder.addLabel("abschnitt12.formular12.1.baugrundstueckflur", 0, 2, 1);
		builder.addLabel("abschnitt12.formular12.1.baugrundstueckflurstuecke", 0, 1, 1);
		builder.nextLine();
		builder.addComponent(15,
				new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckgemarkung)", 18, false).setInternalName("abschnitt12.formular12.1.baugrundstueckgemarkung"), 2, 1);
		builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckflur)", 6, false).setInternalName("abschnitt12.formular12.1.baugrundstueckflur"), 2, 1);
		builder.addComponent(0,
				new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckflurstuecke)", 12, false).setInternalName("abschnitt12.formular12.1.baugrundstueckflurstuecke"), 2, 1);
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.1.baugrundstueckstrasse", 15, 1, 1);
		builder.addLabel("abschnitt12.formular12.1.baugrundstueckhausnr");
		builder.addLabel("abschnitt12.formular12.1.baugrundstueckplz");
		builder.addLabel("abschnitt12.formular12.1.baugrundstueckort", 0, 2, 1);
		builder.addLabel("abschnitt12.formular12.1.baugrundstueckortsteil");
		builder.nextLine();
		builder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckstrasse)", 22, false).setInternalName("abschnitt12.formular12.1.baugrundstueckstrasse"),
				1, 1);
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckhausnr)", 2, false).setInternalName("abschnitt12.formular12.1.baugrundstueckhausnr"));
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckplz)", 5, false).setInternalName("abschnitt12.formular12.1.baugrundstueckplz"));
		builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckort)", 10, false).setInternalName("abschnitt12.formular12.1.baugrundstueckort"), 2,
				1);
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckortsteil)", 10, true).setInternalName("abschnitt12.formular12.1.baugrundstueckortsteil"));
		builder.nextLine();

		// standard-daten von formular 1-1 übernehmen
		String sourceBlatt = "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).";
		// The linking below runs only for a required current form; on other forms these fields
		// keep their own values.
		FormularDescriptor currentFormular = ApplicationStatus.getInstance().getCurrentFormular();
		if (currentFormular != null) {
			FormularInfo formularInfo = new FormularInfo(BImSchGApplication.getInstance(), "currentAntrag", currentFormular);
			if (formularInfo.isRequired()) {
				AutoBinding.UpdateStrategy updateStrategy = AutoBinding.UpdateStrategy.READ_WRITE;
				// Binds this sheet's strasse, hausnr, plz and ort read-write to
				// werkstrasse.strasse, werkstrasse.nr, werkplz and werkort on form 1-1, so a
				// change on either side is carried over. Every required form 12 sheet gets these
				// bindings, 12-1 included.
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), sourceBlatt + "felder(werkstrasse.strasse)", "wert", Binder.getObject(getBoundParent(), blattProperty
						+ "felder(baugrundstueckstrasse)"), "wert"));
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), sourceBlatt + "felder(werkstrasse.nr)", "wert", Binder.getObject(getBoundParent(), blattProperty
						+ "felder(baugrundstueckhausnr)"), "wert"));
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), sourceBlatt + "felder(werkplz)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(baugrundstueckplz)"),
						"wert"));
				addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), sourceBlatt + "felder(werkort)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(baugrundstueckort)"),
						"wert"));

				// gemarkung, flur und flurstücke aus der ersten zeile der tabelle von formular 1-1 in formular 12-1 übernehmen
				List<Zeile> form11zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), sourceBlatt + "tabellen(gemarkungflurflurstuecke).zeilen");
				// If the 1-1 table is null or has no rows, nothing is copied. Otherwise columns 0,
				// 1 and 2 of the first row go into gemarkung, flur and flurstuecke of form 12-1,
				// whichever sheet this panel shows. They are plain setWert calls made each time
				// the panel is built, not bindings, so later edits to the table are not followed.
				if (form11zeilen != null && form11zeilen.size() > 0) {
					Zeile zeile1 = form11zeilen.get(0);
					if (zeile1.getFeldList() != null && zeile1.getFeldList().size() > 0) {
						((de.soltenix.bimschg.Feld) Binder.getObject(getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckgemarkung)")).setWert(zeile1
								.getFeldList().get(0).getWert());
						((de.soltenix.bimschg.Feld) Binder.getObject(getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflur)")).setWert(zeile1
								.getFeldList().get(1).getWert());
						((de.soltenix.bimschg.Feld) Binder.getObject(getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflurstuecke)")).setWert(zeile1
								.getFeldList().get(2).getWert());
					}
				}
				// die übrigen formulare an formular 12-1 binden
				if (!blattProperty.contains("12-1")) {
					// This runs after the copy above, so form 12-1 already holds the table values
					// when the other sheets are bound to it. On 12-1 sheets this step is skipped.
					addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckgemarkung)", "wert", Binder.getObject(
							getBoundParent(), blattProperty + "felder(baugrundstueckgemarkung)"), "wert"));
					addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflur)", "wert", Binder.getObject(
							getBoundParent(), blattProperty + "felder(baugrundstueckflur)"), "wert"));
					addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflurstuecke)", "wert", Binder
							.getObject(getBoundParent(), blattProperty + "felder(baugrundstueckflurstuecke)"), "wert"));
				}
			}
		}
	}
}
