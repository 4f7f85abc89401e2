/*
 * Builds the bezeichnung block for the form 12 sheets. It has three mutually exclusive radio
 * buttons (einrichtung, aenderung, nutzungsaenderung), a text area for the bezeichnung and, on
 * 12-7 sheets only, a bauteil label and field. Each component is bound to a path under the sheet
 * prefix cut from the bound property. When the current form is required, three extra links apply:
 * a focus listener copies an edited bezeichnung into Blatt1 of seven form 12 variants, the radio
 * values of sheets other than 12-1 are bound to those of 12-1, and an empty bezeichnung is filled
 * once from form 1-1.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ButtonGroup;
import javax.swing.JTextArea;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * part1 beinhaltet die bezeichnung
 */
public class Abschnitt12p1Gruppe1Part1 extends AbschnittPanel {

	public Abschnitt12p1Gruppe1Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	/**
	 * Left empty, since the whole layout and all bindings are built in initComponent.
	 */
	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Keeps everything before "gruppen" as the sheet prefix, e.g.
		// "currentAntrag.formulare(Formular12-7).blaetter(Blatt1).gruppen(x)" gives
		// "currentAntrag.formulare(Formular12-7).blaetter(Blatt1)."; without "gruppen" indexOf
		// returns -1 and substring throws.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5);
		builder.addHeader("abschnitt12.formular12.1.bezeichnung", 0, 3, 1);
		builder.nextLine();
		// All three buttons share one group, so selecting one clears the other two.
		ButtonGroup bgEinrichtungAenderungNutzungsaenderung = new ButtonGroup();
		builder.addComponent(15, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bezeichnungeinrichtung)",
				"abschnitt12.formular12.1.bezeichnungeinrichtung", bgEinrichtungAenderungNutzungsaenderung, true), 1, 1);
		builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bezeichnungaenderung)",
				"abschnitt12.formular12.1.bezeichnungaenderung", bgEinrichtungAenderungNutzungsaenderung, true), 1, 1);
		builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bezeichnungnutzungsaenderung)",
				"abschnitt12.formular12.1.bezeichnungnutzungsaenderung", bgEinrichtungAenderungNutzungsaenderung, true), 1, 1);
		// The bauteil label goes at the end of the radio row, and the bauteil field below goes at
		// the end of the text area row.
		if (blattProperty.contains("12-7")) {
			builder.addLabel("abschnitt12.formular12.7.bauteil", 10);
		}
		builder.nextLine();
		FeldTextArea tfa = new FeldTextArea(getBoundParent(), blattProperty + "felder(bezeichnungbezeichnung)", 8, 55, new Dimension(590, 72))
				.setInternalName("abschnitt12.formular12.1.bezeichnung");
		// The text area's focus listener copies the bezeichnung on focus loss; oldValue holds the
		// text as it was at focus gain, so an unchanged text triggers no copying.
		tfa.addTextAreaFocusListener(new FocusListener() {
			private String oldValue = null;

			// Writes one value straight into the model; any exception along the path, such as a
			// form or sheet not present in the current application, is swallowed so that the
			// remaining writes still run.
			private void writeText(String formular, String blatt, String feld, String wert) {
				try {
					Antrag antrag = ((Antrag) BImSchGApplication.getInstance().getCurrentAntrag());
					antrag.getFormularByProperty("currentAntrag.formulare(" + formular + ")").getBlaetter().get(blatt).getFelder().get(feld).setWert(wert);
				} catch (Exception e) {
					// ignore
				}
			}

			@Override
			public void focusLost(FocusEvent e) {
				JTextArea fta = (JTextArea) e.getComponent();
				String text = fta.getText();
				// oldValue is null until focus is first gained, so a focus loss before any gain
				// counts as a change.
				if (text != null && !(text.equals(oldValue))) {
					FormularDescriptor currentFormular = ApplicationStatus.getInstance().getCurrentFormular();
					if (currentFormular != null) {
						// The required check runs again here against the form that is current at
						// focus loss, not the one that was current when the panel was built.
						FormularInfo formularInfo = new FormularInfo(BImSchGApplication.getInstance(), "currentAntrag", currentFormular);
						if (formularInfo.isRequired()) {
							// The sheet being edited is also in this list, so its own field is
							// written again with the same text.
							writeText("Formular12-1", "Blatt1", "bezeichnungbezeichnung", text);
							writeText("Formular12-2", "Blatt1", "bezeichnungbezeichnung", text);
							writeText("Formular12-3-1", "Blatt1", "bezeichnungbezeichnung", text);
							writeText("Formular12-3-2", "Blatt1", "bezeichnungbezeichnung", text);
							writeText("Formular12-4", "Blatt1", "bezeichnungbezeichnung", text);
							writeText("Formular12-5", "Blatt1", "bezeichnungbezeichnung", text);
							writeText("Formular12-7", "Blatt1", "bezeichnungbezeichnung", text);
						}
					}
				}
			}

			@Override
			public void focusGained(FocusEvent e) {
				oldValue = ((JTextArea) e.getComponent()).getText();
			}
		});
		builder.addComponent(15, tfa, 3, 1);
		if (blattProperty.contains("12-7")) {
			FeldTextArea bauteil = new FeldTextArea(getBoundParent(), blattProperty + "felder(bezeichnungbauteil)", 8, 55, new Dimension(190, 52));
			builder.addComponent(10, bauteil);
		}
		builder.nextLine();

		// bei obligatorischen formularen die werte verknüpfen
		FormularDescriptor currentFormular = ApplicationStatus.getInstance().getCurrentFormular();
		if (currentFormular != null) {
			FormularInfo formularInfo = new FormularInfo(BImSchGApplication.getInstance(), "currentAntrag", currentFormular);
			if (formularInfo.isRequired()) {
				AutoBinding.UpdateStrategy updateStrategy = AutoBinding.UpdateStrategy.READ_WRITE;
				AutoBinding.UpdateStrategy updateStrategyReadOnce = AutoBinding.UpdateStrategy.READ_ONCE;
				// Sheets other than 12-1 bind their three radio values read-write to those on
				// 12-1, so a choice on one side shows on the other.
				if (!blattProperty.contains("12-1")) {
					// wahrheitswerte an formular 12-1 binden
					addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).wahrheitswerte(bezeichnungeinrichtung)", "wert", Binder
							.getObject(getBoundParent(), blattProperty + "wahrheitswerte(bezeichnungeinrichtung)"), "wert"));
					addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).wahrheitswerte(bezeichnungaenderung)", "wert", Binder
							.getObject(getBoundParent(), blattProperty + "wahrheitswerte(bezeichnungaenderung)"), "wert"));
					addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).wahrheitswerte(bezeichnungnutzungsaenderung)", "wert", Binder
							.getObject(getBoundParent(), blattProperty + "wahrheitswerte(bezeichnungnutzungsaenderung)"), "wert"));
				}

				// ist die bezeichnung leer, einmalig die betriebsinterne bezeichnung aus formular 1-1 übernehmen
				String form1Blatt1 = "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).";
				// The value is read once, when the panel is built: a bezeichnung that is already
				// filled is never replaced, and only a null or empty one gets the one-time
				// READ_ONCE binding to betriebsinternebezeichnung.
				String wert = ((Feld) Binder.getObject(getBoundParent(), blattProperty + "felder(bezeichnungbezeichnung)")).getWert();
				if (wert == null || "".equals(wert)) {
					addAutoBinding(Binder.bind(updateStrategyReadOnce, getBoundParent(), form1Blatt1 + "felder(betriebsinternebezeichnung)", "wert", Binder
							.getObject(getBoundParent(), blattProperty + "felder(bezeichnungbezeichnung)"), "wert"));
				}
			}
		}
	}
}
