package de.soltenix.util;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Conversions for the modification stamps stored in the antrag (xs:dateTime).
 */
public class DateUtils {

	private static final DatatypeFactory DATATYPE_FACTORY;

	static {
		try {
			DATATYPE_FACTORY = DatatypeFactory.newInstance();
		} catch (DatatypeConfigurationException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private DateUtils() {
	}

	/**
	 * @return the current time as stamp
	 */
	public static XMLGregorianCalendar getModificationTimestamp() {
		return DATATYPE_FACTORY.newXMLGregorianCalendar(new GregorianCalendar());
	}

	/**
	 * @return the stamp as Date, null for null
	 */
	public static Date modificationTimestampToDate(XMLGregorianCalendar timestamp) {
		if (timestamp == null) {
			return null;
		}
		return timestamp.toGregorianCalendar().getTime();
	}
}
