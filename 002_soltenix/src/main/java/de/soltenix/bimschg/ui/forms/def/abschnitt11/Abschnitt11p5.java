/*
 * Sheet panel for form 11-5 that rebuilds its two group panes each time it is shown. Each pane
 * gets the sheet-qualified path, so path P and sheet Blatt2 give
 * P.blaetter(Blatt2).gruppen(Gruppe1).
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;
import de.soltenix.bimschg.ui.utils.BindingUtils;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt11p5 extends BlattGroupPanel {

    public Abschnitt11p5(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);

        // Registers the JavaHelp context id for this panel.
        CSH.setHelpIDString(this, "formular11.5");
    }

    @Override
    public void setVisible(boolean b) {

        if (b) {
            // The bindings of the old panes are removed before the panes themselves, and then
            // fresh panes are built. Hiding the panel skips all of this.
            BindingUtils.removeBindingsFromContainer(getTaskPaneContainer());
            getTaskPaneContainer().removeAll();
            initComponent();
        }

        super.setVisible(b);
    }

    @Override
    public void initComponent() {
        final JXTaskPane p1 = new Abschnitt11p5Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
        getTaskPaneContainer().add(p1);

        final JXTaskPane p2 = new Abschnitt11p5Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
        getTaskPaneContainer().add(p2);
    }
}
