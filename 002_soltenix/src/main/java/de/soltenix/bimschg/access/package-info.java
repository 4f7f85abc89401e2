/**
 * Sets the XML namespace used by the mapping classes in this package.
 */
@XmlSchema(namespace = "http://www.soltenix.de/bimschg")
package de.soltenix.bimschg.access;

import javax.xml.bind.annotation.XmlSchema;
