/*
 * Lays out the first group of form 13.1 row by row with a UIBuilder: area figures for the site,
 * ownership, the site's location, its current use and its vegetation. Every field binds to the
 * bound parent under a path made from the sheet prefix of this panel's bound property. Yes/no
 * answers go under wahrheitswerte(...) and typed values under felder(...). Where a checkbox has a
 * companion text field, both use the same key in the two collections.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt13;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Formular Abschnitt13, Seite 1, Gruppe 1
 */
public class Abschnitt13p1Gruppe1Part1 extends AbschnittPanel {

    public Abschnitt13p1Gruppe1Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Left empty; all layout for this panel happens in initComponent.
     */
    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Keeps everything before the first "gruppen" so field paths address the sheet, not the
        // group. For example,
        // "currentAntrag.formulare(Formular13-1).blaetter(Blatt1).gruppen(Gruppe1)" becomes
        // "currentAntrag.formulare(Formular13-1).blaetter(Blatt1).", and appending
        // "felder(gesamtgroessevorhanden)" gives the full field path. If the bound property has no
        // "gruppen", indexOf returns -1 and substring throws StringIndexOutOfBoundsException. If
        // an earlier segment happens to contain "gruppen", the cut comes too early.
        String blattProperty = this.getBoundProperty().substring(0, this.getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 5, 5, 5, 5);

        // Header row: a caption followed by the two column captions whose keys the value fields
        // below reuse as internal names.
        builder.addLabel("abschnitt13.formular13.1.betriebsgrundstueck", 0, 2, 1);
        builder.addLabel("abschnitt13.formular13.1.vorhanden");
        builder.addLabel("abschnitt13.formular13.1.zukuenftig");
        builder.nextLine();

        builder.addLabel("abschnitt13.formular13.1.gesamtgroesse",15,2,1);
        // Each area row binds two formatted fields, one ending in vorhanden and one in zukuenftig.
        // Their internal names repeat the column header keys, so the same two names recur in all
        // three rows.
        builder.addComponent(new FeldTextFormattedField(this.getBoundParent(), blattProperty+"felder(gesamtgroessevorhanden)", 8).setInternalName("abschnitt13.formular13.1.vorhanden"));
        builder.addComponent(new FeldTextFormattedField(this.getBoundParent(), blattProperty+"felder(gesamtgroessezukuenftig)", 8).setInternalName("abschnitt13.formular13.1.zukuenftig"));
        // Unit caption closing the row; nextLine then starts the next area.
        builder.addLabel("abschnitt13.formular13.1.m2");
        builder.nextLine();

        builder.addLabel("abschnitt13.formular13.1.ueberbauteflaeche",15,2,1);
        builder.addComponent(new FeldTextFormattedField(this.getBoundParent(), blattProperty+"felder(ueberbauteflaechevorhanden)", 8).setInternalName("abschnitt13.formular13.1.vorhanden"));
        builder.addComponent(new FeldTextFormattedField(this.getBoundParent(), blattProperty+"felder(ueberbauteflaechezukuenftig)", 8).setInternalName("abschnitt13.formular13.1.zukuenftig"));
        builder.addLabel("abschnitt13.formular13.1.m2");
        builder.nextLine();

        builder.addLabel("abschnitt13.formular13.1.befestigteverkehrsflaeche",15,2,1);
        builder.addComponent(new FeldTextFormattedField(this.getBoundParent(), blattProperty+"felder(befestigteverkehrsflaechevorhanden)", 8).setInternalName("abschnitt13.formular13.1.vorhanden"));
        builder.addComponent(new FeldTextFormattedField(this.getBoundParent(), blattProperty+"felder(befestigteverkehrsflaechezukuenftig)", 8).setInternalName("abschnitt13.formular13.1.zukuenftig"));
        builder.addLabel("abschnitt13.formular13.1.m2");
        builder.nextLine();

        // The plain checkbox carries no text key of its own, so the row's caption comes from the
        // addLabelComponent key.
        builder.addLabelComponent("abschnitt13.formular13.1.eigentuemer", 15,
                new JComponent[]{new WahrheitswertCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(eigentuemerbetriebsgrundstueck)")});
        builder.nextLine();

        builder.addLabelComponent("abschnitt13.formular13.1.odernutzungseigner", 15,
                new JComponent[]{new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(nutzungseignerbetriebsgrundstueck)", "abschnitt13.formular13.1.desbetriebsgrundstuecks")});
        builder.nextLine();

        // Location options follow. Each checkbox binds its own wahrheitswerte entry and no
        // ButtonGroup is used, so nothing here limits the user to one choice.
        builder.addLabel("abschnitt13.formular13.1.liegtgrundstueck",0,5,1);
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(lagegueltigerbebauungsplan)",
        		"abschnitt13.formular13.1.gueltigerbebauungsplan"),5,1);
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(lagebebauterortsteil)",
        		"abschnitt13.formular13.1.bebauterortsteil"),5,1);
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(lageimaussenbereich)",
        		"abschnitt13.formular13.1.imaussenbereich"),5,1);
        
        builder.nextLine();

        builder.addLabel("abschnitt13.formular13.1.derzeitigenutzung",0,5,1);
        builder.nextLine();
        
        // Current-use options, each an independent boolean under a derzeit... key. All rows repeat
        // the same numeric arguments, so they line up with one another.
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(derzeitwiese)",
        		"abschnitt13.formular13.1.wiese"),2,1);
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(derzeitacker)",
        		"abschnitt13.formular13.1.acker"),2,1);
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(derzeitackerbrache)",
        		"abschnitt13.formular13.1.ackerbrache"),2,1);
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(derzeitforstfischwirtschaft)",
        		"abschnitt13.formular13.1.forstfischwirtschaft"),2,1);
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(derzeitruderalflaeche)",
        		"abschnitt13.formular13.1.ruderalflaeche"),2,1);
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(derzeitindustriegebiet)",
        		"abschnitt13.formular13.1.industriegebiet"),2,1);
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(derzeitgewerbegebiet)",
        		"abschnitt13.formular13.1.gewerbegebiet"),2,1);
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(derzeitsiedlungsgebiet)",
        		"abschnitt13.formular13.1.siedlungsgebiet"),2,1);
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(derzeitlandwirtschaftlichebetriebsflaeche)",
        		"abschnitt13.formular13.1.landwirtschaftlichebetriebsflaeche"),2,1);
        
        builder.nextLine();
        builder.addComponent(15,new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(derzeitoeffentlichenutzung)",
        		"abschnitt13.formular13.1.oeffentlichenutzung"),2,1);
        
        // Text field on the same row as the checkbox above, since no nextLine comes between them.
        // It stores the description under felder with the checkbox's key.
        builder.addComponent(0, new FeldTextField(this.getBoundParent(), blattProperty+"felder(derzeitoeffentlichenutzung)", 25).setInternalName("abschnitt13.formular13.1.oeffentlichenutzung"), 3,1);

        builder.nextLine();
        
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(derzeitsonstigenutzung)",
        		"abschnitt13.formular13.1.sonstigenutzung"),2,1);
        // Same checkbox-plus-text pairing as the row above, for the remaining use.
        builder.addComponent(0, new FeldTextField(this.getBoundParent(), blattProperty+"felder(derzeitsonstigenutzung)", 25).setInternalName("abschnitt13.formular13.1.sonstigenutzung"), 3,1);

        //<editor-fold defaultstate="collapsed" desc="Vegetation">
        builder.nextLine();
        // Vegetation section: three independent type checkboxes, then a row pairing a checkbox
        // with free text.
        builder.addLabel("abschnitt13.formular13.1.vegetation",0,5,1);
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(vegetationtrocken)",
        		"abschnitt13.formular13.1.typtrocken"),2,1);
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(vegetationfeucht)",
        		"abschnitt13.formular13.1.typfeucht"),2,1);
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(vegetationbaum)",
        		"abschnitt13.formular13.1.typbaum"),2,1);
        
        builder.nextLine();
        // An anonymous JPanel, filled in its instance initializer with its own UIBuilder, holds
        // the checkbox and its 40-column text field. The outer builder then places the pair as a
        // single component. The outer instance's bound parent is reached through
        // Abschnitt13p1Gruppe1Part1.this, and the effectively final blattProperty is captured from
        // the enclosing method.
        builder.addComponent(15,new JPanel() {
            {
                UIBuilder b = new UIBuilder(this,5);
                b.addComponent(new WahrheitswertCheckbox(Abschnitt13p1Gruppe1Part1.this.getBoundParent(),blattProperty+"wahrheitswerte(vegetationsonstiges)"));
                b.addComponent(0, new FeldTextField(Abschnitt13p1Gruppe1Part1.this.getBoundParent(), blattProperty+"felder(vegetationsonstiges)", 40));
            }
        },5,1);
        // Closes the last row.
        builder.nextLine();
        //</editor-fold>
        
    }
}
