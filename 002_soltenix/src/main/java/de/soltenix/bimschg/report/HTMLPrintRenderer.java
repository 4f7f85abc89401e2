/*
 * Turns the stored HTML text of one freeform on a sheet into XHTML body markup for printing.
 * getHtml looks up the freeform and keeps it in a field, then updateStyles runs Swing's HTML
 * parser over the text with PrintParserCallback. The callback rebuilds the markup tag by tag,
 * dropping comments, META and BASE tags and folding FONT face and size into a style attribute.
 * Jsoup then reparses that string and serialises the body with XHTML escaping. The image lookup in
 * the callback reads the freeform field, so getHtml must set it before parsing starts.
 */
package de.soltenix.bimschg.report;

import de.soltenix.bimschg.Bild;
import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Freiform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Enumeration;

import javax.swing.text.BadLocationException;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Entities;

public class HTMLPrintRenderer {

  private static final Logger logger = LogManager.getLogger(HTMLPrintRenderer.class);
  private Freiform freiform;

  /**
   * One instance is used per parse and collects the rebuilt markup in a single StringBuilder,
   * which is read through getResult after parse returns.
   */
  private class PrintParserCallback extends HTMLEditorKit.ParserCallback {
    private final StringBuilder result = new StringBuilder();

    public String getResult() {
      return result.toString();
    }

    @Override
    public void flush() throws BadLocationException {
      super.flush();
    }

    @Override
    public void handleComment(char[] data, int pos) {
    }

    @Override
    public void handleEndOfLineString(String eol) {
      // Every end of line the parser reports becomes a plain newline, whatever separator the input
      // used.
      result.append("\n");
    }

    @Override
    public void handleSimpleTag(HTML.Tag t, MutableAttributeSet a, int pos) {
      // META tags are dropped from the output.
      if (t.equals(HTML.Tag.META)) {
        return;
      }
      appendTagToResult(t, a);
    }

    private void addToResult(Object obj) {
      result.append(obj);
    }

    private void addToResult(char[] obj) {
      result.append(obj);
    }

    /**
     * The ampersand is replaced first so that the entities added for <, > and the quote are not
     * escaped a second time; for example a<b&c becomes a&lt;b&amp;c.
     */
    private String escape(String s) {
      return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void appendTagToResult(HTML.Tag tag, MutableAttributeSet attrs) {
      // Pseudo tags the Swing parser emits for line ends and implied structure are not real
      // elements and are left out.
      if (tag.toString().equalsIgnoreCase("__ENDOFLINETAG__")) {
        return;
      }

      if (tag.toString().equalsIgnoreCase("__IMPLIED__")) {
        return;
      }

      Object attr;
      String attrName, value;

      Enumeration<?> e = attrs.getAttributeNames();

      // Ignore BASE tags
      if (tag == HTML.Tag.BASE) {
        return;
      }
      addToResult("<");
      addToResult(tag);

      // FONT face becomes font-family and FONT size becomes font-size, both inside one style
      // attribute; for example face=Arial size=3 gives style="font-family: Arial;font-size:14px".
      if (tag.equals(HTML.Tag.FONT)) {

        attr = attrs.getAttribute(HTML.Attribute.FACE);
        attrName = "style";
        value = "";
        if (attr != null) {
          value += "font-family: " + attr.toString();
        }
        attr = attrs.getAttribute(HTML.Attribute.SIZE);
        if (attr != null) {
          try {
            int sizeValue = Integer.parseInt(attr.toString());

            // Sizes 0 to 7 map to pixel values, with 6 and 7 both giving 36px; any other number,
            // or a value that does not parse as a number, is written unchanged after font-size:.
            switch (sizeValue) {
              case 0:
                attr = "8px";
                break;
              case 1:
                attr = "10px";
                break;
              case 2:
                attr = "12px";
                break;
              case 3:
                attr = "14px";
                break;
              case 4:
                attr = "18px";
                break;
              case 5:
                attr = "24px";
                break;
              case 6:
                attr = "36px";
                break;
              case 7:
                attr = "36px";
                break;
              default:
                break;
            }
          } catch (NumberFormatException ignored) {

          }

          value += (value.length() == 0 ? "" : ";") + "font-size:" + attr;
        }
        if (value.length() != 0) {
          addToResult(" ");
          addToResult(attrName);
          addToResult("=\"");
          addToResult(escape(value));
          addToResult("\"");
        }
      }
      // Every attribute is copied as it stands, except FONT's face and size, which the style
      // attribute already carries.
      while (e.hasMoreElements()) {
        attr = e.nextElement();
        attrName = attr.toString();
        value = attrs.getAttribute(attr).toString();

        // An IMG src is swapped for a file URI pointing at the freeform's image data when such
        // data exists.
        if ((value != null)
            && (tag.equals(HTML.Tag.IMG))
            && ("src".equals(attrName.toLowerCase()))) {
          value = addImage(value);
        }

        if (((value != null)
                && (tag.equals(HTML.Tag.FONT)
                    && ("size".equals(attrName.toLowerCase()) || ("face".equals(attrName.toLowerCase())))))) {
          continue;
        }

        addToResult(" ");
        addToResult(attr);
        addToResult("=\"");
        addToResult(escape(value));
        addToResult("\"");
      }
      addToResult(">");
    }

    /**
     * Uses the src value as a key into the freeform's image map and returns it unchanged when
     * there is no entry or no data. Otherwise the bytes go to a temp file marked for deletion when
     * the JVM exits, and that file's URI is returned. An IOException is logged and also falls back
     * to the original value.
     */
    private String addImage(String value) {
      try {
        Bild bild = freiform.getBilder().get(value);
        if (bild == null || bild.getData() == null) {
          return value;
        }
        File temp = File.createTempFile("bild", ".tmp");
        FileOutputStream outputStream = new FileOutputStream(temp);
        outputStream.write(bild.getData());
        outputStream.flush();
        outputStream.close();
        temp.deleteOnExit();
        return temp.toURI().toString();
      } catch (IOException e) {
        logger.error(e, e);
      }
      return value;
    }

    @Override
    public void handleStartTag(HTML.Tag tag, MutableAttributeSet attrs, int position) {
      appendTagToResult(tag, attrs);
    }

    @Override
    public void handleText(char[] values, int pos) {
      // Text that starts with ?xml is dropped; all other text is escaped.
      if (!String.valueOf(values).startsWith("?xml")) addToResult(escape(String.valueOf(values)));
    }

    @Override
    public void handleEndTag(HTML.Tag tag, int position) {
      addToResult("</");
      addToResult(tag);
      addToResult(">");
    }
  }

  /**
   * Returns null when the freeform has no text, otherwise that text rewritten by updateStyles.
   */
  public String getHtml(Blatt blatt, String freiformId) {
    freiform = blatt.getFreiforms().get(freiformId);
    String text = freiform.getText();
    if (text != null) {
      return updateStyles(text);
    }
    return null;
  }

  private String updateStyles(final String html) {
    try {
      Reader r = new StringReader(html);

      PrintParserCallback callback = new PrintParserCallback();

      // subclass exposes the otherwise protected parser
      HTMLEditorKitParser kit = new HTMLEditorKitParser();

      // The true argument tells the parser to ignore any charset the document declares, since it
      // reads from a String.
      kit.getParser().parse(r, callback, true);

      final String parsedHTML = callback.getResult();

      // Jsoup reparses the rebuilt markup into a full document, and only the inner HTML of its
      // body is returned.
      final Document parsedXHTML = Jsoup.parse(parsedHTML, "UTF-8");
      // Escapes with XHTML rules, using only the predefined XML entities instead of HTML names
      // like &nbsp;.
      parsedXHTML.outputSettings().escapeMode(Entities.EscapeMode.xhtml);

      return parsedXHTML.body().html();
    } catch (IOException e) {
      logger.error(e, e);
      return html;
    }
  }
}
