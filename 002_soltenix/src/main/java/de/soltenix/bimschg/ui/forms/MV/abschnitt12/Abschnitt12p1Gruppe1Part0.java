/*
 * Builds the authority part of a form sheet, whose layout changes with whether the bound property
 * path contains "(Formular12-1)". initComponent cuts the sheet prefix from the bound property and
 * lays out rows through a UIBuilder. On sheets outside Formular12-1 it then calls
 * getDataFromForm12_1, which ties this sheet's authority, receipt-note and file-reference fields
 * to the fields of the same names in Formular12-1 Blatt1 with read-write bindings. A select box of
 * building authorities fills four non-focusable address fields through an item listener, so the
 * chosen list entry is the only input those fields get on screen.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Panel for the first group of section 12.1; all components are created in initComponent, while
 * initComponentInternal is left empty.
 */
public class Abschnitt12p1Gruppe1Part0 extends AbschnittPanel {

    /**
     * Widths handed to the FeldTextField constructor for postal code and town; the town field gets
     * four times the postal code's width.
     */
    private static final int PLZ_SIZE = 8;
    private static final int ORT_SIZE = 32;

    public Abschnitt12p1Gruppe1Part0(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Cuts the bound property before the first "gruppen" to get the sheet prefix that every
        // field path below is appended to, e.g. "a.blaetter(Blatt1).gruppen(G1)" gives
        // "a.blaetter(Blatt1).". If "gruppen" does not occur, indexOf returns -1 and substring
        // throws StringIndexOutOfBoundsException.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder uiBuilderF121 = new UIBuilder(this, 5, 5);

        // Bauaufsichtsbeh - Gemeinde (F12-1)
        if(blattProperty.contains("(Formular12-1)")) {
            // Only Formular12-1 offers the choice between building authority and municipality;
            // sharing one ButtonGroup lets only one of the two be selected, while each writes its
            // own wahrheitswerte entry. Other sheets show only the authority label.
            ButtonGroup bgBauaufsichtsbehoerdeGemeinde = new ButtonGroup();
            uiBuilderF121.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(anbauaufsichtsbehoerde)", "abschnitt12.formular12.1.bauaufsichtsbehoerde", bgBauaufsichtsbehoerdeGemeinde, true), 1, 1);
            uiBuilderF121.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(angemeinde)", "abschnitt12.formular12.1.gemeinde", bgBauaufsichtsbehoerdeGemeinde, true), 1, 1);
        } else {
            uiBuilderF121.addLabel("abschnitt12.formular12.1.bauaufsichtsbehoerde");
        }

        uiBuilderF121.nextLine();

        // Nested panel with its own UIBuilder, so the select box and the four address fields stack
        // inside a single cell of the outer grid.
        uiBuilderF121.addComponent(0, new JPanel() {

            {
                UIBuilder bu = new UIBuilder(this, true, 5);

                // Select box over the BAUAUFSICHTSBEHOERDE list, bound to felder(behoerde); its
                // selection events drive the listener registered below.
                TableFeldSelectBox tableSelectBox = new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(behoerde)", ListType.BAUAUFSICHTSBEHOERDE, true, null, false);
                bu.addComponent(0, tableSelectBox, 2, 1);

                final FeldTextField behoerdeabteilung = new FeldTextField(getBoundParent(), blattProperty + "felder(behoerdeabteilung)", 20, false);
                bu.nextLine();
                bu.addComponent(0, behoerdeabteilung, 2, 1);
                bu.nextLine();

                final FeldTextField behoerdestrasse = new FeldTextField(getBoundParent(), blattProperty + "felder(behoerdestrasse)", 20, false);
                bu.addComponent(0, behoerdestrasse, 2, 1);
                bu.nextLine();

                final FeldTextField behoerdeplz = new FeldTextField(getBoundParent(), blattProperty + "felder(behoerdeplz)", PLZ_SIZE, false);
                final FeldTextField behoerdeort = new FeldTextField(getBoundParent(), blattProperty + "felder(behoerdeort)", ORT_SIZE, false);

                // The listener below writes the text of these fields from the selected entry, and
                // focus traversal skips them.
                behoerdeabteilung.setFocusable(false);
                behoerdestrasse.setFocusable(false);
                behoerdeplz.setFocusable(false);
                behoerdeort.setFocusable(false);

                bu.addComponent(behoerdeplz);
                bu.addComponent(behoerdeort);

                tableSelectBox.addItemListener(new ItemListener() {

                    /**
                     * Fills the address fields from the selected authority entry,
                     * or clears them when an empty entry is selected.
                     */
                    @Override
                    public void itemStateChanged(ItemEvent event) {
                        // Only SELECTED events are handled; DESELECTED events change nothing. A
                        // String[] item fills the fields from indices 1 to 4, and index 0 is not
                        // read here. A blank String or any item that is not a String clears all
                        // four fields.
                        if (event.getStateChange() == ItemEvent.SELECTED) {
                            Object item = event.getItem();
                            String[] genehmigungsbehoerde;
                            if (item instanceof String[]) {
                                genehmigungsbehoerde = (String[]) item;
                            } else if (!(item instanceof String) || (item instanceof String && ((String) item).trim().length() == 0)) {
                                //default Property not to be shown.
                                behoerdeabteilung.setText("");
                                behoerdestrasse.setText("");
                                behoerdeplz.setText("");
                                behoerdeort.setText("");
                                return;
                            } else {
                                // A non-blank plain String leaves the four fields with their
                                // current text.
                                return;
                            }
                            // The array needs at least five elements; a shorter entry throws
                            // ArrayIndexOutOfBoundsException after the fields before the failing
                            // index have already been set.
                            behoerdeabteilung.setText(genehmigungsbehoerde[1]);
                            behoerdestrasse.setText(genehmigungsbehoerde[2]);
                            behoerdeplz.setText(genehmigungsbehoerde[3]);
                            behoerdeort.setText(genehmigungsbehoerde[4]);
                        }
                    }
                });
            }
        }, 1, 1);

        // add feldtextarea
        if(blattProperty.contains("(Formular12-1)")) {
            // Municipality text area, only on Formular12-1, followed by extra line breaks before
            // the receipt-note rows.
            uiBuilderF121.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(gemeinde)", 8, 60, new Dimension(250, 60)), 1, 2);
            uiBuilderF121.nextLine();
            uiBuilderF121.nextLine();
        }

        uiBuilderF121.nextLine();
        // Labels and fields pair up row by row. On Formular12-1 a second column holds the
        // municipality's own receipt note and file reference, stored under the field names ending
        // in ".gemeinde".
        uiBuilderF121.addLabel("abschnitt12.formular12.1.eingangsvermerk");
        if(blattProperty.contains("(Formular12-1)")) {
            uiBuilderF121.addLabel("abschnitt12.formular12.1.eingangsvermerkgemeinde");
        }

        uiBuilderF121.nextLine();
        uiBuilderF121.addComponent(new FeldTextField(this.getBoundParent(), blattProperty + "felder(eingangsvermerk)", 20).setInternalName("abschnitt12.formular12.1.eingangsvermerk"));
        if(blattProperty.contains("(Formular12-1)")) {
            uiBuilderF121.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(eingangsvermerk.gemeinde)", 20).setInternalName("abschnitt12.formular12.1.eingangsvermerkgemeinde"));
        }
        uiBuilderF121.nextLine();

        uiBuilderF121.addLabel("abschnitt12.formular12.1.aktenzeichen");
        if(blattProperty.contains("(Formular12-1)")) {
           uiBuilderF121.addLabel("abschnitt12.formular12.1.aktenzeichen");
        }
        uiBuilderF121.nextLine();
        uiBuilderF121.addComponent(new FeldTextField(this.getBoundParent(), blattProperty + "felder(aktenzeichen)", 20).setInternalName("abschnitt12.formular12.1.aktenzeichen"));
        if(blattProperty.contains("(Formular12-1)")) {
            uiBuilderF121.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(aktenzeichen.gemeinde)", 20).setInternalName("abschnitt12.formular12.1.aktenzeichen"));
        }

        uiBuilderF121.nextLine();

        // The first four application types share bgAntragTyp, so at most one of them is selected
        // at a time.
        if(blattProperty.contains("(Formular12-1)")) {
            // Antragstypen (Formular12-1)
            ButtonGroup bgAntragTyp = new ButtonGroup();
            uiBuilderF121.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bauantrag)", "abschnitt12.formular12.1.bauantrag", bgAntragTyp, true), 1, 1);
            uiBuilderF121.nextLine();
            uiBuilderF121.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bauantragvereinfacht)", "abschnitt12.formular12.1.bauantragvereinfacht", bgAntragTyp, true), 1, 1);
            uiBuilderF121.nextLine();
            uiBuilderF121.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(antragvorbescheid)", "abschnitt12.formular12.1.antragvorbescheid", bgAntragTyp, true), 1, 1);
            uiBuilderF121.nextLine();
            uiBuilderF121.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(genehmigungsfreistellung)", "abschnitt12.formular12.1.genehmigungsfreistellung", bgAntragTyp, true), 1, 1);
            uiBuilderF121.nextLine();

            // Genehmigungsverfahren (Formular12-1)
            uiBuilderF121.addText("abschnitt12.formular12.1.genehmigungsverfahren", 0, 5, 1);
            uiBuilderF121.nextLine();

            // Yes and no both bind to the same wahrheitswerte(genehmigungsverfahren) entry; only
            // the final boolean argument (true for yes, false for no) tells them apart, and
            // bgJaNein keeps just one selected.
            uiBuilderF121.addComponent(new JPanel() {

                {
                    UIBuilder builderJaNein = new UIBuilder(this, 5, 5);

                    ButtonGroup bgJaNein = new ButtonGroup();
                    builderJaNein.addComponent(0, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(genehmigungsverfahren)", "abschnitt12.formular12.1.ja", bgJaNein, true), 1, 1);
                    builderJaNein.addComponent(0, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(genehmigungsverfahren)", "abschnitt12.formular12.1.nein", bgJaNein, false), 1, 1);
                }


            });
            uiBuilderF121.nextLine();

            // Antragstyp Genehmigungsverfahren (Formular12-1)
            uiBuilderF121.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(antragisolierteabweichung)", "abschnitt12.formular12.1.antragisolierteabweichung", bgAntragTyp, true), 1, 1);
            uiBuilderF121.nextLine();
        }

        uiBuilderF121.addRowGap(15);


        // The test uses the shorter text "12-1", not "(Formular12-1)", so any prefix containing
        // "12-1" skips the cross-sheet bindings.
        if(!blattProperty.contains("12-1")) {
            getDataFromForm12_1();
        }


    }

    /**
     * Binds seven fields of this sheet read-write to the same-named fields of Formular12-1 Blatt1:
     * authority, department, street, postal code, town, receipt note and file reference. An edit
     * on either side updates the other. Each binding is registered through addAutoBinding. Nothing
     * is bound when there is no current formular or FormularInfo reports it as not required.
     */
    private void getDataFromForm12_1() {
        // Same prefix rule as initComponent: the bound property must contain "gruppen".
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        FormularDescriptor currentFormular = ApplicationStatus.getInstance().getCurrentFormular();
        if(currentFormular != null) {
            FormularInfo formularInfo = new FormularInfo(BImSchGApplication.getInstance(), "currentAntrag", currentFormular);
            if(formularInfo.isRequired()) {

                AutoBinding.UpdateStrategy READ_WRITE = AutoBinding.UpdateStrategy.READ_WRITE;

                // The source path is absolute under currentAntrag and does not depend on this
                // panel's bound property.
                String blatt = "currentAntrag.formulare(Formular12-1).blaetter(Blatt1)" + ".";

                addAutoBinding(Binder.bind(READ_WRITE, getBoundParent(), blatt + "felder(behoerde)", "wert", Binder.getObject(getBoundParent(),
                        blattProperty + "felder(behoerde)"), "wert"));
                addAutoBinding(Binder.bind(READ_WRITE, getBoundParent(), blatt + "felder(behoerdeabteilung)", "wert", Binder.getObject(getBoundParent(),
                        blattProperty + "felder(behoerdeabteilung)"), "wert"));
                addAutoBinding(Binder.bind(READ_WRITE, getBoundParent(), blatt + "felder(behoerdestrasse)", "wert", Binder.getObject(getBoundParent(),
                        blattProperty + "felder(behoerdestrasse)"), "wert"));
                addAutoBinding(Binder.bind(READ_WRITE, getBoundParent(), blatt + "felder(behoerdeplz)", "wert", Binder.getObject(getBoundParent(),
                        blattProperty + "felder(behoerdeplz)"), "wert"));
                addAutoBinding(Binder.bind(READ_WRITE, getBoundParent(), blatt + "felder(behoerdeort)", "wert", Binder.getObject(getBoundParent(),
                        blattProperty + "felder(behoerdeort)"), "wert"));
                addAutoBinding(Binder.bind(READ_WRITE, getBoundParent(), blatt + "felder(eingangsvermerk)", "wert", Binder.getObject(getBoundParent(),
                        blattProperty + "felder(eingangsvermerk)"), "wert"));
                addAutoBinding(Binder.bind(READ_WRITE, getBoundParent(), blatt + "felder(aktenzeichen)", "wert", Binder.getObject(getBoundParent(),
                        blattProperty + "felder(aktenzeichen)"), "wert"));

            }
        }
    }

}
