package de.soltenix.bimschg.access;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the de.soltenix.bimschg.access package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: de.soltenix.bimschg.access
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link VersionMapping }
	 * 
	 */
	public VersionMapping createVersionMapping() {
		// Each call returns a fresh, empty instance; any lists inside are created on first access.
		return new VersionMapping();
	}

	/**
	 * Create an instance of {@link WahrheitswertMapping }
	 * 
	 */
	public WahrheitswertMapping createWahrheitswertMapping() {
		return new WahrheitswertMapping();
	}

	/**
	 * Create an instance of {@link DetailMapping }
	 * 
	 */
	public DetailMapping createDetailMapping() {
		return new DetailMapping();
	}

	/**
	 * Create an instance of {@link FeldMapping }
	 * 
	 */
	public FeldMapping createFeldMapping() {
		return new FeldMapping();
	}

	/**
	 * Create an instance of {@link FreiformMapping }
	 * 
	 */
	public FreiformMapping createFreiformMapping() {
		return new FreiformMapping();
	}

	/**
	 * Create an instance of {@link TabelleMapping }
	 * 
	 */
	public TabelleMapping createTabelleMapping() {
		return new TabelleMapping();
	}

	/**
	 * Create an instance of {@link FormularMapping }
	 * 
	 */
	public FormularMapping createFormularMapping() {
		// ImportObjectFactory overrides this. Only callers using that subclass get
		// FormularMappingExt instances.
		return new FormularMapping();
	}

	/**
	 * Create an instance of {@link Config }
	 * 
	 */
	public Config createConfig() {
		// Config is the only class here marked as a root element; the other mappings occur nested
		// inside it.
		return new Config();
	}

}
