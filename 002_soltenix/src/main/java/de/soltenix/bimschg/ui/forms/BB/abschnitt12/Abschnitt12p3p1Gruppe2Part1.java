/*
 * Lays out the Blatt fields on the nature of the operation: three labelled text areas, then two
 * rows that each pair a nested label-and-checkbox panel with a text area. Every widget binds to
 * the bound parent under a path formed by cutting the bound property before "gruppen" and
 * appending a felder(...) or wahrheitswerte(...) key. After the layout, a read-once binding fills
 * the artbetriebeanlage field's wert from Formular1-1's betriebsinternebezeichnung.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt12p3p1Gruppe2Part1 extends AbschnittPanel {
	
	private static final int DEFAULT_TEXT_SIZE = 60;

	public Abschnitt12p3p1Gruppe2Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	/**
	 * Left empty, because initComponent builds every widget.
	 */
	@Override
	protected void initComponentInternal() {
		
	}
	
	@Override
	public void initComponent() {
		
		// Keeps everything before the first "gruppen", so "a.blaetter(B).gruppen(G)" gives
		// "a.blaetter(B)."; without "gruppen", indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder12 = new UIBuilder(this, 10, 5);
		
		// All five text areas get the same 5 and 58 arguments and a 600 by 42 Dimension, so a size
		// change has to be repeated in each call.
		builder12.addLabelComponent("abschnitt12.formular12.3.1.artbetriebeanlage", new JComponent[]{new FeldTextArea(getBoundParent(), blattProperty + "felder(artbetriebeanlage)", 5, 58, new Dimension(600, 42))});
		builder12.nextLine();
		builder12.addLabelComponent("abschnitt12.formular12.3.1.erzeugnisse", new JComponent[]{new FeldTextArea(getBoundParent(), blattProperty + "felder(erzeugnisse)", 5, 58, new Dimension(600, 42))});
		builder12.nextLine();
		builder12.addLabelComponent("abschnitt12.formular12.3.1.rohstoffematerialien", new JComponent[]{new FeldTextArea(getBoundParent(), blattProperty + "felder(rohstoffematerialien)", 5, 58, new Dimension(600, 42))});
		builder12.nextLine();
		
		// The instance initializer builds this nested panel during construction; getBoundParent
		// resolves to the enclosing panel, and blattProperty must stay effectively final to be
		// captured here.
		builder12.addComponent(new JPanel() {
			{
				UIBuilder builder = new UIBuilder(this, true, 5);
				builder.addLabel("abschnitt12.formular12.3.1.arbeitsablaeufe", 0, 2, 1);
				builder.nextLine();
				builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(arbeitsablaufplanbeigefuegt)", "abschnitt12.formular12.3.1.arbeitsablaufplanbeigefuegt"), 1, 1);				
			}
		});
		// Its internal name is the same key as the label in the nested panel added just before it.
		builder12.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(arbeitsablaeufe)", 5, 58, new Dimension(600, 42)).setInternalName("abschnitt12.formular12.3.1.arbeitsablaeufe"));
		builder12.nextLine();
		
		builder12.addComponent(new JPanel() {
			{
				UIBuilder builder = new UIBuilder(this, true, 5);
				builder.addLabel("abschnitt12.formular12.3.1.maschinenapparatefoerdereinrichtungen", 0, 2, 1);
				builder.nextLine();
				builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(maschinenaufstellplanbeigefuegt)", "abschnitt12.formular12.3.1.maschinenaufstellplanbeigefuegt"), 1, 1);				
			}
		});
		builder12.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(maschinenapparatefoerdereinrichtungen)", 5, 58, new Dimension(600, 42)).setInternalName("abschnitt12.formular12.3.1.maschinenapparatefoerdereinrichtungen"));
		builder12.nextLine();
		
		// Setze Betriebsinterne Bezeichnung aus Formular 1-1
		AutoBinding sourceTargetBinding = Binder.bind(AutoBinding.UpdateStrategy.READ_ONCE, getBoundParent(), "currentAntrag.formulare(Formular1-1).blaetter(Blatt1)." + "felder(betriebsinternebezeichnung)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(artbetriebeanlage)"), "wert");
		// READ_ONCE copies the source value into the target once when the binding is bound, so
		// later edits are not kept in sync; the local is only handed to addAutoBinding.
		addAutoBinding(sourceTargetBinding);
	}

}
