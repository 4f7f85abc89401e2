/*
 * Builds page 1 of form 13.1 as three group panes, Gruppe1 to Gruppe3, all bound to the same
 * parent object. Each group gets a property path made from this panel's bound property, the sheet
 * name and its own group name. The fields inside each group derive their bindings from that path.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt13;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt13p1 extends BlattGroupPanel {

    public static final String BLATT1 = "currentAntrag.formulare(Formular13-1).blaetter(Blatt1).";

    public Abschnitt13p1(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);
        // Registers a JavaHelp help ID on this panel, so context-sensitive help can open the form
        // 13.1 topic.
        CSH.setHelpIDString(this,"formular13.1");
    }

    @Override
    public void initComponent() {

        JXTaskPane group;

        //<editor-fold defaultstate="collapsed" desc="Gruppe1">
        group = new Abschnitt13p1Gruppe1(this.getBoundParent(), this.getBoundProperty()+".blaetter("+this.getBlatt()+").gruppen(Gruppe1)");
        getTaskPaneContainer().add(group);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="Gruppe2">
        group = new Abschnitt13p1Gruppe2(this.getBoundParent(), this.getBoundProperty()+".blaetter("+this.getBlatt()+").gruppen(Gruppe2)");
        getTaskPaneContainer().add(group);
        //</editor-fold>
        
        //<editor-fold defaultstate="collapsed" desc="Gruppe3">
        group = new Abschnitt13p1Gruppe3(this.getBoundParent(), this.getBoundProperty()+".blaetter("+this.getBlatt()+").gruppen(Gruppe3)");
        getTaskPaneContainer().add(group);
        //</editor-fold>

    }
}
