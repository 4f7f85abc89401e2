/*
 * Parses a GeneralizedTime element and turns its text into a Date. The constructor checks the tag
 * and skips the content. getValue rereads the content as UTF-8 text, and getDate parses that text
 * field by field on each call. getDate returns null instead of throwing when the text is
 * malformed.
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.Source;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * GeneralizedTime (tag 0x18): YYYYMMDDhh[mm[ss[.fff]]] followed by Z, +hhmm/-hhmm or nothing
 * (local time). Context-tagged values are accepted as in UTCTime.
 */
public class GeneralizedTime extends ANY implements Time {

	public GeneralizedTime(Run _run) throws ParseException {
		super(_run, false);
		byte tag = _run.next();
		// A tag for which isTagged holds is accepted in place of the universal tag, so implicitly
		// tagged times also parse here.
		if (tag != ASN1.GENERALIZED_TIME && !ASN1.Factory.isTagged(tag)) {
			throw new ParseException(this, ASN1.Factory.toString(ASN1.GENERALIZED_TIME) + " expected at index " + _run.pos(), _run.pos());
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

	/** null if the text is not a valid GeneralizedTime */
	@Override
	public Date getDate() {
		String s = getValue();
		try {
			// Characters 0 to 9 are the mandatory YYYYMMDDhh, so i starts at the first optional
			// character.
			int i = 10;
			Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
			cal.clear();
			int year = Integer.parseInt(s.substring(0, 4));
			int month = Integer.parseInt(s.substring(4, 6)) - 1;
			int day = Integer.parseInt(s.substring(6, 8));
			int hour = Integer.parseInt(s.substring(8, 10));
			int minute = 0, second = 0, millis = 0;
			// Seconds are read only after minutes; for a suffix 3045Z after the hour, minute is
			// 30, second is 45, and i stops at Z.
			if (s.length() >= i + 2 && Character.isDigit(s.charAt(i))) {
				minute = Integer.parseInt(s.substring(i, i + 2));
				i += 2;
				if (s.length() >= i + 2 && Character.isDigit(s.charAt(i))) {
					second = Integer.parseInt(s.substring(i, i + 2));
					i += 2;
				}
			}
			if (i < s.length() && (s.charAt(i) == '.' || s.charAt(i) == ',')) {
				int start = ++i;
				while (i < s.length() && Character.isDigit(s.charAt(i))) i++;
				// Pads with zeros and keeps three digits: ".5" gives 500 ms, ".123456" gives 123,
				// and a bare "." gives 0.
				String frac = (s.substring(start, i) + "000").substring(0, 3);
				millis = Integer.parseInt(frac);
			}
			TimeZone zone;
			if (i == s.length()) {
				zone = TimeZone.getDefault();
			} else if (s.charAt(i) == 'Z' && i + 1 == s.length()) {
				zone = TimeZone.getTimeZone("GMT");
			} else if ((s.charAt(i) == '+' || s.charAt(i) == '-') && (s.length() == i + 5 || s.length() == i + 3)) {
				String mm = s.length() == i + 5 ? s.substring(i + 3, i + 5) : "00";
				zone = TimeZone.getTimeZone("GMT" + s.charAt(i) + s.substring(i + 1, i + 3) + ":" + mm);
			} else {
				return null;
			}
			// The zone is set before the fields so that they are read as local values in that
			// zone.
			cal.setTimeZone(zone);
			cal.set(year, month, day, hour, minute, second);
			cal.set(Calendar.MILLISECOND, millis);
			return cal.getTime();
		} catch (RuntimeException ex) {
			return null;
		}
	}

	@Override
	public String toString() {
		Date date = getDate();
		// Unreadable text is shown raw; a readable date is formatted in the default time zone.
		if (date == null) return "GeneralizedTime[" + getValue() + "]";
		return "GeneralizedTime[" + new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(date) + "]";
	}
}
