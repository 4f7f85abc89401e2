/*
 * Builds a Swing form panel from three kinds of input: two blocks of name, address and contact
 * text fields, nested radio-button option groups with dependent text fields, and five bordered
 * checkbox boxes. Every input is bound to a property path under a sheet prefix taken from the
 * bound property. initComponent lays the panel out top to bottom and calls the four create…Panel
 * helpers, which fill the shared button-group, button and field members. It then registers this
 * instance as item listener on the six radio groups and calls setFields once. From then on each
 * item event on those buttons reruns setFields, which enables a sub-group or text field only while
 * its parent option is selected and clears the selection or text of whatever it disables.
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.ResourceJLabel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Acts as its own ItemListener, so every radio button registered in initComponent reports back to
 * itemStateChanged on this same instance.
 */
public class Abschnitt12p1Gruppe2Part1 extends AbschnittPanel implements ItemListener {
    /**
     * Top-level radio group holding bauberechtigtRB1, RB2, RB3 and the
     * entwurfsverfassertaetigkeit53 button, so at most one of those four can be selected at a
     * time.
     */
    private ButtonGroup bauberechtigt;
    /**
     * Parent option whose selection unlocks the seven sub-options in bauberechtigtS1; setFields
     * reads it on every run.
     */
    private WahrheitswertMultipleRadioButton bauberechtigtRB1;
    /**
     * Parent option whose selection unlocks the four sub-options in bauberechtigtS2.
     */
    private WahrheitswertMultipleRadioButton bauberechtigtRB2;
    /**
     * Parent option whose selection unlocks the two sub-options in bauberechtigtS3.
     */
    private WahrheitswertMultipleRadioButton bauberechtigtRB3;
    /**
     * Seven sub-options of bauberechtigtRB1, allocated in createParagraph53Abs3Panel rather than
     * initComponent; index 5 has no text field of its own.
     */
    private WahrheitswertMultipleRadioButton[] bauberechtigtRB1S1;
    private WahrheitswertMultipleRadioButton[] bauberechtigtRB2S1;
    private WahrheitswertMultipleRadioButton[] bauberechtigtRB3S1;
    /**
     * Sub-groups for the three parent options: S1 holds bauberechtigtRB1S1, S2 holds
     * bauberechtigtRB2S1 and S3 holds bauberechtigtRB3S1, which lets setEnabledButtonGroup switch
     * each set of sub-options as a whole.
     */
    private ButtonGroup bauberechtigtS1;
    private ButtonGroup bauberechtigtS2;
    private ButtonGroup bauberechtigtS3;
    /**
     * Number fields for the RB1 sub-options, but not one per button: index 4 is the extra field on
     * the label row under sub-option 3, so from sub-option 4 onward the field index is one higher
     * (button 4 uses field 5, button 6 uses field 6).
     */
    private FeldTextField[] bauberechtigtFieldNr;
    /**
     * Single field tied to bauberechtigtRB2S1[0]; the other three RB2 sub-options have no field.
     */
    private FeldTextField[] bauberechtigtFieldsStaat;
    /**
     * Two fields, index 0 tied to bauberechtigtRB3S1[0] and index 1 tied to bauberechtigtRB3S1[1].
     */
    private FeldTextField[] bauberechtigtFieldsRB3;
    /**
     * Label placed in front of bauberechtigtFieldNr[4]; setFields greys it out together with the
     * S1 group.
     */
    private ResourceJLabel bauberechtigtLabel;

    /**
     * Label in front of erstellberechtigtFields[2]; its colour follows the selection state of
     * erstellberechtigtRB[0].
     */
    private ResourceJLabel erstellberechtigtLabel;
    /**
     * Top-level group holding erstellberechtigtRB[0], [4] and [5]; created in
     * createErstellberechtigtPanel, as are erstellberechtigtS1 and both arrays below.
     */
    private ButtonGroup erstellberechtigt;
    /**
     * Sub-group of erstellberechtigtRB[1] to [3], enabled only while erstellberechtigtRB[0] is
     * selected.
     */
    private ButtonGroup erstellberechtigtS1;
    /**
     * Six buttons split over two groups: indexes 0, 4 and 5 sit in erstellberechtigt, indexes 1 to
     * 3 in erstellberechtigtS1.
     */
    private WahrheitswertMultipleRadioButton[] erstellberechtigtRB;
    /**
     * Field 0 belongs to button 1, fields 1 and 2 both belong to button 2, and field 3 belongs to
     * button 3.
     */
    private FeldTextField[] erstellberechtigtFields;

    /**
     * Only hands the bound parent and property to AbstractPanel; no component exists until
     * initComponent runs, so setFields and itemStateChanged must not be reached before that.
     */
    public Abschnitt12p1Gruppe2Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Left empty; all building happens in initComponent.
     */
    protected void initComponentInternal() {
    }

    /**
     * Builds the whole panel in one pass. The order matters: the arrays and groups are created
     * first, the panel builders then fill them, listeners are attached only after every button
     * exists, and setFields runs last so the enabled state matches the values already bound.
     */
    public void initComponent() {
        // Keeps the bound property up to, but not including, "gruppen", so "abc.gruppen(2)" yields
        // "abc."; every property path on this panel is built on this prefix. If "gruppen" is
        // absent, indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        // These four groups must exist before createParagraph53Abs3Panel, Abs4 and Abs5 run,
        // because those methods put their buttons into them.
        bauberechtigt = new ButtonGroup();
        bauberechtigtS1 = new ButtonGroup();
        bauberechtigtS2 = new ButtonGroup();
        bauberechtigtS3 = new ButtonGroup();
        // The array lengths must match the highest index each builder writes: 7 number fields, 4
        // RB2 sub-options, 2 RB3 sub-options, 1 and 2 fields; a shorter array would throw
        // ArrayIndexOutOfBoundsException while the panel is built.
        bauberechtigtFieldNr = new FeldTextField[7];
        bauberechtigtRB2S1 = new WahrheitswertMultipleRadioButton[4];
        bauberechtigtRB3S1 = new WahrheitswertMultipleRadioButton[2];
        bauberechtigtFieldsStaat = new FeldTextField[1];
        bauberechtigtFieldsRB3 = new FeldTextField[2];

        // Outer builder for this panel; each builder.nextLine() call below starts a new row, and
        // the nested panels use their own builders.
        UIBuilder builder = new UIBuilder(this, 5, 5, 5);
        //---Box Entwurfsverfasser -----------------------------------------------------------------------------------
        builder.addHeader("abschnitt12.formular12.1.entwurfsverfasser", 0, 3, 1);
        builder.nextLine();
        //Teilbox
        builder.addComponent(0, new JPanel() {
            {
                // Anonymous JPanel filled in its instance initializer; getBoundParent() resolves
                // to the enclosing form, and blattProperty is captured, which is why it is
                // declared final.
                UIBuilder bu = new UIBuilder(this, false, 0, 0, 0);

                bu.addLabel("abschnitt12.formular12.1.entwurfsverfasserfirma", 0, 4, 1);
                bu.nextLine();
                // Property paths follow the pattern prefix + "felder(name)", for example "abc."
                // gives "abc.felder(entwurfsverfasserfirma)"; checkboxes and radio buttons use
                // "wahrheitswerte(name)" instead.
                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserfirma)", 20)
                        .setInternalName("abschnitt12.formular12.1.entwurfsverfasserfirma"), 4, 1);
                bu.nextLine();

                bu.addLabel("abschnitt12.formular12.1.entwurfsverfasser.info", 0, 4, 1);
                bu.nextLine();

                // Each label row uses the same spans as the field row beneath it (2 + 2 here, 1 +
                // 1 + 2 further down), which keeps every label above its field.
                bu.addLabel("abschnitt12.formular12.1.entwurfsverfasservorname", 0, 2, 1);
                bu.addLabel("abschnitt12.formular12.1.entwurfsverfassername", 0, 2, 1);
                bu.nextLine();

                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasservorname)", 20)
                        .setInternalName("abschnitt12.formular12.1.entwurfsverfasservorname"), 2, 1);

                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfassername)", 20)
                        .setInternalName("abschnitt12.formular12.1.entwurfsverfassername"), 2, 1);
                bu.nextLine();

                bu.addLabel("abschnitt12.formular12.1.entwurfsverfasserberufsbezeichnung", 0, 4, 1);

                bu.nextLine();
                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserberufsbezeichnung)", 20)
                        .setInternalName("abschnitt12.formular12.1.entwurfsverfasserberufsbezeichnung"), 4, 1);
                bu.nextLine();

                bu.addLabel("abschnitt12.formular12.1.entwurfsverfasserstrasse");
                bu.addLabel("abschnitt12.formular12.1.entwurfsverfasserhausnummer");
                bu.addLabel("abschnitt12.formular12.1.entwurfsverfassertelefon", 0, 2, 1);
                bu.nextLine();

                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserstrasse)", 20)
                        .setInternalName("abschnitt12.formular12.1.entwurfsverfasserstrasse"));

                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserhausnummer)", 20)
                        .setInternalName("abschnitt12.formular12.1.entwurfsverfasserhausnummer"));

                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfassertelefon)", 20)
                        .setInternalName("abschnitt12.formular12.1.entwurfsverfassertelefon"), 2, 1);
                bu.nextLine();

                bu.addLabel("abschnitt12.formular12.1.entwurfsverfasserplz");
                bu.addLabel("abschnitt12.formular12.1.entwurfsverfasserort");
                bu.addLabel("abschnitt12.formular12.1.entwurfsverfassermail", 0, 2, 1);
                bu.nextLine();

                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserplz)", 20)
                                .setInternalName("abschnitt12.formular12.1.entwurfsverfasserplz")
                );

                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserort)", 20)
                                .setInternalName("abschnitt12.formular12.1.entwurfsverfasserort")
                );
                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfassermail)", 20)
                        .setInternalName("abschnitt12.formular12.1.entwurfsverfassermail"), 2, 1);
                bu.nextLine();
            }
        }, 3, 1);
        builder.nextLine();
        //Radioboxen
        builder.addLabel("abschnitt12.formular12.1.bauberechtigtnach", 0, 3, 1);
        builder.nextLine();
        //Panel
        builder.addComponent(0, createParagraph53Abs3Panel(blattProperty), 3, 1);
        builder.nextLine();
        builder.addComponent(0, createParagraph53Abs4Panel(blattProperty), 3, 1);
        builder.nextLine();
        builder.addComponent(0, createParagraph53Abs5Panel(blattProperty), 3, 1);
        builder.nextLine();

        //Radiobox
        builder.addLabel("abschnitt12.formular12.1.entwurfsverfassertaetigkeit", 0, 3, 1);
        builder.nextLine();

        // This button also joins the bauberechtigt group, so selecting it deselects RB1, RB2 and
        // RB3, and setFields then clears and disables all three sub-groups.
        builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(entwurfsverfassertaetigkeit53)", "abschnitt12.formular12.1.entwurfsverfassertaetigkeit53", bauberechtigt, true), 2, 1);
        builder.nextLine();
        builder.addRowGap(5);

        //---Box Tragwerkplaner --------------------------------------------------------------------------------------
        builder.addHeader("abschnitt12.formular12.1.tragwerkplaner", 0, 3, 1);
        builder.nextLine();

        // Second contact block with the same layout as the Entwurfsverfasser block, bound to the
        // tragwerkplaner… property names.
        builder.addComponent(0, new JPanel() {
            {
                UIBuilder bu = new UIBuilder(this, false, 0, 0, 0);

                bu.addLabel("abschnitt12.formular12.1.tragwerkplanerfirma", 0, 4, 1);
                bu.nextLine();
                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerkplanerfirma)", 20)
                        .setInternalName("abschnitt12.formular12.1.tragwerkplanerfirma"), 4, 1);
                bu.nextLine();

                bu.addLabel("abschnitt12.formular12.1.tragwerkplaner.info", 0, 4, 1);
                bu.nextLine();

                bu.addLabel("abschnitt12.formular12.1.tragwerkplanervorname", 0, 2, 1);
                bu.addLabel("abschnitt12.formular12.1.tragwerkplanername", 0, 2, 1);
                bu.nextLine();

                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerkplanervorname)", 20)
                        .setInternalName("abschnitt12.formular12.1.tragwerkplanervorname"), 2, 1);

                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerkplanername)", 20)
                        .setInternalName("abschnitt12.formular12.1.tragwerkplanername"), 2, 1);
                bu.nextLine();

                bu.addLabel("abschnitt12.formular12.1.tragwerkplanerberufsbezeichnung", 0, 4, 1);

                bu.nextLine();
                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerkplanerberufsbezeichnung)", 20)
                        .setInternalName("abschnitt12.formular12.1.tragwerkplanerberufsbezeichnung"), 4, 1);
                bu.nextLine();

                bu.addLabel("abschnitt12.formular12.1.tragwerkplanerstrasse");
                bu.addLabel("abschnitt12.formular12.1.tragwerkplanerhausnummer");
                bu.addLabel("abschnitt12.formular12.1.tragwerkplanertelefon", 0, 2, 1);
                bu.nextLine();

                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerkplanerstrasse)", 20)
                                .setInternalName("abschnitt12.formular12.1.tragwerkplanerstrasse")
                );

                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerkplanerhausnummer)", 20)
                        .setInternalName("abschnitt12.formular12.1.tragwerkplanerhausnummer"));

                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerkplanertelefon)", 20)
                        .setInternalName("abschnitt12.formular12.1.tragwerkplanertelefon"), 2, 1);
                bu.nextLine();

                bu.addLabel("abschnitt12.formular12.1.tragwerkplanerplz");
                bu.addLabel("abschnitt12.formular12.1.tragwerkplanerort");
                bu.addLabel("abschnitt12.formular12.1.tragwerkplanermail", 0, 2, 1);
                bu.nextLine();

                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerkplanerplz)", 20)
                                .setInternalName("abschnitt12.formular12.1.tragwerkplanerplz")
                );

                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerkplanerort)", 20)
                                .setInternalName("abschnitt12.formular12.1.tragwerkplanerort")
                );
                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerkplanermail)", 20)
                        .setInternalName("abschnitt12.formular12.1.tragwerkplanermail"), 2, 1);
                bu.nextLine();
            }
        }, 3, 1);
        builder.nextLine();
        //Radioboxen
        builder.addLabel("abschnitt12.formular12.1.erstellberechtigt", 0, 3, 1);
        builder.nextLine();
        //panel
        builder.addComponent(0, createErstellberechtigtPanel(blattProperty), 3, 1);
        builder.nextLine();


        //---Beschreibung Erschließung -------------------------------------------------------------------------------
        //Überschrift Erschließung
        builder.addRowGap(5);
        builder.addHeader("abschnitt12.formular12.1.erschliessung", 0, 2, 1);
        builder.nextLine();

        //Box 1  (dritte überschrift)
        builder.addComponent(new JPanel() {
            {
                // Checkboxes get no ButtonGroup, so any combination of access options can be
                // ticked; setFields does not touch them.
                setBorder(BorderFactory.createEtchedBorder());
                UIBuilder b = new UIBuilder(this, 5, 5, 5);
                b.addLabel("abschnitt12.formular12.1.zufahrt", 0, 3, 1);
                b.nextLine();

                b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(zufahrtoeffentlich)", "abschnitt12.formular12.1.oeffentlicheverkehrsflaeche"));

                b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(zufahrtmiteigentum)", "abschnitt12.formular12.1.miteigentum"));

                b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(zufahrtfremd)", "abschnitt12.formular12.1.fremdesgrundstueck"));
            }
        });
        builder.nextLine();

        //Box 2  (dritte überschrift)
        builder.addComponent(new JPanel() {
            {
                setBorder(BorderFactory.createEtchedBorder());
                UIBuilder b = new UIBuilder(this, 5, 5, 5);
                b.addLabel("abschnitt12.formular12.1.niederschlagswasserbeseitigung", 0, 4, 1);
                b.nextLine();

                // The four checkboxes span two rows each, and the niederschlagsonstiges checkbox
                // follows them on the first row.
                b.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(niederschlagkanalisation)", "abschnitt12.formular12.1.einleitungkanalisation"), 1, 2);
                b.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(niederschlaggewaesser)", "abschnitt12.formular12.1.einleitunggewaesser"), 1, 2);
                b.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(niederschlagversickerungungezielt)", "abschnitt12.formular12.1.versickerungungezielt"), 1, 2);
                b.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(niederschlagversickerunggezielt)", "abschnitt12.formular12.1.versickerunggezielt"), 1, 2);

                b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(niederschlagsonstiges)", "abschnitt12.formular12.1.niederschlagsonstiges"));
                b.nextLine();
                // Empty label spanning four columns, used as a spacer so the free-text field
                // starts past the four two-row checkboxes.
                b.addComponent(0, new JLabel(), 4, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(niederschlagsonstiges)", 12)
                                .setInternalName("abschnitt12.formular12.1.niederschlagsonstiges")
                );
            }
        });
        builder.nextLine();

        //Box 3  (dritte überschrift)
        builder.addComponent(new JPanel() {
            {
                setBorder(BorderFactory.createEtchedBorder());
                UIBuilder b = new UIBuilder(this, 5, 5, 5, 5);
                b.addLabel("abschnitt12.formular12.1.abwasserbeseitigung", 0, 4, 1);
                b.nextLine();

                b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(kommunalesabwassersystem)", "abschnitt12.formular12.1.kommunalesabwassersystem"));
                b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(abwasserkleinklaeranlage)", "abschnitt12.formular12.1.kleinklaeranlage"));
                b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(abwassersonstiges)", "abschnitt12.formular12.1.sonstiges"));

                // Free-text field for the sonstiges option; it stays enabled whatever the checkbox
                // state, unlike the radio-dependent fields.
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(abwassersonstiges)", 20));
            }
        });
        builder.nextLine();


        //Box 4
        builder.addComponent(new JPanel() {
            {
                setBorder(BorderFactory.createEtchedBorder());
                UIBuilder b = new UIBuilder(this, 5, 5, 5);
                b.addLabel("abschnitt12.formular12.1.trinkwasserversorgung", 0, 3, 1);
                b.nextLine();

                b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(trinkwasserwasserwerk)", "abschnitt12.formular12.1.wasserwerk"));
                b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(trinkwassersonstiges)", "abschnitt12.formular12.1.sonstiges"));

                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(trinkwassersonstiges)", 20));
            }
        });
        builder.nextLine();

        //Box 5
        builder.addComponent(new JPanel() {
            {
                setBorder(BorderFactory.createEtchedBorder());
                UIBuilder b = new UIBuilder(this, 5, 5, 5);
                // Heading spans six columns, matching the widest row below: two checkboxes of two
                // columns each plus the distance label and field.
                b.addLabel("abschnitt12.formular12.1.loeschwasserversorgung", 0, 6, 1);
                b.nextLine();

                b.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(loeschwasseroeffentlich)", "abschnitt12.formular12.1.oeffentlichewasserversorgung"), 2, 1);
                b.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(loeschwasserfeuerloeschbrunnen)", "abschnitt12.formular12.1.feuerloeschbrunnen"), 2, 1);

                //Entfernung
                b.addLabelComponent("abschnitt12.formular12.1.entfernung", new JComponent[] {
                        new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(loeschwasserentfernunggewaesser)", 18) }
                );
                b.nextLine();

                //Box ganz unten
                b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(loeschwasserfeuerloeschteich)", "abschnitt12.formular12.1.feuerloeschteich"));
                b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(loeschwasseroffenegewaesser)", "abschnitt12.formular12.1.offenegewaesser"));
                b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(loeschwassersonstiges)", "abschnitt12.formular12.1.loeschwassersonstiges"));

                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(loeschwassersonstiges)", 20)
                                .setInternalName("abschnitt12.formular12.1.loeschwassersonstiges")
                );

                //Entfernung
                b.addLabelComponent("abschnitt12.formular12.1.entfernung", new JComponent[]{
                        new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(loeschwasserentfernungfeuerloeschbrunnen)", 18) }
                );
            }
        });
        builder.nextLine();

        // Listeners are attached only now, after every panel has filled its groups, because
        // setItemListener reaches only the buttons a group holds at call time.
        setItemListener(bauberechtigt, this );
        setItemListener(bauberechtigtS1, this );
        setItemListener(bauberechtigtS2, this );
        setItemListener(bauberechtigtS3, this );

        setItemListener(erstellberechtigt, this);
        setItemListener(erstellberechtigtS1, this);

        // Initial run so the enabled and cleared state matches whatever selections the bound
        // values already have when the form opens.
        setFields();
    }

    /**
     * Builds the first qualification block: parent button bauberechtigtRB1 in the bauberechtigt
     * group, then seven sub-options in bauberechtigtS1, six of them followed by a number field and
     * one followed by an extra labelled row.
     */
    private JPanel createParagraph53Abs3Panel(final String blattProperty) {
        JPanel panel = new JPanel();
        UIBuilder bu = new UIBuilder(panel, true, 0, 15, 0);
        // Allocated here, so bauberechtigtRB1S1 is null until this method has run; setFields
        // indexes it up to 6.
        bauberechtigtRB1S1 = new WahrheitswertMultipleRadioButton[7];

        bauberechtigtRB1 = new WahrheitswertMultipleRadioButton(getBoundParent(),blattProperty + "wahrheitswerte(bauberechtigtnachp53a3)", "abschnitt12.formular12.1.bauberechtigtnachp53a3", bauberechtigt, true);
        bu.addComponent(0, bauberechtigtRB1, 2, 1);
        bu.nextLine();
        //WITHNR
        bauberechtigtRB1S1[0] = new WahrheitswertMultipleRadioButton(getBoundParent(),blattProperty + "wahrheitswerte(bauberechtigtnachp53a3nr1)", "abschnitt12.formular12.1.bauberechtigtnachp53a3nr1", bauberechtigtS1, true);
        bu.addComponent(15, bauberechtigtRB1S1[0]);
        bauberechtigtFieldNr[0] = new FeldTextField(getBoundParent(),blattProperty + "felder(bauberechtigtnachp53a3nr1nr)", 8)
                .setInternalName("abschnitt12.formular12.1.bauberechtigtnachp53a3nr1");
        bu.addComponent(bauberechtigtFieldNr[0]);
        bu.nextLine();
        //WITHNR
        bauberechtigtRB1S1[1] = new WahrheitswertMultipleRadioButton(getBoundParent(),blattProperty + "wahrheitswerte(bauberechtigtnachp53a3nr2)", "abschnitt12.formular12.1.bauberechtigtnachp53a3nr2", bauberechtigtS1, true);
        bu.addComponent(15, bauberechtigtRB1S1[1]);
        bauberechtigtFieldNr[1] = new FeldTextField(getBoundParent(),blattProperty + "felder(bauberechtigtnachp53a3nr2nr)", 8)
                .setInternalName("abschnitt12.formular12.1.bauberechtigtnachp53a3nr2nr");
        bu.addComponent(bauberechtigtFieldNr[1]);
        bu.nextLine();

        //WITHNR
        bauberechtigtRB1S1[2] = new WahrheitswertMultipleRadioButton(getBoundParent(),blattProperty + "wahrheitswerte(bauberechtigtnachp53a3nr3ing)", "abschnitt12.formular12.1.bauberechtigtnachp53a3nr3ing", bauberechtigtS1, true);
        bu.addComponent(15, bauberechtigtRB1S1[2]);
        bauberechtigtFieldNr[2] = new FeldTextField(getBoundParent(),blattProperty + "felder(bauberechtigtnachp53a3nr3nr)", 8)
                .setInternalName("abschnitt12.formular12.1.bauberechtigtnachp53a3nr3nr");
        bu.addComponent(bauberechtigtFieldNr[2]);
        bu.nextLine();
        //WITHNR
        bauberechtigtRB1S1[3] = new WahrheitswertMultipleRadioButton(getBoundParent(),blattProperty + "wahrheitswerte(bauberechtigtnachp53a3nr3anderesbl)", "abschnitt12.formular12.1.bauberechtigtnachp53a3nr3anderesbl", bauberechtigtS1, true);
        bu.addComponent(15, bauberechtigtRB1S1[3]);
        bauberechtigtFieldNr[3] = new FeldTextField(getBoundParent(),blattProperty + "felder(bauberechtigtnachp53a3nr3anderesblnr)", 8)
                .setInternalName("abschnitt12.formular12.1.bauberechtigtnachp53a3nr3anderesblnr");
        bu.addComponent(bauberechtigtFieldNr[3]);
        bu.nextLine();
        //WITHNR in new Row
        bauberechtigtLabel = new ResourceJLabel("abschnitt12.formular12.1.bauberechtigtnachp53a3nr3bl", "font.label");
        bu.addComponent(35, bauberechtigtLabel);
        bauberechtigtFieldNr[4] = new FeldTextField(getBoundParent(),blattProperty + "felder(bauberechtigtnachp53a3nr3bl)", 8)
                .setInternalName("abschnitt12.formular12.1.bauberechtigtnachp53a3nr3bl");
        bu.addComponent(bauberechtigtFieldNr[4]);

        bu.nextLine();
        //WITHNR
        bauberechtigtRB1S1[4] = new WahrheitswertMultipleRadioButton(getBoundParent(),blattProperty + "wahrheitswerte(bauberechtigtnachp53a3nr3gleichgestellt)", "abschnitt12.formular12.1.bauberechtigtnachp53a3nr3gleichgestellt", bauberechtigtS1, true);
        bu.addComponent(15, bauberechtigtRB1S1[4]);
        bauberechtigtFieldNr[5] = new FeldTextField(getBoundParent(),blattProperty + "felder(bauberechtigtnachp53a3nr3gleichgestelltstaat)", 8)
                .setInternalName("abschnitt12.formular12.1.bauberechtigtnachp53a3nr3gleichgestellt");
        bu.addComponent(bauberechtigtFieldNr[5]);
        bu.nextLine();

        //WITHOUTNR
        bauberechtigtRB1S1[5] = new WahrheitswertMultipleRadioButton(getBoundParent(),blattProperty + "wahrheitswerte(bauberechtigtnachp53a3nr4)", "abschnitt12.formular12.1.bauberechtigtnachp53a3nr4", bauberechtigtS1, true);
        bu.addComponent(15, bauberechtigtRB1S1[5], 3, 1);
        bu.nextLine();

        //WITHNR
        bauberechtigtRB1S1[6] = new WahrheitswertMultipleRadioButton(getBoundParent(),blattProperty + "wahrheitswerte(bauberechtigtnachp53a3nr5innenarchitekt)", "abschnitt12.formular12.1.bauberechtigtnachp53a3nr5innenarchitekt", bauberechtigtS1, true);
        bu.addComponent(15, bauberechtigtRB1S1[6]);
        bauberechtigtFieldNr[6] = new FeldTextField(getBoundParent(),blattProperty + "felder(bauberechtigtnachp53a3nr5innenarchitektnr)", 8)
                .setInternalName("abschnitt12.formular12.1.bauberechtigtnachp53a3nr5innenarchitekt");
        bu.addComponent(bauberechtigtFieldNr[6]);
        bu.nextLine();

        return panel;
    }


    /**
     * Builds the second qualification block: bauberechtigtRB2 in the top-level group and four
     * sub-options in bauberechtigtS2; only the first sub-option has a text field.
     */
    private JPanel createParagraph53Abs4Panel(final String blattProperty) {
        JPanel panel = new JPanel();
        UIBuilder bu = new UIBuilder(panel, true, 0, 15, 0);

        bauberechtigtRB2 = new WahrheitswertMultipleRadioButton(getBoundParent(),blattProperty + "wahrheitswerte(bauberechtigtnachp53a4)", "abschnitt12.formular12.1.bauberechtigtnachp53a4", bauberechtigt, true);
        bu.addComponent(0, bauberechtigtRB2);
        bu.nextLine();

        bauberechtigtRB2S1[0] = new WahrheitswertMultipleRadioButton(getBoundParent(),blattProperty + "wahrheitswerte(bauberechtigtnachp53a4architekt)", "abschnitt12.formular12.1.bauberechtigtnachp53a4architekt", bauberechtigtS2, true);
        bu.addComponent(15, bauberechtigtRB2S1[0]);
        // Stored in bauberechtigtFieldsStaat[0]; setFields enables it only while
        // bauberechtigtRB2S1[0] is selected.
        bauberechtigtFieldsStaat[0] = new FeldTextField(getBoundParent(),blattProperty + "felder(bauberechtigtnachp53a4architektnr)", 8)
                .setInternalName("abschnitt12.formular12.1.bauberechtigtnachp53a4architekt");
        bu.addComponent(bauberechtigtFieldsStaat[0]);
        bu.nextLine();

        bauberechtigtRB2S1[1] = new WahrheitswertMultipleRadioButton(getBoundParent(),blattProperty + "wahrheitswerte(bauberechtigtnachp53a4handwerk)", "abschnitt12.formular12.1.bauberechtigtnachp53a4handwerk", bauberechtigtS2, true);
        bu.addComponent(15, bauberechtigtRB2S1[1], 2, 1);
        bu.nextLine();

        bauberechtigtRB2S1[2] = new WahrheitswertMultipleRadioButton(getBoundParent(),blattProperty + "wahrheitswerte(bauberechtigtnachp53a4staatltechniker)", "abschnitt12.formular12.1.bauberechtigtnachp53a4staatltechniker", bauberechtigtS2, true);
        bu.addComponent(15, bauberechtigtRB2S1[2]);
        bu.nextLine();

        bauberechtigtRB2S1[3] = new WahrheitswertMultipleRadioButton(getBoundParent(),blattProperty + "wahrheitswerte(bauberechtigtnachp53a4techniker)", "abschnitt12.formular12.1.bauberechtigtnachp53a4techniker", bauberechtigtS2, true);
        bu.addComponent(15, bauberechtigtRB2S1[3]);
        bu.nextLine();

        return panel;
    }


    /**
     * Builds the Erstellberechtigung block and also creates its two groups and both arrays, so it
     * must run before any code that reads those members.
     */
    private JPanel createErstellberechtigtPanel(final String blattProperty) {
        JPanel panel = new JPanel();
        UIBuilder bu = new UIBuilder(panel, true, 0, 0, 0, 0);
        erstellberechtigt = new ButtonGroup();
        erstellberechtigtS1 = new ButtonGroup();
        erstellberechtigtFields = new FeldTextField[4];
        // Fields are created before the buttons but added to the panel after them, each on the
        // same row as its button; fields 1 and 2 both serve button 2.
        erstellberechtigtFields[0] = new FeldTextField(getBoundParent(), blattProperty + "felder(erstellberechtigt65abs4tragwerkndsnr)", 8)
                .setInternalName("abschnitt12.formular12.1.erstellberechtigt65abs4tragwerknds");
        erstellberechtigtFields[1] = new FeldTextField(getBoundParent(), blattProperty + "felder(erstellberechtigt65abs4tragwerkanderenr)", 8)
                .setInternalName("abschnitt12.formular12.1.erstellberechtigt65abs4tragwerkandere");
        erstellberechtigtFields[2] = new FeldTextField(getBoundParent(), blattProperty + "felder(erstellberechtigt65abs4tragwerkandereland)", 8)
                .setInternalName("abschnitt12.formular12.1.erstellberechtigt65abs4tragwerkandere");
        erstellberechtigtFields[3] = new FeldTextField(getBoundParent(), blattProperty + "felder(erstellberechtigt65abs4tragwerkstaat)", 8)
                .setInternalName("abschnitt12.formular12.1.erstellberechtigt65abs4tragwerkeu");

        // Buttons 0, 4 and 5 compete in erstellberechtigt; buttons 1 to 3 compete in
        // erstellberechtigtS1 and are meant to be chosen only under button 0.
        erstellberechtigtRB = new WahrheitswertMultipleRadioButton[6];
        erstellberechtigtRB[0] = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(erstellberechtigt65abs4)", "abschnitt12.formular12.1.erstellberechtigt65abs4", erstellberechtigt, true);
        erstellberechtigtRB[1] = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(erstellberechtigt65abs4tragwerknds)", "abschnitt12.formular12.1.erstellberechtigt65abs4tragwerknds", erstellberechtigtS1, true);
        erstellberechtigtRB[2] = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(erstellberechtigt65abs4tragwerkandere)", "abschnitt12.formular12.1.erstellberechtigt65abs4tragwerkandere", erstellberechtigtS1, true);
        erstellberechtigtRB[3] = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(erstellberechtigt65abs4tragwerkeu)", "abschnitt12.formular12.1.erstellberechtigt65abs4tragwerkeu", erstellberechtigtS1, true);
        erstellberechtigtRB[4] = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(erstellberechtigt86abs5)", "abschnitt12.formular12.1.erstellberechtigt86abs5", erstellberechtigt, true);
        erstellberechtigtRB[5] = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(erstellberechtigt65abs1)", "abschnitt12.formular12.1.erstellberechtigt65abs1", erstellberechtigt, true);

        // Label for the second row of button 2, in front of erstellberechtigtFields[2].
        erstellberechtigtLabel = new ResourceJLabel("abschnitt12.formular12.1.erstellberechtigt65abs4tragwerkanderestaatlbl", "font.label");

        bu.addComponent(0, erstellberechtigtRB[0]);
        bu.nextLine();

        bu.addComponent(15,  erstellberechtigtRB[1]);
        bu.addComponent(erstellberechtigtFields[0]);
        bu.nextLine();

        bu.addComponent(15, erstellberechtigtRB[2]);
        bu.addComponent(erstellberechtigtFields[1]);
        bu.nextLine();
        // Like bauberechtigtLabel above, this row has no button and depends on button 2 in
        // setFields.
        bu.addComponent(35, erstellberechtigtLabel);
        bu.addComponent(erstellberechtigtFields[2]);
        bu.nextLine();

        bu.addComponent(15, erstellberechtigtRB[3]);
        bu.addComponent(erstellberechtigtFields[3]);
        bu.nextLine();

        // Buttons 4 and 5 span five columns so their long labels are not cut to the width of the
        // sub-option rows.
        bu.addComponent(0, erstellberechtigtRB[4], 5, 1);
        bu.nextLine();

        bu.addComponent(0, erstellberechtigtRB[5], 5, 1);
        bu.nextLine();

        return panel;
    }

    /**
     * Builds the third qualification block: bauberechtigtRB3 in the top-level group and two
     * sub-options in bauberechtigtS3, each followed by its own field.
     */
    private JPanel createParagraph53Abs5Panel(final String blattProperty) {
        JPanel panel = new JPanel();
        UIBuilder bu = new UIBuilder(panel, true, 0, 15, 0);

        bauberechtigtRB3 = new WahrheitswertMultipleRadioButton(getBoundParent(),blattProperty + "wahrheitswerte(bauberechtigtnachp53a5)", "abschnitt12.formular12.1.bauberechtigtnachp53a5", bauberechtigt, true);
        bu.addComponent(0, bauberechtigtRB3);
        bu.nextLine();

        bauberechtigtRB3S1[0] = new WahrheitswertMultipleRadioButton(getBoundParent(),blattProperty + "wahrheitswerte(bauberechtigtnachp53a5handwerk)", "abschnitt12.formular12.1.bauberechtigtnachp53a5handwerk", bauberechtigtS3, true);
        bu.addComponent(15, bauberechtigtRB3S1[0]);
        bauberechtigtFieldsRB3[0] = new FeldTextField(getBoundParent(),blattProperty + "felder(bauberechtigtnachp53a5handwerkstaat)", 8)
                .setInternalName("abschnitt12.formular12.1.bauberechtigtnachp53a5handwerk");
        bu.addComponent(bauberechtigtFieldsRB3[0]);
        bu.nextLine();

        bauberechtigtRB3S1[1] = new WahrheitswertMultipleRadioButton(getBoundParent(),blattProperty + "wahrheitswerte(bauberechtigtnachp53a5techniker)", "abschnitt12.formular12.1.bauberechtigtnachp53a5techniker", bauberechtigtS3, true);
        bu.addComponent(15, bauberechtigtRB3S1[1]);
        bauberechtigtFieldsRB3[1] = new FeldTextField(getBoundParent(),blattProperty + "felder(bauberechtigtnachp53a5technikerstaat)", 8)
                .setInternalName("abschnitt12.formular12.1.bauberechtigtnachp53a5techniker");
        bu.addComponent(bauberechtigtFieldsRB3[1]);
        bu.nextLine();

        return panel;
    }

    /**
     * Adds the listener to every button the group holds when called, so buttons added to the group
     * later get no listener; calling it twice on one group would register the listener twice.
     */
    private static void setItemListener(ButtonGroup bg, ItemListener il) {
        Enumeration<AbstractButton> e = bg.getElements();
        while(e.hasMoreElements()) {
            AbstractButton b=e.nextElement();
            b.addItemListener(il);
        }
    }

    /**
     * Switches every button of a group on or off and greys its text when off; it changes no
     * selection, so callers clear the group themselves where needed.
     */
    private static void setEnabledButtonGroup(ButtonGroup bg, boolean enabled) {
        Enumeration<AbstractButton> e = bg.getElements();
        while(e.hasMoreElements()) {
            // The cast assumes every group member is a WahrheitswertMultipleRadioButton, which
            // holds for all buttons this class puts in bauberechtigtS1 to S3; any other button
            // type would throw ClassCastException here.
            WahrheitswertMultipleRadioButton b = (WahrheitswertMultipleRadioButton) e.nextElement();
            b.setEnabled(enabled);
            if(enabled) b.setForeground(Color.BLACK); else b.setForeground(Color.GRAY);
        }
    }

    /**
     * Derives the enabled state of every dependent control from the current selections only, so it
     * gives the same result however often it runs. It goes top-down: parent groups first, then
     * sub-option fields, which reads the selections the parent step has just cleared.
     */
    private void setFields() {
        //WahrheitswertRadioButtons
        if(bauberechtigtRB1.isSelected()) {
            setEnabledButtonGroup(bauberechtigtS1, true);
            bauberechtigtLabel.setForeground(Color.black);
        }else {
            // clearSelection deselects the chosen button, which fires an item event to this
            // listener and reruns setFields before this call returns; in the inner run nothing in
            // S1 is selected any more, so its own clearSelection fires nothing and the recursion
            // stops there.
            bauberechtigtS1.clearSelection();
            bauberechtigtLabel.setForeground(Color.gray);
            setEnabledButtonGroup(bauberechtigtS1, false);
        }
        // Same pattern for RB2 and its sub-group S2, without a label to recolour.
        if(bauberechtigtRB2.isSelected()) {
            setEnabledButtonGroup(bauberechtigtS2, true);
        }else {
            bauberechtigtS2.clearSelection();
            setEnabledButtonGroup(bauberechtigtS2, false);
        }
        // Same pattern for RB3 and S3.
        if(bauberechtigtRB3.isSelected()) {
            setEnabledButtonGroup(bauberechtigtS3, true);
        }else {
            bauberechtigtS3.clearSelection();
            setEnabledButtonGroup(bauberechtigtS3, false);
        }


        //Felder bauberechtigt
        if(bauberechtigtRB1S1[0].isSelected()) {
            bauberechtigtFieldNr[0].setEnabled(true);
            bauberechtigtFieldNr[1].setText("");
            bauberechtigtFieldNr[1].setEnabled(false);
            bauberechtigtFieldNr[2].setText("");
            bauberechtigtFieldNr[2].setEnabled(false);
            bauberechtigtFieldNr[3].setText("");
            bauberechtigtFieldNr[3].setEnabled(false);
            bauberechtigtFieldNr[4].setText("");
            bauberechtigtFieldNr[4].setEnabled(false);
            bauberechtigtFieldNr[5].setText("");
            bauberechtigtFieldNr[5].setEnabled(false);
            bauberechtigtFieldNr[6].setText("");
            bauberechtigtFieldNr[6].setEnabled(false);

        }else if(bauberechtigtRB1S1[1].isSelected()) {
            bauberechtigtFieldNr[0].setText("");
            bauberechtigtFieldNr[0].setEnabled(false);
            bauberechtigtFieldNr[1].setEnabled(true);
            bauberechtigtFieldNr[2].setText("");
            bauberechtigtFieldNr[2].setEnabled(false);
            bauberechtigtFieldNr[3].setText("");
            bauberechtigtFieldNr[3].setEnabled(false);
            bauberechtigtFieldNr[4].setText("");
            bauberechtigtFieldNr[4].setEnabled(false);
            bauberechtigtFieldNr[5].setText("");
            bauberechtigtFieldNr[5].setEnabled(false);
            bauberechtigtFieldNr[6].setText("");
            bauberechtigtFieldNr[6].setEnabled(false);

        }else if(bauberechtigtRB1S1[2].isSelected()) {
            bauberechtigtFieldNr[0].setText("");
            bauberechtigtFieldNr[0].setEnabled(false);
            bauberechtigtFieldNr[1].setText("");
            bauberechtigtFieldNr[1].setEnabled(false);
            bauberechtigtFieldNr[2].setEnabled(true);
            bauberechtigtFieldNr[3].setText("");
            bauberechtigtFieldNr[3].setEnabled(false);
            bauberechtigtFieldNr[4].setText("");
            bauberechtigtFieldNr[4].setEnabled(false);
            bauberechtigtFieldNr[5].setText("");
            bauberechtigtFieldNr[5].setEnabled(false);
            bauberechtigtFieldNr[6].setText("");
            bauberechtigtFieldNr[6].setEnabled(false);

        }else if(bauberechtigtRB1S1[3].isSelected()) {
            bauberechtigtFieldNr[0].setText("");
            bauberechtigtFieldNr[0].setEnabled(false);
            bauberechtigtFieldNr[1].setText("");
            bauberechtigtFieldNr[1].setEnabled(false);
            bauberechtigtFieldNr[2].setText("");
            bauberechtigtFieldNr[2].setEnabled(false);
            // Sub-option 3 is the only one that enables two fields, its own number field and the
            // one on the labelled row below it.
            bauberechtigtFieldNr[3].setEnabled(true);
            bauberechtigtFieldNr[4].setEnabled(true);
            bauberechtigtFieldNr[5].setText("");
            bauberechtigtFieldNr[5].setEnabled(false);
            bauberechtigtFieldNr[6].setText("");
            bauberechtigtFieldNr[6].setEnabled(false);
            
        }else if(bauberechtigtRB1S1[4].isSelected()) {
            bauberechtigtFieldNr[0].setText("");
            bauberechtigtFieldNr[0].setEnabled(false);
            bauberechtigtFieldNr[1].setText("");
            bauberechtigtFieldNr[1].setEnabled(false);
            bauberechtigtFieldNr[2].setText("");
            bauberechtigtFieldNr[2].setEnabled(false);
            bauberechtigtFieldNr[3].setText("");
            bauberechtigtFieldNr[3].setEnabled(false);
            bauberechtigtFieldNr[4].setText("");
            bauberechtigtFieldNr[4].setEnabled(false);
            bauberechtigtFieldNr[5].setEnabled(true);
            bauberechtigtFieldNr[6].setText("");
            bauberechtigtFieldNr[6].setEnabled(false);
            
        }else if(bauberechtigtRB1S1[6].isSelected()) {
            bauberechtigtFieldNr[0].setText("");
            bauberechtigtFieldNr[0].setEnabled(false);
            bauberechtigtFieldNr[1].setText("");
            bauberechtigtFieldNr[1].setEnabled(false);
            bauberechtigtFieldNr[2].setText("");
            bauberechtigtFieldNr[2].setEnabled(false);
            bauberechtigtFieldNr[3].setText("");
            bauberechtigtFieldNr[3].setEnabled(false);
            bauberechtigtFieldNr[4].setText("");
            bauberechtigtFieldNr[4].setEnabled(false);
            bauberechtigtFieldNr[5].setText("");
            bauberechtigtFieldNr[5].setEnabled(false);
            bauberechtigtFieldNr[6].setEnabled(true);
            
        }else {
            bauberechtigtFieldNr[0].setText("");
            bauberechtigtFieldNr[0].setEnabled(false);
            bauberechtigtFieldNr[1].setText("");
            bauberechtigtFieldNr[1].setEnabled(false);
            bauberechtigtFieldNr[2].setText("");
            bauberechtigtFieldNr[2].setEnabled(false);
            bauberechtigtFieldNr[3].setText("");
            bauberechtigtFieldNr[3].setEnabled(false);
            bauberechtigtFieldNr[4].setText("");
            bauberechtigtFieldNr[4].setEnabled(false);
            bauberechtigtFieldNr[5].setText("");
            bauberechtigtFieldNr[5].setEnabled(false);
            bauberechtigtFieldNr[6].setText("");
            bauberechtigtFieldNr[6].setEnabled(false);
        }
        
        //bauberechtigtArchitekt
        if(bauberechtigtRB2S1[0].isSelected()) {
            bauberechtigtFieldsStaat[0].setEnabled(true);
        }else {
            bauberechtigtFieldsStaat[0].setEnabled(false);
            bauberechtigtFieldsStaat[0].setText("");
        }

        // The two RB3 fields are mutually exclusive like their buttons: selecting one empties and
        // disables the other, and with no selection both are emptied and disabled.
        if(bauberechtigtRB3S1[0].isSelected()) {
            bauberechtigtFieldsRB3[0].setEnabled(true);
            bauberechtigtFieldsRB3[1].setEnabled(false);
            bauberechtigtFieldsRB3[1].setText("");
        }else if(bauberechtigtRB3S1[1].isSelected()){
            bauberechtigtFieldsRB3[0].setEnabled(false);
            bauberechtigtFieldsRB3[0].setText("");
            bauberechtigtFieldsRB3[1].setEnabled(true);
        }else {
          bauberechtigtFieldsRB3[0].setEnabled(false);
          bauberechtigtFieldsRB3[0].setText("");
          bauberechtigtFieldsRB3[1].setEnabled(false);
          bauberechtigtFieldsRB3[1].setText("");
        }

        //erstellberechtigteRB
        if(erstellberechtigtRB[0].isSelected()){
            erstellberechtigtRB[1].setEnabled(true);
            erstellberechtigtRB[2].setEnabled(true);
            erstellberechtigtRB[3].setEnabled(true);
        }else {
            erstellberechtigtRB[1].setEnabled(false);
            erstellberechtigtRB[2].setEnabled(false);
            erstellberechtigtRB[3].setEnabled(false);
            // Clearing after disabling fires a deselect event on the previously chosen sub-option,
            // which reruns setFields as described for bauberechtigtS1 above.
            erstellberechtigtS1.clearSelection();
        }
        // Label colour follows the same condition as the sub-options, so the label row looks
        // inactive whenever button 0 is not selected.
        if(erstellberechtigtRB[0].isSelected()) {
            erstellberechtigtLabel.setForeground(Color.black);
        }else {
            erstellberechtigtLabel.setForeground(Color.gray);
        }

        //erstellberechtigtfields
        if(erstellberechtigtRB[1].isSelected()){
            erstellberechtigtFields[0].setEnabled(true);
        }else {
            erstellberechtigtFields[0].setEnabled(false);
            erstellberechtigtFields[0].setText("");
        }

        // Button 2 controls two fields, its number field and the field on the labelled row beneath
        // it.
        if(erstellberechtigtRB[2].isSelected()){
            erstellberechtigtFields[1].setEnabled(true);
            erstellberechtigtFields[2].setEnabled(true);
        }else {
            erstellberechtigtFields[1].setEnabled(false);
            erstellberechtigtFields[1].setText("");
            erstellberechtigtFields[2].setEnabled(false);
            erstellberechtigtFields[2].setText("");
        }
        // Field 3 depends only on button 3.
        if(erstellberechtigtRB[3].isSelected()){
            erstellberechtigtFields[3].setEnabled(true);
        }else {
            erstellberechtigtFields[3].setEnabled(false);
            erstellberechtigtFields[3].setText("");
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        setFields();
    }
}
