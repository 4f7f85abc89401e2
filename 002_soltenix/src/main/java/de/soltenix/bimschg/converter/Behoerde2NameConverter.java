/*
 * Beans-binding converter between an authority name and a Genehmigungsbehoerde. Forward wraps the
 * string in a new ObjectFactory-built object with only its name set, and reverse reads the name
 * back.
 */
package de.soltenix.bimschg.converter;

import de.soltenix.bimschg.list.Genehmigungsbehoerde;
import de.soltenix.bimschg.list.ObjectFactory;

import org.jdesktop.beansbinding.Converter;

public class Behoerde2NameConverter extends Converter<String, Genehmigungsbehoerde> {

    @Override
    public Genehmigungsbehoerde convertForward(String value) {
        ObjectFactory factory = new ObjectFactory();
        Genehmigungsbehoerde b = factory.createGenehmigungsbehoerde();
        b.setName(value);
        return b;
    }

    @Override
    public String convertReverse(Genehmigungsbehoerde value) {
        return value.getName();
    }
}
