/**
 * Binds every JAXB-mapped type of this package to the bimschg XML namespace.
 */
@XmlSchema(namespace = "http://www.soltenix.de/bimschg")
package de.soltenix.bimschg.list;

import javax.xml.bind.annotation.XmlSchema;
