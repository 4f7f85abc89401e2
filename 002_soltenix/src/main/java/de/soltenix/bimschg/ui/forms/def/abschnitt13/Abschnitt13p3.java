/*
 * Builds the Swing sheet for form 13.3: a region select box, three groups of text fields for
 * impact factors, a yes/no choice on summation effects with a row table, and two explanatory
 * blocks. Every input is bound under a sheet path made from the bound property and the sheet name,
 * so values are read from and written to the bound parent object. Each time the panel is shown,
 * setVisible removes the old bindings and children and calls initComponent again, so the form
 * always reflects the stored values. The yes/no choice drives toggleTable, which adds rows to or
 * empties the table and enables or disables its row buttons.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt13;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.BlattPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FreiformPanel;
import de.soltenix.bimschg.ui.components.TableAddRowButton;
import de.soltenix.bimschg.ui.components.TableDeleteRowButton;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.components.WahrheitswertRadioButton;
import de.soltenix.bimschg.ui.utils.BindingUtils;

import java.awt.Component;

import javax.help.CSH;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class Abschnitt13p3 extends BlattPanel {

    /**
     * Replaced on each rebuild, so it refers to the select box currently in the panel.
     */
    private TableFeldSelectBox selectBox;
    /**
     * Created anew on every build; toggleTable calls into it, so it must be assigned before the
     * item listener can fire.
     */
    private Abschnitt13p3Table1 table;
    /**
     * Taken from the table rather than created here; it is enabled and disabled together with
     * deleteButton, both by toggleTable and by the initial check in initComponent.
     */
    private TableAddRowButton addButton;
    private TableDeleteRowButton deleteButton;
    /**
     * Yes/no value stored under wahrheitswerte(summationswirkungen); toggleTable reads it to
     * decide whether the table gets a row or is emptied.
     */
    private WahrheitswertRadioButton radioButton;

    /**
     * Links this panel to the formular13.3 entry for JavaHelp context-sensitive help. The
     * components are created by initComponent, which setVisible(true) calls.
     */
    public Abschnitt13p3(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);
        CSH.setHelpIDString(this, "formular13.3");
    }

    @Override
    public void setVisible(boolean _b) {
        // neu alle Items laden
        if (_b){
            // Bindings are removed before the children, because the call is given the container
            // and would find no components left after removeAll. The rebuild then creates fresh
            // components and bindings that read the current stored values.
            BindingUtils.removeBindingsFromContainer(getPanel());
            getPanel().removeAll();
            initComponent();
        }
        // Hiding skips the rebuild; components and bindings stay in place until the panel is shown
        // again.
        super.setVisible(_b);
    }

    @Override
    public void initComponent() {
        // For a bound property "p" and sheet "Blatt2" this yields "p.blaetter(Blatt2).", so the
        // select box below binds to "p.blaetter(Blatt2).felder(gebiet)".
        String blattProperty = this.getBoundProperty() + ".blaetter(" + getBlatt() + ").";
        final UIBuilder mainBuilder = new UIBuilder(getPanel());

        mainBuilder.addLabel("abschnitt13.formular13.3.1", 0, 1, 1);
        // The choice is stored under felder(gebiet) of this sheet, and the entries come from the
        // VORPRUEFUNG list.
        selectBox = new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(gebiet)", ListType.VORPRUEFUNG, false).setInternalName("abschnitt13.formular13.3.1");
        mainBuilder.addComponent(selectBox);
        mainBuilder.nextLine();
        mainBuilder.addRowGap(10);
        // Anonymous panel whose instance initializer lays out items 1.1 to 1.5; it captures
        // blattProperty and assigns the outer fields radioButton, table, addButton and
        // deleteButton, so these are set once the panel exists.
        mainBuilder.addComponent(0, new javax.swing.JPanel() {

            {
                // initComponent
                UIBuilder b = new UIBuilder(this, true, 5);
                // Each group follows one pattern: a heading row, a header row moved one column
                // right, then rows made of number text, factor text and a bound text field.
                b.addLabel("abschnitt13.formular13.3.punkt1.1");
                b.addLabel("abschnitt13.formular13.3.punkt1.1.beeintraechtigung");
                b.nextLine();
                b.addRowGap(10);
                b.nextColumn();
                b.addLabel("abschnitt13.formular13.3.punkt1.wirkfaktoren");
                b.addLabel("abschnitt13.formular13.3.punkt1.1.beschreibung");
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.1.1");
                b.addText("abschnitt13.formular13.3.punkt1.1.flaechenverlust", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(flaechenverlust)", 35).setInternalName("abschnitt13.formular13.3.punkt1.1.flaechenverlust"));
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.1.2");
                b.addText("abschnitt13.formular13.3.punkt1.1.flaechenumwandlung", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(flaechenumwandlung)", 35).setInternalName("abschnitt13.formular13.3.punkt1.1.flaechenumwandlung"));
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.1.3");
                b.addText("abschnitt13.formular13.3.punkt1.1.zerschneidung", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(zerschneidung)", 35).setInternalName("abschnitt13.formular13.3.punkt1.1.zerschneidung"));
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.1.4");
                b.addText("abschnitt13.formular13.3.punkt1.1.barrierewirkung", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(barrierewirkung)", 35).setInternalName("abschnitt13.formular13.3.punkt1.1.barrierewirkung"));
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.1.5");
                b.addText("abschnitt13.formular13.3.punkt1.1.veraenderunggrundwasser", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(veraenderunggrundwasser)", 35).setInternalName("abschnitt13.formular13.3.punkt1.1.veraenderunggrundwasser"));
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.1.6");
                b.addText("abschnitt13.formular13.3.punkt1.sonstiges", 30, 1, 1);
                // The label key sonstiges is shared by all three groups, but the stored keys
                // sonstiges1, sonstiges2 and sonstiges3 differ, so each group keeps its own value.
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(sonstiges1)", 35).setInternalName("abschnitt13.formular13.3.punkt1.sonstiges"));
                b.nextLine();
                b.addRowGap(15);
                b.addLabel("abschnitt13.formular13.3.punkt1.2");
                b.addLabel("abschnitt13.formular13.3.punkt1.2.beeintraechtigung");
                b.nextLine();
                b.addRowGap(10);
                b.nextColumn();
                b.addLabel("abschnitt13.formular13.3.punkt1.wirkfaktoren");
                b.addLabel("abschnitt13.formular13.3.punkt1.2.beschreibung");
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.2.1");
                b.addText("abschnitt13.formular13.3.punkt1.2.scheuchwirkung", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(scheuchwirkung)", 35).setInternalName("abschnitt13.formular13.3.punkt1.2.scheuchwirkung"));
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.2.2");
                b.addText("abschnitt13.formular13.3.punkt1.2.stoffemissionen", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(stoffemissionen)", 35).setInternalName("abschnitt13.formular13.3.punkt1.2.stoffemissionen"));
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.2.3");
                b.addText("abschnitt13.formular13.3.punkt1.2.erschuetterungen", 30, 1, 1);
                // The vibration and noise labels come back in group 1.3; the numbered property
                // names erschuetterungen1/2 and laerm1/2 keep the two stored values apart.
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(erschuetterungen1)", 35).setInternalName("abschnitt13.formular13.3.punkt1.2.erschuetterungen"));
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.2.4");
                b.addText("abschnitt13.formular13.3.punkt1.2.laerm", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(laerm1)", 35).setInternalName("abschnitt13.formular13.3.punkt1.2.laerm"));
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.2.5");
                b.addText("abschnitt13.formular13.3.punkt1.2.lichtemissionen", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(lichtemissionen)", 35).setInternalName("abschnitt13.formular13.3.punkt1.2.lichtemissionen"));
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.2.6");
                b.addText("abschnitt13.formular13.3.punkt1.2.abwassereinleitung", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(abwassereinleitung)", 35).setInternalName("abschnitt13.formular13.3.punkt1.2.abwassereinleitung"));
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.2.7");
                b.addText("abschnitt13.formular13.3.punkt1.2.wasserentnahme", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(wasserentnahme)", 35).setInternalName("abschnitt13.formular13.3.punkt1.2.wasserentnahme"));
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.2.8");
                b.addText("abschnitt13.formular13.3.punkt1.2.klimaveraenderung", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(klimaveraenderung)", 35).setInternalName("abschnitt13.formular13.3.punkt1.2.klimaveraenderung"));
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.2.9");
                b.addText("abschnitt13.formular13.3.punkt1.sonstiges", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(sonstiges2)", 35).setInternalName("abschnitt13.formular13.3.punkt1.sonstiges"));
                b.nextLine();
                b.addRowGap(15);
                b.addLabel("abschnitt13.formular13.3.punkt1.3");
                b.addLabel("abschnitt13.formular13.3.punkt1.3.beeintraechtigung");
                b.nextLine();
                b.addRowGap(10);
                b.nextColumn();
                b.addLabel("abschnitt13.formular13.3.punkt1.wirkfaktoren");
                b.addLabel("abschnitt13.formular13.3.punkt1.3.beschreibung");
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.3.1");
                b.addText("abschnitt13.formular13.3.punkt1.3.flaechenversiegelung", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(flaechenversiegelung)", 35).setInternalName("abschnitt13.formular13.3.punkt1.3.flaechenversiegelung"));
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.3.2");
                b.addText("abschnitt13.formular13.3.punkt1.3.staubemissionen", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(staubemissionen)", 35).setInternalName("abschnitt13.formular13.3.punkt1.3.staubemissionen"));
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.3.3");
                // Same label key as row 1.2.4, but this field writes to laerm2.
                b.addText("abschnitt13.formular13.3.punkt1.2.laerm", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(laerm2)", 35).setInternalName("abschnitt13.formular13.3.punkt1.2.laerm"));
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.3.4");
                b.addText("abschnitt13.formular13.3.punkt1.2.erschuetterungen", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(erschuetterungen2)", 35).setInternalName("abschnitt13.formular13.3.punkt1.2.erschuetterungen"));
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.3.5");
                b.addText("abschnitt13.formular13.3.punkt1.3.wasserregime", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(wasserregime)", 35).setInternalName("abschnitt13.formular13.3.punkt1.3.wasserregime"));
                b.nextLine();
                b.addText("abschnitt13.formular13.3.punkt1.3.6");
                b.addText("abschnitt13.formular13.3.punkt1.sonstiges", 30, 1, 1);
                b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(sonstiges3)", 35).setInternalName("abschnitt13.formular13.3.punkt1.sonstiges"));
                b.nextLine();
                b.addLabel("abschnitt13.formular13.3.punkt1.4.nr");
                b.addLabel("abschnitt13.formular13.3.punkt1.4.text");
                b.nextLine();
                b.addRowGap(15);
                b.nextColumn();
                // A paragraph of description text placed in the second column, spanning two cells,
                // ahead of the yes/no choice.
                b.addText("abschnitt13.formular13.3.punkt1.4.beschreibung", 10, 2, 1);
                b.nextLine();

                // radioButton itself is not placed in the layout; only its radio buttons are moved
                // into this grid, while the object is still asked for its value and given the
                // listener below.
                radioButton = new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(summationswirkungen)",
                        "abschnitt13.formular13.3.punkt1.4.summationswirkungja", "abschnitt13.formular13.3.punkt1.4.summationswirkungnein");
                // Adding a child to this grid removes it from radioButton, since a Swing component
                // has only one parent, so the child count drops as the loop runs. Walking from the
                // last index down keeps the lower indices valid; with two buttons, index 1 is
                // moved first and then index 0. As a result the last child appears on the upper
                // row.
                for (int i = radioButton.getComponentCount() - 1; i >= 0; i--) {
                    Component c = radioButton.getComponent(i);
                    // The class must be exactly JRadioButton, so subclasses and any other children
                    // of radioButton are left in place.
                    if (c.getClass() == JRadioButton.class) {
                        b.nextColumn();
                        b.addComponent(30, (JRadioButton) c, 2, 1);
                        b.nextLine();
                    }
                }
                b.addRowGap(10);
                b.nextColumn();
                // The table gets the same sheet path and binds its own rows under
                // tabellen(summationswirkungengebiete) of this sheet.
                table = new Abschnitt13p3Table1(getBoundParent(), blattProperty);
                b.addComponent(30, table, 3, 1);
                b.nextLine();
                b.nextColumn();
                // The buttons belong to the table's row button panel; they are kept here because
                // toggleTable switches them.
                addButton = table.getAddButton();
                deleteButton = table.getDeleteButton();
                // Later changes of the choice go through the listener. At build time, and again on
                // every rebuild from setVisible, the stored value only sets the buttons (and clears
                // the table for no) without appending a row.
                radioButton.setItemListener(e -> toggleTable());
                if (radioButton.getValue()) {
                    addButton.setEnabled(true);
                    deleteButton.setEnabled(true);
                } else {
                    toggleTable();
                }

                // The second nextLine leaves an empty row between the table and the 1.5 heading.
                b.nextLine();
                b.nextLine();
                b.addRowGap(15);
                b.addLabel("abschnitt13.formular13.3.punkt1.5.nr");
                b.addLabel("abschnitt13.formular13.3.punkt1.5.text", 0, 2, 1);
            }
        }, 2, 1);
        mainBuilder.nextLine();
        // Unlike the fields above, the free-form panel receives the plain bound property and the
        // sheet name separately, together with the key erlaeuterndeunterlagen and the help ID
        // formular13.3.5.
        mainBuilder.addComponent(0, new FreiformPanel(getBoundParent(), getBoundProperty(), "erlaeuterndeunterlagen", getBlatt(), "formular13.3.5"), 3, 1);
        mainBuilder.nextLine();
        mainBuilder.addRowGap(15);
        // Item 1.6 holds only a heading and a note text, with no bound input.
        mainBuilder.addComponent(0, new javax.swing.JPanel() {
            {
                // initComponent
                UIBuilder b = new UIBuilder(this, true, 5);
                b.addLabel("abschnitt13.formular13.3.punkt1.6.nr");
                b.addLabel("abschnitt13.formular13.3.punkt1.6.text", 15, 1, 1);
                b.nextLine();
                b.nextColumn();
                b.addText("abschnitt13.formular13.3.punkt1.6.hinweis", 15, 2, 1);
            }
        }, 1, 1);
    }

    /**
     * Runs from the item listener on each reported change, and once at build time when the stored
     * value is no. Each call with yes appends one blank row, so rows are added, never replaced;
     * each call with no empties the list, and the removed rows do not come back when yes is chosen
     * again.
     */
    private void toggleTable() {
        if (radioButton.getValue()) {
            table.addNewRow();
            addButton.setEnabled(true);
            deleteButton.setEnabled(true);
        } else {
            table.clearTable();
            addButton.setEnabled(false);
            deleteButton.setEnabled(false);
        }
    }
}
