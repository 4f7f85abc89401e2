package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Hex;
import de.dalrefen.ci.Run;

import java.util.Date;

/**
 * Time ::= CHOICE { utcTime UTCTime, generalTime GeneralizedTime }
 */
public interface Time {

	/** the point in time, or null if the value cannot be read */
	Date getDate();

	public static final class Factory {

		/**
		 * Peeks the tag: 0x17 gives a UTCTime, 0x18 a GeneralizedTime; anything else throws.
		 */
		public static Time generate(Run _run) throws ParseException {
			byte tag = _run.get();
			if (tag == ASN1.UTC_TIME) {
				return new UTCTime(_run);
			}
			if (tag == ASN1.GENERALIZED_TIME) {
				return new GeneralizedTime(_run);
			}
			throw new ParseException(null, "UTCTime or GeneralizedTime expected at index " + _run.pos()
					+ ", found " + Hex.hexify(tag), _run.pos());
		}
	}
}
