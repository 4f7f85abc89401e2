/*
 * Lists the searchable attributes of a file. For each one it says how to read it from a File,
 * which editor type and modes apply, and which labels to show. Labels and value lists come from a
 * resource bundle named after this enum's class. SearchEntry takes getModes()[0] as the default
 * mode and uses getValueFrom for matching, while FileSearchEntry reads the CONTENT, MOD_DATE and
 * SIZE values itself.
 */
package de.dalrefen.search.file;

import de.dalrefen.search.Pair;
import de.dalrefen.search.SearchKey;
import de.dalrefen.search.SearchMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

public enum FileSearchKey implements SearchKey<File> {
	NAME,
	TYPE,
	MOD_DATE, 
	SIZE,
	HIDDEN,
	CONTENT;

	/**
	 * Loaded once when the enum is initialised, so a missing bundle makes class initialisation
	 * fail.
	 */
	private static final ResourceBundle res = ResourceBundle.getBundle(FileSearchKey.class.getName());
	
	@Override
	public String getSQLColumnName(boolean _short)
	{
		return name();
	}
	
	@Override
	public List<Pair> getValueList() {
		if (usesValueList())
		{
			List<Pair> result = new ArrayList<Pair>();
			// The bundle holds comma-separated lists under NAME.keylist and NAME.valuelist, paired
			// by position; keys without a value list get null.
			String[] k = res.getString(name() + ".keylist").split(",");
			String[] v = res.getString(name() + ".valuelist").split(",");
			for (int i = 0; i < v.length; i++)
			{
				String key = k[i];
				String value = v[i];
				result.add(new Pair(key, value));
			}
			return result;
		}
		return null;
	}
	
	@Override
	public String getViewString() {
		return res.getString(name());
	}
	
	@Override
	public boolean usesValueList() {
		return (this == TYPE) || (this == HIDDEN);
	}

	@Override
	public Class<?> getEditorType() {
		if (usesValueList())
			return List.class;
		if (this == MOD_DATE)
			return Date.class;
		if (this == SIZE)
			return Long.class;
		return String.class;
	}

	@Override
	public SearchMode[] getModes() {
		// The first mode in each array is the default that SearchEntry.setKey and reset choose.
		if (usesValueList())
			return new SearchMode[] {SearchMode.EXACT};
		if (this == MOD_DATE)
			return new SearchMode[] {SearchMode.LESSTHAN, SearchMode.EXACT, SearchMode.GREATERTHAN};
		if (this == SIZE)
			return new SearchMode[] {SearchMode.EXACT, SearchMode.LESSTHAN, SearchMode.GREATERTHAN};
		if (this == CONTENT)
			return new SearchMode[] {SearchMode.CONTAINS};
		return new SearchMode[] {SearchMode.EXACT, SearchMode.EXACT_NOT, SearchMode.CONTAINS, SearchMode.CONTAINS_NOT};
	}

	@Override
	public String getViewString(SearchMode _mode) {
		// Builds the bundle key from the editor type's simple name and the mode, so SIZE with
		// LESSTHAN gives Long.LESSTHAN and TYPE with EXACT gives List.EXACT.
		String key = getEditorType().getName();
		key = key.substring(key.lastIndexOf('.') + 1);
		key = key + '.';
		key = key + _mode.name();
		return res.getString(key);
	}

	@Override
	public Object getValueFrom(File _element) {
		// TYPE and HIDDEN return fixed strings that SearchEntry compares in EXACT mode, their only
		// mode; a file-system root counts as volume.
		if (this == TYPE)
		{
			File[] roots = File.listRoots();
			for (File root:roots)
				if (_element.equals(root))
					return "volume";
			return (_element.isDirectory()) ? "folder" : "file";
		}
		if (this == HIDDEN)
			return (_element.isHidden()) ? "true" : "false";
		if (this == NAME)
			return _element.getName();
		// MOD_DATE and SIZE return boxed longs (milliseconds and bytes) that FileSearchEntry
		// unboxes.
		if (this == MOD_DATE)
			return _element.lastModified();
		if (this == SIZE)
			return _element.length();
		if (this == CONTENT)
		{
			// Returns a newly opened stream that the caller must close, or null for directories
			// and for unreadable or missing files.
			if (_element.isDirectory() || !_element.canRead() || !_element.exists())
				return null;
			try {
				return new FileInputStream(_element);
			} catch (FileNotFoundException ex) {
				ex.printStackTrace();
				return null;
			}
		}
		return null;
	}
}
