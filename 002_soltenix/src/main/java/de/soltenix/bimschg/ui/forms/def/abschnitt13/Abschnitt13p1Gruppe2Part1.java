/*
 * Lays out the second group of form 13.1: soil type and groundwater depth, water supply, water-law
 * permit details, former use, and the contaminated-sites register. Fields bind to the bound parent
 * under the sheet prefix of this panel's bound property. Booleans go under wahrheitswerte(...) and
 * typed values under felder(...). Each of the two yes/no questions is a pair of radio buttons
 * sharing one boolean property and one ButtonGroup. A new group is created per question, so the
 * two questions do not affect each other.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt13;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;

import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Formular Abschnitt13, Seite 1, Gruppe 2
 */
public class Abschnitt13p1Gruppe2Part1 extends AbschnittPanel {

    public Abschnitt13p1Gruppe2Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Left empty; layout is done in initComponent.
     */
    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
    	
    	// Cuts the bound property before its first "gruppen". For example,
    	// "currentAntrag.formulare(Formular13-1).blaetter(Blatt1).gruppen(Gruppe2)" becomes
    	// "currentAntrag.formulare(Formular13-1).blaetter(Blatt1).". The bound property must
    	// contain "gruppen"; otherwise substring(0, -1) throws.
    	String blattProperty = this.getBoundProperty().substring(0, this.getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 5, 5, 5);

        //<editor-fold defaultstate="collapsed" desc="Bodenart/Grundwasser">
        builder.addLabel("abschnitt13.formular13.1.bodenartmitgrundwasser",0,3,1);
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(bodenartsandboden)",
        		"abschnitt13.formular13.1.sandboden"));
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(bodenartlehmboden)",
        		"abschnitt13.formular13.1.lehmboden"));
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(bodenartmoorboden)",
        		"abschnitt13.formular13.1.moorboden"));
        
        builder.nextLine();
        // Numeric field for groundwater depth, with a unit caption added right after it on the
        // same row.
        builder.addLabelComponent("abschnitt13.formular13.1.grundwasserflurabstand", 30, 
                new JComponent[]{new FeldTextFormattedField(this.getBoundParent(), blattProperty+"felder(grundwasserflurabstand)", 8)});
        builder.addLabel("abschnitt13.formular13.1.m");
        //</editor-fold>
                
        //<editor-fold defaultstate="collapsed" desc="Wasserversorgung">
        builder.nextLine();
        builder.addLabel("abschnitt13.formular13.1.wasserversorgung",0,3,1);
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(wasserversorgungoeffentlichesnetz)",
        		"abschnitt13.formular13.1.oeffentlichesnetz"));
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(wasserversorgungselbstversorger)",
        		"abschnitt13.formular13.1.selbstversorger"));
        
        builder.nextLine();
        builder.addComponent(50, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(wasserversorgunggrundwasser)",
        		"abschnitt13.formular13.1.grundwasser"));
        
        builder.nextLine();
        builder.addComponent(50, new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(wasserversorgungoberflaechenwasser)",
        		"abschnitt13.formular13.1.oberflaechenwasser"));
        //</editor-fold>
        
        //<editor-fold defaultstate="collapsed" desc="Wasserrechtliche Zulassung">
        builder.nextLine();
        builder.addLabel("abschnitt13.formular13.1.wasserrechtlichezulassung",85,3,1);

        builder.nextLine();
        // Both buttons bind the same wahrheitswerte(wasserrechtlichezulassung) entry and differ
        // only in the final false/true argument. Sharing this ButtonGroup lets Swing keep at most
        // one of them selected.
        ButtonGroup wasserrechtlichezulassungg = new ButtonGroup();
        builder.addComponent(85, new WahrheitswertSingleRadioButton(
        		this.getBoundParent(), blattProperty+"wahrheitswerte(wasserrechtlichezulassung)", wasserrechtlichezulassungg, false));
        
        builder.nextLine();
        builder.addComponent(85, new WahrheitswertSingleRadioButton(
        		this.getBoundParent(), blattProperty+"wahrheitswerte(wasserrechtlichezulassung)", wasserrechtlichezulassungg, true));

        builder.nextLine();
        // Permit details follow: a date field, then two text fields for the authority and the file
        // reference. Each sits on its own row under a caption.
        builder.addLabel("abschnitt13.formular13.1.erteiltam",110);
        builder.addComponent(0, new FeldDateTextField(this.getBoundParent(), blattProperty+"felder(wasserrechtlichezulassungerteiltam)",16)
				.setInternalName("abschnitt13.formular13.1.erteiltam"),2,1);
        builder.nextLine();
        builder.addLabel("abschnitt13.formular13.1.durch",110);
        builder.addComponent(0, new FeldTextField(this.getBoundParent(), blattProperty+"felder(wasserrechtlichezulassungdurch)",16)
				.setInternalName("abschnitt13.formular13.1.durch"),2,1);
        builder.nextLine();
        builder.addLabel("abschnitt13.formular13.1.aktenzeichen",110);
        builder.addComponent(0, new FeldTextField(this.getBoundParent(), blattProperty+"felder(wasserrechtlichezulassungaktenzeichen)",16)
				.setInternalName("abschnitt13.formular13.1.aktenzeichen"),2,1);
        //</editor-fold>
        
        //<editor-fold defaultstate="collapsed" desc="Fruehere Nutzung">
        builder.nextLine();
        builder.addLabel("abschnitt13.formular13.1.frueherenutzungaltlasten",0,3,1);

        builder.nextLine();
        // Multi-line field for the former-use description, given an explicit Dimension of 450 by
        // 48.
        builder.addComponent(15,new FeldTextArea(this.getBoundParent(), blattProperty+"felder(frueherenutzungaltlasten)",5,40, new Dimension(450,48) )
				.setInternalName("abschnitt13.formular13.1.frueherenutzungaltlasten"),3,1);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="Altlastenverzeichnis">
        builder.nextLine();
        builder.addLabel("abschnitt13.formular13.1.altlastenverzeichnis",0,3,1);

        builder.nextLine();
        // A fresh ButtonGroup, so choosing here does not clear the permit answer above. The pair
        // again shares one property and differs only by false/true.
        ButtonGroup altlastenverzeichnisg = new ButtonGroup();
        builder.addComponent(15, new WahrheitswertSingleRadioButton(
        		this.getBoundParent(), blattProperty+"wahrheitswerte(altlastenverzeichnis)", altlastenverzeichnisg, false));
        
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertSingleRadioButton(
        		this.getBoundParent(), blattProperty+"wahrheitswerte(altlastenverzeichnis)", altlastenverzeichnisg, true));

        builder.nextLine();
        // Checkbox and text field on the same row, both keyed altlastenverzeichnisteilweise: one
        // under wahrheitswerte, one under felder.
        builder.addComponent(15,new WahrheitswertLabelCheckbox(this.getBoundParent(), blattProperty+"wahrheitswerte(altlastenverzeichnisteilweise)",
        		"abschnitt13.formular13.1.teilweise"));
        builder.addComponent(0, new FeldTextField(this.getBoundParent(), blattProperty+"felder(altlastenverzeichnisteilweise)",40)
				.setInternalName("abschnitt13.formular13.1.teilweise"),2,1);

        builder.nextLine();
        builder.addLabel("abschnitt13.formular13.1.erlaeuterung",15);
        builder.addComponent(0, new FeldTextField(this.getBoundParent(), blattProperty+"felder(altlastenverzeichniserlaeuterung)",40)
				.setInternalName("abschnitt13.formular13.1.erlaeuterung"),2,1);
        // Ends the final row.
        builder.nextLine();
        //</editor-fold>
    }
}
