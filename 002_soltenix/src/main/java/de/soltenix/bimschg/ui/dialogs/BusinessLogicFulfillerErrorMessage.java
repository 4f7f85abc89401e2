package de.soltenix.bimschg.ui.dialogs;

import de.soltenix.util.BusinessLogicFulfillmentListener;

/**
 * Mit dieser Klasse werden Fehler, welche aus verletzen der Geschäftslogik entstehen,
 * ausgabe als Fehler Meldungen in der GUI
 *
 */
public class BusinessLogicFulfillerErrorMessage implements BusinessLogicFulfillmentListener {

	@Override
	public void businessLogicNotFulfilled(String message) {
		// The message is used as a resource key, not as display text, with the title key "fehler".
		ApplicationDialogs.showErrorDialog(message, "fehler");
	}

}
