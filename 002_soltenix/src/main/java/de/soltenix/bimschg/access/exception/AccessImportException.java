/*
 * Exception type that adds no state or behaviour of its own. Each of its seven constructors passes
 * its arguments straight to the matching HelpException constructor. Callers can therefore attach a
 * message, a cause and a help identifier in any of those combinations.
 */
package de.soltenix.bimschg.access.exception;

import de.soltenix.bimschg.exception.HelpException;

public class AccessImportException extends HelpException {
  
  public AccessImportException() {
    super();
  }
  
  public AccessImportException(final Throwable cause) {
    super(cause);
  }
  
  public AccessImportException(final String message) {
    super(message);
  }
  
  public AccessImportException(final String message, final Throwable cause) {
    super(message, cause);
  }
  
  public AccessImportException(final String message, final String helpId) {
    super(message, helpId);
  }
  
  public AccessImportException(final String message, final Throwable cause, final String helpId) {
    super(message, cause, helpId);
  }
  
  public AccessImportException(final Throwable cause, final String helpId) {
    super(cause, helpId);
  }
  
}
