/*
 * Builds the Swing form for Abschnitt 12.4 group 2: Grundstueck, Eigentuemer, Baulasten, Nachbar,
 * Nutzung and Grundflaeche, each a header row followed by labelled input rows, with a row gap of
 * 15 between sections. initComponent walks one UIBuilder down the panel row by row, so the order
 * of the addLabel, addComponent, skipColumns and nextLine calls fixes the cell of every widget.
 * Moving or removing one call shifts everything after it in that row. Every input is bound to the
 * bound parent under a key made of the prefix of the bound property plus felder(...) for text or
 * wahrheitswerte(...) for yes/no choices. Buttons that exclude each other share one ButtonGroup.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p4Gruppe2Part1 extends AbschnittPanel
{

  private final static int DEFAULT_TEXT_SIZE = 60;

  public Abschnitt12p4Gruppe2Part1(Object boundParent, String boundProperty)
  {
    super(boundParent, boundProperty);
  }

  @Override
  protected void initComponentInternal(){}

  @Override
  public void initComponent()
  {
    // Cuts the bound property just before its first "gruppen", so every key below is rooted at the
    // part ahead of the group path. For a bound property "x.gruppen(2)" the prefix is "x." and the
    // first key becomes "x.felder(grundstueckGemeinde)". If "gruppen" is absent, indexOf returns
    // -1 and substring(0, -1) throws StringIndexOutOfBoundsException, so the bound property must
    // contain it.
    String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
    UIBuilder builder = new UIBuilder(this, 5, 5, 5, 5, 5, 5, 5);

    // ==== ==== ==== Grundstueck ==== ==== ====
    builder.addHeader("abschnitt12.formular12.4.grundstueck.nr");
    // The number and the header fill the first two cells of this row, and the label and field that
    // follow complete it.
    builder.addHeader("abschnitt12.formular12.4.grundstueck.header");

    // -- Grundstueck Zeile 1 --
    builder.addLabel("abschnitt12.formular12.4.grundstueck.gemeinde", 0, 2, 1);
    // The internal name reuses the label's message key, so label and field carry the same
    // identifier. The field spans 5 cells after the label's 2.
    builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(grundstueckGemeinde)", 44).setInternalName("abschnitt12.formular12.4.grundstueck.gemeinde"), 5, 1);
    builder.nextLine();
    
    // Leaves the two leading cells empty, so this row's label and field line up under those of the
    // first row, where the number and header filled them. The same skip opens each later
    // Grundstueck row.
    builder.skipColumns(2);
    // -- Grundstueck Zeile 2 --
    builder.addLabel("abschnitt12.formular12.4.grundstueck.strasse", 0, 2, 1);
    builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(grundstueckStrasse)", 44).setInternalName("abschnitt12.formular12.4.grundstueck.strasse"), 5, 1);
    builder.nextLine();
    
    builder.skipColumns(2);
    // -- Grundstueck Zeile 3 --
    builder.addLabel("abschnitt12.formular12.4.grundstueck.gemarkung", 0, 2, 1);
    builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(grundstueckGemarkung)", 44).setInternalName("abschnitt12.formular12.4.grundstueck.gemarkung"), 5, 1);
    builder.nextLine();
    
    builder.skipColumns(2);
    // -- Grundstueck Zeile 4 --
    builder.addLabel("abschnitt12.formular12.4.grundstueck.flurstuecknr", 0, 2, 1);
    builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(grundstueckFlurstuecknr)", 44).setInternalName("abschnitt12.formular12.4.grundstueck.flurstuecknr"), 5, 1);
    builder.nextLine();
    
    builder.skipColumns(2);
    // -- Grundstueck Zeile 5 --
    builder.addLabel("abschnitt12.formular12.4.grundstueck.grundbuch", 0, 2, 1);
    builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(grundstueckGrundbuch)", 44).setInternalName("abschnitt12.formular12.4.grundstueck.grundbuch"), 5, 1);
    builder.nextLine();
    
    // The gap of 15 separates this section from the next header. Each later section ends the same
    // way.
    builder.addRowGap(15);
    
    // ==== ==== ==== Eigentuemer ==== ==== ====
    builder.addHeader("abschnitt12.formular12.4.eigentuemer.nr");
    builder.addHeader("abschnitt12.formular12.4.eigentuemer.header", 0, 1, 2);
    
    // -- Eigentuemer Zeile 1 --
    builder.addLabel("abschnitt12.formular12.4.eigentuemer.name", 0, 2, 1);
    builder.nextColumn();
    // The salutation buttons sit in a nested panel with its own UIBuilder, so together they take
    // the 2 cells given to that panel instead of one outer cell each. The instance initializer
    // runs while the anonymous JPanel is constructed. Inside it, this means the nested panel,
    // while getBoundParent() and blattProperty resolve to the enclosing form and its method
    // variable.
    builder.addComponent(0, new JPanel()
    {{
        UIBuilder bu = new UIBuilder(this, 5, 5);
  
        // One ButtonGroup makes Frau and Herr exclusive: selecting one deselects the other, while
        // each button still writes its own wahrheitswerte entry.
        ButtonGroup bgAnrede = new ButtonGroup();
        bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                                                             blattProperty + "wahrheitswerte(eigentuemerAnredeFrau)",
                                                             "abschnitt12.formular12.4.eigentuemer.anrede.frau",
                                                             bgAnrede, true));
        bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                                                             blattProperty + "wahrheitswerte(eigentuemerAnredeHerr)",
                                                             "abschnitt12.formular12.4.eigentuemer.anrede.herr",
                                                             bgAnrede, true));
        bu.nextColumn();
    }}, 2, 1);
    builder.nextLine();
    
    // -- Eigentuemer Zeile 2 --
    builder.skipColumns(2);
    // The name field starts after two skipped cells and spans 7, a longer run than the 5 cells of
    // the Grundstueck fields.
    builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(eigentuemerName)", 62).setInternalName("abschnitt12.formular12.4.eigentuemer.name"), 7, 1);
    builder.nextLine();
    
    // -- Eigentuemer Zeile 3 --
    builder.skipColumns(2);
    // The spans here (3, then the default for the next two) match those of the fields in the next
    // row, so each address label starts in the same column as its field below.
    builder.addLabel("abschnitt12.formular12.4.eigentuemer.strasse", 0, 3, 1);
    builder.addLabel("abschnitt12.formular12.4.eigentuemer.plz");
    builder.addLabel("abschnitt12.formular12.4.eigentuemer.ort");
    builder.nextLine();
    
    // -- Eigentuemer Zeile 4 --
    builder.skipColumns(2);
    builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(eigentuemerStrasse)", 26).setInternalName("abschnitt12.formular12.4.eigentuemer.strasse"), 3, 1);
    builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(eigentuemerPlz)", 8).setInternalName("abschnitt12.formular12.4.eigentuemer.plz"));
    builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(eigentuemerOrt)", 25).setInternalName("abschnitt12.formular12.4.eigentuemer.ort"), 3, 1);
    builder.nextLine();
    
    builder.addRowGap(15);
    
    // ==== ==== ==== Baulasten ==== ==== ====
    builder.addHeader("abschnitt12.formular12.4.baulasten.nr");
    builder.addHeader("abschnitt12.formular12.4.baulasten.header", 0, 1, 3);

    // -- Baulasten Zeile 1 --
    builder.addLabel("abschnitt12.formular12.4.baulasten.belastungen", 0, 5, 1);
    // This group is separate from the Abschrift group below, so answering one Ja/Nein pair never
    // clears the other.
    ButtonGroup bgBaulastenBelastungen = new ButtonGroup();
    builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                                                              blattProperty + "wahrheitswerte(baulastenBelastungenJa)",
                                                              "abschnitt12.formular12.4.baulasten.belastungen.ja",
                                                              bgBaulastenBelastungen, true));
    builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                                                              blattProperty + "wahrheitswerte(baulastenBelastungenNein)",
                                                              "abschnitt12.formular12.4.baulasten.belastungen.nein",
                                                              bgBaulastenBelastungen, true));
    builder.nextLine();
    
    // -- Baulasten Zeile 2 --
    builder.skipColumns(2);
    builder.addLabel("abschnitt12.formular12.4.baulasten.abschrift", 0, 5, 2);
    builder.nextLine();
    
    // -- Baulasten Zeile 3 --
    builder.skipColumns(7);
    ButtonGroup bgBaulastenAbschrift = new ButtonGroup();
    builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                                                              blattProperty + "wahrheitswerte(baulastenAbschriftJa)",
                                                              "abschnitt12.formular12.4.baulasten.abschrift.ja",
                                                              bgBaulastenAbschrift, true));
    builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                                                              blattProperty + "wahrheitswerte(baulastenAbschriftNein)",
                                                              "abschnitt12.formular12.4.baulasten.abschrift.nein",
                                                              bgBaulastenAbschrift, true));
    builder.nextLine();
    
    builder.addRowGap(15);
    
    // ==== ==== ==== Nachbar ==== ==== ====
    builder.addHeader("abschnitt12.formular12.4.nachbar.nr");
    builder.addHeader("abschnitt12.formular12.4.nachbar.header");
    // The header row closes here. The column-title row then starts one cell in, leaving the first
    // cell free for the neighbour numbers placed under it.
    builder.nextLine();
    builder.nextColumn();
    
    // -- Nachbar Zeile 1 --
    builder.addLabel("abschnitt12.formular12.4.nachbar.gemarkung");
    builder.addLabel("abschnitt12.formular12.4.nachbar.eigentuemer");
    // The extra text spans 6 cells, so both column titles and the note share one row.
    builder.addText("abschnitt12.formular12.4.nachbar.eigentuemer.zusatz", 0, 6, 1);
    builder.nextLine();

    // -- Nachbar Zeile 2 --
    builder.addHeader("abschnitt12.formular12.4.nachbar.1.nr");
    // Both areas in a row get a Dimension with height 42, with widths 150 and 400 that follow
    // their spans of 1 and 7. The three neighbour rows repeat this shape with only the number in
    // the key changing.
    builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(nachbar1Gemarkung)", 2, 58, new Dimension(150,42)), 1, 1);
    builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(nachbar1Eigentuemer)", 2, 58, new Dimension(400,42)), 7, 1);
    builder.nextLine();
    
    // -- Nachbar Zeile 3 --
    builder.addHeader("abschnitt12.formular12.4.nachbar.2.nr");
    builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(nachbar2Gemarkung)", 2, 58, new Dimension(150,42)), 1, 1);
    builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(nachbar2Eigentuemer)", 2, 58, new Dimension(400,42)), 7, 1);
    builder.nextLine();
    
    // -- Nachbar Zeile 4 --
    builder.addHeader("abschnitt12.formular12.4.nachbar.3.nr");
    builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(nachbar3Gemarkung)", 2, 58, new Dimension(150,42)), 1, 1);
    builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(nachbar3Eigentuemer)", 2, 58, new Dimension(400,42)), 7, 1);
    builder.nextLine();
        
    builder.addRowGap(15);
    
    // ==== ==== ==== Nutzung ==== ==== ====
    builder.addHeader("abschnitt12.formular12.4.nutzung.nr");
    builder.addHeader("abschnitt12.formular12.4.nutzung.header", 0, 1, 4);
    
    // -- Nutzung Zeile 1 --
    builder.addLabel("abschnitt12.formular12.4.nutzung.vorhanden");
    builder.nextLine();
    
    // -- Nutzung Zeile 2 --
    builder.skipColumns(2);
    // Existing and planned use each get a field over 7 cells after two skipped ones, the same
    // shape as the owner name.
    builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(nutzungVorhanden)", 62).setInternalName("abschnitt12.formular12.4.nutzung.vorhanden"), 7, 1);
    builder.nextLine();

    // -- Nutzung Zeile 3 --
    builder.skipColumns(2);
    builder.addLabel("abschnitt12.formular12.4.nutzung.geplant");
    builder.nextLine();
    
    // -- Nutzung Zeile 4 --
    builder.skipColumns(2);
    builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(nutzungGeplant)", 62).setInternalName("abschnitt12.formular12.4.nutzung.geplant"), 7, 1);
    builder.nextLine();
    
    builder.addRowGap(15);
    
    // ==== ==== ==== Grundflaeche ==== ==== ====
    builder.addHeader("abschnitt12.formular12.4.grundflaeche.nr");
    builder.addHeader("abschnitt12.formular12.4.grundflaeche.header", 0, 1, 4);

    // -- Grundflaeche Zeile 1 --
    builder.addLabel("abschnitt12.formular12.4.grundflaeche.vorhanden");
    builder.nextLine();
    
    // -- Grundflaeche Zeile 2 --
    builder.skipColumns(2);
    // The area field spans 2 cells and is followed directly by its unit label on the same row. The
    // planned area below repeats the shape.
    builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(grundflaecheVorhanden)", 19).setInternalName("abschnitt12.formular12.4.grundflaeche.vorhanden"), 2, 1);
    builder.addLabel("abschnitt12.formular12.4.grundflaeche.vorhanden.einheit");
    builder.nextLine();
    
    // -- Grundflaeche Zeile 3 --
    builder.skipColumns(2);
    builder.addLabel("abschnitt12.formular12.4.grundflaeche.geplant");
    builder.nextLine();
    
    // -- Grundflaeche Zeile 4 --
    builder.skipColumns(2);
    builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(grundflaecheGeplant)", 19).setInternalName("abschnitt12.formular12.4.grundflaeche.geplant"), 2, 1);
    builder.addLabel("abschnitt12.formular12.4.grundflaeche.geplant.einheit");
    builder.nextLine();
    
  }
}
