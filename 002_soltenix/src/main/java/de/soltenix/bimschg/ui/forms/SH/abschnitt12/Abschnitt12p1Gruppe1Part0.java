/*
 * Builds the top of group 1 of sheet 12.1: the behoerde select box with its address fields and,
 * only on Formular12-1, the gemeinde text area and the bauantrag/anzeigeBeseitigung choice.
 * Selecting an entry in the select box copies its parts into the address text fields. The panel
 * listens to the two application-type radio buttons. It enables the anzeigeBeseitigung sub-options
 * and the genehmigungsverfahren ja/nein pair while anzeigeBeseitigung is the source, and clears
 * and disables them otherwise.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p1Gruppe1Part0 extends AbschnittPanel implements ItemListener{

    /**
     * Size values for the behoerdeplz and behoerdeort text fields, used in place of the 20 given
     * to the other address fields.
     */
    private static final int PLZ_SIZE = 8;
    private static final int ORT_SIZE = 32;

    private WahrheitswertMultipleRadioButton rb1;
    private WahrheitswertMultipleRadioButton rb2;
    private WahrheitswertMultipleRadioButton rb3;
    private WahrheitswertMultipleRadioButton rb4;

    /**
     * These groups are created only when initComponent runs on a Formular12-1 sheet. rb3 and rb4
     * are created under the same condition, so the handler never runs while the groups are null.
     */
    private ButtonGroup bgAntragTyp;
    private ButtonGroup bgAnzeigeBeseitigungTyp;
    private ButtonGroup bgJaNein;
    

    public Abschnitt12p1Gruppe1Part0(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    protected void initComponentInternal() {

    }

    public void initComponent() {
        // Every field below is bound as this prefix plus felder(...) or wahrheitswerte(...).
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 5, 5);
        builder.addLabel("abschnitt12.formular12.1.bauaufsichtsbehoerde");
        // The Formular12-1 test looks at the sheet path, so this one class shows the gemeinde
        // parts and the radio section only when it is bound inside that form.
        if (blattProperty.contains("(Formular12-1)")) {
            builder.addLabel("abschnitt12.formular12.1.gemeinde");
        }
        builder.nextLine();
        // The anonymous panel builds its content in an instance initializer. blattProperty is
        // captured from initComponent, and getBoundParent resolves to the enclosing panel.
        JPanel behoerdePanel = new JPanel() {
            {
                UIBuilder bu = new UIBuilder(this, 5);

                final TableFeldSelectBox tableSelectBox;
                bu.addComponent(0, tableSelectBox = new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(behoerde)", ListType.BAUAUFSICHTSBEHOERDE, false, null, false), 2, 1);
                bu.nextLine();
                final FeldTextField behoerdeabteilung = new FeldTextField(getBoundParent(), blattProperty + "felder(behoerdeabteilung)", 20, false);
                bu.addComponent(0, behoerdeabteilung, 2, 1);
                bu.nextLine();
                final FeldTextField behoerdestrasse = new FeldTextField(getBoundParent(), blattProperty + "felder(behoerdestrasse)", 20, false);
                bu.addComponent(0, behoerdestrasse, 2, 1);
                bu.nextLine();
                final FeldTextField behoerdeplz = new FeldTextField(getBoundParent(), blattProperty + "felder(behoerdeplz)", PLZ_SIZE, false);
                final FeldTextField behoerdeort = new FeldTextField(getBoundParent(), blattProperty + "felder(behoerdeort)", ORT_SIZE, false);

                bu.addComponent(behoerdeplz);
                bu.addComponent(behoerdeort);

                // Fills the address fields from the selected authority entry
                tableSelectBox.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent ie) {
                        // Only SELECTED events (value 1) are handled, so deselecting the previous
                        // entry leaves the fields as they are, and a non-String[] item is ignored.
                        // Index 0 is not read, indices 1 to 4 go to abteilung, strasse, plz and
                        // ort, and an array shorter than five throws
                        // ArrayIndexOutOfBoundsException.
                        if (ie.getStateChange() == 1) {
                            System.out.println("ItemEvent: " + ie);
                            if (ie.getItem() instanceof String[]) {
                                String[] genehmigungsbehoerde = (String[])ie.getItem();
                                behoerdeabteilung.setText(genehmigungsbehoerde[1]);
                                behoerdestrasse.setText(genehmigungsbehoerde[2]);
                                behoerdeplz.setText(genehmigungsbehoerde[3]);
                                behoerdeort.setText(genehmigungsbehoerde[4]);
                            }
                        }
                    }
                });
            }
        };
        builder.addComponent(0, behoerdePanel, 1, 1);

        if (blattProperty.contains("(Formular12-1)")) {
            builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(gemeinde)", 8, 60, new Dimension(250, 60)).setInternalName("abschnitt12.formular12.1.gemeinde"), 1, 2);
            builder.nextLine();
            builder.nextLine();
        }

        builder.nextLine();

        if (blattProperty.contains("(Formular12-1)")) {
            // bauantrag and anzeigeBeseitigung each bind their own boolean but share bgAntragTyp,
            // so selecting one deselects the other. Both report to this panel's itemStateChanged.
            bgAntragTyp = new ButtonGroup();
            rb3 = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bauantrag)",
                    "abschnitt12.formular12.1.bauantrag", bgAntragTyp, true);
            rb3.addItemListener(this);
            builder.addComponent(0, rb3, 2, 1);
            builder.nextLine();
            rb4 = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(anzeigeBeseitigung)",
                    "abschnitt12.formular12.1.anzeigeBeseitigung", bgAntragTyp, true);
            rb4.addItemListener(this);
            builder.addComponent(0, rb4, 2, 1);
            builder.nextLine();

            // The three sub-options form a group independent of bgAntragTyp, and itemStateChanged
            // enables or clears them.
            bgAnzeigeBeseitigungTyp = new ButtonGroup();
            builder.addComponent(10, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(anzeigeBeseitigungGK2)",
                    "abschnitt12.formular12.1.anzeigeBeseitigungGK2", bgAnzeigeBeseitigungTyp, true), 2, 1);
            builder.nextLine();
            builder.addComponent(10, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(anzeigeBeseitigungNichtFreistehend)",
                    "abschnitt12.formular12.1.anzeigeBeseitigungNichtFreistehend", bgAnzeigeBeseitigungTyp, true), 2, 1);
            builder.nextLine();
            builder.addComponent(10, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(anzeigeBeseitigungSonstiges)",
                    "abschnitt12.formular12.1.anzeigeBeseitigungSonstiges", bgAnzeigeBeseitigungTyp, true), 2, 1);
            builder.nextLine();
            builder.addText("abschnitt12.formular12.1.beseitigung", 10, 2, 1);
            builder.nextLine();
            // The ja and nein buttons write the same genehmigungsverfahren property, one carrying
            // true and the other false. bgJaNein is a field so that itemStateChanged can reach
            // this pair.
            builder.addComponent(0, new JPanel() {
                {
                    UIBuilder builderJaNein = new UIBuilder(this, 5, 5);
                    bgJaNein = new ButtonGroup();
                    builderJaNein.addComponent(10, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(genehmigungsverfahren)",
                            "abschnitt12.formular12.1.ja", bgJaNein, true), 1, 1);
                    builderJaNein.addComponent(10, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(genehmigungsverfahren)",
                            "abschnitt12.formular12.1.nein", bgJaNein, false), 1, 1);
                }
            }, 2, 1);
            builder.nextLine();
        }
        builder.addRowGap(15);
    }

    /**
     * Only rb3 and rb4 register this listener. The state change is not checked, so both selection
     * and deselection events act. An event whose source is not rb4 clears and disables both
     * sub-groups. An event from rb4 re-enables them but does not restore earlier choices.
     */
    public void itemStateChanged(ItemEvent e) {
        ItemSelectable source = e.getItemSelectable();
        if(source == rb1 || source == rb2 || source == rb3 || source == rb4){
            if(source != rb4){
                bgAnzeigeBeseitigungTyp.clearSelection();
                setEnabledButtonGroup(bgAnzeigeBeseitigungTyp, false);
                bgJaNein.clearSelection();
                setEnabledButtonGroup(bgJaNein,false);
            }
            else{
                setEnabledButtonGroup(bgAnzeigeBeseitigungTyp, true);
                setEnabledButtonGroup(bgJaNein,true);
            }
        }
    }
    
    /**
     * Sets the enabled flag on every button in the group. The caller clears the selection
     * separately, since disabling a Swing button does not deselect it.
     */
    private static void setEnabledButtonGroup(ButtonGroup bg, boolean enabled){
        Enumeration<AbstractButton> e = bg.getElements();
        while(e.hasMoreElements()){
            Component b = e.nextElement();
            b.setEnabled(enabled);
        }
    }
}
