/*
 * Lays out three captioned text areas, then two rows in which a caption panel holding a checkbox
 * stands beside a further text area. Every field and checkbox is bound under the owning blatt,
 * which is taken from the group path cut before "gruppen". At the end, the "artbetriebeanlage"
 * value is tied to a field of Blatt1 in Formular1-1, so a change to either one is carried over to
 * the other.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;

import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt12p3p1Gruppe2Part1 extends AbschnittPanel {

    /**
     * Each text area is passed DEFAULT_TEXT_SIZE - 2, that is 58, together with 5 and a Dimension
     * of 600 by 42.
     */
    private static final int DEFAULT_TEXT_SIZE = 60;

    /**
     * Initialisiert einen neuen Abschnitt
     *
     * @param boundParent   Pfad der ersten Zusammengesetzten Property
     * @param boundProperty Pfad der zweiten Zusammengesetzten Property
     */
    public Abschnitt12p3p1Gruppe2Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    protected void initComponentInternal() {}

    public void initComponent() {
        // blattProperty is captured by the anonymous panels below, so it must stay effectively
        // final.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder pane = new UIBuilder(this, 10, 5);
        pane.addLabelComponent("abschnitt12.formular12.3.1.artbetriebeanlage",
                new FeldTextArea(getBoundParent(), blattProperty + "felder(artbetriebeanlage)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42),false));
        pane.nextLine();
        pane.addLabelComponent("abschnitt12.formular12.3.1.erzeugnisse",
                new FeldTextArea(getBoundParent(), blattProperty + "felder(erzeugnisse)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42)));
        pane.nextLine();
        pane.addLabelComponent("abschnitt12.formular12.3.1.rohstoffematerialien",
                new FeldTextArea(getBoundParent(), blattProperty + "felder(rohstoffematerialien)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42)));
        pane.nextLine();

        // This anonymous JPanel uses an instance initializer, so the block runs when the panel is
        // built and lays out a caption above the checkbox for the "arbeitsablaufplanbeigefuegt"
        // truth value. getBoundParent() inside it resolves to the enclosing panel's method.
        pane.addComponent(new JPanel() {{
            UIBuilder buildPane = new UIBuilder(this, true, 5);
            buildPane.addLabel("abschnitt12.formular12.3.1.arbeitsablaeufe", 0, 2, 1);
            buildPane.nextLine();
            buildPane.addComponent(0,
                    new WahrheitswertLabelCheckbox(getBoundParent(),
                            blattProperty + "wahrheitswerte(arbeitsablaufplanbeigefuegt)", "abschnitt12.formular12.3.1.arbeitsablaufplanbeigefuegt"),
                    1, 1);
        }});
        pane.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(arbeitsablaeufe)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42)).setInternalName
                ("abschnitt12.formular12.3.1.arbeitsablaeufe"));
        pane.nextLine();

        pane.addComponent(new JPanel() {{
            UIBuilder buildPane = new UIBuilder(this, true, 5);
            buildPane.addLabel("abschnitt12.formular12.3.1.maschinenapparatefoerdereinrichtungen", 0, 2, 1);
            buildPane.nextLine();
            buildPane.addComponent(0,
                    new WahrheitswertLabelCheckbox(getBoundParent(),
                            blattProperty + "wahrheitswerte(maschinenaufstellplanbeigefuegt)", "abschnitt12.formular12.3.1.maschinenaufstellplanbeigefuegt"),
                    1, 1);
        }});
        pane.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(maschinenapparatefoerdereinrichtungen)", 5, DEFAULT_TEXT_SIZE - 2, new  Dimension(600, 42))
                .setInternalName("abschnitt12.formular12.3.1.maschinenapparatefoerdereinrichtungen"));
        pane.nextLine();

        // READ_WRITE keeps both ends in step: a change on either side is copied to the other.
        AutoBinding.UpdateStrategy read = AutoBinding.UpdateStrategy.READ_WRITE;
        // This is an absolute path resolved from getBoundParent(), so the link always targets
        // Blatt1 of Formular1-1, whatever blatt this panel shows.
        String blatt = "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).";
        addAutoBinding(Binder.bind(read,
                getBoundParent(), blatt + "felder(betriebsinternebezeichnung)", "wert",
                Binder.getObject(getBoundParent(), blattProperty + "felder(artbetriebeanlage)"), "wert"));
    }

}
