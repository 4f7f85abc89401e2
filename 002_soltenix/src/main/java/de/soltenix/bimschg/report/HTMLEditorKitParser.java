package de.soltenix.bimschg.report;

import javax.swing.text.html.HTMLEditorKit;

/**
 * HTMLEditorKit that makes the parser publicly accessible.
 */
public class HTMLEditorKitParser extends HTMLEditorKit {
  /**
   * Widens access from protected to public so the Swing HTML parser can be called directly.
   */
  @Override
  public Parser getParser() {
    return super.getParser();
  }
}
