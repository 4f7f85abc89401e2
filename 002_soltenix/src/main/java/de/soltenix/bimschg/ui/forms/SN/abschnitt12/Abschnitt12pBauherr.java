/*
 * Builds the applicant block of a section-12 form: salutation radios plus name, phone, mail and
 * address fields. Each is bound to a felder(...) or wahrheitswerte(...) entry under the sheet
 * prefix cut from the bound property. Message keys are built from the lowercased form name, so one
 * class serves several forms. A parallel block for a representative is added only when the form's
 * message bundle has non-blank text for its vertreter key. Everything is placed through one
 * UIBuilder, so the order of the add, nextColumn and nextLine calls decides where each element
 * lands.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import java.util.Objects;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12pBauherr extends AbschnittPanel {

	public Abschnitt12pBauherr(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Same prefix rule as the other panels: only the text before "gruppen" is kept. A bound
		// property lacking it makes substring throw.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		// replace swaps every hyphen for a dot after lowercasing, so "Formular12-1" becomes
		// "formular12.1", the segment used in every message key below.
		String formular = getFormular().toLowerCase().replace("-", ".");

		UIBuilder builder = new UIBuilder(this, 5, 5, 5, 5, 5, 5);

		builder.addLabel("abschnitt12." + formular + ".bauherr.name", 0, 2, 1); //$NON-NLS-1$
		// The salutation sits in its own nested panel, filled in an instance initializer that
		// captures blattProperty and formular. The two radios share bgAnrede, so only one of frau
		// or herr can be selected, though each is bound to its own property.
		builder.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, true, 5, 5);
				ButtonGroup bgAnrede = new ButtonGroup();
				bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bauherrAnredeFrau)", "abschnitt12." + formular + ".bauherr.anrede.frau", bgAnrede, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bauherrAnredeHerr)", "abschnitt12." + formular + ".bauherr.anrede.herr", bgAnrede, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				bu.nextColumn();
			}
		});
		builder.nextColumn();
		builder.addLabel("abschnitt12." + formular + ".bauherr.telefon", 0, 2, 1); //$NON-NLS-1$ //$NON-NLS-2$
		builder.nextLine();
		// The name and phone inputs go on the line after their labels. setInternalName reuses each
		// label's message key as the field's internal name.
		builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrName)", 50).setInternalName("abschnitt12." + formular + ".bauherr.name"), 4, 1);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrTelefon)", 20).setInternalName("abschnitt12." + formular + ".bauherr.telefon"), 2, 1);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		builder.nextLine();
		// The four nextColumn calls move the mail label past the first four columns. The same four
		// are repeated before the mail field on the next line, which keeps label and input
		// aligned; change both runs together.
		builder.nextColumn();
		builder.nextColumn();
		builder.nextColumn();
		builder.nextColumn();
		builder.addLabel("abschnitt12." + formular + ".bauherr.mail", 0, 2, 1); //$NON-NLS-1$ //$NON-NLS-2$
		builder.nextLine();
		builder.nextColumn();
		builder.nextColumn();
		builder.nextColumn();
		builder.nextColumn();
		builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrMail)", 50).setInternalName("abschnitt12." + formular + ".bauherr.mail"), 2, 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		builder.nextLine();
		// The street, postcode and town labels are added in the same order as their fields on the
		// next line. Keep both rows in step when adding or moving a field.
		builder.addLabel("abschnitt12." + formular + ".bauherr.strasse", 0, 3, 1); //$NON-NLS-1$ //$NON-NLS-2$
		builder.addLabel("abschnitt12." + formular + ".bauherr.plz"); //$NON-NLS-1$ //$NON-NLS-2$
		builder.addLabel("abschnitt12." + formular + ".bauherr.ort", 0, 2, 1); //$NON-NLS-1$ //$NON-NLS-2$
		builder.nextLine();
		builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrStrasse)", 50).setInternalName("abschnitt12." + formular + ".bauherr.strasse"), 3, 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrPlz)", 10).setInternalName("abschnitt12." + formular + ".bauherr.plz")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrOrt)", 50).setInternalName("abschnitt12." + formular + ".bauherr.ort"), 2, 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		builder.nextLine();
		// This gap separates the applicant block from the optional representative block.
		builder.addRowGap(15);

		// The block below is built only when this lookup is non-null and not just whitespace. A
		// form whose bundle leaves the text empty shows no representative fields and binds none of
		// the vertreter properties.
		String vertreter = Messages.getString("abschnitt12." + formular + ".vertreter");
		if (!Objects.isNull(vertreter) && !"".equals(vertreter.trim())) {
			builder.addLabel("abschnitt12." + formular + ".vertreter", 0, 6, 1); //$NON-NLS-1$
			builder.nextLine();
			builder.addLabel("abschnitt12." + formular + ".vertreter.name", 0, 2, 1); //$NON-NLS-1$ //$NON-NLS-2$
			// Mirrors the applicant salutation panel but uses its own ButtonGroup, so the
			// applicant's and the representative's choices are independent.
			builder.addComponent(new JPanel() {
				{
					UIBuilder bu = new UIBuilder(this, true, 5, 5);
					ButtonGroup bgAnrede = new ButtonGroup();
					bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(vertreterAnredeFrau)", "abschnitt12." + formular + ".vertreter.anrede.frau", bgAnrede, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(vertreterAnredeHerr)", "abschnitt12." + formular + ".vertreter.anrede.herr", bgAnrede, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					bu.nextColumn();
				}
			});
			builder.nextColumn();
			builder.addLabel("abschnitt12." + formular + ".vertreter.telefon", 0, 2, 1); //$NON-NLS-1$ //$NON-NLS-2$
			builder.nextLine();
			builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(vertreterName)", 50).setInternalName("abschnitt12." + formular + ".vertreter.name"), 4, 1);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(vertreterTelefon)", 20).setInternalName("abschnitt12." + formular + ".vertreter.telefon"), 2, 1);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			builder.nextLine();
			builder.nextColumn();
			builder.nextColumn();
			builder.nextColumn();
			builder.nextColumn();
			builder.addLabel("abschnitt12." + formular + ".vertreter.mail", 0, 2, 1); //$NON-NLS-1$ //$NON-NLS-2$
			builder.nextLine();
			// The local name bgAnrede is scoped to this initializer and holds a new ButtonGroup.
			// That makes the bevollmaechtigter and gesetzlich radios exclusive of each other, but
			// not of the salutation radios.
			builder.addComponent(0, new JPanel() {
				{
					UIBuilder bu = new UIBuilder(this, true, 5, 5);
					ButtonGroup bgAnrede = new ButtonGroup();
					bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(vertreterBevollmaechtigter)", "abschnitt12." + formular + ".vertreter.bevollmaechtigter", bgAnrede, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(vertreterGesetzlich)", "abschnitt12." + formular + ".vertreter.gesetzlich", bgAnrede, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					bu.nextColumn();
				}
			}, 3, 1);
			// In this block the line before the mail field holds this choice panel instead of four
			// skipped columns, so the representative layout is not an exact copy of the applicant
			// block.
			builder.nextColumn();
			builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(vertreterMail)", 50).setInternalName("abschnitt12." + formular + ".vertreter.mail"), 2, 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			builder.nextLine();
			builder.addLabel("abschnitt12." + formular + ".vertreter.strasse", 0, 3, 1); //$NON-NLS-1$ //$NON-NLS-2$
			builder.addLabel("abschnitt12." + formular + ".vertreter.plz"); //$NON-NLS-1$ //$NON-NLS-2$
			builder.addLabel("abschnitt12." + formular + ".vertreter.ort", 0, 2, 1); //$NON-NLS-1$ //$NON-NLS-2$
			builder.nextLine();
			builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(vertreterStrasse)", 50).setInternalName("abschnitt12." + formular + ".vertreter.strasse"), 3, 1);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			// As in the applicant row, the postcode field takes no position or span arguments,
			// matching its label above.
			builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(vertreterPlz)", 10).setInternalName("abschnitt12." + formular + ".vertreter.plz")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(vertreterOrt)", 50).setInternalName("abschnitt12." + formular + ".vertreter.ort"), 2, 1);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
	}

}
