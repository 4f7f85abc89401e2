/*
 * Builds a Swing form section for a Baugrundstück: address, Grundbuch and Gemarkung/Flur fields, a
 * Bebauungsplan block, a choice bound to baugrundstueckIstBebaut with details of the last project,
 * and an optional Baulast block. Every input is bound to a felder or wahrheitswerte entry below
 * the sheet path, which is the bound property cut off at "gruppen", so the widgets edit
 * sheet-level data. The constructors store showBaulast and then call initComponentThis, which adds
 * the rows with UIBuilder from top to bottom. When the current form is required, it then links
 * address, Grundbuch and size fields in both directions to Formular1-1 Blatt1. It also seeds
 * Gemarkung, Flur and Flurstuecke from the first row of that sheet's table.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.iface.Feld;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.util.Binder;

import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * A panel whose whole layout and data linking are built once, by initComponentThis, during
 * construction.
 */
public class Abschnitt12p1Gruppe1Part2 extends AbschnittPanel {
  /**
   * Decides whether the Baulast panel is built. It is private and only read inside
   * initComponentThis, so it has to be assigned before that call.
   */
  private boolean showBaulast;

  /**
   * Same as the three-argument constructor with showBaulast false, so the Baulast panel is left
   * out.
   */
  public Abschnitt12p1Gruppe1Part2(Object boundParent, String boundProperty) {
    this(boundParent, boundProperty, false);
  }

  /**
   * showBaulast is assigned before initComponentThis because that method reads it. In the other
   * order the Baulast panel would never be built.
   */
  public Abschnitt12p1Gruppe1Part2(Object boundParent, String boundProperty, boolean showBaulast) {
    super(boundParent, boundProperty);
    this.showBaulast = showBaulast;
    initComponentThis();
  }
  
  /**
   * Hands prefix and part to the superclass and then follows the same order as the three-argument
   * constructor: assign showBaulast, then build.
   */
  public Abschnitt12p1Gruppe1Part2(Object boundParent, String boundProperty, String prefix, String part, boolean showBaulast) {
    super(boundParent,boundProperty,prefix,part);
    this.showBaulast = showBaulast;
    initComponentThis();
  }
  
  /**
   * Left empty. The layout is built by initComponentThis, which each constructor calls after
   * showBaulast is set.
   */
  @Override
  protected void initComponentInternal() {
	  
  }

  public void initComponentThis() {
	// prefix is inherited from AbschnittPanel. A null value is turned into an empty string before
	// building.
	if (prefix==null){
		prefix="";
	}
    //Generiere Prefix - bis wohin wird die Bindung uebernommen
    String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
    // blattProperty, computed just above, requires the bound property to contain "gruppen",
    // because indexOf returns -1 otherwise and substring(0, -1) throws. For example,
    // "x.blaetter(Blatt1).gruppen(g1)" yields "x.blaetter(Blatt1).", and appending
    // "felder(baugrundstueckplz)" gives "x.blaetter(Blatt1).felder(baugrundstueckplz)". It has to
    // stay effectively final, since the anonymous panels below capture it.
    UIBuilder builder = new UIBuilder(this, 5, 5, 5);
    builder.nextLine();
    builder.addHeader("abschnitt12.formular12.1.baugrundstueck", 0, 2, 1);
    builder.nextLine();
    // Each block is a row of labels followed by a row of matching fields. The first label and
    // field of a row get explicit arguments (15, 1, 1); the rest use the builder's defaults.
    builder.addLabel("abschnitt12.formular12.1.baugrundstueckstrasse", 15, 1, 1);
    builder.addLabel("abschnitt12.formular12.1.baugrundstueckhausnr");
    builder.addLabel("abschnitt12.formular12.1.baugrundstueckplz");
    builder.addLabel("abschnitt12.formular12.1.baugrundstueckort");
    builder.nextLine();
    // Each field's internal name is the same key as its label above. The four address fields are
    // later bound to Formular1-1 when the form is required.
    builder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckstrasse)", 22, false).setInternalName("abschnitt12.formular12.1.baugrundstueckstrasse"), 1, 1);
    builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckhausnr)", 2, false).setInternalName("abschnitt12.formular12.1.baugrundstueckhausnr"));
    builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckplz)", 5, false).setInternalName("abschnitt12.formular12.1.baugrundstueckplz"));
    builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckort)", 10, false).setInternalName("abschnitt12.formular12.1.baugrundstueckort"));
    builder.nextLine();
    builder.addLabel("abschnitt12.formular12.1.baugrundstueckGrundbuchVon", 15, 1, 1);
    builder.addLabel("abschnitt12.formular12.1.baugrundstueckBeiAmtsgericht");
    builder.addLabel("abschnitt12.formular12.1.baugrundstueckBand");
    builder.addLabel("abschnitt12.formular12.1.baugrundstueckBlatt");
    builder.nextLine();
    // These four fields, plus baugrundstueckgroesse below, are bound to Formular1-1 fields of the
    // same name in the linking step.
    builder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckGrundbuchVon)", 22, true).setInternalName("abschnitt12.formular12.1.baugrundstueckGrundbuchVon"), 1, 1);
    builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckBeiAmtsgericht)", 2, true).setInternalName("abschnitt12.formular12.1.baugrundstueckBeiAmtsgericht"));
    builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckBand)", 5, true).setInternalName("abschnitt12.formular12.1.baugrundstueckBand"));
    builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckBlatt)", 10, true).setInternalName("abschnitt12.formular12.1.baugrundstueckBlatt"));
    builder.nextLine();
    builder.addLabel("abschnitt12.formular12.1.baugrundstueckgemarkung", 15, 1, 1);
    builder.addLabel("abschnitt12.formular12.1.baugrundstueckflur");
    builder.addLabel("abschnitt12.formular12.1.baugrundstueckflurstuecke");
    builder.addLabel("abschnitt12.formular12.1.baugrundstueckgroesse");
    builder.nextLine();
    // Gemarkung, Flur and Flurstuecke may be seeded from the first table row of Formular1-1 and
    // are bound through the fixed Formular12-1 Blatt1 path.
    builder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckgemarkung)", 10, false).setInternalName("abschnitt12.formular12.1.baugrundstueckgemarkung"), 1, 1);
    builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckflur)", 6, false).setInternalName("abschnitt12.formular12.1.baugrundstueckflur"));
    builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckflurstuecke)", 12, false).setInternalName("abschnitt12.formular12.1.baugrundstueckflurstuecke"));
    builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckgroesse)", 12, true).setInternalName("abschnitt12.formular12.1.baugrundstueckgroesse"));

    builder.nextLine();
    builder.addRowGap(15);
    
    // An anonymous JPanel with an instance initializer builds its own sub-layout. JPanel has no
    // getBoundParent, so calls to it here resolve to the enclosing panel.
    builder.addComponent(0, new JPanel() {
      {
        UIBuilder pBuilder = new UIBuilder(this, 5, 5);
        // A checkbox with its own label, bound to a truth value (wahrheitswerte) rather than a
        // text field (felder).
        pBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(baugrundstueckIstImGeltungsbereich)", "abschnitt12.formular12.1.baugrundstueckIstImGeltungsbereich"), 5, 1);
        pBuilder.nextLine();
        pBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckBebauungsplanBezeichnung", 15, 2, 1);
        pBuilder.nextLine();
        pBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckGebiet", 15, 1, 1);
        // Unlike the top rows, the Gebiet, Nr and Gemeinde fields get no internal name.
        pBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckGebiet)", 12, true));
        pBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckNr");
        pBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckNr)", 12, true));

        pBuilder.nextLine();
        pBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckAufgestelltVon", 15, 2, 1);
        pBuilder.nextLine();
        pBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckGemeinde", 15, 1, 1);
        pBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckGemeinde)", 12, true));

        pBuilder.nextLine();

      }
    }, 5, 1);
    
    builder.nextLine();
    builder.addRowGap(15);

    builder.addComponent(new JPanel() {
      {
        UIBuilder pBuilder = new UIBuilder(this, 5, 5);
        // A local ButtonGroup shared only by the two radio buttons of this panel.
        ButtonGroup bgJaNein = new ButtonGroup();

        // Both buttons bind the same truth value baugrundstueckIstBebaut. They differ only in
        // label key and in the final boolean, false for the "nicht bebaut" button and true for the
        // "bebaut" one.
        pBuilder.addComponent(10, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(baugrundstueckIstBebaut)", "abschnitt12.formular12.1.baugrundstueckIstNichtBebaut", bgJaNein, false), 1, 1);
        pBuilder.nextLine();
        pBuilder.addComponent(10, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(baugrundstueckIstBebaut)", "abschnitt12.formular12.1.baugrundstueckIstBebaut", bgJaNein, true), 1, 1);

      }
    });

    // No nextLine comes before this, so this panel sits in the same builder row as the
    // radio-button panel.
    builder.addComponent(0, new JPanel() {
      {
        UIBuilder pBuilder = new UIBuilder(this, 5, 5);
        pBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckBebauungLetztesVorhaben", 0, 4, 1);
        pBuilder.nextLine();
        // The date is entered through FeldDateTextField rather than a plain FeldTextField. Each
        // field goes through addLabelComponent, which takes a label key and an array of
        // components.
        pBuilder.addLabelComponent("abschnitt12.formular12.1.baugrundstueckBebauungDatum", 0, new JComponent[]{new FeldDateTextField(getBoundParent(), blattProperty + "felder(baugrundstueckBebauungDatum)", 10, true).setInternalName("abschnitt12.formular12.1.baugrundstueckBebauungDatum")});
        pBuilder.addLabelComponent("abschnitt12.formular12.1.baugrundstueckBebauungAktenzeichen", 0, new JComponent[]{new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckBebauungAktenzeichen)", 30, true).setInternalName("abschnitt12.formular12.1.baugrundstueckBebauungAktenzeichen")});
      }
    }, 3, 1);
    
    builder.nextLine();
    builder.addRowGap(15);

    // The whole Baulast panel, and the row gap after it, exist only when showBaulast was true at
    // construction.
    if (showBaulast){
    	
      builder.addComponent(0, new JPanel() {
          {
            UIBuilder pBuilder = new UIBuilder(this, 5, 5);
            pBuilder.addLabel("abschnitt12.formular12.1.baulasten", 0, 4, 1);
            pBuilder.nextLine();
            // The keine and zulasten options are separate checkboxes bound to separate truth
            // values, not a radio group.
            pBuilder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(baulastkeine)", "abschnitt12.formular12.1.baulastkeine"), 4, 1);
            pBuilder.nextLine();
            pBuilder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(baulastzulasten)", "abschnitt12.formular12.1.baulastzulasten"), 4, 1);
          
            pBuilder.nextLine();
            // The zulasten sub-options are indented by 15. The Sonstige checkbox has no label, and
            // the text field next to it holds its detail text.
            pBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(baulastzulastenUebernahmeFehlenderAbstandsflächen)", "abschnitt12.formular12.1.baulastUebernahmeFehlenderAbstandsflächen"), 1, 1);
            pBuilder.addComponent(5, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(baulastzulastenUebernahmeGehFahrLeitungsrechten)", "abschnitt12.formular12.1.baulastUebernahmeGehFahrLeitungsrechten"), 1, 1);
            pBuilder.addComponent(5, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(baulastzulastenSonstige)"), 1, 1);
            pBuilder.addComponent(5, new FeldTextField(getBoundParent(), blattProperty+"felder(baulastzulastenSonstigeText)", 12, true).setInternalName("abschnitt12.formular12.1.baulastzulastenSonstige"));
          
            pBuilder.nextLine();
            pBuilder.addLabel("abschnitt12.formular12.1.grundstueckBeguestigt", 15, 1, 1);

            pBuilder.nextLine();
            // These labels reuse the Baugrundstück keys, but the fields under them bind
            // baulastzulasten* values. Their internal names also reuse the Baugrundstück keys.
            pBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckgemarkung", 15, 1, 1);
            pBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckflur");
            pBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckflurstuecke", 0, 2, 1);
            pBuilder.nextLine();
            pBuilder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(baulastzulastenGemarkung)", 12, true).setInternalName("abschnitt12.formular12.1.baugrundstueckgemarkung"));
            pBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baulastzulastenFlur)", 12, true).setInternalName("abschnitt12.formular12.1.baugrundstueckflur"));
            pBuilder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(baulastzulastenFlurstuek)", 12, true).setInternalName("abschnitt12.formular12.1.baugrundstueckflurstuecke"),2,1);
          
            pBuilder.nextLine();
            // The zugunsten block mirrors the zulasten block row for row, bound to
            // baulastzugunsten* values.
            pBuilder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(baulastzugunsten)", "abschnitt12.formular12.1.baulastzugunsten"), 4, 1);
          
            pBuilder.nextLine();
            pBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(baulastzugunstenUebernahmeFehlenderAbstandsflächen)", "abschnitt12.formular12.1.baulastUebernahmeFehlenderAbstandsflächen"), 1, 1);
            pBuilder.addComponent(5, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(baulastzugunstenUebernahmeGehFahrLeitungsrechten)", "abschnitt12.formular12.1.baulastUebernahmeGehFahrLeitungsrechten"), 1, 1);
            pBuilder.addComponent(5, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(baulastzugunstenSonstige)"), 1, 1);
            pBuilder.addComponent(5, new FeldTextField(getBoundParent(), blattProperty+"felder(baulastzugunstenSonstigeText)", 12, true).setInternalName("abschnitt12.formular12.1.baulastSonstige"));

          
            pBuilder.nextLine();
            pBuilder.addLabel("abschnitt12.formular12.1.grundstueckBelastet", 15, 1, 1);

            pBuilder.nextLine();
            pBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckgemarkung", 15, 1, 1);
            pBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckflur");
            pBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckflurstuecke", 0, 2, 1);
            pBuilder.nextLine();
            pBuilder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(baulastzugunstenGemarkung)", 12, true).setInternalName("abschnitt12.formular12.1.baugrundstueckgemarkung"));
            pBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baulastzugunstenFlur)", 12, true).setInternalName("abschnitt12.formular12.1.baugrundstueckflur"));
            pBuilder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(baulastzugunstenFlurstuek)", 12, true).setInternalName("abschnitt12.formular12.1.baugrundstueckflurstuecke"),2,1);
          
            pBuilder.nextLine();
          
          }
        }, 4, 1);

        // The gap is added only after the Baulast panel, inside the if.
        builder.addRowGap(15);
      }
    //------------------------------
    //Verbindung mit Formular 1-1
    //------------------------------
    FormularDescriptor currentFormular = ApplicationStatus.getInstance().getCurrentFormular();
    // Without a current form no linking to Formular1-1 happens, and the fields stay bound only to
    // this sheet.
    if (currentFormular != null) {
      // FormularInfo is built over the application's currentAntrag property for the current form.
      // The links below are created only when it reports the form as required.
      FormularInfo formularInfo = new FormularInfo(BImSchGApplication.getInstance(), "currentAntrag", currentFormular);
      if (formularInfo.isRequired()) {
        // The source sheet is fixed at Formular1-1 Blatt1 whatever blattProperty is. The property
        // paths below are resolved against getBoundParent().
        String sourceBlatt = "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).";  
        // READ_WRITE in Beans Binding keeps both ends in step: a change on either sheet's field
        // value ("wert") is carried to the other.
        AutoBinding.UpdateStrategy updateStrategy = AutoBinding.UpdateStrategy.READ_WRITE;
        // Source and target names differ here. strasse and nr come from werkstrasse.strasse and
        // werkstrasse.nr, and plz and ort from werkplz and werkort.
        Binder.bind(updateStrategy, getBoundParent(), (sourceBlatt+"felder(werkstrasse.strasse)"), "wert", Binder.getObject(getBoundParent(),blattProperty + "felder(baugrundstueckstrasse)"),"wert");
        
        Binder.bind(updateStrategy, getBoundParent(), (sourceBlatt+"felder(werkstrasse.nr)"), "wert", Binder.getObject(getBoundParent(),blattProperty + "felder(baugrundstueckhausnr)"),"wert");
        
        Binder.bind(updateStrategy, getBoundParent(), (sourceBlatt+"felder(werkplz)"), "wert", Binder.getObject(getBoundParent(),blattProperty + "felder(baugrundstueckplz)"),"wert");
        
        Binder.bind(updateStrategy, getBoundParent(), (sourceBlatt+"felder(werkort)"), "wert", Binder.getObject(getBoundParent(),blattProperty + "felder(baugrundstueckort)"),"wert");
        
        
        // An unchecked cast of the table rows. A null or empty list skips only the copy; the binds
        // that follow still run.
        List<Zeile> form11zeilen = (List<Zeile>)Binder.getObject(getBoundParent(), (sourceBlatt+"tabellen(gemarkungflurflurstuecke).zeilen"));
        
        if (form11zeilen!=null && form11zeilen.size()>0){
        	// Gemarkung, Flur und Flurstuecke aus der ersten Tabellenzeile uebernehmen
        	Zeile zeile1 = form11zeilen.get(0);
        	// Gemarkung, Flur and Flurstuecke are copied once from the first table row of
        	// Formular1-1, in column order 0, 1, 2. This is a one-time copy, not a binding, so
        	// later edits to that table are not carried over. The copy has to come before the
        	// binds below so those binds start from the copied values.
        	if (zeile1.getFeldList()!=null && zeile1.getFeldList().size()>0){
        		// This writes to the fixed Formular12-1 Blatt1 path whatever blattProperty is. The
        		// binds below then link that path to the fields of this sheet.
        		de.soltenix.bimschg.Feld gemarkung = (de.soltenix.bimschg.Feld)Binder.getObject(getBoundParent(),"currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckgemarkung)");
        		gemarkung.setWert(zeile1.getFeldList().get(0).getWert());
        		de.soltenix.bimschg.Feld flur = (de.soltenix.bimschg.Feld)Binder.getObject(getBoundParent(),"currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflur)");
        		flur.setWert(zeile1.getFeldList().get(1).getWert());
        		de.soltenix.bimschg.Feld flurstuecke = (de.soltenix.bimschg.Feld)Binder.getObject(getBoundParent(),"currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflurstuecke)");
        		flurstuecke.setWert(zeile1.getFeldList().get(2).getWert());
        	}
        }
        
        // These three binds use the Formular12-1 Blatt1 path that was just written, so the copied
        // values reach this sheet's Gemarkung, Flur and Flurstuecke fields.
        Binder.bind(updateStrategy, getBoundParent(), ("currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckgemarkung)"), "wert", Binder.getObject(getBoundParent(),blattProperty + "felder(baugrundstueckgemarkung)"),"wert");
        
        Binder.bind(updateStrategy, getBoundParent(), ("currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflur)"), "wert", Binder.getObject(getBoundParent(),blattProperty + "felder(baugrundstueckflur)"),"wert");
        
        Binder.bind(updateStrategy, getBoundParent(), ("currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflurstuecke)"), "wert", Binder.getObject(getBoundParent(),blattProperty + "felder(baugrundstueckflurstuecke)"),"wert");
        
        // The remaining five fields are bound to Formular1-1 fields with the same names as this
        // sheet's fields.
        Binder.bind(updateStrategy, getBoundParent(), (sourceBlatt+"felder(baugrundstueckGrundbuchVon)"), "wert", Binder.getObject(getBoundParent(),blattProperty + "felder(baugrundstueckGrundbuchVon)"),"wert");
        
        Binder.bind(updateStrategy, getBoundParent(), (sourceBlatt+"felder(baugrundstueckBeiAmtsgericht)"), "wert", Binder.getObject(getBoundParent(),blattProperty + "felder(baugrundstueckBeiAmtsgericht)"),"wert");
        
        Binder.bind(updateStrategy, getBoundParent(), (sourceBlatt+"felder(baugrundstueckBand)"), "wert", Binder.getObject(getBoundParent(),blattProperty + "felder(baugrundstueckBand)"),"wert");
        
        Binder.bind(updateStrategy, getBoundParent(), (sourceBlatt+"felder(baugrundstueckBlatt)"), "wert", Binder.getObject(getBoundParent(),blattProperty + "felder(baugrundstueckBlatt)"),"wert");
        
        Binder.bind(updateStrategy, getBoundParent(), (sourceBlatt+"felder(baugrundstueckgroesse)"), "wert", Binder.getObject(getBoundParent(),blattProperty + "felder(baugrundstueckgroesse)"),"wert");
        
      }
    }

  }

  /**
   * Left empty. All building is done in initComponentThis.
   */
  @Override
  public void initComponent() {
  }
}
