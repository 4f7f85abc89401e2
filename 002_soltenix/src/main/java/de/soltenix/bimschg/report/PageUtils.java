/*
 * Holds the settings a printed report needs and derives print output from them. The settings are a
 * page format, several header texts, the land and whether attachments are included. getPageCSS
 * turns the AWT PageFormat into CSS size and margin declarations. getHtmlTableModel turns the keys
 * of a DynamicMap-backed proxy into a row-and-column table of an and be identifiers, reading the
 * entries through getSortedMap. setPageFormat must be called before getPageCSS.
 */
package de.soltenix.bimschg.report;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.util.DynamicMap;
import de.soltenix.util.compare.Strings;

import java.awt.print.PageFormat;
import java.lang.reflect.Proxy;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PageUtils {

  private static final Logger logger = LogManager.getLogger(PageUtils.class);
  private PageFormat pageFormat;
  private String formularName;
  private String antragSteller;
  private String aktenZeichen;
  private String erstellDatum;
  private String version;
  private String programVersion;
  private String land;
  private boolean includeAttachments;

  private DecimalFormat format;

  /**
   * The decimal separator is forced to a dot whatever the default locale, since CSS needs one. At
   * most three fraction digits are kept, so 8.2677 prints as 8.268.
   */
  public PageUtils() {
    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());

    symbols.setDecimalSeparator('.');

    this.format = new DecimalFormat("#.###", symbols);
  }

  private String formatDouble(double doubleValue) {
    return format.format(doubleValue);
  }

  public String getPageCSS() {
    // PageFormat measures in points, 72 per inch; for example a width of 595 points gives 595/72 =
    // 8.264in.
    String result = "size: " + formatDouble(pageFormat.getWidth() / 72) + "in " + formatDouble(pageFormat.getHeight() / 72) + "in;\n";
    // Margins follow CSS order top, right, bottom, left. Top, right and left subtract half an inch
    // from the non-imageable border, while bottom does not; for example an imageableY of 72 points
    // gives a top margin of 72/72 - 0.5 = 0.5in.
    result += "margin: "
        + formatDouble(pageFormat.getImageableY() / 72 - 0.5) + "in "
        + formatDouble((pageFormat.getWidth() - pageFormat.getImageableWidth() - pageFormat.getImageableX()) / 72 - 0.5) + "in "
        + formatDouble((pageFormat.getHeight() - pageFormat.getImageableHeight() - pageFormat.getImageableY()) / 72) + "in "
        + formatDouble(pageFormat.getImageableX() / 72 - 0.5) + "in;\n";


    if (logger.isDebugEnabled()) {
      logger.debug(Messages.getString("log.pageutils.pageformat", result));
    }

    return result;
  }

  /**
   * Only a proxy whose handler is a DynamicMap yields entries. The handler's invoke is called with
   * HashMap's clone method, and the result is copied into a TreeMap ordered by
   * Strings.getNaturalComparator. Any other handler, or any exception, which is only logged,
   * returns an empty map.
   */
  @SuppressWarnings("unchecked")
  public TreeMap<String, String> getSortedMap(Proxy proxy) {
    final TreeMap<String, String> sortedTreeMap = new TreeMap<>(Strings.getNaturalComparator());

    if (Proxy.getInvocationHandler(proxy) instanceof DynamicMap) {
      final DynamicMap<String, String> dynamicMap = ((DynamicMap<String, String>) Proxy.getInvocationHandler(proxy));
      try {
        sortedTreeMap.putAll((HashMap<String, String>) dynamicMap
            .invoke(proxy, HashMap.class.getDeclaredMethod("clone"), null));
      } catch (SecurityException e) {
        logger.error(e, e);
      } catch (NoSuchMethodException e) {
        logger.error(e, e);
      } catch (Throwable e) {
        logger.error(e, e);
      }
    }
    return sortedTreeMap;
  }

  /**
   * Splits each key on underscores and keeps those whose first segment starts with an or haupt,
   * folding haupt into row an0. Each row then lists its distinct be-prefixed second segments in
   * sorted order. For example an1_be2_x, an1_be1_y and haupt_be3 give rows [an0, be3, null] and
   * [an1, be1, be2]. Such keys must contain an underscore, because the second segment is always
   * read.
   */
  public String[][] getHtmlTableModel(Proxy proxy) {
    final TreeMap<String, String> sortedTreeMap = getSortedMap(proxy);
    String anKey;
    String[] idArr;
    final TreeMap<String, TreeSet<String>> rowColumnMatrix = new TreeMap<>(Strings.getNaturalComparator());
    for (String feld : sortedTreeMap.keySet()) {
      idArr = feld.split("_");
      if (!idArr[0].startsWith("an") && !idArr[0].startsWith("haupt")) {
        continue;
      }
      // A row is created the first time its key is seen, even when no be segment follows, so a row
      // may hold only its label.
      if (((idArr[0].startsWith("haupt") && !rowColumnMatrix.containsKey("an0")) || (idArr[0].startsWith("an") && !rowColumnMatrix
          .containsKey(idArr[0])))) {
        rowColumnMatrix.put(idArr[0].startsWith("haupt") ? "an0" : idArr[0], new TreeSet<>(
                                                                                                      Strings.getNaturalComparator()));
      }
      final TreeSet<String> beSet = rowColumnMatrix.get((idArr[0].startsWith("haupt") ? "an0" : idArr[0]));
      if (idArr[1].startsWith("be")) {
        beSet.add(idArr[1]);
      }
    }
    // The width is the largest column set plus one for the row label; shorter rows keep null in
    // their unused cells.
    int highestColLength = 0;
    for (TreeSet<String> set : rowColumnMatrix.values()) {
      if (set.size() > highestColLength) {
        highestColLength = set.size();
      }
    }
    final String[][] htmlTableModel = new String[rowColumnMatrix.size()][highestColLength + 1];
    Iterator<String> it = rowColumnMatrix.keySet().iterator();
    Object[] columnCells;
    int i = 0;
    while (it.hasNext()) {
      anKey = it.next();
      htmlTableModel[i][0] = anKey;
      columnCells = rowColumnMatrix.get(anKey).toArray();
      for (int j = 0; j < columnCells.length; ++j) {
        htmlTableModel[i][j + 1] = columnCells[j].toString();
      }
      ++i;
    }
    return htmlTableModel;
  }

  /**
   * The text getters up to getVersion return an empty string in place of null, while
   * getProgramVersion and getLand return the raw value.
   */
  public String getFormularName() {
    return formularName != null ? formularName : "";
  }

  public void setFormularName(String formularName) {
    this.formularName = formularName;
  }

  public String getAntragSteller() {
    return antragSteller != null ? antragSteller : "";
  }

  public void setAntragSteller(String antragSteller) {
    this.antragSteller = antragSteller;
  }

  public String getAktenZeichen() {
    return aktenZeichen != null ? aktenZeichen : "";
  }

  public void setAktenZeichen(String aktenZeichen) {
    this.aktenZeichen = aktenZeichen;
  }

  public String getErstellDatum() {
    return erstellDatum != null ? erstellDatum : "";
  }

  public void setErstellDatum(String erstellDatum) {
    this.erstellDatum = erstellDatum;
  }

  public String getVersion() {
    return version != null ? version : "";
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getProgramVersion() {
    return programVersion;
  }

  public void setProgramVersion(String programVersion) {
    this.programVersion = programVersion;
  }

  public String getLand() {
    return land;
  }

  public void setLand(String land) {
    this.land = land;
  }

  public boolean isIncludeAttachments() {
    return includeAttachments;
  }

  public void setIncludeAttachments(boolean includeAttachments) {
    this.includeAttachments = includeAttachments;
  }

  /**
   * Must be set before getPageCSS is called, since that method reads this format without a null
   * check.
   */
  public void setPageFormat(PageFormat pageFormat) {
    this.pageFormat = pageFormat;
  }
}
