/*
 * Log4j logger that translates messages before logging them. Each debug, info, warn, error, fatal
 * and trace overload passes its message through getMessage and then calls the matching Logger
 * method, passing any Throwable unchanged. Instances come from the static getLogger methods, which
 * give log4j a factory that creates this class, so the result can be cast. A String message that
 * is a known Messages key is replaced by its localized text, formatted with the optional values;
 * any other message is logged as given.
 */
package de.soltenix.util.logging;

import de.soltenix.bimschg.resources.Messages;

import org.apache.log4j.Logger;

/**
 * Dieser Logger dient der Übersetzung von Texten, die über 
 * {@link #debug(Object)}, {@link #error(Object)}, {@link #fatal(Object)}, 
 * {@link #info(Object)}, {@link #trace(Object)} oder {@link #warn(Object)}
 * mit diesem Logger ausgegeben werden sollen.
 */
public class SoltenixLogger extends Logger {

	/**
	 * Every logger obtained through getLogger is created by this factory, which makes SoltenixLogger
	 * instances.
	 */
	private static SoltenixLoggerFactory myFactory = new SoltenixLoggerFactory();

	/**
	 * The cast relies on log4j creating the named logger through myFactory. Log4j returns an
	 * already existing logger of that name instead, so that name must not have been created first
	 * through plain Logger.getLogger.
	 */
	public static SoltenixLogger getLogger(String name) {
		return (SoltenixLogger) Logger.getLogger(name, myFactory);
	}

	public static SoltenixLogger getLogger(Class clazz) {
		return SoltenixLogger.getLogger(clazz.getName());
	}

	protected SoltenixLogger(String name) {
		super(name);
	}

	/**
	 * Übersetzt die Nachricht, falls sie ein bekannter Schlüssel in {@link Messages} ist.
	 * @param message Nachricht oder Schlüssel
	 * @return übersetzte Nachricht oder die unveränderte Nachricht
	 */
	private static Object getMessage(Object message, Object... values) {
		// Non-String messages and Strings without a matching key are returned as they are, and any
		// values are then dropped.
		if (message instanceof String && Messages.hasString((String) message))
			return Messages.getString((String) message, values);
		return message;
	}

	public void debug(Object message) {
		super.debug(getMessage(message));
	}

	/**
	 * A call such as error(key, ex) with a Throwable as its second argument goes to the Throwable
	 * overload, not this varargs one, because Java prefers the fixed-arity match.
	 */
	public void debug(Object message, Object... values) {
		super.debug(getMessage(message, values));
	}

	public void debug(Object message, Throwable t) {
		super.debug(getMessage(message), t);
	}

	/**
	 * The values follow the Throwable. The message is formatted with them, and the Throwable is
	 * passed on for its stack trace.
	 */
	public void debug(Object message, Throwable t, Object... values) {
		super.debug(getMessage(message, values), t);
	}

	public void error(Object message) {
		super.error(getMessage(message));
	}

	public void error(Object message, Object... values) {
		super.error(getMessage(message, values));
	}

	public void error(Object message, Throwable t) {
		super.error(getMessage(message), t);
	}

	public void error(Object message, Throwable t, Object... values) {
		super.error(getMessage(message, values), t);
	}

	public void fatal(Object message) {
		super.fatal(getMessage(message));
	}

	public void fatal(Object message, Object... values) {
		super.fatal(getMessage(message, values));
	}

	public void fatal(Object message, Throwable t) {
		super.fatal(getMessage(message), t);
	}

	public void fatal(Object message, Throwable t, Object... values) {
		super.fatal(getMessage(message, values), t);
	}

	public void info(Object message) {
		super.info(getMessage(message));
	}

	public void info(Object message, Object... values) {
		super.info(getMessage(message, values));
	}

	public void info(Object message, Throwable t) {
		super.info(getMessage(message), t);
	}

	public void info(Object message, Throwable t, Object... values) {
		super.info(getMessage(message, values), t);
	}

	public void trace(Object message) {
		super.trace(getMessage(message));
	}

	public void trace(Object message, Object... values) {
		super.trace(getMessage(message, values));
	}

	public void trace(Object message, Throwable t) {
		super.trace(getMessage(message), t);
	}

	public void trace(Object message, Throwable t, Object... values) {
		super.trace(getMessage(message, values), t);
	}

	public void warn(Object message) {
		super.warn(getMessage(message));
	}

	public void warn(Object message, Object... values) {
		super.warn(getMessage(message, values));
	}

	public void warn(Object message, Throwable t) {
		super.warn(getMessage(message), t);
	}

	public void warn(Object message, Throwable t, Object... values) {
		super.warn(getMessage(message, values), t);
	}
}
