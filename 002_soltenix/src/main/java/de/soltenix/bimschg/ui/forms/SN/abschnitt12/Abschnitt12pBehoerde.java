/*
 * Shows an authority picker over the BAUAUFSICHTSBEHOERDE list, four detail fields and a
 * file-reference field. An item listener on the picker copies department, street, postcode and
 * town from the selected row into the detail fields, which are themselves bound to felder(...)
 * entries under the sheet prefix.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

public class Abschnitt12pBehoerde extends AbschnittPanel {

	private static final int PLZ_SIZE = 8;
	private static final int ORT_SIZE = 32;

	public Abschnitt12pBehoerde(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Only the text before "gruppen" is kept. A bound property without it makes substring
		// throw.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 5);
		builder.addComponent(0, new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, true, 5);

				TableFeldSelectBox tableSelectBox = new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(behoerde)", ListType.BAUAUFSICHTSBEHOERDE, true, null, false);
				bu.addComponent(0, tableSelectBox, 2, 1);
				FeldTextField behoerdeabteilung = new FeldTextField(getBoundParent(), blattProperty + "felder(behoerdeabteilung)", 20, false);
				bu.nextLine();
				bu.addComponent(0, behoerdeabteilung, 2, 1);
				bu.nextLine();
				FeldTextField behoerdestrasse = new FeldTextField(getBoundParent(), blattProperty + "felder(behoerdestrasse)", 20, false);
				bu.addComponent(0, behoerdestrasse, 2, 1);
				bu.nextLine();
				FeldTextField behoerdeplz = new FeldTextField(getBoundParent(), blattProperty + "felder(behoerdeplz)", PLZ_SIZE, false);
				FeldTextField behoerdeort = new FeldTextField(getBoundParent(), blattProperty + "felder(behoerdeort)", ORT_SIZE, false);

				// The detail fields are removed from keyboard focus traversal, because their text
				// is set by the selection listener.
				behoerdeabteilung.setFocusable(false);
				behoerdestrasse.setFocusable(false);
				behoerdeplz.setFocusable(false);
				behoerdeort.setFocusable(false);

				bu.addComponent(behoerdeplz);
				bu.addComponent(behoerdeort);

				tableSelectBox.addItemListener(new ItemListener() {
					@Override
					public void itemStateChanged(ItemEvent event) {
						// Only SELECTED events act. The DESELECTED event fired for the previously
						// chosen item is ignored, so the fields change once per pick.
						if (event.getStateChange() == ItemEvent.SELECTED) {
							Object item = event.getItem();
							// A String[] row supplies elements 1 to 4, and element 0 is not read
							// here. A row with fewer than five elements would throw
							// ArrayIndexOutOfBoundsException.
							if (item instanceof String[]) {
								String[] genehmigungsbehoerde = (String[]) item;
								behoerdeabteilung.setText(genehmigungsbehoerde[1]);
								behoerdestrasse.setText(genehmigungsbehoerde[2]);
								behoerdeplz.setText(genehmigungsbehoerde[3]);
								behoerdeort.setText(genehmigungsbehoerde[4]);
							} else if (!(item instanceof String) || (item instanceof String && ((String) item).trim().length() == 0)) {
								// Reached for a non-String item, including null, or for a blank
								// String, and clears all four fields. A non-blank plain String
								// leaves them as they were.
								behoerdeabteilung.setText("");
								behoerdestrasse.setText("");
								behoerdeplz.setText("");
								behoerdeort.setText("");
							}
						}
					}
				});
			}
		}, 1,1);
		builder.nextLine();
		builder.addRowGap(15);

		// This label key is fixed to formular12.1 whatever form is shown, unlike the form-derived
		// keys in the sibling panels.
		builder.addLabel("abschnitt12.formular12.1.aktenzeichen"); //$NON-NLS-1$
		builder.nextLine();
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty +"felder(aktenzeichen)", 20).setInternalName("abschnitt12.formular12.1.aktenzeichen")); //$NON-NLS-1$ //$NON-NLS-2$
		builder.nextLine();
		builder.addRowGap(15);
	}
}
