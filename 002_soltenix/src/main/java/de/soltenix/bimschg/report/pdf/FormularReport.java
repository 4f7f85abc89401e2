/*
 * Holds a DOM Document, a Formular and the formular's name in final fields set once by the
 * constructor. The getters return those same references, with no copies and no null checks.
 */
package de.soltenix.bimschg.report.pdf;

import de.soltenix.bimschg.Formular;

import org.w3c.dom.Document;

public class FormularReport {

  private final Document htmlDocument;
  private final Formular formular;
  private final String   formularName;

  public FormularReport(Document htmlDocument, Formular formular,
                        String formularName) {
    this.htmlDocument = htmlDocument;
    this.formular = formular;
    this.formularName = formularName;
  }

  public Document getHtmlDocument() {
    return htmlDocument;
  }

  public Formular getFormular() {
    return formular;
  }

  public String getFormularName() {
    return formularName;
  }
}
