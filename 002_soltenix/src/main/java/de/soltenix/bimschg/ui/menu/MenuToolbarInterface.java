/*
 * Declares one callback for turning import on or off.
 */
package de.soltenix.bimschg.ui.menu;

public interface MenuToolbarInterface {
	public void setImportEnabled(boolean enabled);
}
