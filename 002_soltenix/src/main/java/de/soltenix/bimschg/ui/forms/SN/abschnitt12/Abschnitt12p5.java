/*
 * Builds the form sheet for section 12.5 as a stack of seven collapsible group panes, each bound
 * to the same parent object. The constructor registers a context-help ID. initComponent gives each
 * group a property path built from the bound property and sheet name, so every group and the
 * panels inside it read and write the data of one sheet.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p5 extends BlattGroupPanel {
    
    public Abschnitt12p5(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);
        // JavaHelp's CSH links help ID "formular12.5" to this panel, so context-sensitive help
        // opened on it shows that topic.
        CSH.setHelpIDString(this, "formular12.5");
    }
    
    @Override
    public void initComponent() {
        // Each path has the form <boundProperty>.blaetter(<blatt>).gruppen(GruppeN), so
        // boundProperty "antrag" with blatt "12.5" gives group 1
        // "antrag.blaetter(12.5).gruppen(Gruppe1)". The panes appear in the order they are added
        // here.
        JXTaskPane gruppe1 = new Abschnitt12p5Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" +  getBlatt() + ").gruppen(Gruppe1)");
        getTaskPaneContainer().add(gruppe1);
        
        JXTaskPane gruppe2 = new Abschnitt12p5Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" +  getBlatt() + ").gruppen(Gruppe2)");
        getTaskPaneContainer().add(gruppe2);
        
        JXTaskPane gruppe3 = new Abschnitt12p5Gruppe3(getBoundParent(), getBoundProperty() + ".blaetter(" +  getBlatt() + ").gruppen(Gruppe3)");
        getTaskPaneContainer().add(gruppe3);
        
        JXTaskPane gruppe4 = new Abschnitt12p5Gruppe4(getBoundParent(), getBoundProperty() + ".blaetter(" +  getBlatt() + ").gruppen(Gruppe4)");
        getTaskPaneContainer().add(gruppe4);
        
        JXTaskPane gruppe5 = new Abschnitt12p5Gruppe5(getBoundParent(), getBoundProperty() + ".blaetter(" +  getBlatt() + ").gruppen(Gruppe5)");
        getTaskPaneContainer().add(gruppe5);
        
        JXTaskPane gruppe6 = new Abschnitt12p5Gruppe6(getBoundParent(), getBoundProperty() + ".blaetter(" +  getBlatt() + ").gruppen(Gruppe6)");
        getTaskPaneContainer().add(gruppe6);
        
        JXTaskPane gruppe7 = new Abschnitt12p5Gruppe7(getBoundParent(), getBoundProperty() + ".blaetter(" +  getBlatt() + ").gruppen(Gruppe7)");
        getTaskPaneContainer().add(gruppe7);
    }    
}
