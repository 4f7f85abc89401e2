/*
 * Locates TrueType files of the application font family on the host, loads them into a given
 * PDDocument and registers them with an openhtmltopdf builder under that family name.
 * registerFonts first fills the static FONT_FILES cache by scanning the platform font directories.
 * It then looks up the regular, bold, italic and bold-italic files in that cache and loads each
 * one into the document. Each loaded font is also stored in LOADED_FONTS, which getRegularFont
 * reads. Both maps are static and shared by every caller.
 */
package de.soltenix.bimschg.report.pdf;

import com.openhtmltopdf.outputdevice.helper.BaseRendererBuilder;
import com.openhtmltopdf.pdfboxout.PDFontSupplier;
import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;

import de.soltenix.bimschg.report.exception.ReportException;
import de.soltenix.bimschg.reporting.font.ApplicationFontLoader;
import de.soltenix.bimschg.resources.Messages;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.jdesktop.swingx.util.OS;

/**
 * Utility class for loading fonts.
 */
class PdfFontLoader {

  private static final Logger LOGGER = LogManager.getLogger(PdfFontLoader.class);

  private static final String TTF_FILE_EXTENSION = ".ttf";
  private static final PDFont FALLBACK_FONT = PDType1Font.HELVETICA;
  
  static final int DEFAULT_FONT_SIZE = 9;

  /**
   * Keyed by lowercased file name; filled by the directory scan and reused by later calls.
   */
  static final Map<String, File> FONT_FILES = new HashMap<>();
  /**
   * Keyed by the ApplicationFontLoader file-name constant; each load replaces the entry, so it
   * holds the fonts of the most recently registered document.
   */
  static final Map<String, PDFont> LOADED_FONTS = new HashMap<>();

  /**
   * Finds ttf font files according to the predefined font name and loads these fonts into the
   * current {@link PDDocument} with the help of the current {@link PdfRendererBuilder}.
   */
  static void registerFonts(PdfRendererBuilder builder, PDDocument pdfDocument) throws ReportException {
    try {
      findFontsInOS();
      registerMatchingFontFilesInOrder(builder, pdfDocument);
    } catch (FontFormatException | IOException e) {
      LOGGER.error(e.getMessage(), e);
      // Any scan or load failure, including one unparseable .ttf file, aborts the whole
      // registration and surfaces as a ReportException.
      throw new ReportException(Messages.getString("report.error.fonts.register", e.getMessage()), e);
    }
  }

  static PDFont getRegularFont() {
    PDFont pdFont = LOADED_FONTS.get(ApplicationFontLoader.REGULAR_FONT_FILE_NAME);
    // Falls back to the built-in Type 1 Helvetica when the regular face was not found or
    // registerFonts has not run yet.
    return pdFont != null ? pdFont : FALLBACK_FONT;
  }

  private static void findFontsInOS() throws IOException, FontFormatException {
    // The scan runs only while the cache is empty: once any matching file is found, later calls
    // skip it, but a host without matching files is rescanned on every call.
    if (FONT_FILES.isEmpty()) {
      String fontPath = getFontPath();

      // A null path comes from a failed lookup; nothing is scanned then, so every face is reported
      // missing during registration.
      if (fontPath != null && !fontPath.isEmpty()) {
        logDebugMessageIfNecessary("log.pdf.fontloader.fontpath", fontPath);
        findFontsInFontPath(fontPath);
      }
    }
  }

  private static void findFontsInFontPath(String fontPath) throws IOException, FontFormatException {
    // The separator is quoted because split treats its argument as a regular expression; it is ';'
    // on Windows and ':' elsewhere.
    String[] singlePaths = fontPath.split(Pattern.quote(File.pathSeparator));

    for (String singlePath : singlePaths) {
      File fontDirectory = new File(singlePath);
      logDebugMessageIfNecessary("log.pdf.fontloader.addfontdir", fontDirectory.getAbsolutePath());

      // Entries that are missing or are plain files are skipped silently.
      if (fontDirectory.isDirectory()) {
        findFontsInDirectory(fontDirectory);
      }
    }
  }

  private static void findFontsInDirectory(File fontDirectory) throws IOException, FontFormatException {
    File[] fontFiles = fontDirectory.listFiles(new FontFileFilter());

    // listFiles returns null on an I/O error or when the path is not a directory.
    if (fontFiles != null) {
      for (File fontFile : fontFiles) {
        findMatchingFontFiles(fontFile);
      }
    }
  }

  private static void findMatchingFontFiles(File fontFile) throws IOException, FontFormatException {
    String absolutePath = fontFile.getAbsolutePath();
    // Parses the whole file; a malformed file throws FontFormatException, which ends the scan of
    // all remaining files.
    Font font = Font.createFont(Font.TRUETYPE_FONT, fontFile);

    // The filter matched only on file name; this checks the font's actual family, ignoring case.
    if (font.getFamily().toLowerCase().equals(ApplicationFontLoader.FONTNAME.toLowerCase())) {

      logDebugMessageIfNecessary("log.pdf.fontloader.addfontfile", absolutePath);
      // A file with the same lowercased name in a later directory replaces the earlier entry.
      FONT_FILES.put(fontFile.getName().toLowerCase(), fontFile);
    }
  }

  private static void registerMatchingFontFilesInOrder(PdfRendererBuilder builder, PDDocument pdfDocument)
  throws IOException {
    // The lookups use the constants as given, so they hit only when each constant equals the
    // lowercased file name.
    registerFontFile(builder, pdfDocument, ApplicationFontLoader.REGULAR_FONT_FILE_NAME);
    registerFontFile(builder, pdfDocument, ApplicationFontLoader.BOLD_FONT_FILE_NAME);
    registerFontFile(builder, pdfDocument, ApplicationFontLoader.ITALIC_FONT_FILE_NAME);
    registerFontFile(builder, pdfDocument, ApplicationFontLoader.BOLD_ITALIC_FONT_FILE_NAME);
  }

  private static void registerFontFile(PdfRendererBuilder builder, PDDocument pdfDocument, String fontFileName)
  throws IOException {
    File fontFile = FONT_FILES.get(fontFileName);

    if (fontFile != null) {
      PDFont pdFont = loadFont(pdfDocument, fontFileName, fontFile);
      PDFontSupplier pdFontSupplier = new PDFontSupplier(pdFont);
      int fontWeight = getFontWeight(fontFileName);
      BaseRendererBuilder.FontStyle fontStyle = getFontStyle(fontFileName);
      builder.useFont(pdFontSupplier, ApplicationFontLoader.FONTNAME, fontWeight, fontStyle, true);
    } else {
      // A missing face is only logged; the builder then has fewer variants of the family, and
      // rendering continues.
      LOGGER.error(Messages.getString("log.pdf.fontloader.addfonterror", fontFileName));
    }
  }

  private static int getFontWeight(String fontFileName) {
    // Bold and bold italic map to CSS weight 700; every other file maps to 400.
    return !fontFileName.equals(ApplicationFontLoader.BOLD_FONT_FILE_NAME)
           && !fontFileName.equals(ApplicationFontLoader.BOLD_ITALIC_FONT_FILE_NAME)
               ? 400
               : 700;
  }

  private static BaseRendererBuilder.FontStyle getFontStyle(String fontFileName) {
    // Italic and bold italic get the ITALIC style; every other file gets NORMAL.
    return !fontFileName.equals(ApplicationFontLoader.ITALIC_FONT_FILE_NAME)
           && !fontFileName.equals(ApplicationFontLoader.BOLD_ITALIC_FONT_FILE_NAME)
               ? BaseRendererBuilder.FontStyle.NORMAL
               : BaseRendererBuilder.FontStyle.ITALIC;
  }

  private static PDFont loadFont(PDDocument pdfDocument, String fontFileName, File fontFile) throws IOException {
    // PDType0Font.load ties the font to pdfDocument, so every new document has to go through
    // registerFonts again.
    PDFont pdFont = PDType0Font.load(pdfDocument, fontFile);
    PdfFontLoader.LOADED_FONTS.put(fontFileName, pdFont);
    return pdFont;
  }

  private static String getFontPath() {
    // Any system other than macOS takes the reflective SunFontManager route.
    return !OS.isMacOSX() ? getWindowsFontPath() : getMacFontPath();
  }

  private static String getWindowsFontPath() {
    try {
      // Reflection reaches the JDK-internal font manager; on any failure, such as the class being
      // absent or inaccessible, the method logs and returns null.
      Object fontManager = Class.forName("sun.font.SunFontManager").getMethod("getInstance").invoke(null);
      return
          (String) fontManager.getClass().getMethod("getPlatformFontPath", boolean.class).invoke(fontManager, true);
    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      return null;
    }
  }

  private static String getMacFontPath() {
    // Only the first directory in this order that holds at least one matching file is returned;
    // the others are not scanned.
    if (directoryExistsAndContainsFontFiles(System.getProperty("user.home") + "/Library/Fonts")) {
      return new File(System.getProperty("user.home") + "/Library/Fonts").getAbsolutePath();
    } else  if (directoryExistsAndContainsFontFiles("/Library/Fonts")) {
      return new File("/Library/Fonts").getAbsolutePath();
    } else if (directoryExistsAndContainsFontFiles("/System/Library/Fonts")) {
      return new File("/System/Library/Fonts").getAbsolutePath();
    }
    return null;
  }

  private static boolean directoryExistsAndContainsFontFiles(String path) {
    File fontDirectory = new File(path);
    File[] fontFiles = fontDirectory.listFiles(new FontFileFilter());
    // A directory counts only if the filter matches at least one file in it.
    return fontDirectory.exists() && fontFiles != null && fontFiles.length > 0;
  }

  private static void logDebugMessageIfNecessary(String messageKey, Object... parameters) {
    // The guard avoids building the localized message when debug logging is off.
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(Messages.getString(messageKey, parameters));
    }
  }

  /**
   * Accepts names that contain the application font name, ignoring case, and end in .ttf; an
   * upper-case ".TTF" also passes because the name is lowercased first.
   */
  private static class FontFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
      String lower = name.toLowerCase();
      return lower.contains(ApplicationFontLoader.FONTNAME.toLowerCase()) && lower.endsWith(TTF_FILE_EXTENSION);
    }
  }
}
