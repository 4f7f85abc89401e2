/*
 * Builds the text-entry part of form 12.3.1 group 7: multi-line FeldTextArea fields under the
 * luftverunreinigung, geraeusche, erschuetterungen and abfallstoffe headers. For geraeusche and
 * erschuetterungen it also adds a grid of von/bis fields. Every field binds to getBoundParent() at
 * a path made from the bound property's prefix before "gruppen" followed by "felder(<name>)". All
 * building happens in initComponent on one UIBuilder, with nextLine after each header or
 * label-area pair so each gets its own row, except where two panels share a row;
 * initComponentInternal is empty.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import java.awt.Dimension;

import javax.swing.JPanel;

public class Abschnitt12p3p1Gruppe7Part2 extends AbschnittPanel {

    /**
     * This is the size for the eight von/bis fields in each time grid; the text areas take their
     * size from explicit arguments instead.
     */
    private static final int DEFAULT_TEXT_SIZE = 10;

    public Abschnitt12p3p1Gruppe7Part2(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {

        // Same derivation as in the group 6 panel. A bound property without "gruppen" makes
        // indexOf return -1 and substring throw StringIndexOutOfBoundsException, and the prefix is
        // kept verbatim. For example, "blatt.gruppen(7)" yields "blatt.", and the first area binds
        // to "blatt.felder(luftverunreinigung)".
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 5, 5);

        builder.addHeader("abschnitt12.formular12.3.1.luftverunreinigung", 0, 2, 1);
        builder.nextLine();

        // Every label-plus-area pair in this panel passes the same FeldTextArea arguments and a
        // 570 by 42 Dimension, so all areas share one size and must be adjusted together to stay
        // uniform.
        builder.addLabelComponent("abschnitt12.formular12.3.1.luftverunreinigungtxt", 15,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(luftverunreinigung)", 5, 8, new Dimension(570, 42)), 2, 1);
        builder.nextLine();

        builder.addLabelComponent("abschnitt12.formular12.3.1.lagehoeheabluftoeffnungen", 15,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(lagehoeheabluftoeffnungen)", 5, 8, new Dimension(570, 42)), 2, 1);
        builder.nextLine();

        builder.addLabelComponent("abschnitt12.formular12.3.1.vermeidungluftverunreinigung", 15,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(vermeidungluftverunreinigung)", 5, 8, new Dimension(570, 42)), 2, 1);
        builder.nextLine();

        builder.addHeader("abschnitt12.formular12.3.1.geraeusche", 0, 2, 1);
        builder.nextLine();

        builder.addLabelComponent("abschnitt12.formular12.3.1.artursachegeraeusche", 15,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(artursachegeraeusche)", 5, 8, new Dimension(570, 42)), 2, 1);
        builder.nextLine();

        builder.addRowGap(10);

        // This panel and the next one go into the same row: first a column of row captions, then
        // the von/bis grid. The nextLine that ends the row comes only after both have been added.
        builder.addComponent(0, new JPanel() {
            {
                UIBuilder builder = new UIBuilder(this, true);
                builder.addLabel("abschnitt12.formular12.3.1.dauerhaeufigkeit", 10);
                // The 25 and 5 gaps are what line these captions up with the neighbouring grid,
                // which has two heading rows before its two field rows. This puts werktage beside
                // the fields suffixed 1 and sonnfeiertage beside those suffixed 2, so changing the
                // grid's rows means retuning these gaps.
                builder.addRowGap(25);
                builder.nextLine();
                builder.addLabel("abschnitt12.formular12.3.1.werktage", 10);
                builder.nextLine();
                builder.addRowGap(5);
                builder.addLabel("abschnitt12.formular12.3.1.sonnfeiertage", 10);
            }
        });

        builder.addComponent(0, new JPanel() {
            {

                UIBuilder builder = new UIBuilder(this, true);

                // Tageszeit and nachtzeit are each added with 2 as their third argument, so each
                // heads one von and one bis column. The fields below follow that von, bis, von,
                // bis order, and the 1 and 2 suffixes keep the two rows distinct in the bound
                // data.
                builder.addLabel("abschnitt12.formular12.3.1.tageszeit", 0, 2, 1);
                builder.addLabel("abschnitt12.formular12.3.1.nachtzeit", 0, 2, 1);
                builder.nextLine();

                builder.addLabel("abschnitt12.formular12.3.1.von", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.1.bis", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.1.von", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.1.bis", 0, 1, 1);
                builder.nextLine();

                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(geraeuschetageszeitvon1)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(geraeuschetageszeitbis1)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(geraeuschenachtzeitvon1)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(geraeuschenachtzeitbis1)", DEFAULT_TEXT_SIZE));
                builder.nextLine();

                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(geraeuschetageszeitvon2)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(geraeuschetageszeitbis2)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(geraeuschenachtzeitvon2)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(geraeuschenachtzeitbis2)", DEFAULT_TEXT_SIZE));
                builder.nextLine();

            }
        }, 1, 1);

        // This nextLine closes the row holding both geraeusche panels; without it the following
        // label-area pair would join that row.
        builder.nextLine();

        builder.addLabelComponent("abschnitt12.formular12.3.1.lagegeraeuschquellen", 15,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(lagegeraeuschquellen)", 5, 8, new Dimension(570, 42)), 2, 1);
        builder.nextLine();

        builder.addLabelComponent("abschnitt12.formular12.3.1.massnahmenvermeidunggeraeusche", 15,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(massnahmenvermeidunggeraeusche)", 5, 8, new Dimension(570, 42)), 2, 1);
        builder.nextLine();

        // A gap of 20 comes before each new header section, against 10 before a caption and grid
        // row inside a section.
        builder.addRowGap(20);

        builder.addHeader("abschnitt12.formular12.3.1.erschuetterungen", 0, 2, 1);
        builder.nextLine();

        builder.addLabelComponent("abschnitt12.formular12.3.1.artursacheerschuetterungen", 15,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(artursacheerschuetterungen)", 5, 8, new Dimension(570, 42)), 2, 1);
        builder.nextLine();

        builder.addRowGap(10);

        // Repeats the geraeusche caption column and time grid exactly, but binds to
        // erschuetterungen field names. A layout change to one block has to be copied to the other
        // to keep them alike.
        builder.addComponent(0, new JPanel() {
            {
                UIBuilder builder = new UIBuilder(this, true);
                builder.addLabel("abschnitt12.formular12.3.1.dauerhaeufigkeit", 10);
                builder.addRowGap(25);
                builder.nextLine();
                builder.addLabel("abschnitt12.formular12.3.1.werktage", 10);
                builder.nextLine();
                builder.addRowGap(5);
                builder.addLabel("abschnitt12.formular12.3.1.sonnfeiertage", 10);
            }
        });

        builder.addComponent(0, new JPanel() {
            {

                UIBuilder builder = new UIBuilder(this, true);

                builder.addLabel("abschnitt12.formular12.3.1.tageszeit", 0, 2, 1);
                builder.addLabel("abschnitt12.formular12.3.1.nachtzeit", 0, 2, 1);
                builder.nextLine();

                builder.addLabel("abschnitt12.formular12.3.1.von", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.1.bis", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.1.von", 0, 1, 1);
                builder.addLabel("abschnitt12.formular12.3.1.bis", 0, 1, 1);
                builder.nextLine();

                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(erschuetterungentageszeitvon1)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(erschuetterungentageszeitbis1)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(erschuetterungennachtzeitvon1)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(erschuetterungennachtzeitbis1)", DEFAULT_TEXT_SIZE));
                builder.nextLine();

                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(erschuetterungentageszeitvon2)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(erschuetterungentageszeitbis2)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(erschuetterungennachtzeitvon2)", DEFAULT_TEXT_SIZE));
                builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(erschuetterungennachtzeitbis2)", DEFAULT_TEXT_SIZE));
                builder.nextLine();

            }
        }, 1, 1);

        builder.nextLine();

        builder.addLabelComponent("abschnitt12.formular12.3.1.lageerschuetterungen", 15,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(lageerschuetterungen)", 5, 8, new Dimension(570, 42)), 2, 1);
        builder.nextLine();

        builder.addLabelComponent("abschnitt12.formular12.3.1.massnahmenvermeidungerschuetterungen", 15,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(massnahmenvermeidungerschuetterungen)", 5, 8, new Dimension(570, 42)), 2, 1);
        builder.nextLine();

        builder.addRowGap(20);

        // The abfallstoffe section has no time grid, only six label-plus-area rows, each ended by
        // nextLine.
        builder.addHeader("abschnitt12.formular12.3.1.abfallstoffe", 0, 2, 1);
        builder.nextLine();

        builder.addLabelComponent("abschnitt12.formular12.3.1.abfallstoffetxt", 15,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(abfallstoffe)", 5, 8, new Dimension(570, 42)), 2, 1);
        builder.nextLine();

        builder.addLabelComponent("abschnitt12.formular12.3.1.zwischenlagerung", 15,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(zwischenlagerung)", 5, 8, new Dimension(570, 42)), 2, 1);
        builder.nextLine();

        builder.addLabelComponent("abschnitt12.formular12.3.1.artderverwertung", 15,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(artderverwertung)", 5, 8, new Dimension(570, 42)), 2, 1);
        builder.nextLine();

        builder.addLabelComponent("abschnitt12.formular12.3.1.besondereabwaesser", 15,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(besondereabwaesser)", 5, 8, new Dimension(570, 42)), 2, 1);
        builder.nextLine();

        builder.addLabelComponent("abschnitt12.formular12.3.1.behandlung", 15,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(behandlung)", 5, 8, new Dimension(570, 42)), 2, 1);
        builder.nextLine();

        builder.addLabelComponent("abschnitt12.formular12.3.1.verbleibrueckstaende", 15,
                new FeldTextArea(getBoundParent(), blattProperty + "felder(verbleibrueckstaende)", 5, 8, new Dimension(570, 42)), 2, 1);
        builder.nextLine();
    }
}
