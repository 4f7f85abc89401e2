/*
 * Builds the UVP panel of group 5: a number select box whose list lookup fills a read-only
 * description area and entry field, followed by two radio groups. The first group (rb1, rb7, rb2,
 * rb6) picks the main classification. The indented second group (rb3, rb4, rb5) is only usable
 * while rb2 is selected. Each radio button edits one wahrheitswerte entry of the sheet, and each
 * entry is also bound to a matching value of Formular14-1, Blatt1. initComponent sets the starting
 * enable state once, and the two listener methods keep the fields consistent afterwards.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ScrollPaneConstants;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt01p1Gruppe5Part1 extends AbschnittPanel implements PropertyChangeListener, ItemListener {

    /**
     * Keys used inside the wahrheitswerte(...) property paths below, both for the radio buttons
     * and for the bindings to Formular14-1.
     */
    public final static String UVP_ZWINGEND = "uvpzwingend";
    public final static String UVP_NICHT_ZWINGEND = "uvpnichtzwingend";
    public final static String UVP_EINZELFALL = "uvpeinzelfall";
    public final static String UVP_VORPRUEFUNG_KEINE_UVP = "uvpvorpruefungkeineuvp";
    public final static String UVP_VORPRUEFUNG_UVP = "uvpvorpruefunguvp";
    public final static String UVP_KEINE_VORPRUEFUNG = "keinevorpruefung";
    public final static String UVP_KEINE_UVP = "keineuvp";

    private FeldTextArea textUVP;
    private FeldTextField textUVPEintrag;
    private TableFeldSelectBox selectUVP;
    private WahrheitswertMultipleRadioButton rb1;
    private WahrheitswertMultipleRadioButton rb2;
    private WahrheitswertMultipleRadioButton rb3;
    private WahrheitswertMultipleRadioButton rb4;
    private WahrheitswertMultipleRadioButton rb5;
    private WahrheitswertMultipleRadioButton rb6;
    private WahrheitswertMultipleRadioButton rb7;
    /**
     * bg1 holds rb1, rb7, rb2 and rb6, and bg2 holds rb3, rb4 and rb5. setEnabledButtonGroup needs
     * both groups to hold only WahrheitswertMultipleRadioButton instances.
     */
    private ButtonGroup bg1;
    private ButtonGroup bg2;

    public Abschnitt01p1Gruppe5Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        // Cuts the bound property at "gruppen" to get the sheet path, e.g.
        // "blaetter(Blatt1).gruppen(Gruppe5)" becomes "blaetter(Blatt1).". A path without
        // "gruppen" makes indexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 1, 5);

        builder.addLabel("abschnitt01.formular1.1.gruppe5.klassifizierung", 0, 3, 1);
        builder.nextLine();

        textUVP = new FeldTextArea(getBoundParent(),
                blattProperty + "felder(bezeichnungUVP)", 5, 60, "formular1.1.5.uvpflicht")
                        .setInternalName("abschnitt01.formular1.1.gruppe5.bezeichnunguvp");
        textUVP.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // Description and entry stay read-only here because propertyChange fills them from the
        // list row chosen in selectUVP.
        textUVP.getTextArea().setEnabled(false);

        textUVPEintrag = new FeldTextField(getBoundParent(), blattProperty + "felder(eintragUVP)", 12)
                .setInternalName("abschnitt01.formular1.1.gruppe5.eintraguvp");
        textUVPEintrag.setEnabled(false);

        selectUVP = new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(nrUVP)", ListType.UVPNR, true)
                .setInternalName("abschnitt01.formular1.1.gruppe5.nruvp");
        // The panel listens to the select box, so a newly chosen number triggers the lookup in
        // propertyChange.
        selectUVP.addPropertyChangeListener(this);
        // Gives the select box the text area's preferred width and keeps its own height, so both
        // line up in the same column.
        selectUVP.setPreferredSize(
                new Dimension((int) textUVP.getPreferredSize().getWidth(), (int) selectUVP.getPreferredSize().getHeight()));

        builder.addLabel("abschnitt01.formular1.1.gruppe5.nruvp", 5, 2, 1);
        builder.addComponent(selectUVP);
        builder.nextLine();

        builder.addLabel("abschnitt01.formular1.1.gruppe5.bezeichnunguvp", 5, 2, 1);
        builder.addComponent(textUVP);
        builder.nextLine();

        builder.addLabel("abschnitt01.formular1.1.gruppe5.eintraguvp", 5, 2, 1);
        builder.addComponent(textUVPEintrag);
        builder.nextLine();

        builder.addRowGap(10);
        builder.addLabel("abschnitt01.formular1.1.gruppe5.uvppflicht", 0, 3, 1);
        builder.nextLine();

        bg1 = new ButtonGroup();
        bg2 = new ButtonGroup();

        rb1 = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(" + UVP_ZWINGEND + ")",
                "abschnitt01.formular1.1.gruppe5.zwingend",
                bg1, true);
        // Only rb1, rb7, rb2 and rb6 get this listener, because the bg2 buttons change no other
        // field.
        rb1.addItemListener(this);
        builder.addComponent(0, rb1, 3, 1);
        builder.nextLine();

        rb7 = new WahrheitswertMultipleRadioButton(getBoundParent(),
                blattProperty + "wahrheitswerte(" + UVP_NICHT_ZWINGEND + ")",
                "abschnitt01.formular1.1.gruppe5.nichtzwingend", bg1, true);
        rb7.addItemListener(this);
        builder.addComponent(0, rb7, 3, 1);
        builder.nextLine();

        rb2 = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(" + UVP_EINZELFALL + ")",
                "abschnitt01.formular1.1.gruppe5.einzelfall",
                bg1, true);
        rb2.addItemListener(this);
        builder.addComponent(0, rb2, 3, 1);
        builder.nextLine();

        rb3 = new WahrheitswertMultipleRadioButton(getBoundParent(),
                blattProperty + "wahrheitswerte(" + UVP_VORPRUEFUNG_KEINE_UVP + ")",
                "abschnitt01.formular1.1.gruppe5.vorpruefungkeineuvp", bg2, true);
        // An indent of 30 instead of 0 sets the bg2 options apart as sub-choices that belong to
        // rb2.
        builder.addComponent(30, rb3, 3, 1);
        builder.nextLine();

        rb4 = new WahrheitswertMultipleRadioButton(getBoundParent(),
                blattProperty + "wahrheitswerte(" + UVP_VORPRUEFUNG_UVP + ")",
                "abschnitt01.formular1.1.gruppe5.vorpruefunguvp", bg2, true);
        builder.addComponent(30, rb4, 3, 1);
        builder.nextLine();

        rb5 = new WahrheitswertMultipleRadioButton(getBoundParent(),
                blattProperty + "wahrheitswerte(" + UVP_KEINE_VORPRUEFUNG + ")",
                "abschnitt01.formular1.1.gruppe5.keinevorpruefung", bg2, true);
        builder.addComponent(30, rb5, 3, 1);

        builder.nextLine();
        rb6 = new WahrheitswertMultipleRadioButton(getBoundParent(),
                blattProperty + "wahrheitswerte(" + UVP_KEINE_UVP + ")",
                "abschnitt01.formular1.1.gruppe5.keineuvp", bg1, true);

        // rb6 belongs to bg1 even though it sits below the bg2 options, so choosing it deselects
        // rb1, rb7 or rb2 and runs the reset branch in itemStateChanged.
        rb6.addItemListener(this);
        builder.addComponent(0, rb6, 3, 1);

        // Mirror the UVP values from Formular 14-1, Blatt 1 (read only)
        Binder.bind(AutoBinding.UpdateStrategy.READ, getBoundParent(), blattProperty + "wahrheitswerte(" + UVP_ZWINGEND + ")",
                "wert", Binder.getObject(getBoundParent(),
                        "currentAntrag.formulare(Formular14-1).blaetter(Blatt1).wahrheitswerte(uvpzwingenderforderlich)"),
                "wert");
        Binder.bind(AutoBinding.UpdateStrategy.READ, getBoundParent(),
                blattProperty + "wahrheitswerte(" + UVP_NICHT_ZWINGEND + ")", "wert",
                Binder.getObject(getBoundParent(),
                        "currentAntrag.formulare(Formular14-1).blaetter(Blatt1).wahrheitswerte(uvpnichtzwingenderforderlich)"),
                "wert");
        Binder.bind(AutoBinding.UpdateStrategy.READ, getBoundParent(), blattProperty + "wahrheitswerte(" + UVP_EINZELFALL + ")",
                "wert", Binder.getObject(getBoundParent(),
                        "currentAntrag.formulare(Formular14-1).blaetter(Blatt1).wahrheitswerte(uvpeinzelfall)"),
                "wert");
        Binder.bind(AutoBinding.UpdateStrategy.READ, getBoundParent(),
                blattProperty + "wahrheitswerte(" + UVP_VORPRUEFUNG_KEINE_UVP + ")", "wert",
                Binder.getObject(getBoundParent(),
                        "currentAntrag.formulare(Formular14-1).blaetter(Blatt1).wahrheitswerte(vorpruefunguvpnichterforderlich)"),
                "wert");
        Binder.bind(AutoBinding.UpdateStrategy.READ, getBoundParent(),
                blattProperty + "wahrheitswerte(" + UVP_VORPRUEFUNG_UVP + ")", "wert",
                Binder.getObject(getBoundParent(),
                        "currentAntrag.formulare(Formular14-1).blaetter(Blatt1).wahrheitswerte(vorpruefunguvperforderlich)"),
                "wert");
        Binder.bind(AutoBinding.UpdateStrategy.READ, getBoundParent(),
                blattProperty + "wahrheitswerte(" + UVP_KEINE_VORPRUEFUNG + ")", "wert",
                Binder.getObject(getBoundParent(),
                        "currentAntrag.formulare(Formular14-1).blaetter(Blatt1).wahrheitswerte(vorpruefungnichtdurchgefuehrt)"),
                "wert");
        Binder.bind(AutoBinding.UpdateStrategy.READ, getBoundParent(), blattProperty + "wahrheitswerte(" + UVP_KEINE_UVP + ")",
                "wert", Binder.getObject(getBoundParent(),
                        "currentAntrag.formulare(Formular14-1).blaetter(Blatt1).wahrheitswerte(nichterforderlich)"),
                "wert");

        // UI states
        if (!rb2.isSelected() && !rb1.isSelected() && !rb7.isSelected()) {
            // If rb1, rb7 and rb2 are all unselected, no UVP number applies, so the select box
            // starts disabled. itemStateChanged enables it once one of them is chosen.
            selectUVP.setEnabled(false);
        }
        // bg2 only applies together with rb2. Clearing the group before disabling it drops any
        // stored sub-choice when the panel opens with another main option.
        if (!rb2.isSelected()) {
            bg2.clearSelection();
            setEnabledButtonGroup(bg2, false);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The cast holds because selectUVP is the only component this panel registers with. The
        // identity check below still filters by source.
        TableFeldSelectBox box = (TableFeldSelectBox) evt.getSource();
        if (box.equals(selectUVP)) {
            // Looks up the UVPNR row for the selected number. Index 0 becomes the description and
            // index 1 the entry.
            String[] selected = selectUVP.getDataByColumn(getBoundParent(), ListType.UVPNR, selectUVP.getSelectedValue());
            // Both cells are needed. A null result or a one-element row clears both fields rather
            // than filling only one.
            if (selected != null && selected.length > 1) {
                textUVP.setText(selected[0]);
                textUVPEintrag.setText(selected[1]);
            } else {
                textUVP.setText("");
                textUVPEintrag.setText("");
            }
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        ItemSelectable source = e.getItemSelectable();
        // The handler ignores getStateChange, so deselection events take the same branch as
        // selections.
        if (source == rb1 || source == rb2 || source == rb7) {
            selectUVP.setEnabled(true);

            // With rb1 or rb7 the bg2 options do not apply, so they are cleared and disabled. With
            // rb2 they become selectable.
            if (source == rb1 || source == rb7) {
                bg2.clearSelection();
                setEnabledButtonGroup(bg2, false);
            } else {
                setEnabledButtonGroup(bg2, true);
            }
        } else if (source == rb6) {
            // rb6 resets everything tied to a UVP number: the sub-choices, the select box value
            // and the description text.
            bg2.clearSelection();
            setEnabledButtonGroup(bg2, false);

            selectUVP.setSelectedValue("");
            selectUVP.setEnabled(false);
            textUVP.setText("");
        }
    }

    /**
     * Enables or disables every button in the group. The cast throws ClassCastException if the
     * group holds any other button type.
     */
    private static void setEnabledButtonGroup(ButtonGroup bg, boolean enabled) {
        Enumeration<AbstractButton> e = bg.getElements();
        while (e.hasMoreElements()) {
            WahrheitswertMultipleRadioButton b = (WahrheitswertMultipleRadioButton) e.nextElement();
            b.setEnabled(enabled);
        }
    }
}
