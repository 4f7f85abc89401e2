/*
 * Builds form 12.1 as a stack of nine JXTaskPane groups, Gruppe1 to Gruppe9, added to the
 * task-pane container of BlattGroupPanel. Each group receives the same bound parent and a property
 * path ending in gruppen(GruppeN) under this sheet. Gruppe1 to Gruppe4 hand that path on to their
 * parts, which cut it back to the sheet prefix. The constructor only registers the help ID
 * formular12.1.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

/**
 * BlattPanel für Abschnitt 12 - Formular 12.1.
 */
@SuppressWarnings("serial")
public class Abschnitt12p1 extends BlattGroupPanel
{
	/**
	 * Absolute path prefix of sheet Blatt1 of Formular12-1, ending in a dot so that a key can be
	 * appended directly.
	 */
	public static final String	BLATT1	= "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).";

	public Abschnitt12p1(final Object boundParent, final String boundProperty, final String blatt)
	{
		super(boundParent, boundProperty, blatt);

		CSH.setHelpIDString(this, "formular12.1");
	}

	@Override
	public void initComponent()
	{
		// Reihenfolge bestimmt sich über Reihenfolge der Auslesung

		// Gruppe 1
		final JXTaskPane gruppe1 = new Abschnitt12p1Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
		// Panes appear in the order of these add calls; for bound property F and sheet Blatt1 the
		// first pane gets F.blaetter(Blatt1).gruppen(Gruppe1).
		getTaskPaneContainer().add(gruppe1);

		// Gruppe 2
		final JXTaskPane gruppe2 = new Abschnitt12p1Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
		getTaskPaneContainer().add(gruppe2);

		// Gruppe 3
		final JXTaskPane gruppe3 = new Abschnitt12p1Gruppe3(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe3)");
		getTaskPaneContainer().add(gruppe3);

		// Gruppe 4
		final JXTaskPane gruppe4 = new Abschnitt12p1Gruppe4(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe4)");
		getTaskPaneContainer().add(gruppe4);

		// Gruppe 5
		final JXTaskPane gruppe5 = new Abschnitt12p1Gruppe5(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe5)");
		getTaskPaneContainer().add(gruppe5);

		// Gruppe 6
		final JXTaskPane gruppe6 = new Abschnitt12p1Gruppe6(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe6)");
		getTaskPaneContainer().add(gruppe6);

		// Gruppe 7
		final JXTaskPane gruppe7 = new Abschnitt12p1Gruppe7(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe7)");
		getTaskPaneContainer().add(gruppe7);

		// Gruppe 8
		final JXTaskPane gruppe8 = new Abschnitt12p1Gruppe8(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe8)");
		getTaskPaneContainer().add(gruppe8);

		// Gruppe 9
		final JXTaskPane gruppe9 = new Abschnitt12p1Gruppe9(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe9)");
		getTaskPaneContainer().add(gruppe9);
	}
}
