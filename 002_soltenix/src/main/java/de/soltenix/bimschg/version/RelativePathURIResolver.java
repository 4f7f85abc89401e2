/*
 * Resolves the URIs used by XSLT imports and includes. Hrefs that start with "jar:" are loaded as
 * resources from the thread's context class loader. Any other href is opened as a URL stream, and
 * a failure is logged and gives null.
 */
package de.soltenix.bimschg.version;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * An URIResolver to allow transformation using XSLT templates within jars/classpath
 */
public class RelativePathURIResolver implements URIResolver {

	/**
	 * logger for RelativePathURIResolver
	 */
	private static final Logger logger = LogManager.getLogger(RelativePathURIResolver.class);

	/**
	 * Constructor
	 */
	public RelativePathURIResolver() {
		/* Empty */
	}

	@Override
	public Source resolve(String href, String base) throws TransformerException {
		InputStream is = null;
		// "jar:" references are loaded from the classpath
		if (href.startsWith("jar:")) {
			// The four-character prefix is dropped, so "jar:versioning/a.xsl" is looked up as the
			// classpath resource "versioning/a.xsl".
			href = href.substring(4);
			is = Thread.currentThread().getContextClassLoader().getResourceAsStream(href);
			return new StreamSource(is);
		}

		try {
			return new StreamSource(new URL(href).openStream());
		} catch (MalformedURLException e) {
			logger.error(e, e);
		} catch (IOException e) {
			logger.error(e, e);
		}

		// Under the URIResolver contract, returning null lets the XSLT processor try its own
		// default resolution of the href.
		return null;
	}
}
