/*
 * Loads properties/application.properties once through the context class loader during class
 * initialisation, then answers lookups from it. It serves per-class debug flags under debug.<class
 * name>, string settings in which one {key} placeholder is filled in from another property, and
 * integer settings.
 */
package de.soltenix.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ApplicationProperties {
   private static final String APPLICATION_PROPERTIES_FILE;
   private static final String DEBUG;

   static {
      APPLICATION_PROPERTIES_FILE = "properties/application.properties";
      DEBUG = "debug";

   }

   private static final Properties applicationProperties;
   static {
      final InputStream propertiesInputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(APPLICATION_PROPERTIES_FILE);
      applicationProperties = new Properties();
      try {
         // An IOException is swallowed, leaving whatever properties were read up to that point.
         applicationProperties.load(propertiesInputStream);
         propertiesInputStream.close();
      } catch (final IOException e) {

      }
   }

   public static boolean isDebug(final Class<?> clazz) {
      // A missing key yields false, because parseBoolean is true only for "true", in any case.
      return Boolean.parseBoolean(applicationProperties.getProperty(DEBUG + "." + clazz.getName()));
   }

   public static String getSetting(String key) {
      String result = applicationProperties.getProperty(key);
      // The key must exist. Only the first {...} is expanded: with a=x{b}y and b=1, the result is
      // x1y, while a missing b yields the text xnully.
      if (result.contains("{")) {
         int positionStart = result.indexOf("{");
         int positionEnd = result.indexOf("}");
         String before = "" + result.substring(0, positionStart);
         String after = "" + result.substring(positionEnd + 1, result.length());
         String otherKey = result.substring(positionStart + 1, positionEnd);
         String otherValue = applicationProperties.getProperty(otherKey);
         return before + otherValue + after;
      }
      return result;
   }

   public static int getIntSetting(String key) {
      String result = applicationProperties.getProperty(key);
      try {
         return Integer.parseInt(result);
      } catch (NumberFormatException e) {

      }
      // A missing or non-numeric value both give 0.
      return 0;
   }
}
