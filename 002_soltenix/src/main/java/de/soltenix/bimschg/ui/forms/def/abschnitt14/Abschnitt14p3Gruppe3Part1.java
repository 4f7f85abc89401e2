/*
 * Lays out the protected-area list for group 3 of form 14.3. A header row comes first, then one
 * row per area type with a checkbox bound to "wahrheitswerte(schutzkriterien…)" and a distance
 * field bound to the matching "felder(abstand…)", both under the sheet prefix taken from the group
 * path. The last row adds a free-text field for other criteria. When Formular 13-1 is known to the
 * form linking and is required for the current application, every checkbox value and the free text
 * are bound read-write to the same-named properties on Formular 13-1, Blatt 1. The distance fields
 * are never linked and stay on this sheet.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.util.Binder;

import javax.help.CSH;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt14p3Gruppe3Part1 extends AbschnittPanel {

  private static final String HELP_ID = "formular14.3";

  public Abschnitt14p3Gruppe3Part1(Object boundParent, String boundProperty) {
    super(boundParent, boundProperty);
    // Uses the help id "formular14.3", the same one the enclosing group pane sets.
    CSH.setHelpIDString(this, HELP_ID);
  }

  @Override
  public void initComponent() {
    // Strips the group part from the bound path, so "X.blaetter(B).gruppen(Gruppe3)" becomes
    // "X.blaetter(B).". Every property name below is appended to this prefix. A path lacking
    // "gruppen" makes indexOf return -1, and substring throws.
    final String blattProperty =
        getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
    UIBuilder builder = new UIBuilder(this, 5, 10, 5);
    // The label keys are borrowed from Formular 13.1, the form whose answers these checkboxes are
    // synchronised with. The intro label spans two columns, like the checkboxes below.
    builder.addLabel("abschnitt13.formular13.1.gebietevorhanden", 0, 2, 1);
    builder.nextLine();
    builder.addRowGap(10);
    // Column headers: the area type sits over the checkbox column, and after nextColumn the
    // distance header sits over the column that receives each distance field.
    builder.addLabel("abschnitt14.formular14.3.gruppe3.gebietsart", 35);
    builder.nextColumn();
    builder.addLabel("abschnitt14.formular14.3.gruppe3.abstand");
    builder.nextLine();
    // Europäische Vogelschutzgebiete
    {
      // Every row repeats one pattern: a checkbox spanning two columns, a distance field of width
      // 10, then nextLine. A new area type needs a row here and, if it is to be shared with
      // Formular 13-1, a binding below that uses the identical property name.
      builder.addComponent(
          15,
          new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
              + "wahrheitswerte(schutzkriterieneuropaeischevogelschutzgebiete)",
              "abschnitt13.formular13.1.europaeischevogelschutzgebiete"), 2, 1);
      builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty
          + "felder(abstandeuropaeischevogelschutzgebiete)", 10));
      builder.nextLine();
    }
    // Naturschutzgebiete
    {
      builder.addComponent(
          15,
          new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
              + "wahrheitswerte(schutzkriteriennaturschutzgebiete)",
              "abschnitt13.formular13.1.naturschutzgebiete"), 2, 1);
      builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty
          + "felder(abstandnaturschutzgebiete)", 10));
      builder.nextLine();
    }
    // Nationalparke
    {
      builder.addComponent(
          15,
          new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
              + "wahrheitswerte(schutzkriteriennationalparke)",
              "abschnitt13.formular13.1.nationalparke"), 2, 1);
      builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty
          + "felder(abstandnationalparke)", 10));
      builder.nextLine();
    }
    // Biosphärenreservate
    {
      builder.addComponent(
          15,
          new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
              + "wahrheitswerte(schutzkriterienbiosphaerenreservate)",
              "abschnitt13.formular13.1.biosphaerenreservate"), 2, 1);
      builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty
          + "felder(abstandbiosphaerenreservate)", 10));
      builder.nextLine();
    }
    // Biotope
    {
      builder.addComponent(15,
          new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
              + "wahrheitswerte(schutzkriterienbiotope)",
              "abschnitt13.formular13.1.biotope"), 2, 1);
      builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty
          + "felder(abstandbiotope)", 10));
      builder.nextLine();
    }
    // Landschaftsschutzgebiete
    {
      // These property names end in "1" (landschaftsschutzgebiete1), and the binding below uses
      // exactly the same names. A rename must change both places, or the sync silently points at a
      // different property.
      builder.addComponent(
          15,
          new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
              + "wahrheitswerte(schutzkriterienlandschaftsschutzgebiete1)",
              "abschnitt13.formular13.1.landschaftsschutzgebiete1"), 2, 1);
      builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty
          + "felder(abstandlandschaftsschutzgebiete1)", 10));
      builder.nextLine();
    }
    // Geschützte Landschaftsbestandteile
    {
      builder.addComponent(
          15,
          new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
              + "wahrheitswerte(schutzkriteriengeschuetztelandschaftsbestandteile)",
              "abschnitt13.formular13.1.geschuetztelandschaftsbestandteile"), 2, 1);
      builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty
          + "felder(abstandgeschuetztelandschaftsbestandteile)", 10));
      builder.nextLine();
    }
    // Natura 2000 - Flora-Fauna-Habitat-Gebiete
    {
      // As in every row, the checkbox's "wahrheitswerte" name and the field's "felder(abstand…)"
      // name share one suffix, here natura2000.
      builder.addComponent(15,
          new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
              + "wahrheitswerte(schutzkriteriennatura2000)",
              "abschnitt13.formular13.1.natura2000"), 2, 1);
      builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty
          + "felder(abstandnatura2000)", 10));
      builder.nextLine();
    }
    // Naturdenkmale
    {
      builder.addComponent(15,
          new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
              + "wahrheitswerte(schutzkriteriennaturdenkmal)",
              "abschnitt13.formular13.1.naturdenkmal"), 2, 1);
      builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty
          + "felder(abstandnaturdenkmal)", 10));
      builder.nextLine();
    }
    // Wasserschutzgebiete
    {
      builder.addComponent(
          15,
          new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
              + "wahrheitswerte(schutzkriterienwasserschutzgebiete)",
              "abschnitt13.formular13.1.wasserschutzgebiete"), 2, 1);
      builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty
          + "felder(abstandwasserschutzgebiete)", 10));
      builder.nextLine();
    }
    // Gebiete, in denen die festgelegten UQN bereits überschritten sind
    {
      builder.addComponent(
          15,
          new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
              + "wahrheitswerte(schutzkriterienumweltqualitaetsnormenueberschritten)",
              "abschnitt13.formular13.1.umweltqualitaetsnormenueberschritten"), 2, 1);
      builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty
          + "felder(abstandumweltqualitaetsnormenueberschritten)", 10));
      builder.nextLine();
    }
    // Gebiete mit hoher Bevölkerungsdichte
    {
      builder.addComponent(15,
          new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
              + "wahrheitswerte(schutzkriterienhohebevoelkerungsdichte)",
              "abschnitt13.formular13.1.hohebevoelkerungsdichte"), 2, 1);
      builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty
          + "felder(abstandhohebevoelkerungsdichte)", 10));
      builder.nextLine();
    }
    // Denkmäler
    {
      builder.addComponent(15,
          new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
              + "wahrheitswerte(schutzkriteriendenkmale)",
              "abschnitt13.formular13.1.denkmale"), 2, 1);
      builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty
          + "felder(abstanddenkmale)", 10));
      builder.nextLine();
    }
    // Sonstiges
    {
      // Unlike the other rows, the checkbox is added without the two-column span. This leaves room
      // for the free-text field before the distance field.
      builder.addComponent(15,
          new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
              + "wahrheitswerte(schutzkriteriensonstige)",
              "abschnitt13.formular13.1.sonstigeschutzkriterien"));
      // A 40-wide text field for naming the other criteria. Its value is the only non-checkbox
      // property shared with Formular 13-1 below.
      builder.addComponent(new FeldTextField(getBoundParent(),
          blattProperty + "felder(schutzkriteriensonstige)", 40).setInternalName("abschnitt13.formular13.1.sonstigeschutzkriterien"));
      // Distance fields, including this one, take no part in the synchronisation and keep their
      // values only on this sheet.
      builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty
          + "felder(abstandsonstige)", 10));
      builder.nextLine();
    }

    // Schutzkriterien mit Formular 13.1 (Blatt 1) abgleichen, falls dieses erforderlich ist
    FormularDescriptor formular = BImSchGApplication.getFormularLinking().getFormularDescriptor("formulare(Formular13-1)");
    // Without Formular 13-1 in this land, no synchronisation is set up and this sheet keeps its
    // own values.
    if (formular != null) {
      // FormularInfo checks whether Formular 13-1 is required for the application under
      // "currentAntrag". The bindings are made only when it is; otherwise this sheet's checkboxes
      // stand alone.
      FormularInfo allgemeinHelper = new FormularInfo(BImSchGApplication.getInstance(),
          "currentAntrag", formular);
      if (allgemeinHelper.isRequired()) {
        // READ_WRITE keeps each pair in step in both directions: ticking a box here changes
        // Formular 13-1, and a change there shows up here.
        AutoBinding.UpdateStrategy readWrite = AutoBinding.UpdateStrategy.READ_WRITE;
        // This is the sheet prefix of Formular 13-1. Each dest below is this prefix plus the same
        // property name that is used on this sheet.
        String gruppe = "currentAntrag.formulare(Formular13-1).blaetter(Blatt1).";
        {
          String dest = gruppe + "wahrheitswerte(schutzkriterieneuropaeischevogelschutzgebiete)";
          // Each block binds the "wert" of one Formular 13-1 property, resolved through the bound
          // parent, to the "wert" of the same-named object on this sheet, fetched with
          // Binder.getObject. The blocks do not follow the row order above;
          // landschaftsschutzgebiete1, for example, comes last.
          addAutoBinding(Binder.bind(readWrite, getBoundParent(), dest, "wert",
              Binder.getObject(getBoundParent(), blattProperty
                  + "wahrheitswerte(schutzkriterieneuropaeischevogelschutzgebiete)"), "wert"));
        }
        {
          String dest = gruppe + "wahrheitswerte(schutzkriteriennaturschutzgebiete)";
          addAutoBinding(Binder.bind(readWrite, getBoundParent(), dest, "wert",
              Binder.getObject(getBoundParent(), blattProperty
                  + "wahrheitswerte(schutzkriteriennaturschutzgebiete)"), "wert"));
        }
        {
          String dest = gruppe + "wahrheitswerte(schutzkriteriennationalparke)";
          addAutoBinding(Binder.bind(readWrite, getBoundParent(), dest, "wert",
              Binder.getObject(getBoundParent(), blattProperty
                  + "wahrheitswerte(schutzkriteriennationalparke)"), "wert"));
        }
        {
          String dest = gruppe + "wahrheitswerte(schutzkriterienbiosphaerenreservate)";
          addAutoBinding(Binder.bind(readWrite, getBoundParent(), dest, "wert",
              Binder.getObject(getBoundParent(), blattProperty
                  + "wahrheitswerte(schutzkriterienbiosphaerenreservate)"), "wert"));
        }
        {
          String dest = gruppe + "wahrheitswerte(schutzkriterienbiotope)";
          addAutoBinding(Binder.bind(readWrite, getBoundParent(), dest, "wert",
              Binder.getObject(getBoundParent(), blattProperty
                  + "wahrheitswerte(schutzkriterienbiotope)"), "wert"));
        }
        {
          String dest = gruppe + "wahrheitswerte(schutzkriteriengeschuetztelandschaftsbestandteile)";
          addAutoBinding(Binder.bind(readWrite, getBoundParent(), dest, "wert",
              Binder.getObject(getBoundParent(), blattProperty
                  + "wahrheitswerte(schutzkriteriengeschuetztelandschaftsbestandteile)"), "wert"));
        }
        {
          String dest = gruppe + "wahrheitswerte(schutzkriteriennatura2000)";
          addAutoBinding(Binder.bind(readWrite, getBoundParent(), dest, "wert",
              Binder.getObject(getBoundParent(), blattProperty
                  + "wahrheitswerte(schutzkriteriennatura2000)"), "wert"));
        }
        {
          String dest = gruppe + "wahrheitswerte(schutzkriteriennaturdenkmal)";
          addAutoBinding(Binder.bind(readWrite, getBoundParent(), dest, "wert",
              Binder.getObject(getBoundParent(), blattProperty
                  + "wahrheitswerte(schutzkriteriennaturdenkmal)"), "wert"));
        }
        {
          String dest = gruppe + "wahrheitswerte(schutzkriterienumweltqualitaetsnormenueberschritten)";
          addAutoBinding(Binder.bind(readWrite, getBoundParent(), dest, "wert",
              Binder.getObject(getBoundParent(), blattProperty
                  + "wahrheitswerte(schutzkriterienumweltqualitaetsnormenueberschritten)"), "wert"));
        }
        {
          String dest = gruppe + "wahrheitswerte(schutzkriterienwasserschutzgebiete)";
          addAutoBinding(Binder.bind(readWrite, getBoundParent(), dest, "wert",
              Binder.getObject(getBoundParent(), blattProperty
                  + "wahrheitswerte(schutzkriterienwasserschutzgebiete)"), "wert"));
        }
        {
          String dest = gruppe + "wahrheitswerte(schutzkriterienhohebevoelkerungsdichte)";
          addAutoBinding(Binder.bind(readWrite, getBoundParent(), dest, "wert",
              Binder.getObject(getBoundParent(), blattProperty
                  + "wahrheitswerte(schutzkriterienhohebevoelkerungsdichte)"), "wert"));
        }
        {
          String dest = gruppe + "wahrheitswerte(schutzkriteriendenkmale)";
          addAutoBinding(Binder.bind(readWrite, getBoundParent(), dest, "wert",
              Binder.getObject(getBoundParent(), blattProperty
                  + "wahrheitswerte(schutzkriteriendenkmale)"), "wert"));
        }
        {
          String dest = gruppe + "wahrheitswerte(schutzkriteriensonstige)";
          addAutoBinding(Binder.bind(readWrite, getBoundParent(), dest, "wert",
              Binder.getObject(getBoundParent(), blattProperty
                  + "wahrheitswerte(schutzkriteriensonstige)"), "wert"));
        }
        {
          // Unlike the blocks before it, this one binds the free-text field instead of a checkbox,
          // so the wording of the other criteria is the same in both forms.
          String dest = gruppe + "felder(schutzkriteriensonstige)";
          addAutoBinding(Binder.bind(readWrite, getBoundParent(), dest, "wert",
              Binder.getObject(getBoundParent(), blattProperty + "felder(schutzkriteriensonstige)"), "wert"));
        }
        {
          String dest = gruppe + "wahrheitswerte(schutzkriterienlandschaftsschutzgebiete1)";
          addAutoBinding(Binder.bind(readWrite, getBoundParent(), dest, "wert",
              Binder.getObject(getBoundParent(), blattProperty
                  + "wahrheitswerte(schutzkriterienlandschaftsschutzgebiete1)"), "wert"));
        }
      }
    }
  }
}
