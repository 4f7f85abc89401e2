/*
 * Detaches the data bindings of form components throughout a Swing container tree.
 * removeBindingsFromContainer hands each direct child to removeBindingFromComponent, which chooses
 * an action by component type. Field, checkbox, radio and select-box types get unbind(). Section
 * panels drop their own autobindings and then have their children walked. Rich-text panels, labels
 * and tables are left alone. Any other Container is recursed into, so the whole tree is reached.
 */
package de.soltenix.bimschg.ui.utils;

import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldJLabel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.components.TableFeldSelectBoxForTable;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertRadioButton;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;

/**
 * Helper Class to remove the data bindings of form components
 */
public class BindingUtils
{
	/**
	 * deleted the bindings of all childs of a container, recursevely
	 * 
	 * @param panel
	 */
	public static void removeBindingsFromContainer(Container panel)
	{
		// Only direct children are visited here; deeper levels are reached through the recursion
		// in removeBindingFromComponent.
		for (int i = 0; i < panel.getComponentCount(); i++)
		{
			Component comp = panel.getComponent(i);

			removeBindingFromComponent(comp);
		}
	}

	@SuppressWarnings("unused")
	private static void removeBindingFromComponent(Component comp)
	{
		// The first matching branch wins, so the order of the instanceof checks decides the
		// handling; a JTable matches its own empty branch before the generic Container branch, so
		// its children are never walked.
		if (comp instanceof RichTextEditPanel)
		{
			// do nothing
		}
		else if (comp instanceof FeldJLabel)
		{
			// do nothing
		}
		else if (comp instanceof TableFeldSelectBoxForTable)
		{
			TableFeldSelectBoxForTable combo = (TableFeldSelectBoxForTable) comp;
			combo.unbind();
		}
		else if (comp instanceof FeldTextArea)
		{
			FeldTextArea feld = (FeldTextArea) comp;
			feld.unbind();
		}
		else if (comp instanceof FeldTextField)
		{
			FeldTextField feld = (FeldTextField) comp;
			feld.unbind();
		}
		else if (comp instanceof WahrheitswertCheckbox)
		{
			WahrheitswertCheckbox feld = (WahrheitswertCheckbox) comp;
			feld.unbind();
		}
		else if (comp instanceof WahrheitswertRadioButton)
		{
			WahrheitswertRadioButton mylabel = (WahrheitswertRadioButton) comp;
			mylabel.unbind();
		}
		else if (comp instanceof WahrheitswertSingleRadioButton)
		{
			WahrheitswertSingleRadioButton mylabel = (WahrheitswertSingleRadioButton) comp;
			mylabel.unbind();
		}
		else if (comp instanceof TableFeldSelectBox)
		{
			TableFeldSelectBox combo = (TableFeldSelectBox) comp;
			combo.unbind();
		}
		else if (comp instanceof JTable)
		{
			//do nothing
		}
		else if (comp instanceof AbschnittPanel)
		{
			// The section's own autobindings are released first; then the recursive walk unbinds
			// every field inside the section.
			AbschnittPanel panel = (AbschnittPanel) comp;
			panel.unbindAutobindings();
			removeBindingsFromContainer((Container) comp);
			// und dann de-bindings aller childs des Abschnitts 
		}
		// as last; deefer panel handlings

		// all other containers are walked recursively
		else if (comp instanceof Container)
		{
			// This branch is last so that the specific types above, when they are also containers,
			// get their own handling instead of a plain walk.
			Container container = (Container) comp;
			removeBindingsFromContainer(container);
		}
	}
}
