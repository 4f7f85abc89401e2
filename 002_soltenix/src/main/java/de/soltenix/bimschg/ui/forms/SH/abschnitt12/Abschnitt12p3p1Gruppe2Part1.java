/*
 * Lays out one form block of labelled text areas and two rows that pair a checkbox with a text
 * area, each widget bound to a property path built from the panel's bound property. initComponent
 * does all the work: it derives a path prefix, adds rows through a UIBuilder, then registers two
 * read-write bindings between the two top text areas and fields under
 * currentAntrag.formulare(Formular1-1).blaetter(Blatt1). The anonymous JPanels build their own
 * label and checkbox in instance initializers, reading getBoundParent() and propertyPrefix from
 * the enclosing panel.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt12p3p1Gruppe2Part1 extends AbschnittPanel {

    /**
     * Base column count for the text areas; every area here is given DEFAULT_TEXT_SIZE-2, that is
     * 58.
     */
    private static final int DEFAULT_TEXT_SIZE = 60;

    public Abschnitt12p3p1Gruppe2Part1(Object parent, String boundProperty) {
        super(parent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Keeps everything before "gruppen", so the fields address siblings of the group path,
        // e.g. "a.b.gruppen(x)" becomes "a.b."; a bound property without "gruppen" makes indexOf
        // return -1 and substring throw StringIndexOutOfBoundsException.
        String propertyPrefix = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 10, 5);
        // Zeile 2
        builder.addLabelComponent("abschnitt12.formular12.3.1.artbetriebeanlage", new JComponent[]{new FeldTextArea(getBoundParent(),
                propertyPrefix + "felder(artbetriebeanlage)", 5, DEFAULT_TEXT_SIZE-2, new Dimension(600, 42),false)});
        // Zeile 3
        builder.nextLine();
        // At 600 by 84 this area is twice the height of the other 42-pixel areas, and like the
        // first area it passes a trailing false that the later areas omit.
        FeldTextArea bezVierteBImSchV = new FeldTextArea(getBoundParent(),
                propertyPrefix + "felder(bezbimschv)", 5, DEFAULT_TEXT_SIZE-2,
                new Dimension(600, 84),false);
        builder.addLabelComponent("abschnitt01.formular1.1.gruppe2.bezeichnunggem4bimschv", new JComponent[]{bezVierteBImSchV});
        // Zeile 4
        builder.nextLine();
        builder.addLabelComponent("abschnitt12.formular12.3.1.erzeugnisse", new JComponent[]{new FeldTextArea(getBoundParent(),
                propertyPrefix + "felder(erzeugnisse)", 5, DEFAULT_TEXT_SIZE-2,
                new Dimension(600, 42))});
        // Zeile 5
        builder.nextLine();
        builder.addLabelComponent("abschnitt12.formular12.3.1.rohstoffematerialien", new JComponent[]{new FeldTextArea(getBoundParent(),
                propertyPrefix + "felder(rohstoffematerialien)", 5, DEFAULT_TEXT_SIZE-2,
                new Dimension(600, 42))});
        // Zeile 6
        builder.nextLine();
        // No nextLine follows this sub-panel, so the arbeitsablaeufe text area lands on the same
        // row after it; that area carries the label key only as its internal name, because its
        // visible label sits inside this panel.
        builder.addComponent(new JPanel() {
            {
                UIBuilder subbuilder = new UIBuilder(this, true, 5);
                subbuilder.addLabel("abschnitt12.formular12.3.1.arbeitsablaeufe", 0,2,1);
                subbuilder.nextLine();
                subbuilder.addComponent(0,new WahrheitswertLabelCheckbox(getBoundParent(), propertyPrefix + "wahrheitswerte(arbeitsablaufplanbeigefuegt)", "abschnitt12.formular12.3.1.arbeitsablaufplanbeigefuegt"), 1,1);
            }
        });
        // Zeile 7
        builder.addComponent(new FeldTextArea(getBoundParent(),
                propertyPrefix + "felder(arbeitsablaeufe)", 5, DEFAULT_TEXT_SIZE-2,
                new Dimension(600, 42)).setInternalName("abschnitt12.formular12.3.1.arbeitsablaeufe"));        
        //Zeile 8
        builder.nextLine();
        // Same pattern as row 6: the sub-panel with the maschinenaufstellplanbeigefuegt checkbox
        // shares a row with the following text area, and nextLine comes only after both.
        builder.addComponent(new JPanel() {
            {
                UIBuilder subbuilder = new UIBuilder(this, true, 5);
                subbuilder.addLabel("abschnitt12.formular12.3.1.maschinenapparatefoerdereinrichtungen", 0,2,1);
                subbuilder.nextLine();
                subbuilder.addComponent(0,new WahrheitswertLabelCheckbox(getBoundParent(), propertyPrefix + "wahrheitswerte(maschinenaufstellplanbeigefuegt)", "abschnitt12.formular12.3.1.maschinenaufstellplanbeigefuegt"), 1,1);
            }
        });
        builder.addComponent(new FeldTextArea(getBoundParent(),
                propertyPrefix + "felder(maschinenapparatefoerdereinrichtungen)", 5, DEFAULT_TEXT_SIZE-2,
                new Dimension(600, 42)).setInternalName("abschnitt12.formular12.3.1.maschinenapparatefoerdereinrichtungen"));
        builder.nextLine();
        
        // BindingDefinitionen   
        AutoBinding.UpdateStrategy s = AutoBinding.UpdateStrategy.READ_WRITE;
        // Path to sheet Blatt1 of form Formular1-1 in the current application; the two bindings
        // below join fields there with fields of this block.
        String parentProperty = "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).";
        // READ_WRITE keeps both ends in step in either direction: here the wert of
        // felder(betriebsinternebezeichnung) and of this block's artbetriebeanlage, on the next
        // line bezeichnunggem4bimschv and bezbimschv; each binding is handed to addAutoBinding.
        addAutoBinding(Binder.bind(s, getBoundParent(), parentProperty + "felder(betriebsinternebezeichnung)", "wert", Binder.getObject(getBoundParent(), propertyPrefix + "felder(artbetriebeanlage)"), "wert"));
        addAutoBinding(Binder.bind(s, getBoundParent(), parentProperty + "felder(bezeichnunggem4bimschv)", "wert", Binder.getObject(getBoundParent(), propertyPrefix + "felder(bezbimschv)"), "wert"));
    }
}
