/*
 * Matches a file against one condition, handling three keys itself before falling back to the
 * regex matching of SearchEntry. For CONTENT it scans the bytes of the stream the key opens for
 * the value's UTF-8 bytes and closes that stream. For MOD_DATE it compares calendar days, and for
 * SIZE it compares byte counts. Any other key, or a SIZE entry in a mode other than EXACT,
 * LESSTHAN or GREATERTHAN, goes to the superclass.
 */
package de.dalrefen.search.file;

import de.dalrefen.search.DateValue;
import de.dalrefen.search.LongValue;
import de.dalrefen.search.SearchEntry;
import de.dalrefen.search.SearchMode;
import de.dalrefen.search.SearchOP;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

public class FileSearchEntry extends SearchEntry<File> {

    /**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = 1L;

	public FileSearchEntry(FileSearchKey _key)
	{
        super(_key);
    }	
	
	
	@Override
	public boolean matches(File _element, SearchOP _entryOP) {
        // This entry owns the stream from getValueFrom, so the finally block closes it. A null
        // stream (directory, unreadable or missing file) or a read error counts as no match. The
        // match is case-sensitive and ignores the mode.
        if (getKey() == FileSearchKey.CONTENT)
        {
        	Object o = getKey().getValueFrom(_element);
        	if (o==null)
        		return false;
        	FileInputStream fis = (FileInputStream) o;
			try {
				return contains(fis, getValue().asString());
        	} catch (IOException ex) {
        		return false;
			} finally {
				try {
					fis.close();
				} catch (IOException ex) {}
			}
        }
        else if (getKey() == FileSearchKey.MOD_DATE) {
        	Object o = getKey().getValueFrom(_element);
        	DateValue dv = (DateValue)getValue();
        	Calendar fileDate = Calendar.getInstance();
        	fileDate.setTimeInMillis((Long)o);
        	Calendar searchDate = Calendar.getInstance();
        	searchDate.setTime(dv.value);
    		// Clearing milliseconds, seconds, minutes and hours in the default time zone puts both
    		// dates at midnight, so only the day is compared.
    		fileDate.set(Calendar.MILLISECOND, 0);
    		searchDate.set(Calendar.MILLISECOND, 0);
    		fileDate.set(Calendar.SECOND, 0);
    		searchDate.set(Calendar.SECOND, 0);
    		fileDate.set(Calendar.MINUTE, 0);
    		searchDate.set(Calendar.MINUTE, 0);
    		fileDate.set(Calendar.HOUR_OF_DAY, 0);
    		searchDate.set(Calendar.HOUR_OF_DAY, 0);
    		if (getMode() == SearchMode.LESSTHAN) {
    			// With both dates at midnight, the 1 ms shift lets a file from the same day match
    			// as well. A file from the 3rd matches a search date of the 3rd for both LESSTHAN
    			// and GREATERTHAN, and any other mode needs the same day.
    			searchDate.add(Calendar.MILLISECOND, 1);
    			return fileDate.before(searchDate);
    		}
    		if (getMode() == SearchMode.GREATERTHAN) {
    			searchDate.add(Calendar.MILLISECOND, -1);
    			return fileDate.after(searchDate);
    		}
    		return fileDate.equals(searchDate);
        }
        else if (getKey() == FileSearchKey.SIZE) {
        	Object o = getKey().getValueFrom(_element);
        	// File.length gives bytes, and the entry's value must be a LongValue.
        	final long fileSize = ((Long)o).longValue();
        	final long searchSize = ((LongValue)getValue()).value;
        	if (getMode() == SearchMode.LESSTHAN) {
        		return fileSize < searchSize;
        	}
        	else if (getMode() == SearchMode.EXACT) {
        		return fileSize == searchSize;
        	}
        	else if (getMode() == SearchMode.GREATERTHAN) {
        		return fileSize > searchSize;
        	}
        }
        return super.matches(_element, _entryOP);
	}
	
	/**
	 * Reads the stream once, keeping in i how many leading bytes of the text have matched. It
	 * stops with true when i reaches the text length and with false at end of file; an empty text
	 * returns true after one read.
	 */
	private static boolean contains(FileInputStream _fis, String _text) throws IOException
	{
		// The file's bytes are compared with the text's bytes in UTF-8.
		final byte[] text = _text.getBytes(StandardCharsets.UTF_8);
		// The pushback buffer holds text.length bytes. That is enough because a mismatch pushes
		// back i bytes (c plus text[1..i-1]), and i stays below count inside the loop.
		final PushbackInputStream is = new PushbackInputStream(new BufferedInputStream(_fis, 8192), text.length);
		int i = 0;
		final int count = text.length;
        int c = is.read();
        while (c != -1 && i < count)
        {
        	if(c != (text[i] & 0xff))
        	{
        		// push back the partial match (minus its first byte) so that overlapping matches are found
        		if (i > 0)
        		{
        			is.unread(c);
        			// Example: text aab and stream aaab. The third a mismatches b, so that a and
        			// text[1] are pushed back, and rescanning them with the final b finds aab.
        			for (int j = i - 1; j >= 1; j--)
        				is.unread(text[j]);
        		}
        		i = 0;
        	}
        	else
        		i++;
            c = is.read();
        }
        
        return (i == count);
	}
	
}
