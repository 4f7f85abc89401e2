/*
 * Callback that receives the message when a row removal is undone.
 */
package de.soltenix.util;

public interface BusinessLogicFulfillmentListener {

	public void businessLogicNotFulfilled(String message);

}
