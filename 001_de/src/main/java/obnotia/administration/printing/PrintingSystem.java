/*
 * Prints the contents of a Swing JEditorPane through java.awt.print by walking its view tree one
 * page at a time. A constructor gets a PrinterJob and a PageFormat, either directly or through a
 * page dialog, and marks the job cancelled when that dialog hands back the format it was given.
 * print(JEditorPane) shows the print dialog unless the host editor asks for direct printing, then
 * applies print-media style sheets and passes this object to the PrinterJob. The PrinterJob then
 * calls print(Graphics, PageFormat, int) for each page. Those calls share currentPage, pageStartY
 * and pageEndY, which are reset once no leaf view lies below the page top, or when printing fails.
 */
package obnotia.administration.printing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BoxView;
import javax.swing.text.GlyphView;
import javax.swing.text.Segment;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

import obnotia.administration.editors.CustomBoxPainter;
import obnotia.administration.editors.CustomEmptyXMLTagView;
import obnotia.administration.editors.CustomFormInputView;
import obnotia.administration.editors.CustomListView;
import obnotia.administration.editors.EditorHTMLDocument;
import obnotia.administration.editors.ObnotiaUtilities;
import obnotia.common.PrintableView;

public class PrintingSystem
    implements Printable
{
  /**
   * currentPage is -1 before the first page is laid out. pageStartY is the document offset at the
   * top of the current page. pageEndY is how much height the current page consumes.
   */
  int         currentPage = -1;
  JEditorPane printableEditor;
  double      pageEndY = 0, pageStartY = 0;

  boolean     scaleWidthToFit = true;
  PageFormat  pageFormat;
  PrinterJob  printerJob;
  boolean     printCancelled = false;
  
  public boolean isPrintCancelled() {
    return printCancelled;
  }

  public void setPrintableEditor(JEditorPane printableEditor)
  {
    this.printableEditor = printableEditor;
  }

  /**
   * Restores the page state so that the next print call starts again from the top of the document.
   */
  public void resetToStart() {
    this.currentPage = -1;
    this.pageEndY = 0;
    this.pageStartY = 0;
  }
  
  public PageFormat getCurrentPageFormat() {
    return this.pageFormat;
  }
  
  /**
   * The PrinterJob page dialog returns the object it was given when the user cancels, so an
   * identity check against tmp detects a cancel.
   */
  public PrintingSystem()
  {
    this.printCancelled = false;
    printerJob = PrinterJob.getPrinterJob();
    PageFormat tmp = printerJob.defaultPage();
    this.pageFormat = printerJob.pageDialog(tmp);
    if (this.pageFormat == tmp)
      this.printCancelled = true;
    else
      this.printCancelled = false;
  }
  
  /**
   * With quick set, the preset format is used as is and no dialog is shown. Otherwise the preset
   * format seeds the dialog, and the same identity check detects a cancel.
   */
  public PrintingSystem(boolean quick, PageFormat preSetPageFormat)
  {
    this.printCancelled = false;
    this.printerJob = PrinterJob.getPrinterJob();
    this.printerJob.defaultPage(preSetPageFormat);
    PageFormat tmp = preSetPageFormat;
    if (quick) {
      this.pageFormat = preSetPageFormat;
      this.printCancelled = false;
    } else {
      this.pageFormat = printerJob.pageDialog(preSetPageFormat);
      if (this.pageFormat == tmp)
        this.printCancelled = true;
      else
        this.printCancelled = false;
    }
  }
  
  /**
   * Express mode takes the printer's default page without asking the user. tmp is only compared in
   * the dialog branch.
   */
  public PrintingSystem(boolean expressMode)
  {
    this.printCancelled = false;
    printerJob = PrinterJob.getPrinterJob();
    PageFormat tmp = printerJob.defaultPage();
    if (expressMode) {
      this.pageFormat = printerJob.defaultPage();
      this.printCancelled = false;
    } else {
    this.pageFormat = printerJob.pageDialog(tmp);
      if (this.pageFormat == tmp)
        this.printCancelled = true;
      else
        this.printCancelled = false;
    }
  }



  boolean resized = false;
  double scale = 1;
  View rootView;

  /**
   * Each call starts at scale 1. When the editor width differs from the imageable width, the
   * editor is resized to that width with unbounded height so layout wraps to the page. If the
   * minimum width still exceeds the page, the content is shrunk: a minimum width of 624 on an
   * imageable width of 468 gives a scale of 0.75.
   */
  public int print(Graphics g, PageFormat pageFormat, int pageIndex)
  {
      Graphics2D g2 = (Graphics2D)g;
      this.scale = 1;

      if (printableEditor.getSize().width > (int)pageFormat.getImageableWidth()) {
        printableEditor.setSize((int)pageFormat.getImageableWidth(), Integer.MAX_VALUE);
        rootView = printableEditor.getUI().getRootView(printableEditor);
        if (this.scaleWidthToFit &&
            printableEditor.getMinimumSize().getWidth() > pageFormat.getImageableWidth() &&
            (pageFormat.getImageableWidth()/printableEditor.getMinimumSize().getWidth()) <1) {
           this.scale = pageFormat.getImageableWidth()/printableEditor.getMinimumSize().getWidth();
        }
        resized = true;
      }
      else if (printableEditor.getSize().width < (int)pageFormat.getImageableWidth()) {
        printableEditor.setSize((int)pageFormat.getImageableWidth(), Integer.MAX_VALUE);
        rootView = printableEditor.getUI().getRootView(printableEditor);
        if (this.scaleWidthToFit &&
            printableEditor.getMinimumSize().getWidth() > pageFormat.getImageableWidth() &&
            (pageFormat.getImageableWidth()/printableEditor.getMinimumSize().getWidth()) <1) {
           this.scale = pageFormat.getImageableWidth()/printableEditor.getMinimumSize().getWidth();
        }
        resized = true;
      }
      else {
        rootView = printableEditor.getUI().getRootView(printableEditor);
        if (this.scaleWidthToFit &&
            printableEditor.getMinimumSize().getWidth() > pageFormat.getImageableWidth() &&
            (pageFormat.getImageableWidth()/printableEditor.getMinimumSize().getWidth()) <1) {
           this.scale = pageFormat.getImageableWidth()/printableEditor.getMinimumSize().getWidth();
        }
        resized = true;
      }

      g2.scale(scale, scale);

      // The clip is given in scaled user space, so dividing by scale maps it back onto the
      // imageable area. For example, imageableY 72 at scale 0.75 becomes 96.
      g2.setClip((int)Math.round(pageFormat.getImageableX()/scale),
                 (int)Math.round(pageFormat.getImageableY()/scale),
                 (int)Math.round(pageFormat.getImageableWidth()/scale),
                 (int)Math.round(pageFormat.getImageableHeight()/scale));

      // Offsets advance only on the first call for a new page index. Repeated calls for the same
      // index reuse them. pageEndY starts as the full page height and may be lowered by printView.
      if (pageIndex > currentPage) {
        currentPage = pageIndex;
        pageStartY += pageEndY;

        pageEndY = g2.getClipBounds().getHeight();
      }
      // Moves the origin to the top-left of the imageable area, so the page spans y = 0 to the
      // clip height.
      g2.translate(g2.getClipBounds().getX(), g2.getClipBounds().getY());

      // The whole document is allocated shifted up by pageStartY, so content from earlier pages
      // lies above the clip.
      Rectangle alloc = new Rectangle(0, (int)-pageStartY,
                                      (int)printableEditor.getMinimumSize().getWidth(),
                                      (int)printableEditor.getPreferredSize().getHeight());

      // A page exists while some leaf view ends below the page top. Otherwise the state is cleared
      // so that a later job starts fresh.
      if (printView(g2, alloc, rootView)) {
        return Printable.PAGE_EXISTS;
      }
      pageStartY = 0;
      pageEndY = 0;
      currentPage = -1;
      return Printable.NO_SUCH_PAGE;
  }

  /**
   * Does nothing when the page dialog was cancelled at construction.
   */
  public void print(JEditorPane editor) {
    if (this.printCancelled) { return;}
    this.printableEditor = editor;
    showPrintDialog();
  }

  int hyperlinEncountered = 0;
  int currentViewIndex = 0;
  Rectangle currentAlloc;
  Vector paintedViews = new Vector();
  
  /**
   * Recursively paints the part of a view tree that belongs to the current page. It returns true
   * if any leaf beneath the view extends below the page top. The page rectangle is taken in
   * translated coordinates, with its top at 0 and a height equal to the scaled imageable height.
   */
  private boolean printView(Graphics2D g2, Shape alloc, View view)
  {
    boolean pageExists = false;
    Rectangle clipRect = new Rectangle(g2.getClipBounds());
    clipRect.y = (int)(this.pageFormat.getImageableY()/this.scale);
    clipRect.height = (int)(this.pageFormat.getImageableHeight()/this.scale);
        clipRect.y = 0;


    Shape childAlloc;
    View child;
    Rectangle tempRect = (Rectangle)alloc;

    // Box containers other than the html root paint their CSS background and border over their
    // whole allocation before their children. A painting failure is printed and does not stop the
    // walk.
    if (view.getViewCount() > 0) {
      if (view instanceof javax.swing.text.BoxView) {
        Rectangle r = (Rectangle)alloc;
        try {
          if (!view.getElement().getName().equals("html")) {
                CustomBoxPainter painter = new CustomBoxPainter(
                view.getAttributes(),
                ((HTMLDocument)view.getDocument()).getStyleSheet(), view);
                painter.paint(g2, r.x,r.y,r.width, r.height, view);
                ObnotiaUtilities.paintViewBorder(view, r, g2);
          }
        } catch (Throwable fff) {
          fff.printStackTrace();
        }
      }

      // Only children that receive an allocation are visited. currentViewIndex and currentAlloc
      // record the child being visited.
      for (int i = 0; i < view.getViewCount(); i++) {
        childAlloc = view.getChildAllocation(i, alloc);
        if (childAlloc != null) {
          this.currentViewIndex = i;
          this.currentAlloc = (Rectangle)alloc;
          child = view.getView(i);

          if (printView(g2, childAlloc, child)) {
            // In a list, the bullet for a child is drawn only when that child has content on or
            // after this page.
            if (view instanceof CustomListView) {
                ((CustomListView)view).paintOnlyBulletsForChild(g2, this.currentAlloc , i);
            }
            pageExists = true;
          }
        }
      }
    }
    else {
      // A leaf that ends below the page top counts as remaining content, even if it is not painted
      // on this page.
      if (alloc.getBounds().getMaxY() > clipRect.getY()) {
        pageExists = true;
        // A leaf taller than a whole page cannot be moved to a later page. It is painted wherever
        // it meets the page and is cut by the clip.
        if (alloc.getBounds().getHeight() > clipRect.getHeight()
            && alloc.intersects(clipRect)) {
          view.paint(g2, alloc);
        }
        else if (alloc.getBounds().getY() >= clipRect.getY()
                 || ((Rectangle)alloc).y <0) {
          if (alloc.getBounds().getY()<pageEndY) {
          }
          // A leaf is painted only when it fits entirely above the page bottom. Embedded form
          // inputs and empty-tag views are drawn as component images instead.
          if (alloc.getBounds().getMaxY() <= clipRect.getMaxY()) {
            if (view instanceof CustomFormInputView ||
                view instanceof CustomEmptyXMLTagView) {
              printComponentView(view,g2, (Rectangle)alloc);
              return pageExists;
            }
            view.paint(g2, alloc);
            if (view instanceof PrintableView) {
            }
          }
          else if (alloc.getBounds().getY() < clipRect.getMaxY()) {
            // A leaf crossing the bottom edge is moved to the next page. With pageEndY 648 and a
            // leaf at y 630, pageEndY becomes 630, so the next page starts at that leaf.
            pageEndY = Math.min(pageEndY, alloc.getBounds().getY());
          }
        }
      }
    }
    return pageExists;
  }

  /**
   * Draws an embedded Swing component by painting it into an offscreen image placed at alloc. Any
   * failure is ignored, so the component is simply left out of the page.
   */
  void printComponentView(View view, Graphics g, Rectangle alloc) {
    int width = 0;
    int height = 0;
    Image pic = null;
    Component c, c2;
    try {
      // For empty-tag views, the component's own size is used rather than the allocation.
      if (view instanceof CustomEmptyXMLTagView) {
        c = ((CustomEmptyXMLTagView)view).getComponent();
        width = c.getWidth();
        height = c.getHeight();
        pic = c.createImage(width, height);
        Graphics gg = pic.getGraphics();
        c.paintAll(gg);
        g.drawImage(pic, alloc.x, alloc.y, width, height, c);
        return;
      }
      if (((CustomFormInputView)view).getComponent() == null) return;
      c = ((CustomFormInputView)view).getComponent().getParent();
    // A form input's printable component is its parent's first child. When that child is a JPanel,
    // the component inside it is resized to the allocation first.
    if (((Container)c).getComponent(0) instanceof JPanel) {
        c2 = ((JPanel)((Container)c).getComponent(0)).getComponent(0);
        c2.setBounds(alloc);
    }
    else {
      c2 = ((Container)c).getComponent(0);
    }
    // A PrintableView supplies its own image at that image's size. Other components are painted at
    // the allocation size.
    if (c2 instanceof PrintableView) {
      pic = ((PrintableView)c2).getImage();
      width = pic.getWidth(c2);
      height = pic.getHeight(c2);
      g.drawImage(pic, alloc.x, alloc.y, width, height, c2);
    } else {
      width = alloc.width;
      height = alloc.height;
      pic = c2.createImage(width, height);
      Graphics gg = pic.getGraphics();
      c2.paintAll(gg);
      g.drawImage(pic, alloc.x, alloc.y, width, height, c2);
    }
    } catch (Throwable ccc) {}
  }

  /**
   * Returns the pixel width of a glyph view's text in the current font. It returns 0 for other
   * views or when the text cannot be read.
   */
  int getStringLegnthFromView(View view, Graphics2D g) {
    if (view instanceof GlyphView) {
      try {
        Segment s = ((GlyphView)view).getText(view.getStartOffset(), view.getEndOffset());
        String ss = s.toString();
        int vv = g.getFontMetrics().stringWidth(ss);
        return vv;
      } catch (Throwable eee) {}
    }
    return 0;
  }

  /**
   * Rules loaded from print-media links. They are added to the document style sheet only while a
   * job runs.
   */
  StyleSheet printStyle = null;


  /**
   * Scans the document's external style entries for media equal to print, ignoring case and
   * surrounding spaces. Each matching href is loaded relative to the document base into a single
   * StyleSheet.
   */
  public void startPrintingPreferences() {
    printStyle = null;
    EditorHTMLDocument htdoc = (EditorHTMLDocument)printableEditor.getDocument();
    for (int i = 0; i < htdoc.externalStyles.size(); i++) {
      AttributeSet currentElement = (AttributeSet)htdoc.externalStyles.elementAt(i);
      Enumeration allAttributes = currentElement.getAttributeNames();
      while (allAttributes.hasMoreElements()) {
        Object currentAttributeName = allAttributes.nextElement();
        if (currentAttributeName != null &&
            currentAttributeName.toString().equalsIgnoreCase("media")) {
          String media = (String)currentElement.getAttribute(currentAttributeName);
          if (media != null && media.trim().equalsIgnoreCase("print")){
            String href = (String)currentElement.getAttribute(HTML.Attribute.HREF);
            if (href != null) {
              // The sheet is created as soon as a print link with an href is found, so it is
              // attached even if loading that link fails.
              if (printStyle == null) {
                printStyle = new StyleSheet();
              }
              try {
                BufferedReader in = new BufferedReader(new InputStreamReader(new URL(htdoc.getBase(), href).openStream()));
                try {
                  printStyle.loadRules(in, null);
                } finally {
                  in.close();
                }
              } catch (Throwable fff) {}
            }
          }
        }
        }
      }
    if (printStyle != null)
      ((HTMLDocument)printableEditor.getDocument()).getStyleSheet().addStyleSheet(printStyle);
    // Marks the host editor as printing. changedUpdate with a default event then rebuilds the
    // views so the added rules take effect before layout.
    ObnotiaUtilities.getHostHTMLEditor(this.printableEditor).setPrintingHost(true);
    printableEditor.getUI().getRootView(printableEditor);
    try {
      View root =  printableEditor.getUI().getRootView(printableEditor);
      root.changedUpdate(((EditorHTMLDocument)root.getDocument()).getDefautEvent(root.getElement()),
                                   printableEditor.getVisibleRect(), root.getViewFactory());
    } catch (Throwable dd) {}
  }

  /**
   * Undoes startPrintingPreferences in reverse order and rebuilds the views again, so the screen
   * shows the normal styles.
   */
  public void endPrintingPreferences() {
    ObnotiaUtilities.getHostHTMLEditor(this.printableEditor).setPrintingHost(false);
    if (printStyle != null)
      ((HTMLDocument)printableEditor.getDocument()).getStyleSheet().removeStyleSheet(printStyle);
    try {
      View root =  printableEditor.getUI().getRootView(printableEditor);
      root.changedUpdate(((EditorHTMLDocument)root.getDocument()).getDefautEvent(root.getElement()),
                                   printableEditor.getVisibleRect(), root.getViewFactory());
    } catch (Throwable dd) {}

    printStyle = null;
  }

  /**
   * Direct print mode skips the print dialog. endPrintingPreferences runs in finally, so the print
   * style sheet and printing flag are removed even when the job throws. A failure also resets the
   * page offsets.
   */
  private void showPrintDialog()
  {
    boolean go = ObnotiaUtilities.getHostHTMLEditor(printableEditor).isDirectPrint();
    if (!go) go = printerJob.printDialog();
    if (go) {
      printerJob.setPrintable(this, pageFormat);
      try {
        this.startPrintingPreferences();
        printerJob.print();
      } catch (Throwable ee) {
        ee.printStackTrace();
        pageStartY = 0;
        pageEndY = 0;
        currentPage = -1;
      } finally {
        this.endPrintingPreferences();
      }
    }
  }

}
