/*
 * Builds a form panel of headers, labels, grouped radio buttons and text fields, added row by row
 * through a UIBuilder. Every input binds below a sheet-level path cut from this panel's bound
 * property. Text values go to felder(...) entries and radio states to wahrheitswerte(...) entries
 * of that same sheet. The building-project, structural-engineer and declaration blocks are each
 * built in an anonymous JPanel with its own nested UIBuilder. Each of those panels is then placed
 * into the outer layout as one component. Radio buttons that form one choice are given one shared
 * ButtonGroup, and separate choices get separate groups.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * Declares no fields of its own; the binding it works with comes from getBoundParent and
 * getBoundProperty, which it inherits from AbschnittPanel.
 */
public class Abschnitt12p2Gruppe1Part1 extends AbschnittPanel {

    /**
     * Only hands root and rootName to AbschnittPanel; no widget exists until initComponent has
     * run.
     */
    public Abschnitt12p2Gruppe1Part1(final Object root, final String rootName) {
        super(root, rootName);
    }

    @Override
    protected void initComponentInternal() {
    }

    /**
     * All layout work lives in this override, since initComponentInternal above has an empty body.
     */
    @Override
    public void initComponent() {
        // The bound property is cut just before the first occurrence of gruppen, so inputs bind to
        // the sheet, not the group. For example, a.blaetter(2).gruppen(Gruppe1) yields
        // a.blaetter(2)., and the first radio key becomes a.blaetter(2).wahrheitswerte(senator).
        // Without gruppen in the property, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException. The value is final so the anonymous panels below can
        // capture it.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        // The order of the builder calls below is the order of the widgets on screen; moving a
        // call moves its widget.
        UIBuilder builder = new UIBuilder(this, 5, 5);

        builder.addHeader("abschnitt12.formular12.2.bauaufsichtsbehoerde");
        builder.nextLine();
        // The three authority buttons receive one ButtonGroup, the Swing class that keeps at most
        // one member selected, so they act as a single choice. Each still writes its own
        // wahrheitswerte entry, so the model holds three separate flags.
        final ButtonGroup bgBehoerden = new ButtonGroup();
        // All paths share the sheet prefix, so a name such as senator or zumaz must stay unique
        // within the sheet; the same name in another group of that sheet would bind to the same
        // value.
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(senator)",
                "abschnitt12.formular12.2.bauaufsichtsbehoerde.senator", bgBehoerden, true));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bremennord)",
                "abschnitt12.formular12.2.bauaufsichtsbehoerde.bremennord", bgBehoerden, true));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(baubremerhaven)",
                "abschnitt12.formular12.2.bauaufsichtsbehoerde.baubremerhaven", bgBehoerden, true));
        builder.nextLine();
        builder.addRowGap(5);
        builder.addLabel("abschnitt12.formular12.2.standsicherheitsnachweise");
        builder.nextLine();
        builder.addText("abschnitt12.formular12.2.standsicherheitsnachweise2");
        builder.nextLine();
        // A separate group for the baulich/werbe pair, so picking one of them does not clear the
        // authority choice made above.
        final ButtonGroup bgTragwerksplaner = new ButtonGroup();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(baulich)",
                "abschnitt12.formular12.2.standsicherheitsnachweise.baulich", bgTragwerksplaner, true));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(werbe)",
                "abschnitt12.formular12.2.standsicherheitsnachweise.werbe", bgTragwerksplaner, true));
        builder.nextLine();
        builder.addLabel("abschnitt12.formular12.2.standsicherheitsnachweise.zumaz");
        builder.nextLine();
        // The internal name repeats the key of the label just above; every text field in this
        // class follows that pattern, and the return value of the chained setInternalName call is
        // what gets added.
        builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(zumaz)", 20).
                setInternalName("abschnitt12.formular12.2.standsicherheitsnachweise.zumaz"));
        builder.nextLine();
        builder.addRowGap(5);
        builder.addHeader("abschnitt12.formular12.2.bauvorhaben.bezeichnung");
        builder.nextLine();
        // The anonymous panel's instance initializer runs during construction, so its nested
        // builder has filled the panel before addComponent receives it. The trailing arguments 2,
        // 1 are the same for every nested panel in this method.
        builder.addComponent(0, new JPanel() {
            {
                // Each row of labels is followed by a row of fields in the same order, so each
                // field sits under its label; getBoundParent resolves to the enclosing panel,
                // since JPanel has no such method.
                UIBuilder bu = new UIBuilder(this, false, 0, 0, 0);
                bu.addLabel("abschnitt12.formular12.2.bauvorhaben.bauherrname");
                bu.addLabel("abschnitt12.formular12.2.bauvorhaben.bauherrstrasse");

                bu.nextLine();
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrname)", 30).
                        setInternalName("abschnitt12.formular12.2.bauvorhaben.bauherrname"));
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrstrasse)", 25).
                        setInternalName("abschnitt12.formular12.2.bauvorhaben.bauherrstrasse"));

                bu.nextLine();
                bu.addLabel("abschnitt12.formular12.2.bauvorhaben.plzort");
                bu.addLabel("abschnitt12.formular12.2.bauvorhaben.kurzbezeichnung");
                bu.nextLine();
                bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bauvorhabenplzort)", 30).
                        setInternalName("abschnitt12.formular12.2.bauvorhaben.plzort"));
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bauvorhabenkurzbezeichnung)", 25).
                        setInternalName("abschnitt12.formular12.2.bauvorhaben.kurzbezeichnung"));
                bu.nextLine();
            }
        }, 2, 1);
        builder.nextLine();
        builder.addRowGap(10);
        // Label and field are added with no nextLine between them, so the Gebaeudeklasse entry
        // occupies a single row.
        builder.addComponent(0, new JPanel() {
            {
                UIBuilder bu = new UIBuilder(this, false, 0);
                bu.addLabel("abschnitt12.formular12.2.bauvorhaben.gebaeudeklasse");
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(gebaeudeklasse)", 10).
                        setInternalName("abschnitt12.formular12.2.bauvorhaben.gebaeudeklasse"));
            }
        }, 2, 1);
        builder.nextLine();
        builder.addRowGap(10);

        builder.addHeader("abschnitt12.formular12.2.tragwerksplaner");
        builder.nextLine();
        // Three labels over three fields, then three more labels over three more fields; the first
        // two field widths, 30 and 25, repeat those of the building-project panel.
        builder.addComponent(0, new JPanel() {
            {
                UIBuilder bu = new UIBuilder(this, false, 0, 0, 0);
                bu.addLabel("abschnitt12.formular12.2.tragwerksplaner.name");
                bu.addLabel("abschnitt12.formular12.2.tragwerksplaner.telefon");
                bu.addLabel("abschnitt12.formular12.2.tragwerksplaner.fax");
                bu.nextLine();
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerksplanername)", 30).
                        setInternalName("abschnitt12.formular12.2.tragwerksplaner.name"));
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerksplanertelefon)", 25).
                        setInternalName("abschnitt12.formular12.2.tragwerksplaner.telefon"));
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerksplanerfax)", 20).
                        setInternalName("abschnitt12.formular12.2.tragwerksplaner.fax"));
                bu.nextLine();
                bu.addLabel("abschnitt12.formular12.2.tragwerksplaner.strassehnr");
                bu.addLabel("abschnitt12.formular12.2.tragwerksplaner.plzort");
                // The mail label and the mail field below both take the extra arguments 0, 2, 1,
                // giving them matching placement in their column.
                bu.addLabel("abschnitt12.formular12.2.tragwerksplaner.mail", 0, 2, 1);
                bu.nextLine();
                bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerksplanerstrassehnr)", 30).
                        setInternalName("abschnitt12.formular12.2.tragwerksplaner.strassehnr"));
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerksplanerplzort)", 25).
                        setInternalName("abschnitt12.formular12.2.tragwerksplaner.plzort"));
                bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerksplanermail)", 20).
                        setInternalName("abschnitt12.formular12.2.tragwerksplaner.mail"), 2, 1);
                bu.nextLine();
            }
        }, 2, 1);
        builder.nextLine();
        builder.addRowGap(10);
        builder.addLabel("abschnitt12.formular12.2.qualifizierung");
        builder.nextLine();
        // bgNachweis joins the listeneintrag and gleichgestellt options into one choice. The text
        // and field rows under each option are not in the group and keep their own felder entries.
        final ButtonGroup bgNachweis = new ButtonGroup();
        builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(listeneintrag)",
                "abschnitt12.formular12.2.qualifizierung.listeneintrag", bgNachweis, true), 2, 1);
        builder.nextLine();
        // Passes 25, like the field two lines below, where the option rows pass 0.
        builder.addText("abschnitt12.formular12.2.qualifizierung.listeneintrag.nr", 25);
        builder.nextLine();
        builder.addComponent(25, new FeldTextField(getBoundParent(), blattProperty + "felder(listeneintragnr)", 20).
                setInternalName("abschnitt12.formular12.2.qualifizierung.listeneintrag.nr"));
        builder.nextLine();
        builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(gleichgestellt)",
                "abschnitt12.formular12.2.qualifizierung.gleichgestellt", bgNachweis, true), 2, 1);
        builder.nextLine();
        builder.addText("abschnitt12.formular12.2.qualifizierung.gleichgestellt.bezeichnung", 25);
        builder.nextLine();
        builder.addComponent(25, new FeldTextField(getBoundParent(), blattProperty + "felder(gleichgestelltbezeichnung)", 20).
                setInternalName("abschnitt12.formular12.2.qualifizierung.gleichgestellt.bezeichnung"));
        builder.nextLine();
        builder.addRowGap(5);
        builder.addHeader("abschnitt12.formular12.2.tragwerksplaner.erklaerung");
        builder.nextLine();
        builder.addLabel("abschnitt12.formular12.2.tragwerksplaner.erklaerung2");
        builder.nextLine();
        // Every question row follows the same sequence: label, nextColumn, Ja button, nextColumn,
        // Nein button, nextLine. All eleven rows therefore share one label/Ja/Nein structure.
        builder.addComponent(0, new JPanel() {
            {
                UIBuilder bu = new UIBuilder(this, false, 0, 0, 0);
                // This local lives inside the anonymous class and shadows the bgTragwerksplaner
                // declared for the baulich/werbe pair. It is a distinct ButtonGroup object, so it
                // is unrelated to that earlier choice.
                final ButtonGroup bgTragwerksplaner = new ButtonGroup();
                bu.addLabel("abschnitt12.formular12.2.tragwerksplaner.erklaerung.baugrundverhaeltinsse");
                bu.nextColumn();
                // Ja and Nein bind to separate properties, here baugrundverhaeltinsseJa and
                // baugrundverhaeltinsseNein, so the model stores two flags per question rather
                // than one value. Every question reuses the same ja/nein label keys.
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(baugrundverhaeltinsseJa)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.ja", bgTragwerksplaner, true));
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(baugrundverhaeltinsseNein)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.nein", bgTragwerksplaner, true));
                bu.nextLine();
                bu.addRowGap(5);
                // Every question gets a fresh ButtonGroup; one group shared by all questions would
                // allow at most one selected button in the whole list.
                final ButtonGroup bgErdruckbelastet = new ButtonGroup();
                bu.addLabel("abschnitt12.formular12.2.tragwerksplaner.erklaerung.erdruckbelastet");
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(erdruckbelastetJa)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.ja", bgErdruckbelastet, true));
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(erdruckbelastetNein)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.nein", bgErdruckbelastet, true));
                bu.nextLine();
                bu.addRowGap(5);
                final ButtonGroup bgBaugrubensicherung = new ButtonGroup();
                bu.addLabel("abschnitt12.formular12.2.tragwerksplaner.erklaerung.baugrubensicherung");
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(baugrubensicherungJa)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.ja", bgBaugrubensicherung, true));
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(baugrubensicherungNein)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.nein", bgBaugrubensicherung, true));
                bu.nextLine();
                bu.addRowGap(5);
                final ButtonGroup bgGebaeudeaussteifung = new ButtonGroup();
                bu.addLabel("abschnitt12.formular12.2.tragwerksplaner.erklaerung.gebaeudeaussteifung");
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(gebaeudeaussteifungJa)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.ja", bgGebaeudeaussteifung, true));
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(gebaeudeaussteifungNein)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.nein", bgGebaeudeaussteifung, true));
                bu.nextLine();
                bu.addRowGap(5);
                final ButtonGroup bgGeschossedecken = new ButtonGroup();
                bu.addLabel("abschnitt12.formular12.2.tragwerksplaner.erklaerung.geschossedecken");
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(geschossedeckenJa)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.ja", bgGeschossedecken, true));
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(geschossedeckenNein)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.nein", bgGeschossedecken, true));
                bu.nextLine();
                bu.addRowGap(5);
                final ButtonGroup bgBaustatik = new ButtonGroup();
                bu.addLabel("abschnitt12.formular12.2.tragwerksplaner.erklaerung.baustatik");
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(baustatikJa)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.ja", bgBaustatik, true));
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(baustatikNein)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.nein", bgBaustatik, true));
                bu.nextLine();
                bu.addRowGap(5);
                final ButtonGroup bgBeanspruchung = new ButtonGroup();
                bu.addLabel("abschnitt12.formular12.2.tragwerksplaner.erklaerung.beanspruchung");
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beanspruchungJa)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.ja", bgBeanspruchung, true));
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beanspruchungNein)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.nein", bgBeanspruchung, true));
                bu.nextLine();
                bu.addRowGap(5);
                final ButtonGroup bgBauarten = new ButtonGroup();
                bu.addLabel("abschnitt12.formular12.2.tragwerksplaner.erklaerung.bauarten");
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bauartenJa)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.ja", bgBauarten, true));
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bauartenNein)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.nein", bgBauarten, true));
                bu.nextLine();
                bu.addRowGap(5);
                final ButtonGroup bgRechenverfahren = new ButtonGroup();
                bu.addLabel("abschnitt12.formular12.2.tragwerksplaner.erklaerung.rechenverfahren");
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(rechenverfahrenJa)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.ja", bgRechenverfahren, true));
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(rechenverfahrenNein)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.nein", bgRechenverfahren, true));
                bu.nextLine();
                // A gap of 10 rather than 5 sets the kriterien and sicherheitsnachweis questions
                // apart from the rows before them.
                bu.addRowGap(10);
                final ButtonGroup bgKriterien = new ButtonGroup();
                bu.addLabel("abschnitt12.formular12.2.tragwerksplaner.erklaerung.kriterien");
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(kriterienJa)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.ja", bgKriterien, true));
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(kriterienNein)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.nein", bgKriterien, true));
                bu.nextLine();
                bu.addRowGap(5);
                final ButtonGroup bgSicherheitsnachweis = new ButtonGroup();
                bu.addLabel("abschnitt12.formular12.2.tragwerksplaner.erklaerung.sicherheitsnachweis");
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(sicherheitsnachweisJa)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.ja", bgSicherheitsnachweis, true));
                bu.nextColumn();
                bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(sicherheitsnachweisNein)",
                        "abschnitt12.formular12.2.tragwerksplaner.erklaerung.nein", bgSicherheitsnachweis, true));
                bu.nextLine();
            }
        }, 2, 1);
        builder.nextLine();
        builder.addRowGap(10);
    }
}
