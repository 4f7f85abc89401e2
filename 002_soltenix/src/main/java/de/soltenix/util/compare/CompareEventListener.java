/*
 * Callback the comparison frame calls on each registered listener when a row is double-clicked.
 */
package de.soltenix.util.compare;

import java.util.EventListener;

public interface CompareEventListener extends EventListener {
	
	public void dblClick(CompareEvent event);

}
