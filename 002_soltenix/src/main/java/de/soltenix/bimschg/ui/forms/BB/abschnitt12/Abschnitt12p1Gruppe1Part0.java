/*
 * Lays out the head of the application form in two columns, the building authority on the left and
 * the municipality on the right. The rows hold an authority select box, street, postcode and city
 * fields, a municipality text area, and paired receipt-note and file-number fields. Below them
 * come the procedure and request options. All bindings use the sheet prefix taken from the group
 * path rather than the group path itself. Choosing an authority in the select box overwrites the
 * three address fields from the chosen row. The radios for bauanzeigeverfahren and baugenehmigung
 * both receive one ButtonGroup, created before either of their nested panels.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p1Gruppe1Part0 extends AbschnittPanel {

	public Abschnitt12p1Gruppe1Part0(Object boundParent, final String boundProperty) {
		super(boundParent, boundProperty);
		
	}
	/**
	 * Size arguments for the postcode and city fields, in the same argument position as the 20
	 * given to the street field.
	 */
	private static final int PLZ_SIZE = 8;
	private static final int ORT_SIZE = 32;

	/**
	 * Left empty; this panel builds its whole layout in initComponent().
	 */
	@Override
	protected void initComponentInternal() {
	}
	@Override
	public void initComponent() {
		// Cuts the group path back to the sheet node, so fields are stored per sheet. For example,
		// "p.blaetter(Blatt1).gruppen(Gruppe1)" becomes "p.blaetter(Blatt1).", keeping the dot
		// that the "felder(...)" suffixes need. If "gruppen" is absent, indexOf returns -1 and
		// substring throws StringIndexOutOfBoundsException.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5);
		{

			

			// Labels are added in left/right pairs per line, giving the authority column and the
			// municipality column.
			builder.addLabel("abschnitt12.formular12.1.bauaufsichtsbehoerde");
			builder.addLabel("abschnitt12.formular12.1.gemeinde");

			builder.nextLine();

			// Anonymous panel whose instance initializer builds the nested authority block. The
			// fields are final locals so that the item listener below can reach them.
			builder.addComponent(new JPanel() {

				{
					UIBuilder bu = new UIBuilder(this, true, 5);

					final TableFeldSelectBox tableSelectBox = new TableFeldSelectBox(getBoundParent(),
							blattProperty + "felder(behoerde)", ListType.BAUAUFSICHTSBEHOERDE, false, null, false)
							.setInternalName("abschnitt12.formular12.1.bauaufsichtsbehoerde");

					// Select box spans two cells so that the postcode and city pair below lines up
					// under it.
					bu.addComponent(0, tableSelectBox, 2, 1);

					bu.nextLine();

					final FeldTextField behoerdestrasse = new FeldTextField(getBoundParent(),
							blattProperty + "felder(behoerdestrasse)", 20, false);

					bu.addComponent(0, behoerdestrasse, 2, 1);
					
					bu.nextLine();

					final FeldTextField behoerdeplz = new FeldTextField(getBoundParent(),
							blattProperty + "felder(behoerdeplz)", PLZ_SIZE, false);
					final FeldTextField behoerdeort = new FeldTextField(getBoundParent(),
							blattProperty + "felder(behoerdeort)", ORT_SIZE, false);

					bu.addComponent(behoerdeplz);
					bu.addComponent(behoerdeort);
					// fill in the address fields from the selected authority's row
					tableSelectBox.addItemListener(new ItemListener() {

						@Override
						public void itemStateChanged(ItemEvent arg0) {

							// Acts only on SELECTED events, so the DESELECTED event for the
							// previous choice leaves the fields alone. Acts only on String[] rows,
							// whose elements 2, 3 and 4 become street, postcode and city. A row
							// with fewer than five elements throws ArrayIndexOutOfBoundsException,
							// and manual edits are replaced on every new selection.
							if (arg0.getStateChange() == ItemEvent.SELECTED && arg0.getItem() instanceof String[]) {
								System.out.println("ItemEvent: " + arg0);
								String[] genehmigungsbehoerde = (String[]) arg0.getItem();
								behoerdestrasse.setText(genehmigungsbehoerde[2]);
								behoerdeplz.setText(genehmigungsbehoerde[3]);
								behoerdeort.setText(genehmigungsbehoerde[4]);
							}
						}

					});

				}

			});

			// Municipality text area placed beside the authority panel on the same line, with span
			// arguments 1, 2.
			builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(gemeinde)", 8, 60,
					new Dimension(250, 60)).setInternalName("abschnitt12.formular12.1.gemeinde"), 1, 2);
			builder.nextLine();

			builder.nextLine();

			builder.nextLine();

			// The same label key is used for both columns; the two fields below differ only in the
			// ".gemeinde" suffix of their property.
			builder.addLabel("abschnitt12.formular12.1.eingangsvermerk");
			builder.addLabel("abschnitt12.formular12.1.eingangsvermerk");

			builder.nextLine();

			builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(eingangsvermerk)", 20).setInternalName("abschnitt12.formular12.1.eingangsvermerk"));
			builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(eingangsvermerk.gemeinde)", 20).setInternalName("abschnitt12.formular12.1.eingangsvermerk"));

			builder.nextLine();

			builder.addLabel("abschnitt12.formular12.1.aktenzeichen");
			builder.addLabel("abschnitt12.formular12.1.aktenzeichen");

			builder.nextLine();

			builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(aktenzeichen)", 20).setInternalName("abschnitt12.formular12.1.aktenzeichen"));
			builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(aktenzeichen.gemeinde)", 20).setInternalName("abschnitt12.formular12.1.aktenzeichen"));

			builder.nextLine();

			// Declared final before the nested panels so that the bauanzeigeverfahren and
			// baugenehmigung radios, built in separate anonymous panels, can both receive this
			// same group.
			final ButtonGroup bgAntragTyp = new ButtonGroup();

			builder.addHeader("abschnitt12.formular12.1.bauaufsichtsbehoerdeverfahren");
			builder.addHeader("abschnitt12.formular12.1.gemeindeverfahren");

			builder.nextLine();
			// Skips the left column so that the explanatory paragraph sits under the
			// municipality-procedure header.
			builder.nextColumn();
			builder.addText("abschnitt12.formular12.1.gemeindeverfahrenpara", 0, 1, 2);

			builder.nextLine();
			{

				// Spans two cells, unlike the request options below, which sit one per column.
				builder.addComponent(0, new JPanel() {

					{
						UIBuilder b = new UIBuilder(this, false, 0, 0);

						b.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty
								+ "wahrheitswerte(bauanzeigeverfahren)", "abschnitt12.formular12.1.bauanzeigeverfahren",
								bgAntragTyp, true));
						b.addText("abschnitt12.formular12.1.bauanzeigeverfahren.paragraph", -5, 5);

					}
				}, 2, 1);

				builder.nextLine();

				builder.nextLine();

			}

			builder.nextLine();

			builder.addLabel("abschnitt12.formular12.1.antragauf");
			builder.addLabel("abschnitt12.formular12.1.antragauf");

			builder.nextLine();
			{

				builder.addComponent(0, new JPanel() {

					{
						UIBuilder b = new UIBuilder(this, 0, 0);
						b.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty
								+ "wahrheitswerte(baugenehmigung)", "abschnitt12.formular12.1.baugenehmigung",
								bgAntragTyp, true));
						b.addText("abschnitt12.formular12.1.baugenehmigung.paragraph", -5, 5);

					}
				}, 1, 1);

				// Checkbox and label on one row; nextLine plus nextColumn then puts the paragraph
				// under the label instead of under the checkbox. The next four panels of this kind
				// follow the same scheme.
				builder.addComponent(0, new JPanel() {

					{
						UIBuilder b = new UIBuilder(this, 0, 0);

						b.addComponent(0, new WahrheitswertCheckbox(getBoundParent(), blattProperty
								+ "wahrheitswerte(erlaubniswerbeanlage)").setInternalName("abschnitt12.formular12.1.erlaubniswerbeanlage"));
						b.addLabel("abschnitt12.formular12.1.erlaubniswerbeanlage");
						b.nextLine();
						b.nextColumn();
						b.addText("abschnitt12.formular12.1.erlaubniswerbeanlage.paragraph");
					}
				}, 1, 2);

				builder.nextLine();

				builder.addComponent(0, new JPanel() {

					{
						UIBuilder b = new UIBuilder(this, 0, 0);

						// This checkbox alone is added with first argument 20; the other nested
						// checkboxes use 0.
						b.addComponent(
								20,
								new WahrheitswertCheckbox(getBoundParent(), blattProperty
										+ "wahrheitswerte(vereinfachtebaugenehmigung)")
										.setInternalName("abschnitt12.formular12.1.vereinfachtebaugenehmigung"), 1, 1);
						b.addLabel("abschnitt12.formular12.1.vereinfachtebaugenehmigung");
						b.nextLine();
						b.nextColumn();
						b.addText("abschnitt12.formular12.1.vereinfachtebaugenehmigung.paragraph");
					}
				}, 1, 2);
				builder.nextLine();

				builder.addRowGap(10);
				// vorbescheid (left) and abweichungbauvorschriftoertlich (right) share one line,
				// since no nextLine comes between them.
				builder.addComponent(0, new JPanel() {

					{
						UIBuilder b = new UIBuilder(this, 0, 0);

						b.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
								+ "wahrheitswerte(vorbescheid)", "abschnitt12.formular12.1.vorbescheid"), 1, 1);
						b.addText("abschnitt12.formular12.1.vorbescheid.paragraph", -5, 5);

					}
				}, 1, 1);

				builder.addComponent(0, new JPanel() {

					{
						UIBuilder b = new UIBuilder(this, 0, 0);

						b.addComponent(
								0,
								new WahrheitswertCheckbox(getBoundParent(), blattProperty
										+ "wahrheitswerte(abweichungbauvorschriftoertlich)")
										.setInternalName("abschnitt12.formular12.1.abweichungbauvorschriftoertlich"), 1, 2);
						b.addLabel("abschnitt12.formular12.1.abweichungbauvorschriftoertlich");
						b.nextLine();
						b.nextColumn();
						b.addText("abschnitt12.formular12.1.abweichungbauvorschriftoertlich.paragraph");
					}
				}, 1, 2);

				builder.nextLine();
				builder.addComponent(0, new JPanel() {

					{
						UIBuilder b = new UIBuilder(this, 0, 0);

						b.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
								+ "wahrheitswerte(abweichungbauvorschrift)",
								"abschnitt12.formular12.1.abweichungbauvorschrift"), 1, 1);
						b.addText("abschnitt12.formular12.1.abweichungbauvorschrift.paragraph", -5, 5);

					}
				}, 1, 1);

				// ausnahmebefreiung31 and ausnahmebefreiung61u31 are added without a nextLine
				// between them, so they form one two-column row.
				builder.nextLine();
				builder.addComponent(0, new JPanel() {

					{
						UIBuilder b = new UIBuilder(this, 0, 0);

						b.addComponent(
								0,
								new WahrheitswertCheckbox(getBoundParent(), blattProperty
										+ "wahrheitswerte(ausnahmebefreiung31)")
										.setInternalName("abschnitt12.formular12.1.ausnahmebefreiung31"), 1, 2);
						b.addLabel("abschnitt12.formular12.1.ausnahmebefreiung31");
						b.nextLine();
						b.nextColumn();
						b.addText("abschnitt12.formular12.1.ausnahmebefreiung31.paragraph");
					}
				}, 1, 2);

				builder.addComponent(0, new JPanel() {

					{
						UIBuilder b = new UIBuilder(this, 0, 0);

						b.addComponent(
								0,
								new WahrheitswertCheckbox(getBoundParent(), blattProperty
										+ "wahrheitswerte(ausnahmebefreiung61u31)")
										.setInternalName("abschnitt12.formular12.1.ausnahmebefreiung61u31"), 1, 2);
						b.addLabel("abschnitt12.formular12.1.ausnahmebefreiung61u31");
						b.nextLine();
						b.nextColumn();
						b.addText("abschnitt12.formular12.1.ausnahmebefreiung61u31.paragraph");
					}
				}, 1, 2);

				builder.nextLine();
				builder.addRowGap(10);

			}

		}

	}
	

}
