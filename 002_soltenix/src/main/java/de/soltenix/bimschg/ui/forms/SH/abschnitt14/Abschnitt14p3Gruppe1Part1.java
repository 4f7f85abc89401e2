/*
 * Builds the address part of section 14.3 group 1: picking an authority from a list fills
 * department, street, postcode and town fields, followed by text areas for applicant and planning
 * office. All fields bind to felder(...) of the sheet path cut from the group property. With a
 * current form, the authority field is bound one-way to the one in Formular1-1 Blatt1, and the
 * applicant field is filled on each build from that sheet's firm address.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt14;

import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.help.CSH;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Abschnitt 14.3 Gruppe 1, Part 1 - Anschrift
 *
 */
public class Abschnitt14p3Gruppe1Part1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 40;
    private static final int PLZ_SIZE = 8;
    private static final int ORT_SIZE = 32;
    private static final String HELP_ID = "nohelp";

    public Abschnitt14p3Gruppe1Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
        CSH.setHelpIDString(this, HELP_ID);
    }

    @Override
    public void initComponent() {
        // Cuts the path before "gruppen", so "x.blaetter(Blatt1).gruppen(Gruppe1)" becomes
        // "x.blaetter(Blatt1)."; without "gruppen", substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        final String blattProperty = getBoundProperty().substring(0,
                getBoundProperty().indexOf("gruppen"));

        final UIBuilder builder = new UIBuilder(this, 5, 10, 5);

        builder.addLabel("abschnitt14.formular14.3.gruppe1.anschrift", 0, 2, 1);

        builder.nextLine();

        // Anschrift Behoerde
        final TableFeldSelectBox tableSelectBox = new TableFeldSelectBox(getBoundParent(),
                blattProperty + "felder(behoerde)",
                ListType.GENEHMIGUNGSBEHOERDE, false,
                null, false);

        builder.nextColumn();
        builder.addComponent(tableSelectBox);

        builder.nextLine();

        // Abteilung / Mitarbeitername
        final FeldTextField behoerdeabteilung = new FeldTextField(getBoundParent(), blattProperty
                + "felder(behoerdeabteilung)", 20, false);
        builder.addLabelComponent("abschnitt14.formular14.3.gruppe1.behoerdeabteilung",
                behoerdeabteilung);

        builder.nextLine();

        // Strasse + HausNr
        final FeldTextField behoerdestrasse = new FeldTextField(getBoundParent(), blattProperty
                + "felder(behoerdestrasse)", 20, false);
        builder.addLabelComponent("abschnitt14.formular14.3.gruppe1.behoerdestrasse",
                behoerdestrasse);

        builder.nextLine();

        // PLZ + Ort
        final FeldTextField behoerdeplz = new FeldTextField(getBoundParent(), blattProperty
                + "felder(behoerdeplz)", PLZ_SIZE, false);
        final FeldTextField behoerdeort = new FeldTextField(getBoundParent(), blattProperty
                + "felder(behoerdeort)", ORT_SIZE, false);
        // PLZ and Ort share one labeled cell through an anonymous JPanel that lays them out with
        // its own UIBuilder; both fields are created beforehand and final so the listener below
        // can reach them.
        builder.addLabelComponent("abschnitt14.formular14.3.gruppe1.behoerdeplzort",
                new JPanel() {

                    {
                        UIBuilder b = new UIBuilder(this, true, 5);
                        b.addComponent(behoerdeplz);
                        b.addComponent(behoerdeort);

                    }

                });

        // Copies indexes 1 to 4 of the selected String array into department, street, postcode and
        // town, leaving index 0 unused here: {"X", "Abt. 2", "Weg 3", "12345", "Stadt"} sets "Abt.
        // 2", "Weg 3", "12345" and "Stadt". Deselects and non-array items are ignored, arrays
        // shorter than five throw ArrayIndexOutOfBoundsException, and typed text is replaced.
        tableSelectBox.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent event) {
                // if selected...
                if (event.getStateChange() == ItemEvent.SELECTED && event.getItem() instanceof String[]) {
                    System.out.println("ItemEvent: " + event);
                    String genehmigungsbehoerde[] =
                            (String[]) event.getItem();
                    behoerdeabteilung.setText(genehmigungsbehoerde[1]);
                    behoerdestrasse.setText(genehmigungsbehoerde[2]);
                    behoerdeplz.setText(genehmigungsbehoerde[3]);
                    behoerdeort.setText(genehmigungsbehoerde[4]);
                }
            }
        });
        builder.nextLine();
        builder.addRowGap(10 );
        builder.addLabel("abschnitt14.formular14.3.gruppe1.antragsteller");
        builder.nextLine();

        final FeldTextArea antragsteller = new FeldTextArea(getBoundParent(),
                blattProperty
                        + "felder(antragsteller)", 5, 38, new Dimension(150,82));
        builder.addComponent(0,antragsteller,2,1);

        builder.nextLine();

        builder.addRowGap(10 );
        builder.addLabel("abschnitt14.formular14.3.gruppe1.planungsbuero");
        builder.nextLine();

        final FeldTextArea planungsbuero = new FeldTextArea(getBoundParent(),
                blattProperty
                        + "felder(planungsbuero)", 5, 38, new Dimension(150,82));
        builder.addComponent(0,planungsbuero,2,1);

        builder.nextLine();

        // Property Bindings
        // Binding der Behoerde
        final FormularDescriptor currentFormular = ApplicationStatus
                .getInstance().getCurrentFormular();
        // Without a current formular, nothing is bound and antragsteller keeps its value. With
        // one, every build of this panel overwrites antragsteller with the firm address from
        // Formular1-1, Blatt1, unless that address is empty.
        if (currentFormular != null) {
            // READ is the Beans Binding one-way strategy, so values flow only from source to
            // target; addAutoBinding keeps the binding with this panel.
            AutoBinding.UpdateStrategy updateStrategy = AutoBinding.UpdateStrategy.READ;
            // Authority and firm data always come from Formular1-1, Blatt1, whatever form or sheet
            // this panel belongs to.
            String blatt = "currentAntrag.formulare(Formular1-1).blaetter(Blatt1)."; //$NON-NLS-1$
            addAutoBinding(Binder.bind(updateStrategy,getBoundParent(),blatt + "felder(behoerde)",
                    "wert",
                    Binder.getObject(getBoundParent(),blattProperty +"felder(behoerde)"),
                    "wert"));

            // Binding der Felder - Zusammengesetztes Feld
            String name = ((Feld) Binder.getObject(getBoundParent(), blatt
                    + "felder(firma)")).getWert();
            String str = ((Feld) Binder.getObject(getBoundParent(), blatt
                    + "felder(firmastrasse)")).getWert();
            String hNr = ((Feld) Binder.getObject(getBoundParent(), blatt
                    + "felder(firmanr)")).getWert();
            String plz = ((Feld) Binder.getObject(getBoundParent(), blatt
                    + "felder(firmaplz)")).getWert();
            String ort = ((Feld) Binder.getObject(getBoundParent(), blatt
                    + "felder(firmaort)")).getWert();

            // Nulls become empty strings, so the written text never contains "null".
            if (name==null) name="";
            if (str==null) str="";
            if (hNr==null) hNr="";
            if (plz==null) plz="";
            if (ort==null) ort="";

            // Writes nothing when all five parts are blank. Otherwise every non-blank line ends
            // with a newline, and the street and postcode lines are trimmed so a missing half
            // leaves no stray space: name "A", street "Weg", number "3", postcode "" and town
            // "Stadt" give "A\nWeg 3\nStadt\n".
            if (!"".equals((name+str+hNr+plz+ort).trim()))
            {
                String adresse="";
                if (!"".equals(name.trim())) {
                    adresse+=name.trim()+"\n";
                }
                if (!"".equals(str.trim()) || !"".equals(hNr.trim()) ) {
                    adresse+=(str.trim()+" "+hNr.trim()).trim()+"\n";
                }
                if (!"".equals(plz.trim()) || !"".equals(ort.trim()) ) {
                    adresse+=(plz.trim()+" "+ort.trim()).trim()+"\n";
                }
                ((Feld) Binder.getObject(getBoundParent(),
                        blattProperty + "felder(antragsteller)")).setWert(adresse);
            }
        }

    }

}
