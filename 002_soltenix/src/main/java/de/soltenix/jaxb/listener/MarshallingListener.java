/*
 * Hooks into JAXB marshalling so that, before a Freiform object is written, images in its Bild
 * list that its text never references through a src value are dropped from it. The marshaller
 * calls beforeMarshal for each object it is about to write, and only Freiform instances are passed
 * on to fixBilder. fixBilder gathers every Bild ID, strikes out each ID found as a src value in
 * the text, and removes the rest via removeBild.
 */
package de.soltenix.jaxb.listener;

import de.soltenix.bimschg.Freiform;
import de.soltenix.bimschg.iface.Bild;
import de.soltenix.bimschg.resources.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.Marshaller;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MarshallingListener extends Marshaller.Listener {
   /**
    * Logger-Instanz
    */
   private static final Logger logger = LogManager.getLogger(MarshallingListener.class);

   /*
    *
    * (non-Javadoc)
    *
    * @see javax.xml.bind.Marshaller.Listener#beforeMarshal(java.lang.Object)
    */
   @Override
   public void beforeMarshal(final Object source) {
      if (source instanceof Freiform) {
         fixBilder((Freiform) source);
      }

      // The base listener still runs after the images have been adjusted.
      super.beforeMarshal(source);
   }

   /**
    * Für alle Bilder, die in {@link Freiform#getBildList()} hinterlegt sind prüfen, ob sich eine Referenz im Hypertext befindet. Wenn dem nicht so ist, so wird die Bezugsnahme
    * auf dieses Bild entfernt.
    *
    * @param freiform
    *           Element bei dem die Bilder geprüft werden sollen
    */
   private static void fixBilder(final Freiform freiform) {
      // Every image ID starts as a removal candidate; each reference found below takes one
      // candidate off this list.
      final Collection<String> remove = new ArrayList<>();
      for (final Bild bild : freiform.getBildList()) {
         remove.add(bild.getId());
      }
      // When the text is null nothing is removed at all, so the Bild list is kept unchanged.
      if (freiform.getText() != null) {
         final String regex = "\\< *[img][^\\>]*[src]*=*[\\\"\\']{0,1}([^\\\"\\'\\ >]*)[\\\"\\']{0,1}[/]{0,1}\\>";
         // Two stages: the first pattern finds tag-like spans in the text, and the second pulls
         // the src value out of one span as group 1.
         final String regex2 = "src=[\"|\']{0,1}([^\"\']*)[\"|\']{0,1}";
         final Pattern pattern = Pattern.compile(regex, Pattern.MULTILINE | Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
         final Matcher matcher = pattern.matcher(freiform.getText());
         while (matcher.find()) {
            final String match = matcher.group();
            final Pattern pattern2 = Pattern.compile(regex2, Pattern.MULTILINE | Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
            final Matcher matcher2 = pattern2.matcher(match);

            if (matcher2.find()) {
               final String src = matcher2.group(1);

               // ArrayList.remove(Object) drops only one equal entry, so an ID listed twice stays
               // a candidate until it is referenced twice.
               if (remove.contains(src)) {
                  remove.remove(src);
               }
            }
         }
         // This iterates the local list while Freiform itself is changed, so the collection being
         // iterated is never modified.
         for (final String id : remove) {
            if (logger.isDebugEnabled()) {
               logger.debug(Messages.getString("log.marshallinglistener.removeimage", id));
            }
            freiform.removeBild(id);
         }
      }
   }
}
