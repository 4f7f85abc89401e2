/*
 * Sheet info whose name is the localized "new sheet" label.
 */
package de.soltenix.bimschg.ui.tree.data;

import de.soltenix.bimschg.resources.Messages;

public class NeuesBlattInfo extends BlattInfo {

	@Override
	public String getName() {
		return Messages.getString("neuesblatt");
	}

}
