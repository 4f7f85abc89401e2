/*
 * Builds the input panel for group 2 of form 14.3. It holds two radio choices that share one
 * button group, a select box over list NUMMER_DER_ANLAGE_42 with a text area for its description,
 * and a select box over list UVPNR with a text area for the planned measure. Every widget is bound
 * to a property under the sheet prefix taken from the group path. After the layout is built, and
 * only when a current form exists, four read-only bindings pull the matching values from Formular
 * 1-1, Blatt 1, into those same sheet fields.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;

import javax.help.CSH;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt14p3Gruppe2Part1 extends AbschnittPanel {

  private static final String HELP_ID = "formular14.3";

  public Abschnitt14p3Gruppe2Part1(Object boundParent, String boundProperty) {
    super(boundParent, boundProperty);
    // Registers "formular14.3" as the JavaHelp context id for this panel, the same id its sibling
    // group panels use.
    CSH.setHelpIDString(this, HELP_ID);
  }

  @Override
  public void initComponent() {
    // Cuts the group path back to its sheet prefix, so "X.blaetter(B).gruppen(Gruppe2)" becomes
    // "X.blaetter(B).", and every field below lives on the sheet rather than on the group. A path
    // without "gruppen" makes indexOf return -1, and substring then throws.
    final String blattProperty =
        getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
    UIBuilder builder = new UIBuilder(this, 5, 10, 5);
    {
      JPanel p = new JPanel();
      UIBuilder builderP = new UIBuilder(p);
      {
        JPanel subP = new JPanel();
        UIBuilder builderSubP = new UIBuilder(subP, 1, 1, 1);
        // The same ButtonGroup instance goes to both radio buttons, so the new-construction and
        // extension choices are tied together.
        final ButtonGroup bg = new ButtonGroup();
        WahrheitswertMultipleRadioButton buttonNeuerRichtung =
            new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty
                + "wahrheitswerte(neuerrichtung)",
                "abschnitt14.formular14.3.gruppe2.neuerrichtung", bg, true);
        builderSubP.addComponent(5, buttonNeuerRichtung, 2, 1);
        WahrheitswertMultipleRadioButton buttonErw =
            new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(erweiterung)",
                "abschnitt14.formular14.3.gruppe2.erweiterung", bg, true);
        builderSubP.addComponent(5, buttonErw, 2, 1);

        // The radio pair sits in its own small sub-panel, which is added as one component before
        // the labelled rows start.
        builderP.addComponent(2, subP);
        builderP.nextLine();
      }
      final TableFeldSelectBox nrspalgem4bimschv =
          new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(nrspaltegem4bimschv)",
              ListType.NUMMER_DER_ANLAGE_42);
      // The user cannot pick a value here. When a current form exists, the read binding below
      // supplies the value from Formular 1-1.
      nrspalgem4bimschv.setEnabled(false);
      builderP.addLabelComponent("abschnitt14.formular14.3.gruppe2.nrspaltegem4bimschv",
          new JComponent[] {nrspalgem4bimschv});
      builderP.nextLine();

      FeldTextArea textArea =
          new FeldTextArea(getBoundParent(), blattProperty + "felder(bezeichnunggem4bimschv)", 8,
              30, new Dimension(350, 56), false);
      builderP.addLabelComponent("abschnitt14.formular14.3.gruppe2.bezeichnunggem4bimschv",
          new JComponent[] {textArea});
      builderP.nextLine();
      final TableFeldSelectBox nrspalgem1uvpg =
          new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(nrgem1uvpg)",
              ListType.UVPNR);
      // Disabled for the same reason as the first select box: its value comes from Formular 1-1
      // through the binding below.
      nrspalgem1uvpg.setEnabled(false);
      builderP.addLabelComponent("abschnitt14.formular14.3.gruppe2.nrgem1uvpg",
          new JComponent[] {nrspalgem1uvpg});
      builderP.nextLine();

      FeldTextArea textArea2 =
          new FeldTextArea(getBoundParent(), blattProperty + "felder(geplantemassnahme)", 6, 30,
              new Dimension(350, 56), false);
      builderP.addLabelComponent("abschnitt14.formular14.3.gruppe2.geplantemassnahme",
          new JComponent[] {textArea2});
      builderP.nextLine();
      // Adds a 10-unit gap below the last text area before the whole sub-panel is placed into the
      // outer builder.
      builderP.addRowGap(10);
      builderP.nextLine();
      builder.addComponent(p);
      builder.nextLine();

    }

    // Werte aus Formular 1.1 (Blatt 1) nur lesend übernehmen
    FormularDescriptor formular = ApplicationStatus.getInstance().getCurrentFormular();
    // With no current form, no bindings are created and the fields show only what this sheet
    // already stores.
    if (formular != null) {
      // READ moves changes from the Formular 1-1 property into this sheet's field only; nothing
      // typed or stored here is written back.
      AutoBinding.UpdateStrategy readOnly = AutoBinding.UpdateStrategy.READ;
      String gruppe = "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).";
      addAutoBinding(Binder.bind(readOnly, getBoundParent(), gruppe + "felder(nrspaltegem4bimschv)", "wert",
          Binder.getObject(getBoundParent(), blattProperty + "felder(nrspaltegem4bimschv)"), "wert"));

      addAutoBinding(Binder.bind(readOnly, getBoundParent(), gruppe + "felder(bezeichnunggem4bimschv)", "wert",
          Binder.getObject(getBoundParent(), blattProperty + "felder(bezeichnunggem4bimschv)"), "wert"));

      // The field names differ between the two forms: nrUVP in Formular 1-1 feeds nrgem1uvpg here,
      // and bezeichnungUVP feeds geplantemassnahme.
      addAutoBinding(Binder.bind(readOnly, getBoundParent(), gruppe + "felder(nrUVP)", "wert",
          Binder.getObject(getBoundParent(), blattProperty + "felder(nrgem1uvpg)"), "wert"));

      addAutoBinding(Binder.bind(readOnly, getBoundParent(), gruppe + "felder(bezeichnungUVP)", "wert",
          Binder.getObject(getBoundParent(), blattProperty + "felder(geplantemassnahme)"), "wert"));
    }
  }
}
