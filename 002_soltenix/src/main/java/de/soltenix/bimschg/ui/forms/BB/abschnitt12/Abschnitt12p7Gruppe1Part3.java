/*
 * Shows how the building value is derived: three radio buttons bound to the sheet's wahrheitswerte
 * and a rohbausumme amount field. actionPerformed turns the clicked button's percentage text into
 * a factor, multiplies it with kostengruppeSumme of Formular12-7, sheet Blatt1, and writes the
 * product into rohbausumme.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.iface.Feld;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;
import de.soltenix.bimschg.util.Binder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.ButtonGroup;

/**
 * Formular 12
 * -> Abschnitt 7
 * -> Gruppe 1
 * -> Part 3
 */
public class Abschnitt12p7Gruppe1Part3 extends AbschnittPanel implements ActionListener {

    private WahrheitswertMultipleRadioButton rb1, rb2, rb3;
    private ButtonGroup bg1;
    /**
     * Kept as a field so actionPerformed can write the computed amount into it.
     */
    private FeldTextFormattedField rohbausumme;

    public Abschnitt12p7Gruppe1Part3(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 5);

        builder.addHeader("abschnitt12.formular12.7.ermittlungDesBauwerts", 0, 2, 1);
        builder.addText("abschnitt12.formular12.7.ermittlungDesBauwertsBrackets");
        builder.nextLine();

        builder.addText("abschnitt12.formular12.7.bauwertErgibtSichAus", 15, 3, 1);
        builder.nextLine();

        // The three buttons share bg1, so as a ButtonGroup at most one of them is selected at a
        // time.
        bg1 = new ButtonGroup();
        rb1 = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty
                + "wahrheitswerte(bauwertAuswahl1)", "abschnitt12.formular12.7.bauwertAuswahl1", bg1, true);
        rb2 = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty
                + "wahrheitswerte(bauwertAuswahl2)", "abschnitt12.formular12.7.bauwertAuswahl2", bg1, true);
        rb3 = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty
                + "wahrheitswerte(bauwertAuswahl3)", "abschnitt12.formular12.7.bauwertAuswahl3", bg1, true);

        builder.addComponent(15, rb1, 1, 1);
        builder.addLabel("abschnitt12.formular12.7.bauwertAuswahl1Text", 0, 2, 1);
        builder.nextLine();

        builder.addComponent(15, rb2, 1, 1);
        builder.addLabel("abschnitt12.formular12.7.bauwertAuswahl2Text", 0, 2, 1);
        builder.nextLine();

        builder.addComponent(15, rb3, 1, 1);
        builder.addLabel("abschnitt12.formular12.7.bauwertAuswahl3Text", 0, 2, 1);
        builder.nextLine();

        builder.addLabel("abschnitt12.formular12.7.rohbausumme");
        rohbausumme = new FeldTextFormattedField(getBoundParent(), blattProperty
                + "felder(rohbausumme)", 1)
                .setInternalName("abschnitt12.formular12.7.rohbausumme");
        builder.addComponent(rohbausumme);
        builder.addLabel("abschnitt12.formular12.7.euro");
        builder.nextLine();

        builder.nextColumn();

        builder.addText("abschnitt12.formular12.7.rohbausummeBerechnung");
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // The event source must be a WahrheitswertMultipleRadioButton, or the cast throws
        // ClassCastException.
        WahrheitswertMultipleRadioButton wwmrb = (WahrheitswertMultipleRadioButton) ae.getSource();

        // The button text must be a number with an optional percent sign: "30 %" becomes "30",
        // then 30 / 100 = 0.3; other text throws NumberFormatException.
        BigDecimal summe = new BigDecimal(wwmrb.getText().replaceAll("%", "").trim()).divide(new BigDecimal(100));

        // The sum comes from a fixed path, not from this panel's own sheet path.
        final String rohbausumme = ((Feld) Binder.getObject(getBoundParent(),
                "currentAntrag.formulare(Formular12-7).blaetter(Blatt1).felder(kostengruppeSumme)")).getWert();

        BigDecimal rbs = BigDecimal.ZERO;
        // A null wert counts as zero; otherwise its comma becomes a decimal point, so "1334,56"
        // reads as 1334.56.
        if (rohbausumme != null) {
            rbs = new BigDecimal(rohbausumme.replaceAll(",", "."));
        }

        // The product keeps the scale of both operands: 1334.56 × 0.3 = 400.368, shown as
        // "400,368"; a null wert gives "0,0".
        this.rohbausumme.setText(rbs.multiply(summe).toPlainString().replace(".", ","));
    }

}
