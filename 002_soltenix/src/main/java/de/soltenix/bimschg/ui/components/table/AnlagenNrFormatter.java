/*
 * Formats Anlagen numbers: a null value shows as "A". Parsing keeps only "A" plus exactly three
 * digits, so "A042" is kept, while "A42", "B123" or empty text become "A" instead of throwing
 * ParseException.
 */
package de.soltenix.bimschg.ui.components.table;

import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

public class AnlagenNrFormatter extends DefaultFormatter {

	private static final long serialVersionUID = 2700111280457990616L;

	@Override
	public String valueToString(final Object value) throws ParseException {
        if (value == null) {
            return "A";
        }
        return super.valueToString(value);
    }
    
    
    @Override
	public Object stringToValue(final String text) throws ParseException {
		if (text == null || text.isEmpty() || !text.matches("^A[0-9]{3}$")) {
			return "A";
		}
		return text;
	}

}
