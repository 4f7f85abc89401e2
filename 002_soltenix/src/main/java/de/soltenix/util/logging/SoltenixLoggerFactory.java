/*
 * Log4j factory that SoltenixLogger hands to Logger.getLogger, so that newly created loggers are
 * SoltenixLogger instances.
 */
package de.soltenix.util.logging;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

public class SoltenixLoggerFactory implements LoggerFactory {

	public Logger makeNewLoggerInstance(String name) {
		return new SoltenixLogger(name);
	}
}
