package de.soltenix.util;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtils {

	/**
	 * Null passes through unchanged.
	 */
	public String htmlify(String value)	{
		if (value == null)
			return null;
		String result = value.replace("\n", "<br/>");
		// ZERO WIDTH NON-JOINER is treated as a break opportunity
		result = result.replace("\u200C", "<wbr/>");

		return result;
	}

	public static String htmlescape(String value) {
		if (value == null) {
			return null;
		}
		String result = value;
		// Ampersands are replaced first so that entities produced by the next lines are not
		// escaped again. The newline is replaced last so its "<br/>" stays markup.
		result = result.replace("&", "&amp;");
		result = result.replace("<", "&lt;");
		result = result.replace(">",	"&gt;");
		result = result.replace("\n", "<br/>");
		return result;
	}
	
	public String formatCalendar(Calendar calendar) {
		if (calendar != null) {
			Date date = calendar.getTime();
			// Short date style of the default locale.
			DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
			return format.format(date);
		}
		return "";
	}
	
	/**
	 * Keeps the first line. If it is longer than maxlen, cuts at the last space at or before
	 * maxlen, then turns spaces into underscores. "hello big world" with maxlen 10 gives
	 * "hello_big". Without such a space the text stays longer than maxlen.
	 */
	public static String strip(String s, int maxlen) {
		if (s == null) return "";
		int pos = s.indexOf("\n", 0);
		if (pos != -1) {
			s = s.substring(0, pos);
		}
		if (s.length() > maxlen) {
			pos = s.lastIndexOf(" ", maxlen);
			if (pos != -1) {
				s = s.substring(0, pos);
			}
		}
		s = s.replace(' ', '_');
		return s;
	}

  /**
   * Shortens the string to the maxLength. If the given string is longer than the given maxLength then "..." will get appended to
   * the result string.
   * The shortened string is then converted so that every char is written as an escaped hex code.
   *
   * @param stringToConvert the string to shorten and convert
   * @param maxLength maximum length of the string representation, depending on whether the value had to be shorten then "..."
   *                  will get appended to the string.
   * @return shorten unicode string
   */
  public static String shortenStringAndConvertToUnicode(String stringToConvert, int maxLength){

    // The "..." is converted too, so the output covers up to maxLength + 3 characters, at seven
    // output characters each.
    String result = (stringToConvert.length() > maxLength) ? stringToConvert.substring(0,maxLength) + "..." : stringToConvert;

    return convertStringToFullUnicodeRepresentation(result);
  }

  /**
   * Converts the given string into all unicode chars by converting all chars into their unicode
   * representation (a backslash followed by six hex digits).
   *
   * @param stringToConvert the string to convert
   * @return full unicode representation of the given string
   */
  private static String convertStringToFullUnicodeRepresentation(String stringToConvert) {

    StringBuilder convertedString = new StringBuilder();
    for (char character : stringToConvert.toCharArray()) {
      // OR-ing in 0x1000000 forces seven hex digits, and dropping the first leaves six: 'A' (0x41)
      // becomes "\000041". This works per UTF-16 char, so a supplementary character yields two
      // escapes.
      convertedString.append("\\" + Integer.toHexString(character | 0x1000000).substring(1));
    }

    return convertedString.toString();
  }
}
