/*
 * Converts between Date values and ISO 8601 style text through the calendar inherited from
 * DateFormat, which both parse and format overwrite on every call. Every constructor chains down
 * to the zone-and-locale constructor, which installs that calendar; the two flags are then set
 * afterwards and only affect format. parse accepts optional separators, an optional time part, a
 * fraction of any length and an optional zone. format always writes the extended form with 'T',
 * then 'Z' or a numeric offset.
 */
package de.dalrefen.ci;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** ISO8601Format format as from a String to a Date and vice versa */
public class ISO8601Format extends DateFormat
{
  private static final long serialVersionUID = 1L;
  /**
   * Eight characters is the compact date-only form yyyyMMdd, the shortest text parse can read.
   */
  public static final int MINLENGTH = 8;
  public static final int MAXLENGTH = 34;
  /**
   * False by default; when true, format writes offsets as +hh:mm instead of +hhmm. parse accepts
   * both forms either way.
   */
  private boolean timezoneWithColon;
  /**
   * False by default; when true, format writes ".000" even when the milliseconds are zero.
   */
  private boolean forceMillis;
  
  public ISO8601Format()
  {
    this(Locale.getDefault());
  }
  
  public ISO8601Format(boolean _forceMillis, boolean _timezoneWithColon)
  {
    this(Locale.getDefault());
    this.forceMillis = _forceMillis;
    this.timezoneWithColon = _timezoneWithColon;
  }

  public ISO8601Format(Locale local, boolean _forceMillis, boolean _timezoneWithColon)
  {
    this(local);
    this.forceMillis = _forceMillis;
    this.timezoneWithColon = _timezoneWithColon;
  }

  public ISO8601Format(TimeZone zone, boolean _forceMillis, boolean _timezoneWithColon)
  {
    this(zone);
    this.forceMillis = _forceMillis;
    this.timezoneWithColon = _timezoneWithColon;
  }

  public ISO8601Format(TimeZone zone, Locale local, boolean _forceMillis, boolean _timezoneWithColon)
  {
    this(zone, local);
    this.forceMillis = _forceMillis;
    this.timezoneWithColon = _timezoneWithColon;
  }
  public ISO8601Format(Locale local)
  {
    this(TimeZone.getDefault(), local);
  }
  
  public ISO8601Format(TimeZone zone)
  {
    this(zone, Locale.getDefault());
  }
  
  /**
   * All other constructors end here, so the calendar's zone decides both how parsed fields without
   * an offset are read and which offset format prints.
   */
  public ISO8601Format(TimeZone zone, Locale local)
  {
    super();
    this.setCalendar(Calendar.getInstance(zone, local));
  }

  @Override
  public Date parse(String text, ParsePosition pos)
  {
    // Checks the whole string rather than the part after pos, so a start index near the end can
    // still fail later inside the try block.
    if (text.length() < MINLENGTH)
    {
      throw new NumberFormatException("text is too short ("
          + text.length() + " : " + text + ")");
    }
    
    int i = pos.getIndex();
    
    try
    {
      int field;
      field = Integer.valueOf(text.substring(i, i + 4));
      calendar.set(Calendar.YEAR, field);
      i += 4;
      
      // Separators are optional, so both yyyy-MM-dd and yyyyMMdd advance i to the same fields.
      i += (text.charAt(i) == '-' ? 1 : 0);
  
      // Calendar months count from 0, so month text 01 becomes 0.
      field = Integer.valueOf(text.substring(i, i + 2)) - 1;
      calendar.set(Calendar.MONTH, field);
      
      i += 2;
      
      i += (text.charAt(i) == '-' ? 1 : 0);
  
      field = Integer.valueOf(text.substring(i, i + 2));
      calendar.set(Calendar.DAY_OF_MONTH, field);
      i += 2;
      
      if (i < text.length())
      {
        i += (text.charAt(i) == 'T' || text.charAt(i) == ' ' ? 1 : 0);
      
        field = Integer.valueOf(text.substring(i, i + 2));
        calendar.set(Calendar.HOUR_OF_DAY, field);
        i += 2;
      
        i += (text.charAt(i) == ':' ? 1 : 0);
      
        field = Integer.valueOf(text.substring(i, i + 2));
        calendar.set(Calendar.MINUTE, field);
      
        i += 2;
        
        // Seconds may be left out; text ending right after the minutes gets 0 seconds.
        if (i < text.length() )
        {
          i += (text.charAt(i) == ':' ? 1 : 0);

          field = Integer.valueOf(text.substring(i, i + 2));
          i += 2;
        }
        else
        {
          field = 0;
        }
        
        calendar.set(Calendar.SECOND, field);
       
        // handle milliseconds
        
        if (i < text.length() && text.charAt(i) == '.')
        {
          i++;
          int i1 = i;
          while (i1 < text.length() && Character.isDigit(text.charAt(i1)) )
          {
            i1++;
          }
  
          String m = text.substring(i, i1);
        
          // Fractions are cut or padded to three digits: ".5" becomes "500", which is 500 ms, and
          // ".123456" becomes 123 ms.
          if (m.length() > 3)
          {
            m = m.substring(0, 3);
          }
          while (m.length() < 3)
          {
            m += '0';
          }
          field = Integer.parseInt(m);
          i = i1;
        }
        else
        {
          field = 0;
        }
        calendar.set(Calendar.MILLISECOND, field);

        if (i < text.length())
        {
          int offset = 0; 
          // A "GMT" prefix is skipped, so "GMT", "GMTZ" and "GMT+01:00" are all accepted.
          if (text.indexOf("GMT", i) == i)
          {
            // ignore
            i += 3;
          }
          if (i == text.length())
          {
            // bare GMT, offset stays 0
          }
          else if (text.charAt(i) == 'Z')
          {
            // UTC, offset stays 0
            i++;
          }
          else if (text.charAt(i) == '-' || text.charAt(i) == '+')
          {
            int sign = (text.charAt(i) == '-' ? -1 : 1);
            i++;
            int offset_h = Integer.valueOf(text.substring(i, i + 2));
            i += 2;
            
            i += (text.charAt(i) == ':' ? 1 : 0);
            
            int offset_min = Integer.valueOf(text.substring(i, i + 2));
            i += 2;
        
            // Example: "+05:30" gives 1 * (5 * 60 + 30) * 60 * 1000 = 19,800,000 ms.
            offset = sign * ((offset_h * 60) + offset_min) * 60 * 1000;
          }
          else 
          {
            throw new NumberFormatException("no time zone at index " + i + " : " + text);
          }
          
          // The fields were read as local time in the calendar's zone; adding that zone's offset
          // and subtracting the parsed offset moves the instant to the one the text denotes. Text
          // without a zone skips this and stays local.
          calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.ZONE_OFFSET)
              + calendar.get(Calendar.DST_OFFSET) - offset);
        }
      }
      else
      {
        // Date-only text means midnight in the calendar's zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
      }
    }
    catch (NumberFormatException ex)
    {
      pos.setErrorIndex(i);
      ex.printStackTrace();
      throw ex;
    }
    catch (Exception ex)
    {
      // Other failures, such as substring running past the end of short text, are rethrown as
      // NumberFormatException with the original as cause.
      pos.setErrorIndex(i);
      NumberFormatException nfe = new NumberFormatException(ex.getMessage());
      nfe.initCause(ex);
      throw nfe;
    }
    finally
    {
      // Runs on success and failure alike, so pos always ends where parsing stopped.
      pos.setIndex(i);
    }
    
    return calendar.getTime();
  }

  @Override
  public StringBuffer format(Date date, StringBuffer sbuf, FieldPosition fieldPosition)
  {
    if (date == null)
    {
      return sbuf;
    }
    calendar.setTimeInMillis(date.getTime());

    sbuf.append(new DecimalFormat("0000").format(calendar.get(Calendar.YEAR)));
    sbuf.append('-');
    sbuf.append(new DecimalFormat("00").format(calendar.get(Calendar.MONTH) + 1));
    sbuf.append('-');
    sbuf.append(new DecimalFormat("00").format(calendar.get(Calendar.DAY_OF_MONTH)));
    sbuf.append('T');
    sbuf.append(new DecimalFormat("00").format(calendar.get(Calendar.HOUR_OF_DAY)));
    sbuf.append(':');
    sbuf.append(new DecimalFormat("00").format(calendar.get(Calendar.MINUTE)));
    sbuf.append(':');
    sbuf.append(new DecimalFormat("00").format(calendar.get(Calendar.SECOND)));
    if (forceMillis || calendar.get(Calendar.MILLISECOND) > 0)
    {
      sbuf.append('.');
      sbuf.append(new DecimalFormat("000").format(calendar.get(Calendar.MILLISECOND)));
    }

    int offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
    
    if (offset == 0)
    {
      sbuf.append('Z');
    }
    else
    {
      sbuf.append(new DecimalFormat("+00;-00").format(offset / 60 / 60000));
      if (timezoneWithColon)
      {
        sbuf.append(':');
      }
      sbuf.append(new DecimalFormat("00").format(Math.abs(offset) % (60 * 60 * 1000) / 60 / 1000));
    }
    return sbuf;
  }
}
