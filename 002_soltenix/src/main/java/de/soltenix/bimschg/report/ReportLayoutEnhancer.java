package de.soltenix.bimschg.report;

import de.soltenix.bimschg.report.exception.ReportException;

import org.jsoup.Jsoup;
import org.jsoup.helper.W3CDom;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Turns the merged template text into the W3C DOM that the PDF renderer reads. jsoup parses the
 * HTML leniently; every id attribute is then registered as an XML id, so getElementById finds
 * the table of contents placeholders.
 */
public final class ReportLayoutEnhancer {

  private ReportLayoutEnhancer() {
  }

  public static Document enhanceReport(String html) throws ReportException {
    if (html == null) {
      throw new ReportException("report is null");
    }
    try {
      org.jsoup.nodes.Document parsed = Jsoup.parse(html);
      Document document = new W3CDom().fromJsoup(parsed);
      registerIds(document);
      return document;
    } catch (RuntimeException e) {
      throw new ReportException(e.getMessage(), e);
    }
  }

  private static void registerIds(Document document) {
    NodeList elements = document.getElementsByTagName("*");
    for (int i = 0; i < elements.getLength(); i++) {
      Element element = (Element) elements.item(i);
      if (element.hasAttribute("id")) {
        element.setIdAttribute("id", true);
      }
    }
  }
}
