/*
 * Builds a sheet for a wind turbine site, rebuilt each time it is shown. It holds a site selection
 * box, text areas for type, applicant and ETRS east and north, and four tables. Choosing a site
 * item copies its coordinates and cadastral values into the text areas and the site table;
 * choosing nothing clears them. After building, and only when the current form is required, the
 * applicant is bound read-only to the company field of Formular1-1. The stored site is then looked
 * up in the site list to refill the same fields, and the selection is cleared if no entry matches.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.list.Datalist;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.BlattPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FreiformPanel;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.ui.utils.BindingUtils;
import de.soltenix.bimschg.util.Binder;

import java.awt.ComponentOrientation;
import java.awt.GridBagLayout;

import javax.help.CSH;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * @see BlattPanel
 */
public class Abschnitt16p1p8 extends BlattPanel {
	/**
	 * Package-visible ID of the distance table.
	 */
	static final String TABLE_ID_ABSTAND_NACH_LBAU = "tableabstandlbauo";

	/**
	 * These four fields are read by the selection listener when an event fires, not when it is
	 * registered. By the end of initComponent they point to the components of the latest build.
	 */
	private TableFeldSelectBox tableSelectBox;
	private FeldTextArea etrsNord;
	private FeldTextArea etrsOst;
	private Abschnitt16p1p8Table1 anlagestandortTable;

	public Abschnitt16p1p8(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular16.1.8");
	}

	@Override
	public void setVisible(boolean aFlag) {
		// Rebuilding happens only when the panel is being shown; hiding just passes through to the
		// superclass.
		if (aFlag) {
			// Baue das Formular bei jeder Anzeige neu aus den Antragdaten auf
			BindingUtils.removeBindingsFromContainer(getPanel());
			getPanel().removeAll();
			initComponent();
		}
		super.setVisible(aFlag);
	}

	@Override
	public void initComponent() {
		// Same path form as elsewhere, for example "p.blaetter(Blatt1)."; all field and table
		// paths on this sheet start with it.
		String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";

		UIBuilder builder = new UIBuilder(getPanel());

		JPanel formPanel = new JPanel();
		formPanel.setLayout(new GridBagLayout());
		formPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		UIBuilder formBuilder = new UIBuilder(formPanel);

		// Felder anlagenbez
		tableSelectBox = new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(anlagenbez)", ListType.WINDENERGIEANLAGENSTANDORTE, false)
				.setInternalName("abschnitt16.formular16.1.8.anlagenbez");
		// A String[] item is read by position: 1 east, 2 north, 3 to 5 for the site table; it must
		// have at least six elements.
		tableSelectBox.addActionListener(event -> {
			Object wert = tableSelectBox.getSelectedItem();
			// A non-blank plain String leaves the fields as they are; null or a blank string
			// clears all five values.
			if (wert instanceof String[]) {
				String[] werte = (String[]) wert;
				etrsOst.setText(werte[1]);
				etrsNord.setText(werte[2]);
				anlagestandortTable.setGemarkungFlurFlurstueck(werte[3], werte[4], werte[5]);
			} else if ((wert instanceof String) && ((String) wert).trim().length() != 0) {
				// tue nix fuer bereits eingegebene Werte
				;
			} else {
				// Nix oder leerer String
				etrsOst.setText("");
				etrsNord.setText("");
				anlagestandortTable.setGemarkungFlurFlurstueck("", "", "");
			}

		});
		formBuilder.addLabel("abschnitt16.formular16.1.8.anlagenbez");
		formBuilder.addComponent(tableSelectBox);

		formBuilder.nextLine();
		formBuilder.nextColumn();
		formBuilder.nextColumn();
		// The two nextColumn calls move past the type and applicant columns before the ETRS
		// heading is placed.
		formBuilder.addLabel(0, "abschnitt16.formular16.1.8.etrs", 2, 1);

		// Überschriften
		formBuilder.nextLine();
		formBuilder.addLabel("abschnitt16.formular16.1.8.anlagentyp");
		formBuilder.addLabel("abschnitt16.formular16.1.8.antragsteller");
		formBuilder.addLabel("abschnitt16.formular16.1.8.etrsost");
		formBuilder.addLabel("abschnitt16.formular16.1.8.etrsnord");
		// Felder
		formBuilder.nextLine();
		formBuilder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(anlagentyp)", 3, 21).setInternalName("abschnitt16.formular16.1.8.anlagentyp"));
		formBuilder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(antragsteller)", 3, 21, false)
				.setInternalName("abschnitt16.formular16.1.8.antragsteller"));

		// Assigned after the listener above is registered; this works because the listener reads
		// the field at event time.
		etrsOst = new FeldTextArea(getBoundParent(), blattProperty + "felder(etrsost)", 3, 8, false).setInternalName("abschnitt16.formular16.1.8.etrsost");
		etrsNord = new FeldTextArea(getBoundParent(), blattProperty + "felder(etrsnord)", 3, 8, false).setInternalName("abschnitt16.formular16.1.8.etrsnord");
		formBuilder.addComponent(etrsOst);
		formBuilder.addComponent(etrsNord);

		formBuilder.nextLine();
		formBuilder.addRowGap(15);

		builder.addComponent(0, formPanel, 1, 1);

		builder.nextLine();

		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new GridBagLayout());
		UIBuilder tablePanelBuilder = new UIBuilder(tablePanel);

		// anlagestandorte table
		tablePanelBuilder.addLabel("abschnitt16.formular16.1.8.anlagenstandort");
		tablePanelBuilder.nextLine();
		// Must exist before the site lookup at the end of this method, which writes into it.
		anlagestandortTable = new Abschnitt16p1p8Table1(getBoundParent(), blattProperty);
		tablePanelBuilder.addComponent(anlagestandortTable);

		tablePanelBuilder.nextLine();

		// Abstand nach LBAU table
		tablePanelBuilder.addLabel("abschnitt16.formular16.1.8.abstandlbauo");
		tablePanelBuilder.nextLine();
		// The three Table2 instances differ only in the table ID they bind to.
		Abschnitt16p1p8Table2 abstandLbauoTable = new Abschnitt16p1p8Table2(getBoundParent(), blattProperty, TABLE_ID_ABSTAND_NACH_LBAU);
		tablePanelBuilder.addComponent(abstandLbauoTable);

		tablePanelBuilder.nextLine();

		// Erschliessung table
		tablePanelBuilder.addLabel("abschnitt16.formular16.1.8.erschliessung");
		tablePanelBuilder.nextLine();
		Abschnitt16p1p8Table2 erschliessungTable = new Abschnitt16p1p8Table2(getBoundParent(), blattProperty, "tableerschliessung");
		tablePanelBuilder.addComponent(erschliessungTable);

		tablePanelBuilder.nextLine();

		// Gewaesserquerung table
		tablePanelBuilder.addLabel("abschnitt16.formular16.1.8.gewaesserquerung");
		tablePanelBuilder.nextLine();
		Abschnitt16p1p8Table2 gewaesserquerungTable = new Abschnitt16p1p8Table2(getBoundParent(), blattProperty, "tablegewaesserquerung");
		tablePanelBuilder.addComponent(gewaesserquerungTable);

		tablePanelBuilder.nextLine();
		tablePanelBuilder.addRowGap(5);

		// Repowering
		tablePanelBuilder.addLabel("abschnitt16.formular16.1.8.repowering");

		tablePanelBuilder.nextLine();

		builder.addComponent(0, tablePanel, 2, 1);
		builder.nextLine();

		Abschnitt16p1p8Table3 repoweringTable = new Abschnitt16p1p8Table3(getBoundParent(), blattProperty);
		builder.addComponent(0, repoweringTable, 2, 1);

		builder.nextLine();
		builder.addRowGap(15);

		// Free text for this sheet, bound under "freitext" with help ID "formular16.1.8".
		builder.addComponent(0, new FreiformPanel(getBoundParent(), getBoundProperty(), "freitext", getBlatt(), "formular16.1.8"), 4, 1);

		// Antragsteller aus Formular 1.1 uebernehmen und Standortdaten der gewaehlten Anlage laden
		FormularDescriptor currentFormular = ApplicationStatus.getInstance().getCurrentFormular();
		// With no current form, the applicant binding and the site reload are both skipped.
		if (currentFormular != null) {
			FormularInfo formularInfo = new FormularInfo(BImSchGApplication.getInstance(), "currentAntrag", currentFormular);
			// For a form that is not required, the method ends here with no applicant binding and
			// no site reload.
			if (!formularInfo.isRequired()) {
				return;
			}

			// READ copies the company value of Formular1-1, Blatt1 into the applicant field's
			// wert; edits in this sheet are not written back.
			AutoBinding.UpdateStrategy updateStrategy = AutoBinding.UpdateStrategy.READ;
			addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).felder(firma)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(antragsteller)"),
					"wert"));
			// With no stored site, there is nothing to look up.
			if (tableSelectBox.getSelectedValue() == null) {
				return;
			}
			// Entries are pipe-separated strings in the same order as the String[] items handled
			// by the listener.
			Datalist anlagen = BImSchGApplication.getInstance().getListen().getList(ListType.WINDENERGIEANLAGENSTANDORTE);
			boolean anlageExists = false;
			for (String anlage : anlagen.getEintraege()) {
				// The first entry whose name equals the selected value is used. For example,
				// "A|o|n|g|f|s" gives east "o" and north "n".
				if (!anlage.startsWith(tableSelectBox.getSelectedValue() + "|")) {
					continue;
				}
				String[] werte = anlage.split("\\|");
				etrsOst.setText(werte[1]);
				etrsNord.setText(werte[2]);
				anlagestandortTable.setGemarkungFlurFlurstueck(werte[3], werte[4], werte[5]);
				anlageExists = true;
				break;
			}
			// When no entry matches the stored value, the selection index is set to -1.
			if (!anlageExists) {
				tableSelectBox.setSelectedIndex(-1);
			}
		}
	}
}
