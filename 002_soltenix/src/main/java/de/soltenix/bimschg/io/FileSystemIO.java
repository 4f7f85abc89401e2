package de.soltenix.bimschg.io;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.access.Config;
import de.soltenix.bimschg.access.ImportObjectFactory;
import de.soltenix.bimschg.io.exception.FileConvertingException;
import de.soltenix.bimschg.io.exception.FileIOException;
import de.soltenix.bimschg.io.exception.FileLoadingException;
import de.soltenix.bimschg.io.exception.FileLoadingOldProgramException;
import de.soltenix.bimschg.io.exception.FileLoadingUnsupportedAntragVersionException;
import de.soltenix.bimschg.io.exception.FileSavingException;
import de.soltenix.bimschg.list.Datalist;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.version.MessageReceiver;
import de.soltenix.bimschg.version.VersionConverter;
import de.soltenix.jaxb.helper.BImschGObjectFactory;
import de.soltenix.jaxb.listener.MarshallingListener;
import de.soltenix.util.ApplicationProperties;
import de.soltenix.util.FileUtils;
import de.soltenix.util.ZipEntryFileProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.JDOMException;

/**
 * Klasse zum Laden und Speichern von IO-Objekten auf dem Dateisystem.
 * 
 */
public class FileSystemIO {

	// Logger
	/** Der Logger. */
	private static final Logger logger = LogManager.getLogger(FileSystemIO.class);

	/** The Constant JAVAX_XML_PARSERS_SAXPARSER_FACTORY. */
	// SAXParser-Implementation
	private static final String JAVAX_XML_PARSERS_SAXPARSER_FACTORY = "javax.xml.parsers.SAXParserFactory"; //$NON-NLS-1$
	/** The Constant XERCES_SAXPARSER. */
	private static final String XERCES_SAXPARSER = "com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl"; //$NON-NLS-1$

	/** The Constant BIMSCHG_CONTEXT. */
	// Context-Packages
	private static final String BIMSCHG_CONTEXT = "de.soltenix.bimschg.iface"; //$NON-NLS-1$
	/** The Constant LISTEN_CONTEXT. */
	private static final String LISTEN_CONTEXT = "de.soltenix.bimschg.list"; //$NON-NLS-1$
	/** The Constant ACCESS_CONTEXT. */
	private static final String ACCESS_CONTEXT = "de.soltenix.bimschg.access"; //$NON-NLS-1$

	/** The Constant XSD_SCHEMA_LOCATION. */
	// Application-Properties
	private static final String XSD_SCHEMA_LOCATION = "xsd.schema.location"; //$NON-NLS-1$

	/**
	 * A lock file sits next to its file under the absolute path plus this suffix, e.g.
	 * /data/a.antragx becomes /data/a.antragx_lock.
	 */
	private static final String LOCK_SUFFIX = "_lock";

	/**
	 * Erstellt für die angegebene Datei eine Lock-Datei. Lock-Dateien
	 * verhindern das doppelte Öffnen des Antrags
	 * 
	 * @param file
	 *            Datei für die Lock-Datei erzeugt werden soll
	 */
	public static void lockFile(File file) {
		// An existing lock is overwritten even if it belongs to another user; that case is only
		// logged.
		String lockFileName = file.getAbsolutePath() + LOCK_SUFFIX;
		File lock = new File(lockFileName);

		FileOutputStream fos = null;
		try {
			String username = System.getProperty("user.name");
			if (lock.isFile()) {
				Properties temp = getLockProperties(file);
				String lockFileUsername = temp.getProperty("user.name");
				if (!(username.equals(lockFileUsername)) && logger.isDebugEnabled()) {
					logger.debug("user: " + username + " is deleting a foreign lockfile from user: " + lockFileUsername);
				}
			}
			Properties props = new Properties();
			props.setProperty("user.name", username);
			// Stores the same two keys that isLocked compares. If the host name cannot be
			// resolved, the IOException handler catches the failure and no lock is written.
			props.setProperty("computer.name", InetAddress.getLocalHost().getHostName());

			// createNewFile returns false for an existing lock, but the stream below truncates and
			// rewrites it anyway.
			lock.createNewFile();
			fos = new FileOutputStream(lock);
			props.store(fos, null);
			fos.flush();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Gibt die Properties der Lock-Datei zur angegebenen Datei zurück.
	 * 
	 * @param file
	 *            Datei, zu der die Lock-Datei gehört
	 * @return Properties der genutzten Lock-Datei
	 */
	public static Properties getLockProperties(File file) {
		String lockFileName = file.getAbsolutePath() + LOCK_SUFFIX;
		File lock = new File(lockFileName);
		// A lock that is missing or unreadable yields "unbekannt" for both keys. isLocked
		// therefore treats it as foreign unless the user and host happen to match that value.
		Properties props = new Properties();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(lock);
			props.load(fis);
			return props;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		props.setProperty("user.name", "unbekannt");
		props.setProperty("computer.name", "unbekannt");
		return props;
	}

	/**
	 * Löscht fuer die angegebene Datei die Lock-Datei.
	 * 
	 * @param file
	 *            Datei für die die Lock-Datei gelöscht werden soll
	 * @return true, wenn erfolgreich gelöscht wurde
	 */
	public static boolean removeLock(File file) {
		if (file != null) {
			// The owner is read only for the log; the lock is deleted whoever owns it.
			Properties p = getLockProperties(file);
			String myUsername = System.getProperty("user.name");
			String lockUserName = p.getProperty("user.name");
			if (logger.isDebugEnabled()) {
				logger.debug("delete lockfile from user: " + lockUserName + " my username: " + myUsername);
			}

			String lockFileName = file.getAbsolutePath() + LOCK_SUFFIX;
			File lock = new File(lockFileName);
			// Returns false when no lock file existed.
			return lock.delete();
		}
		// A null file counts as successfully unlocked.
		return true;
	}

	/**
	 * Prüft, ob es eine Lock-Datei für dieses Programm und diesen Computer zu
	 * der angegebenen Datei gibt.
	 * 
	 * @param file
	 *            Datei zu der eine Lock-Datei gesucht wird
	 * @return true, wenn eine Lock-Datei existiert die nicht von diesem Programm
	 *         und diesem Computer ist
	 */
	public static boolean isLocked(File file) {
		// Returns true only for a lock from a different user or computer. A lock of our own is
		// deleted here, so a later lockFile writes a fresh one.
		String lockFileName = file.getAbsolutePath() + LOCK_SUFFIX;
		File lock = new File(lockFileName);
		if (lock.exists()) {
			Properties p = getLockProperties(file);
			String username = System.getProperty("user.name");
			String computername;
			try {
				computername = InetAddress.getLocalHost().getHostName();
			} catch (UnknownHostException e) {
				// This placeholder never matches a stored host name, so any existing lock counts
				// as foreign when the local host cannot be resolved.
				computername = "_exception_";
			}
			if (!username.equals(p.getProperty("user.name"))
					|| !computername.equals(p.getProperty("computer.name"))) {
				return true;
			}
			removeLock(file);
			return false;
		}
		return false;
	}

	/**
	 * Läd den Antrag aus der angegebenen Datei und erzeugt daraus ein
	 * Antrag-Object.
	 *
	 * @param file
	 *            Die Datei aus der die Daten geladen werden sollen
	 * @return Das Daten-Object
	 * @throws FileLoadingException
	 *             Tritt auf wenn das Laden fehlschlägt
	 * @throws FileConvertingException
	 *             Tritt auf, wenn die Konvertierung fehlschlägt
	 */
	public static Antrag loadAntrag(File file, File antragxFile, ErrorListener newMessageReceiver)
			throws FileLoadingException, FileConvertingException, FileLoadingOldProgramException, FileLoadingUnsupportedAntragVersionException {
		try {
			if (logger.isDebugEnabled()) {
				logger.debug(Messages.getString("log.filesystemio.loadantrag", file.getAbsolutePath())); //$NON-NLS-1$
			}
			JAXBContext context;
			context = JAXBContext.newInstance(BIMSCHG_CONTEXT, Thread.currentThread().getContextClassLoader());
			Unmarshaller unmarshaller = context.createUnmarshaller();
			// With the JAXB reference implementation, this property makes the unmarshaller create
			// objects through BImschGObjectFactory.
			unmarshaller.setProperty("com.sun.xml.bind.ObjectFactory", new BImschGObjectFactory()); //$NON-NLS-1$

			String antragXML = null;
			// This is a JVM-wide system property. It selects the SAX parser for this and every
			// later parse in the process.
			System.setProperty(JAVAX_XML_PARSERS_SAXPARSER_FACTORY, XERCES_SAXPARSER);
			antragXML = VersionConverter.convert(file, newMessageReceiver);
			if (antragXML == null) {
				// When the converter yields nothing, an empty Antrag is returned and no lock is
				// taken.
				return new Antrag();
			}
			Antrag loadedAntrag = (Antrag) unmarshaller.unmarshal(new StringReader(antragXML));
			// The lock is taken only after unmarshalling succeeds. Entries inside a zip archive
			// are never locked.
			if (!isLocked(antragxFile) && !(antragxFile instanceof ZipEntryFileProxy)) {
				lockFile(antragxFile);
			}
			return loadedAntrag;
		} catch (JAXBException | IOException e) {
			throw new FileLoadingException(e);
		} catch (TransformerException | JDOMException | TransformerFactoryConfigurationError e) {
			throw new FileConvertingException(e);
		} 
	}

	/**
	 * Speichert das angegebene Antrag-Object in der angegebenen Datei.
	 * 
	 * @param file
	 *            Die Datei in die die Daten gespeichert werden sollen
	 * @param antrag
	 *            Das Antrag-Object
	 * @throws FileSavingException
	 *             Tritt auf, wenn das Speichern fehlschlägt
	 */
	public static Object saveAntrag(File file, Object antrag) throws FileSavingException {
		// Writes to a temp file first and reloads it. The target file is only touched after the
		// reload succeeds, so a failed marshal or load leaves it unchanged.
		FileOutputStream out;
		try {
			if (logger.isDebugEnabled()) {
				logger.debug(Messages.getString("log.filesystemio.saveantrag", file.getAbsolutePath())); //$NON-NLS-1$
			}

			JAXBContext context = JAXBContext.newInstance(BIMSCHG_CONTEXT, Thread.currentThread().getContextClassLoader());
			Marshaller marshaller = context.createMarshaller();
			marshaller.setProperty("jaxb.encoding", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
			marshaller.setProperty("jaxb.formatted.output", Boolean.TRUE); //$NON-NLS-1$
			marshaller.setProperty("jaxb.schemaLocation", ApplicationProperties //$NON-NLS-1$
					.getSetting(XSD_SCHEMA_LOCATION));
			marshaller.setListener(new MarshallingListener());

			// write to temp-file for testing
			File tmpFile = File.createTempFile(file.getName(), null);
			// deleteOnExit removes the temp file even if a later step throws before the explicit
			// delete.
			tmpFile.deleteOnExit();
			out = new FileOutputStream(tmpFile);
			OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8"); //$NON-NLS-1$
			try {
				marshaller.marshal(antrag, writer);
			} finally {
				writer.close();
			}

			// testing loading of file
			Antrag test = loadAntrag(tmpFile, tmpFile, new MessageReceiver());
			// loadAntrag locks the temp file because it is a plain file, so that lock is removed
			// here.
			removeLock(tmpFile);

			if (test != null) {
				// if the file was successfully loaded, copy file to desired
				// savefile; a write error reaches the caller
				FileUtils.copyAndReplaceExistingFile(tmpFile, file);
				tmpFile.delete();
			} else {
				throw new FileSavingException("Der gespeicherte Antrag konnte nicht gefunden werden"); //$NON-NLS-1$
			}
			// Success is signalled by returning normally; failure is signalled only by an
			// exception.
			return null;
		} catch (JAXBException|IOException |FileIOException e) {
			throw new FileSavingException(e);
		}
	}

	/**
	 * Lädt aus der angegebenen Resource die Liste für Anlagearten.
	 * 
	 * @param stream
	 *            Die Resource aus der die Daten geladen werden sollen
	 * @return Die Liste der Anlagenarten
	 */
	public static Object loadList(InputStream stream) {
		JAXBContext context;
		try {
			context = JAXBContext.newInstance(LISTEN_CONTEXT, Thread.currentThread().getContextClassLoader());
			Unmarshaller unmarshaller = context.createUnmarshaller();
			// If the root element is not a Datalist, the cast throws ClassCastException, which is
			// not caught here.
			return (Datalist) unmarshaller.unmarshal(stream);
		} catch (JAXBException e) {
			// JAXB errors are logged and the method returns null, so callers must handle null.
			logger.error(e, e);
		}
		return null;
	}

	/**
	 * Erzeugt aus der angegebenen Resource die Konfiguration für Importfunktion.
	 * 
	 * @param stream Die Resource aus der die Daten geladen werden sollen
	 * @return Die Konfiguration für die Importfunktion
	 */
	public static Config loadImportConfig(InputStream stream) {
		JAXBContext context;
		try {
			context = JAXBContext.newInstance(ACCESS_CONTEXT, Thread.currentThread().getContextClassLoader());
			Unmarshaller unmarshaller = context.createUnmarshaller();
			unmarshaller.setProperty("com.sun.xml.bind.ObjectFactory", new ImportObjectFactory()); //$NON-NLS-1$
			return (Config) unmarshaller.unmarshal(stream);
		} catch (JAXBException e) {
			// JAXB errors are logged and the method returns null, so callers must handle null.
			logger.error(e, e);
		}
		return null;
	}
	
}
