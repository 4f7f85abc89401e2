/*
 * Makes Velocity insert an empty string for null reference values and leaves every other value
 * unchanged.
 */
package de.soltenix.bimschg.report.components;

import org.apache.velocity.app.event.ReferenceInsertionEventHandler;

public class QuietReferenceInsertionHandler implements ReferenceInsertionEventHandler {

  @Override
  public Object referenceInsert(String reference, Object value) {
    return value == null ? "" : value;
  }
}
