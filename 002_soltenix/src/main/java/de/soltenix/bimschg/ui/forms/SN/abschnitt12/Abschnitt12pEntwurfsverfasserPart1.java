/*
 * Builds the input panel for the design author's contact details: a salutation choice, then name,
 * phone, e-mail and postal address. initComponent first derives a sheet-level property prefix and
 * a form key, then uses them in every binding path and every label key. Each widget therefore
 * reads and writes its value on the bound parent under that one prefix. Layout is a single
 * UIBuilder grid filled row by row, with captions placed in the row above their fields.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12pEntwurfsverfasserPart1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 60;

    public Abschnitt12pEntwurfsverfasserPart1(final Object boundParent, final String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {

        // Keeps everything before the first "gruppen", so the fields bind at sheet level rather
        // than inside the group this panel was bound to; for example "x.gruppen(2)" yields "x.". A
        // bound property without "gruppen" makes indexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        // Turns the form identifier into a key segment, for example "SN-12" becomes "sn.12". It
        // sits between "abschnitt12." and the field name in every label and internal-name key.
        final String formular = getFormular().toLowerCase().replace("-", ".");

        UIBuilder b = new UIBuilder(this, 5, 5, 5, 5, 5, 5);

        b.addLabel("abschnitt12." + formular + ".entwurfsverfasser.name", 0, 2, 1);

        // A nested panel with its own builder holds both salutation buttons, so together they fill
        // one cell of the outer grid beside the name caption.
        b.addComponent(new JPanel() {
            {
                UIBuilder bu = new UIBuilder(this, true, 5, 5);
                // Frau and Herr share this group, so Swing lets at most one of them be selected;
                // each still binds to its own truth value under wahrheitswerte(...).
                final ButtonGroup bgAnrede = new ButtonGroup();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(entwurfsverfasserAnredeFrau)", "abschnitt12." + formular + ".entwurfsverfasser.anrede.frau", bgAnrede, true));
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(entwurfsverfasserAnredeHerr)", "abschnitt12." + formular + ".entwurfsverfasser.anrede.herr", bgAnrede, true));
                bu.nextColumn();
            }
        });
        b.nextColumn();

        b.addLabel("abschnitt12." + formular + ".entwurfsverfasser.telefon" , 0, 2, 1);
        b.nextLine();
        // Name and phone fields go in the row under their captions; each internal name repeats its
        // caption key, which pairs a field with its label.
        b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserName)", 50).setInternalName("abschnitt12." + formular + ".entwurfsverfasser.name"), 4, 1);
        b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserTelefon)", 20).setInternalName("abschnitt12." + formular + ".entwurfsverfasser.telefon"), 2, 1);
        b.nextLine();
        // These four column skips push the e-mail caption away from the start of the row; the same
        // four skips before the e-mail field keep it in the column under its caption, so changing
        // one count without the other misaligns them.
        b.nextColumn();
        b.nextColumn();
        b.nextColumn();
        b.nextColumn();

        b.addLabel("abschnitt12." + formular + ".entwurfsverfasser.mail", 0, 2, 1);
        b.nextLine();
        b.nextColumn();
        b.nextColumn();
        b.nextColumn();
        b.nextColumn();
        b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserMail)", 50).setInternalName("abschnitt12." + formular + ".entwurfsverfasser.mail"), 2, 1);
        b.nextLine();

        // Street, postcode and town captions share one row, and the next row repeats that order
        // and those spans for the fields, so each field sits under its caption.
        b.addLabel("abschnitt12." + formular + ".entwurfsverfasser.strasse", 0, 3, 1);
        b.addLabel("abschnitt12." + formular + ".entwurfsverfasser.plz");
        b.addLabel("abschnitt12." + formular + ".entwurfsverfasser.ort", 0, 2, 1);
        b.nextLine();

        b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserStrasse)", 50).setInternalName("abschnitt12." + formular + ".entwurfsverfasser.strasse"), 3, 1);
        b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserPlz)", 10).setInternalName("abschnitt12." + formular + ".entwurfsverfasser.plz"));
        b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserOrt)", 50).setInternalName("abschnitt12." + formular + ".entwurfsverfasser.ort"), 2, 1);
        b.nextLine();

        // Adds a gap of 15 below the address row, after the last fields of this panel.
        b.addRowGap(15);

    }
}
