/*
 * ReportException subtype built from a message alone, with no cause attached.
 */
package de.soltenix.bimschg.report.exception;

public class WordVersionNotSupportedException extends ReportException {

  private static final long serialVersionUID = -4298112968319201337L;

  public WordVersionNotSupportedException(String message) {
    super(message);
  }

}
