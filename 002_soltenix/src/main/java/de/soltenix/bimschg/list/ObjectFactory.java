package de.soltenix.bimschg.list;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the de.soltenix.bimschg.list package.
 *
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java
 * representation for XML content. The Java representation of XML content can consist of schema
 * derived interfaces and classes representing the binding of schema type definitions, element
 * declarations and model groups. Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {
  /** Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: de.soltenix.bimschg.list */
  public ObjectFactory() {}

  /** Create an instance of {@link Datalist } */
  public Datalist createDatalist() {
    return new Datalist();
  }

  /** Create an instance of {@link Genehmigungsbehoerde } */
  public Genehmigungsbehoerde createGenehmigungsbehoerde() {
    // Returns the Impl subclass, the type JAXB uses for genehmigungsbehoerde entries in Datalist,
    // so factory-built and unmarshalled entries share one runtime class.
    return new GenehmigungsbehoerdeImpl();
  }
}
