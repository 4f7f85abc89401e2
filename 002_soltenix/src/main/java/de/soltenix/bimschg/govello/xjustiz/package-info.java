/**
 * Puts every element of the XJustiz message classes in this package into the XJustiz namespace as
 * qualified elements, so marshalled output from the root message downward is namespace-qualified,
 * with the tns, xsi and dinspec91379 prefixes declared.
 */
@XmlSchema(namespace = "http://www.xjustiz.de", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = {@XmlNs(prefix = "tns", namespaceURI = "http://www.xjustiz.de"),
        @XmlNs(prefix = "xsi", namespaceURI = "http://www.w3.org/2001/XMLSchema-instance"),
        @XmlNs(prefix = "dinspec91379", namespaceURI = "urn:xoev-de:kosit:xoev:datentyp:din-spec-91379_2019-03")})
package de.soltenix.bimschg.govello.xjustiz;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
