/**
 * Binds the XML elements of this package to this namespace for marshalling and unmarshalling.
 */
@XmlSchema(namespace = "http://www.soltenix.de/bimschg")
package de.soltenix.bimschg.iface;

import javax.xml.bind.annotation.XmlSchema;
