package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.Source;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * UTCTime that also accepts any tag the factory reports as tagged, so context-tagged values parse
 * here too.
 */
public class UTCTime extends ANY implements Time {

  private final static String DATE_FORMAT_SHORT_YEAR = "yyMMddHHmmssZ";
  private final static String DATE_FORMAT_LONG_YEAR = "yyyyMMddHHmmssZ";

  public UTCTime(Run _run) throws ParseException {
    super(_run, false);
    byte tag = _run.next();
    if (tag != ASN1.UTC_TIME && !ASN1.Factory.isTagged(tag)) {
      throw new ParseException(this, ASN1.Factory.toString(ASN1.UTC_TIME) + " expected at index " + _run.pos(), _run.pos());
    }
    int len = _run.readLength();
    _run.skip(len);
    setEnd(_run.pos());
  }

  public String getValue() {

    Source source = getSource();

    Run run = Run.create(source, getOffset() + 1);

    int len = run.readLength();

    return source.asUTF8String(run.pos(), len);
  }

  /**
   * Normalizes the encoded time to a form with an explicit GMT offset and
   * parses it with a two-digit year, falling back to a four-digit year on the
   * raw value. Returns null if neither can be parsed.
   */
  @Override
  public Date getDate() {
    String origin = getValue();
    // 11 chars has no seconds. "00" is appended so the yyMMddHHmmss part is complete.
    if (origin.length() == 11) {
      origin = origin.substring(0, 10) + "00GMT+00:00"; // YYMMDDhhmmZ

    } else if (origin.length() == 13) {
      origin = origin.substring(0, 12) + "GMT+00:00"; // YYMMDDhhmmssZ

    } else if (origin.length() == 15) {
      // Takes the signed offset hours from chars 12-14 and keeps their sign.
      origin = origin.substring(0, 12) + "GMT" + origin.substring(12, 15) + ":00"; // YYMMDDhhmmss+hh

    } else if (origin.length() == 17 && (origin.indexOf('T') != -1 || origin.indexOf('t') != -1)) {
      origin = origin.substring(0, 12) + "GMT+" + origin.substring(13, 15) + ":" + origin.substring(16, 17);

    } else if (origin.length() == 17) {
      // "+hhmm" becomes "GMT+hh:mm", a form that the Z pattern accepts when parsing.
      origin = origin.substring(0, 12) + "GMT" + origin.substring(12, 15) + ":" + origin.substring(15, 17); // YYMMDDhhmmss+hhmm
    }

    SimpleDateFormat simpleDateFormat;

    try {
      // A new SimpleDateFormat is made per call because instances are not thread-safe. With yy,
      // the century is picked relative to the current date.
      simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_SHORT_YEAR);
      return simpleDateFormat.parse(origin);
    } catch (java.text.ParseException ex) {
      // fall back to the four-digit year format
    }

    try {
      simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_LONG_YEAR);
      // The fallback parses the raw value, not the normalized string.
      return simpleDateFormat.parse(getValue());
    } catch (java.text.ParseException ex) {
      return null;
    }
  }

  @Override
  public String toString() {
    try {
      // A null date from getDate makes format throw, and the catch below reports it.
      return "UTCTime[" + new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(getDate()) + "]";

    } catch (Exception ex) {
      return "UTCTime[" + ex.getLocalizedMessage() + "]";
    }
  }
}
