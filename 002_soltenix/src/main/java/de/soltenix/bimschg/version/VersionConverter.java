package de.soltenix.bimschg.version;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.iface.Blatt;
import de.soltenix.bimschg.iface.Feld;
import de.soltenix.bimschg.iface.Formular;
import de.soltenix.bimschg.io.exception.FileLoadingOldProgramException;
import de.soltenix.bimschg.io.exception.FileLoadingUnsupportedAntragVersionException;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.jaxb.helper.BImschGObjectFactory;
import de.soltenix.jaxb.listener.MarshallingListener;
import de.soltenix.util.Abschnitt03p3Util;
import de.soltenix.util.ApplicationProperties;
import de.soltenix.util.FileUtils;
import de.soltenix.util.compare.Strings;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.ErrorListener;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Version converter class for version changes of the BimSchG application.
 * 
 * Old types of xml antrags have to be converted to a recent
 * version. Else loading the xml file will lead to a parsing error.
 * 
 */
public class VersionConverter {

	/**
	 * Minimum build version of the application to convert the antrag to
	 */
	private static final int BUILD_VERSION_TO_CONVERT_TO = 4;

	/**
	 * context string that is needed as parameter for creating a jaxb marshaller/unmarshaller
	 */
	private static final String BIMSCHG_CONTEXT = "de.soltenix.bimschg.iface";

	/**
	 * logger for VersionConverter
	 */
	private static final Logger logger = LogManager.getLogger(VersionConverter.class);


	/**
	 * Xml schema location string for marshaller.setProperty
	 */
	private static final String XSD_SCHEMA_LOCATION = "xsd.schema.location";

	/**
	 * Convert a given file to the current antrag schema version.
	 * 
	 * @param f
	 *            file
	 * @param messageReceiver
	 *            receiver of error messages during conversion
	 * @return xml string of converted antrag file
	 * @throws TransformerFactoryConfigurationError
	 *             an error of configuring
	 * @throws IOException
	 *             an error occurred while accessing the file
	 * @throws JDOMException
	 *             invalid xml document was parsed
	 * @throws TransformerException
	 *             an error of the transformer
	 * @throws FileLoadingOldProgramException
	 *             to open an antrag program version should be newer
	 * @throws FileLoadingUnsupportedAntragVersionException
	 *             to open an antrag with given version is not supperted
	 */
	public static String convert(File f, ErrorListener messageReceiver) throws TransformerFactoryConfigurationError,
			IOException, JDOMException, TransformerException, FileLoadingOldProgramException,
			FileLoadingUnsupportedAntragVersionException {
		// The target version depends on the Land, so each Land has its own
		// "program.version.<Land>" setting.
		String zielVersion = ApplicationProperties.getSetting("program.version." + Messages.getInstance().getLand());
		// Throws NumberFormatException if "program.build" is missing or not an integer.
		Integer zielBuild = Integer.parseInt(ApplicationProperties.getSetting("program.build"));
		String xml = FileUtils.readFileAsString(f, "UTF-8");
		// Both values are read from the file as loaded, before any conversion. The 2.7 check at
		// the end relies on this.
		String xmlVersion = getProgrammVersion(xml);
		Integer xmlBuild = getBuildVersion(xml);

		// Check if version should be opened - throws exception if not
		checkAllowedToLoadAntrag(zielVersion, xmlVersion, zielBuild, xmlBuild);

		// Repeats the stylesheet until the version equals the target and the build is at least 4.
		// Each pass must change one of these, or the loop does not end. A file with no
		// buildVersion reads as -1, so it always gets at least one pass.
		while (!getProgrammVersion(xml).equals(zielVersion) || getBuildVersion(xml) < BUILD_VERSION_TO_CONVERT_TO) {
			final Source xmlSource;
			try {
				// The XML is parsed again on every pass, because the previous pass produced a new
				// string.
				xmlSource = createXmlSource(xml);
			} catch (ParserConfigurationException | SAXException e) {
				throw new TransformerException(e);
			}
			// The stylesheet is loaded per Land from the context class loader. It is reopened on
			// each pass because its stream is used up by one transformer.
			final Source xsltSource = new StreamSource(Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("versioning/" + Messages.getInstance().getLand() + "/version.xsl"));

			StringWriter resultWriter = new StringWriter();
			final StreamResult result = new StreamResult(resultWriter);

			final TransformerFactory transFact = TransformerFactory.newInstance();
			// Lets includes or imports inside version.xsl use "jar:" hrefs that resolve on the
			// classpath.
			transFact.setURIResolver(new RelativePathURIResolver());

			final Transformer trans = transFact.newTransformer(xsltSource);
			// Stylesheet errors and warnings go to the caller's listener instead of the factory's
			// default one.
			trans.setErrorListener(messageReceiver);
			trans.transform(xmlSource, result);

			xml = resultWriter.toString();
		}

		// convert xml antrags of older versions to 2.7 type
		if ("2.7".equals(zielVersion)) {
			// xmlVersion is the version before the loop ran. Only files that started out older
			// than 2.7 get their BE numbering reset.
			if (!"2.7".equals(xmlVersion)) {
				xml = convertTo27(xml);
			}
		}

		return xml;
	}

	/**
	 * Creates a source for the given xml string that does not load external entities or DTDs.
	 * 
	 * @param xml
	 *            the xml document as string
	 * @return source of the xml document
	 * @throws ParserConfigurationException
	 *             the parser could not be configured
	 * @throws SAXException
	 *             the parser could not be created
	 */
	private static SAXSource createXmlSource(String xml) throws ParserConfigurationException, SAXException {
		// Namespace awareness is needed because the stylesheet and the unmarshaller match elements
		// by namespace.
		final SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		spf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		// External entities and DTDs are not loaded, so parsing the file never reads other files
		// or the network.
		spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		final XMLReader reader = spf.newSAXParser().getXMLReader();
		return new SAXSource(reader, new InputSource(new StringReader(xml)));
	}

	/**
	 * Converts an antrag of an older version to 2.7. The be field numbering is reset to begin with number 1.
	 * 
	 * @param xmlAntrag
	 *            antrag as xml string
	 * @return xml 2.7 version of antrag as string
	 */
	private static String convertTo27(String xmlAntrag) {
		// If JAXB or the parser fails, the error is logged and this empty string is returned in
		// place of the antrag.
		String xml ="";
		try {
			JAXBContext context = JAXBContext.newInstance(BIMSCHG_CONTEXT,
					Thread.currentThread().getContextClassLoader());
			Unmarshaller unmarshaller = context.createUnmarshaller();
			// unmarshal into the application's own classes via the custom object factory
			unmarshaller.setProperty("com.sun.xml.bind.ObjectFactory", new BImschGObjectFactory());
			
			// The cast depends on BImschGObjectFactory returning Antrag for the root element.
			Antrag antrag = (Antrag) unmarshaller.unmarshal(createXmlSource(xmlAntrag));

			// Renumbering works on the object tree, so it has to happen between unmarshalling and
			// marshalling.
			fixBeIdsNumbering(antrag);

			// serialize antrag

			Marshaller marshaller = context.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			// The schema location is taken from the "xsd.schema.location" setting and written into
			// the root element of the output.
			marshaller.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, ApplicationProperties.getSetting(XSD_SCHEMA_LOCATION));
			
			marshaller.setListener(new MarshallingListener());
			
			try (StringWriter sw = new StringWriter()) {
				marshaller.marshal(antrag, sw);
				xml = sw.toString();
			} catch (IOException e) {
				logger.error(e, e);
			}
		} catch (JAXBException e) {
			logger.error(e,e);
		} catch (ParserConfigurationException | SAXException e) {
			logger.error(e,e);
		}

		return xml;
	}

	/**
	 * Method fixes the index of BE fields on antrag BE anhang pages for antrag version 2.6.
	 * 
	 * @param antrag
	 *            old antrag version, correct the indices
	 */
	private static void fixBeIdsNumbering(Antrag antrag) {
		// Only the first Blatt of Formular3-3 holds the BE fields that get renumbered. An empty
		// Blatt list leaves the antrag unchanged.
		Formular formular = antrag.getFormularByProperty("formulare(Formular3-3)");

		if (formular.getBlattList().size() > 0) {
			final List<Feld> feldList3_3_Orig = formular.getBlattList().get(0).getFeldList();
			final TreeMap<String, TreeSet<String>> rowColumnMatrix = Abschnitt03p3Util
					.buildRowColumnMatrixFromFeldList(feldList3_3_Orig);

			// iterate over antrag anhang pages indices
			for (final String anKey : rowColumnMatrix.keySet()) {
				// Keys carry a two-character prefix before the number, so "an3" gives 3. Index 0
				// stands for the main page ("haupt").
				int anIndex = Integer.valueOf(anKey.substring(2));
				// Numbering restarts at 1 for each anhang page.
				int counter = 1;

				// iterate over be fields
				TreeSet<String> beKeys = rowColumnMatrix.get(anKey);
				for (String beKey : beKeys) {
					// For example, BE keys "be2" and "be5" on one page become be1 and be2. A field
					// is renamed only when its index differs from the counter.
					int beIndex = Integer.valueOf(beKey.substring(2));

					if (beIndex != counter) {
						replaceAllBeFieldIndicesWithActualCount(feldList3_3_Orig, anIndex, counter, beIndex);
					}

					// increase counter
					counter++;
				}
			}
		}
	}

	/**
	 * Methods iterates over field list and replaces current be field id index with given index
	 * 
	 * @param feldList3_3_Orig
	 *            list of fields
	 * @param anIndex
	 *            antrag anhang page index current be field belongs to
	 * @param counter
	 *            new correct index
	 * @param beIndex
	 *            current index that is replaced
	 */
	private static void replaceAllBeFieldIndicesWithActualCount(List<Feld> feldList3_3_Orig, int anIndex, int counter,
			int beIndex) {
		// The identifier matches ids starting with "haupt_beN_" for page 0 and "an<page>_beN_"
		// otherwise. For example, page 2, beIndex 5, counter 2 turns "an2_be5_nr" into "an2_be2_nr"
		// and leaves "an2_be50_nr" alone.
		String fieldIdentifier = (anIndex == 0 ? "haupt" : "an" + anIndex) + "_" + "be" + beIndex;
		for (Feld feld : feldList3_3_Orig) {
			if (feld.getId().startsWith(fieldIdentifier + "_")) {
				// replaceFirst changes only the match at the start of the id. The identifier is
				// used as a regular expression.
				feld.setId(feld.getId().replaceFirst(fieldIdentifier,
						(anIndex == 0 ? "haupt" : "an" + anIndex) + "_" + "be" + counter));
			}
		}
	}

	/**
	 * Compares two program versions.
	 * 
	 * 
	 * @param version1
	 *            first version to compare
	 * @param version2
	 *            second version to compare
	 * @return true, if version1 is newer than version2.
	 */
	public static boolean isVersionNewer(String version1, String version2) {
		boolean result = false;

		// A null version is treated as empty, so callers may pass versions that were never read.
		if (version1 == null) {
			version1 = "";
		}

		if (version2 == null) {
			version2 = "";
		}

		// Only a strictly greater version counts as newer, so equal versions return false.
		if (Strings.compareNatural(version1, version2) > 0) {
			result = true;
		}

		return result;
	}

	/**
	 * Read the program version from the given xml file.
	 * 
	 * @param xml
	 *            the xml document as string
	 * @return program version
	 * @throws JDOMException
	 *             error parsing the xml document
	 * @throws IOException
	 *             error reading the xml file
	 */
	private static String getProgrammVersion(String xml) throws JDOMException, IOException {

		try (StringReader stringReader = new StringReader(xml)) {
			final SAXBuilder saxBuilder = new SAXBuilder();
			saxBuilder.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			final Document document = saxBuilder.build(stringReader);
			if (logger.isDebugEnabled()) {
				logger.debug(Messages.getString("log.versionconverter.xml", document));
			}
			// The prefix "ns2" is bound below to the antrag namespace. It matches the document
			// whatever prefix the file itself uses.
			XPath xpath = XPath.newInstance("/ns2:antrag/@programmVersion");
			xpath.addNamespace("ns2", "http://www.soltenix.de/bimschg");
			Attribute attribute = (Attribute) xpath.selectSingleNode(document);
			if (logger.isDebugEnabled()) {
				logger.debug(Messages.getString("log.versionconverter.programmversion", attribute));
			}
			return attribute.getValue();
		}
	}

	/**
	 * Read the build version from the given xml file.
	 * 
	 * @param xml
	 *            the xml document as string
	 * @return build version
	 * @throws JDOMException
	 *             error parsing the xml document
	 * @throws IOException
	 *             error reading the xml file
	 */
	private static Integer getBuildVersion(String xml) throws JDOMException, IOException {
		try (StringReader stringReader = new StringReader(xml);) {
			final SAXBuilder saxBuilder = new SAXBuilder();
			saxBuilder.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			final Document document = saxBuilder.build(stringReader);
			if (logger.isDebugEnabled()) {
				logger.debug(Messages.getString("log.versionconverter.xml", document));
			}
			XPath xpath = XPath.newInstance("/ns2:antrag/@buildVersion");
			xpath.addNamespace("ns2", "http://www.soltenix.de/bimschg");
			Attribute attribute = (Attribute) xpath.selectSingleNode(document);
			if (logger.isDebugEnabled()) {
				logger.debug(Messages.getString("log.versionconverter.buildversion", attribute));
			}
			// -1 is below 4, so files without a build attribute are always put through the
			// stylesheet.
			if (attribute == null) {
				// Antrag has no build version attribute, so buildnumber is -1
				return -1;
			} else {
				return Integer.parseInt(attribute.getValue());
			}
		}
	}

	/**
	 * Checks if the program is able to open the loaded Antrag
	 * 
	 * @param programVersion
	 *            program version configured in the properties file (does not reflect opened antrag version)
	 * @param xmlVersion
	 *            program version the antrag was saved with
	 * @param programBuild
	 *            program build version configured in the properties file (does not reflect opened antrag build
	 *            version)
	 * @param xmlBuild
	 *            program build version configured the antrag was saved with
	 * @throws FileLoadingOldProgramException
	 *             if the program is older than the loaded Antrag
	 * @throws FileLoadingUnsupportedAntragVersionException
	 *             if the program does not support the Antrag version
	 */
	private static void checkAllowedToLoadAntrag(String programVersion, String xmlVersion, Integer programBuild,
			Integer xmlBuild) throws FileLoadingOldProgramException, FileLoadingUnsupportedAntragVersionException {

		// The build number is compared only when both versions are equal. A newer version or a
		// newer build on the same version means the program is too old.
		if (isAntragVersionNewerThanProgramVersion(programVersion, xmlVersion)
				|| (programVersion.equals(xmlVersion) && isAntragBuildNewerThanProgramBuild(programBuild, xmlBuild))) {
			throw new FileLoadingOldProgramException(programVersion, programBuild.toString(), xmlVersion,
					xmlBuild.toString());
		} else {

			// Expects a comma-separated list, with entries compared exactly as written.
			final String supportedProgrammVersions = ApplicationProperties.getSetting("supported.program.versions");

			if (isAntragVersionUnsupported(xmlVersion, supportedProgrammVersions)) {
				throw new FileLoadingUnsupportedAntragVersionException(xmlVersion, supportedProgrammVersions);
			}
		}

	}

	/**
	 * Checks if the version of the loaded Antrag is newer than the version of the program
	 * 
	 * @param targetVersion
	 *            The version of the program
	 * @param xmlVersion
	 *            The version of the opened antrag
	 * @return true, if the version of the loaded Antrag is newer
	 */
	private static boolean isAntragVersionNewerThanProgramVersion(String targetVersion, String xmlVersion) {
		return isVersionNewer(xmlVersion, targetVersion);
	}

	/**
	 * Checks if the build version of the loaded Antrag is newer than the version of the program
	 * 
	 * @param targetBuildVersion
	 *            The build version of the program
	 * @param xmlBuildVersion
	 *            The build version of the opened antrag
	 * @return true, if the build version of the loaded Antrag is newer
	 */
	private static boolean isAntragBuildNewerThanProgramBuild(Integer targetBuildVersion, Integer xmlBuildVersion) {
		return targetBuildVersion < xmlBuildVersion;
	}

	/**
	 * Checks whether the antrag version of the opened file is supported
	 * 
	 * @param xmlVersion
	 *            version of the antrag
	 * @param supportedProgrammVersions
	 *            comma seperated list of versions supported by the program
	 * @return true if the antrag version is not empty and not supported
	 */
	private static boolean isAntragVersionUnsupported(String xmlVersion, String supportedProgrammVersions) {
		// split does not trim, so entries must not contain spaces around the commas.
		final List<String> supportedProgrammVersionsList = Arrays.asList(supportedProgrammVersions.split(","));

		// An antrag with an empty version is never reported as unsupported.
		return !xmlVersion.isEmpty() && !supportedProgrammVersionsList.contains(xmlVersion);
	}
}
