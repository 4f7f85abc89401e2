/*
 * Builds group 6: a TEHG checkbox, a plant number select box, and a description area filled from
 * the chosen list row. The checkbox controls whether the other two are enabled, and unchecking it
 * clears both. propertyChange copies the first column of the NUMMER_DER_ANLAGE_32 row into the
 * area and skips events where the selection has not changed. The sheet path comes from the bound
 * property cut at "gruppen".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Objects;

public class Abschnitt01p1Gruppe6Part1 extends AbschnittPanel implements PropertyChangeListener, ItemListener {

    private WahrheitswertCheckbox checkTEHG;
    private FeldTextArea textTEHG;
    private TableFeldSelectBox selectTEHG;
    /**
     * Last selected value that propertyChange has handled. It lets the handler skip repeated
     * events for the same selection.
     */
    private Object lastNrDerAnlage;

    public Abschnitt01p1Gruppe6Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 1, 5, 5);


        builder.addHeader("abschnitt01.formular1.1.gruppe6.32anlagegemtehg", 0, 3, 1);
        builder.nextLine();

        checkTEHG = new WahrheitswertCheckbox(getBoundParent(),
                blattProperty + "wahrheitswerte(anlagegemaesstehg)", "formular1.1.3.2.anlage")
                .setInternalName("abschnitt01.formular1.1.gruppe6.anlagegemtehg");
        checkTEHG.addItemListener(this);

        builder.addComponent(checkTEHG);

        builder.addLabel("abschnitt01.formular1.1.gruppe6.anlagegemtehg", 0, 2, 1);
        builder.nextLine();
        builder.addRowGap(10);

        builder.nextLine();

        builder.addLabel("abschnitt01.formular1.1.gruppe6.nrderanlage", 0, 2, 1);

        textTEHG = new FeldTextArea(getBoundParent(), blattProperty + "felder(bezeichnungderanlage)", 5, 60,
                "formular1.1.6.anlage")
                .setInternalName("abschnitt01.formular1.1.gruppe6.bezeichnung");
        selectTEHG = new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(nrderanlage)",
                ListType.NUMMER_DER_ANLAGE_32, true, "formular1.1.3.2.anlage", false)
                .setInternalName("abschnitt01.formular1.1.gruppe6.nrderanlage");
        // This value is read before the listener is added, so events that repeat the loaded value
        // do not overwrite the stored description.
        lastNrDerAnlage = selectTEHG.getSelectedValue();
        selectTEHG.addPropertyChangeListener(this);
        selectTEHG.setPreferredSize(
                new Dimension((int) textTEHG.getPreferredSize().getWidth(), (int) selectTEHG.getPreferredSize().getHeight()));

        builder.addComponent(selectTEHG);
        builder.nextLine();

        builder.addLabel("abschnitt01.formular1.1.gruppe6.bezeichnung", 0, 2, 1);

        builder.addComponent(textTEHG);

        // Sets the starting state from the bound checkbox value, doing what itemStateChanged does
        // for later clicks. An unchecked box clears any stored number and text.
        if (checkTEHG.isSelected()) {
            textTEHG.getTextArea().setEnabled(true);
            selectTEHG.setEnabled(true);
        } else {
            textTEHG.getTextArea().setEnabled(false);
            textTEHG.setText("");
            selectTEHG.setEnabled(false);
            selectTEHG.setSelectedValue("");
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        TableFeldSelectBox box = (TableFeldSelectBox) evt.getSource();
        if (box.equals(selectTEHG)) {
            Object current = selectTEHG.getSelectedValue();
            // Objects.equals treats two nulls as equal, so a box that stays empty does not run the
            // lookup again.
            if (Objects.equals(current, lastNrDerAnlage)) {
                return;
            }
            lastNrDerAnlage = current;
            String[] selected = selectTEHG.getDataByColumn(getBoundParent(), ListType.NUMMER_DER_ANLAGE_32,
                    selectTEHG.getSelectedValue());
            // Only the first column is used, so any non-empty row is enough. A null or empty
            // result clears the area.
            if (selected != null && selected.length > 0) {
                textTEHG.setText(selected[0]);
            } else {
                textTEHG.setText("");
            }
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // checkTEHG is the only item source, so the state change alone decides the result.
        // SELECTED enables both fields, and any other change disables them and clears the number
        // and text.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            textTEHG.getTextArea().setEnabled(true);
            selectTEHG.setEnabled(true);
        } else {
            textTEHG.getTextArea().setEnabled(false);
            textTEHG.setText("");
            selectTEHG.setEnabled(false);
            selectTEHG.setSelectedValue("");
        }
    }
}
