/*
 * Lists 17 numbered entries, then ends with an attachments panel. Each entry is a labelled
 * checkbox plus a nested panel holding a three-wide formatted field for "anlageNxfach" and its
 * labels. Entries 7, 8, 9 and 11 get an extra checkbox line. All bindings hang off the sheet
 * prefix cut from the group property.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.AttachmentsPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;

import javax.swing.JPanel;

public class Abschnitt12p1Gruppe7Part1 extends AbschnittPanel {
  public Abschnitt12p1Gruppe7Part1(Object boundParent, String boundProperty) {
    super(boundParent, boundProperty);
  }

  @Override
  protected void initComponentInternal() {
  }

  @Override
  public void initComponent() {
    final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

    UIBuilder builder = new UIBuilder(this, 5);

    for (int i = 1; i <= 17; ++i) {
      // These four entries take the extended layout. For example, i = 8 also binds
      // "wahrheitswerte(anlage8zusatz)" beside "wahrheitswerte(anlage8)" and
      // "felder(anlage8xfach)".
      if (i == 7 || i == 8 || i == 9 || i == 11) {
        createComponents(builder, blattProperty, String.valueOf(i), true);
      } else {
        createComponents(builder, blattProperty, String.valueOf(i), false);
      }
    }

    // Added once after all 17 entries, spanning three columns. It is bound to a freiforms entry of
    // the sheet rather than to felder or wahrheitswerte.
    AttachmentsPanel attachmentsPanel = new AttachmentsPanel(getBoundParent(), blattProperty + "freiforms(gruppe7.attachments)");
    builder.addComponent(0, attachmentsPanel, 3, 1);
    builder.nextLine();
  }

  private void createComponents(UIBuilder builder, String blattProperty, String anlagenNr, boolean erweitert) {
    builder.addLabel("abschnitt12.formular12.1.punkt" + anlagenNr);
    builder.addComponent(new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(anlage" + anlagenNr + ")"));
    // An anonymous JPanel with its own UIBuilder. Inside its initializer, getBoundParent()
    // resolves to the enclosing panel, and blattProperty and anlagenNr are captured from the
    // method parameters.
    builder.addComponent(new JPanel() {{
      UIBuilder b = new UIBuilder(this, 5);
      b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(anlage" + anlagenNr + "xfach)", 3));
      b.addLabel("abschnitt12.formular12.1.xfach");
      b.addLabel("abschnitt12.formular12.1.anlage" + anlagenNr + "txt", 30);
      if (erweitert) {
        b.nextLine();
        // After breaking the nested line, two nextColumn calls skip two cells before the extra
        // checkbox panel is added.
        b.nextColumn();
        b.nextColumn();
        b.addComponent(new JPanel() {{
          // This b shadows the outer builder and lays out only the innermost panel.
          UIBuilder b = new UIBuilder(this, 5);
          b.addComponent(30, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(anlage" + anlagenNr + "zusatz)"));
          b.addLabel("abschnitt12.formular12.1.anlage" + anlagenNr + "zusatz");
        }});
      }
    }});
    builder.nextLine();
    // A gap of 20 follows every entry, including the last one before the attachments panel.
    builder.addRowGap(20);
  }
}
