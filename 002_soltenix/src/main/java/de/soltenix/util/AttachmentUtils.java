package de.soltenix.util;

import de.soltenix.bimschg.iface.Attachment;

import java.io.File;

import org.jdesktop.swingx.util.OS;

public class AttachmentUtils {
   /**
    * Erzeuge eine Instanz von {@link File} zu {@link Attachment#getPfad()}. Der Applikations-spezifische Pfad wird dem relativen Pfad vorangestellt.
    *
    * @param attachment Attachment für welches das File-Objekt angelegt werden soll
    * @param currentDirectory Pfad in welchem sich das Attachment und alle seine referenzierten Elemente befinden
    * @return File-Objekt anhand der relativen Angaben aus {@link Attachment#getPfad()}
    */
   public static File getAttachmentFile(final Attachment attachment, final String currentDirectory) {
      return new File(getFullAttachmentPath(attachment, currentDirectory));
   }

   private static String getFullAttachmentPath(final Attachment attachment, final String currentDirectory) {
      final String path = attachment.getPfad();
      // Off macOS relative paths get currentDirectory in front; outside Windows also paths starting
      // with "/attachments", which a Unix file system takes for absolute. The two are joined as is,
      // e.g. "/base" + "/attachments/x.pdf", with no separator added.
      if ((!OS.isMacOSX() && !new File(path).isAbsolute()) || (!OS.isWindows() && path.startsWith("/attachments"))) {
         return currentDirectory + path;

      } else {
         return path;
      }
   }
}
