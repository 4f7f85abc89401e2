package de.soltenix.bimschg.version;

import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Collects the messages (xsl:message) of the version conversion stylesheet, which the transformer
 * reports as warnings. Errors are not collected but rethrown, so the conversion stops.
 */
public class MessageReceiver implements ErrorListener {

	/**
	 * logger for MessageReceiver
	 */
	private static final Logger logger = LogManager.getLogger(MessageReceiver.class);

	/**
	 * warnings in the order they were reported
	 */
	private final List<String> warnings = new ArrayList<String>();

	@Override
	public void warning(TransformerException exception) throws TransformerException {
		logger.info(exception.getMessage());
		warnings.add(exception.getMessage());
	}

	@Override
	public void error(TransformerException exception) throws TransformerException {
		throw exception;
	}

	@Override
	public void fatalError(TransformerException exception) throws TransformerException {
		throw exception;
	}

	/**
	 * @return the collected warnings, empty if the stylesheet sent none
	 */
	public List<String> getWarnings() {
		return warnings;
	}
}
