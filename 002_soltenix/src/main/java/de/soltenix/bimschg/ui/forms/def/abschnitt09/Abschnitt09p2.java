/*
 * Builds the waste-contents sheet as six groups bound under the sheet's "gruppen" paths, and
 * rebuilds them each time the panel is shown. The first group's selection box drives the second
 * group. A selected number is looked up in the ABFALLLFDNUMMERN list, and the matching entry's
 * pipe-separated values fill group 2's dependent fields. The gruppe2 and eintrag9_1 fields are
 * reassigned on every build, so the listener and the lookup act on the groups of the latest build.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.list.Datalist;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.components.BlattGroupPanel;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.utils.BindingUtils;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

/**
 * Inhalte und Menge der Abfälle.
 */
public class Abschnitt09p2 extends BlattGroupPanel {

    /** The ordnungsnummer (eintrag 9_1). */
    private TableFeldSelectBox eintrag9_1;

    /** Second group. */
    private Abschnitt09p2Gruppe2 gruppe2;

    /**
     * Constructor.
     * @param boundParent the bound parent object
     * @param boundProperty the bound property chain
     * @param blatt the blatt
     */
    public Abschnitt09p2(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);
        CSH.setHelpIDString(this, "formular9.2");
    }

    @Override
    public void setVisible(boolean aFlag) {
        // Bindings of the old components are removed before the components themselves, then every
        // group is built anew, so each show starts from a fresh set of bound groups.
        if (aFlag) {
            BindingUtils.removeBindingsFromContainer(getTaskPaneContainer());
            getTaskPaneContainer().removeAll();
            initComponent(); // rebuild the groups
        }
        super.setVisible(aFlag);
    }

    @Override
    public void initComponent() {
                
        // Each group's path is the sheet path plus ".blaetter(<blatt>).gruppen(GruppeN)", so
        // property "x" with blatt "2" gives "x.blaetter(2).gruppen(Gruppe1)". The parts cut this
        // back at "gruppen" to bind their fields at sheet level.
        Abschnitt09p2Gruppe1 gruppe1 = new Abschnitt09p2Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
        getTaskPaneContainer().add(gruppe1);
        gruppe2 = new Abschnitt09p2Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
        getTaskPaneContainer().add(gruppe2);
        JXTaskPane gruppe3 = new Abschnitt09p2Gruppe3(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe3)");
        getTaskPaneContainer().add(gruppe3);
        JXTaskPane gruppe4 = new Abschnitt09p2Gruppe4(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe4)");
        getTaskPaneContainer().add(gruppe4);
        JXTaskPane gruppe5 = new Abschnitt09p2Gruppe5(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe5)");
        getTaskPaneContainer().add(gruppe5);
        JXTaskPane gruppe6 = new Abschnitt09p2Gruppe6(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe6)");
        getTaskPaneContainer().add(gruppe6);
                
        eintrag9_1 = gruppe1.eintrag9_1;
        // The item may be a String[] row, whose first cell is the number, or a plain String;
        // anything else, including null, clears group 2's dependent fields.
        eintrag9_1.addActionListener(event -> {
            Object item = eintrag9_1.getSelectedItem();
            if (item instanceof String[]) {
                String[] selectedValues = (String[]) item;
                updateAbfallDependencies(selectedValues[0]);
            } else if(item instanceof String) {
                updateAbfallDependencies((String) item);
            } else {
                gruppe2.setAbfallDependencies(null);
            }
        });
        // init field properly when reloading form
        if (eintrag9_1.getSelectedValue() != null) {
            // When a form is reloaded the box may already hold a value, so group 2 is filled from
            // it without waiting for a selection event.
            updateAbfallDependencies(eintrag9_1.getSelectedValue());
        }
    }

    /**
     * Look up further item properties based on laufende Nummer of Abfall to set values in Gruppe2.
     *
     * @param selectedValue the selected laufende Nummer
     */
    private void updateAbfallDependencies(String selectedValue) {
        Datalist abfaelle = BImSchGApplication.getInstance().getListen().getList(ListType.ABFALLLFDNUMMERN);
        boolean abfallExists = false;
        for (String abfall : abfaelle.getEintraege()) {
            // An entry such as "7|a|b|c|d|e" splits into six values with werte[0] = "7"; group 2
            // only fills its fields when at least six values are present.
            String[] werte = abfall.split("\\|"); // escape division bar
            if (werte.length <= 0) {
                continue;
            }
            // The first entry whose number matches wins, and any later duplicates are ignored.
            if (werte[0].equals(selectedValue)) {
                gruppe2.setAbfallDependencies(werte);
                abfallExists = true;
                break;
            }
        }
        // If no entry matches, the selection is cleared.
        if (!abfallExists) {
            // Not a valid input, so reset
            eintrag9_1.setSelectedIndex(-1);
        }
    }

}
