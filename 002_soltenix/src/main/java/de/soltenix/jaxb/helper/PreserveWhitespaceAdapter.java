package de.soltenix.jaxb.helper;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Stores each newline as the text "&#13;&#10;". unmarshal reverses this, so "a\nb" round-trips
 * unchanged.
 */
public class PreserveWhitespaceAdapter extends XmlAdapter<String, String> {
	@Override
	public String marshal(String v) throws Exception {
		if (v != null) {
			v = v.replace("\n", "&#13;&#10;");
		}
		return v;
	}

	@Override
	public String unmarshal(String v) throws Exception {
		if (v != null) {
			v = v.replace("&#13;&#10;", "\n");
		}
		return v;
	}
}
