package de.soltenix.bimschg.report.exception;

/**
 * Checked exception for failures while building a report: template loading, layout, PDF
 * rendering and attachments. It is deliberately no IOException, so callers can catch both apart.
 */
public class ReportException extends Exception {

  private static final long serialVersionUID = 3874022616013412853L;

  public ReportException(String message) {
    super(message);
  }

  public ReportException(String message, Throwable cause) {
    super(message, cause);
  }

}
