package de.dalrefen.ci;

// ----------------------------------------------------------------------------
/**
 * This class provides several function to help one to handle hexadecimal
 * notations of byte arrays.
 */
// ----------------------------------------------------------------------------
public class Hex
{
  // ----------------------------------------------------------------------------
  /**
   * array of hex digits
   */
  // ----------------------------------------------------------------------------
  public final static char[] HEX = { '0', '1', '2', '3', '4', '5', '6', '7', 
                               '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' }; 

  // ----------------------------------------------------------------------------
  /**
   * number of hex bytes in one line in string representation
   * 
   * for detail about dump <code>dump(byte[], int, int)</code>.
   */
  // ----------------------------------------------------------------------------
  public static final int LINESIZE = 16;

  /** CVS versioning */
  public static final String CVS_VERSION  = "$Name: CI_1_9_2_0 $";
  /** CVS versioning */
  public static final String CVS_REVISION = "$Revision: 1.10 $";

  // ----------------------------------------------------------------------------
  /**
   * returns a hex dump of the given byte array
   * 
   * @param data
   *          byte array from which to create the hex dump
   * @param offset
   *          offset into the byte array from which bytes shall be added to the
   *          dump
   * @param len
   *          length of bytes from the byte array that shall be added to the
   *          dump
   * 
   * @return a hex dump of the given byte array
   */
  // ----------------------------------------------------------------------------
  public static String dump(byte[] data, int offset, int len)
  {
    if (data == null)
    {
      return "null";
    }

    char[] ascii = new char[LINESIZE];
    StringBuilder out = new StringBuilder(LINESIZE * 16);

    for (int i = offset; i < offset + len; )
    {
      out.append(hexify((i >>> 8) & 0xff));
      out.append(hexify(i & 0xff));
      out.append(":  ");

      for (int j = 0; j < LINESIZE; j++)
      {
        if (i < offset + len && i < data.length)
        {
          int b = (data[i] & 0xff);
          out.append(hexify(b)).append(' ');

          if (b < 0x20)
          {
            ascii[j] = '.';
          }

          else
          {
            if (b > 0x7f)
            {
              ascii[j] = '.';
            }

            else
            {
              ascii[j] = (char) b;
            }
          }
        }

        else
        {
          out.append("   ");
          ascii[j] = ' ';
        }

        i++;
      }
      // line end
      out.append(' ').append(ascii).append("\n");
    }
    // for each line

    return out.toString();
  }

  // ----------------------------------------------------------------------------
  /**
   * converts a byte array to a string
   * 
   * @param data
   *          byte array from which the hex representation will be created
   * 
   * @return hex representation of the given byte array
   */
  // ----------------------------------------------------------------------------
  public static String hexify(byte[] data)
  {
    return hexify(data, false);
  }
  
  // ----------------------------------------------------------------------------
  /**
   * converts the given byte array to a hex data string
   * 
   * @param data
   *          the byte array from which a hex data string shall be created
   * @param _offset
   *          offset into the data array from which the hex data string 
   *          shall be created
   * @param _length
   *          number of bytes starting at <code>_offset</code> from the 
   *          data array that shall be converted
   * 
   * @return a string representing the given byte array 
   */
  // ----------------------------------------------------------------------------
  public static String hexify(byte[] data, int _offset, int _length)
  {
    return hexify(data, _offset, _length, false);
  }
  
  // ----------------------------------------------------------------------------
  /**
   * method call forwarding:
   * <code>hexify(data, linewrap, true)</code>, i.e. space defaults to
   * <code>true</code>
   * 
   * @param data
   *          byte array from which the hex representation will be created
   * @param linewrap
   *          flag whether a linewrap should be added after each 16 bytes
   *          in the hex output
   * 
   * @return hex representation of the given byte array
   */
  // ----------------------------------------------------------------------------
  public static String hexify(byte[] data, boolean linewrap)
  {
    return hexify(data, linewrap, true);
  }
  
  // ----------------------------------------------------------------------------
  /**
   * method call forwarding:
   * <code>hexify(data, _offset, _length, linewrap, true)</code>, i.e. space
   * defaults to <code>true</code>
   * 
   * @param data
   *          byte array from which the hex representation will be created
   * @param _offset
   *          offset into the data array from which the hex data string 
   *          shall be created
   * @param _length
   *          number of bytes starting at <code>_offset</code> from the 
   *          data array that shall be converted
   * @param linewrap
   *          flag whether a linewrap should be added after each 16 bytes
   *          in the hex output
   * 
   * @return hex representation of the given byte array starting and including
   *         <code>_offset</code> [byte 0] with a max length of 
   *         <code>_length</code>[bytes]
   */
  // ----------------------------------------------------------------------------
  public static String hexify(byte[] data, int _offset, int _length, boolean linewrap)
  {
    return hexify(data, _offset, _length, linewrap, true);
  }

  // ----------------------------------------------------------------------------
  /**
   * returns a hex string of the given byte array
   * 
   * @param data
   *          byte array from which the hex string shall be created
   * @param linewrap
   *          flag whether a linewrap should be added after each 16 bytes
   *          in the hex output
   * @param space 
   *          whether to add a space in-between 2 bytes
   * 
   * @return hex string of the byte array
   */
  // ----------------------------------------------------------------------------
  public static String hexify(byte[] data, boolean linewrap, boolean space)
  {
    return hexify(data, 0, (data == null ? 0 : data.length), linewrap, space);
  }

  // ----------------------------------------------------------------------------
  /**
   * returns a hex string of a substring of the given byte array;
   * 
   * @param data
   *          byte array from which the hex string shall be created
   * @param _offset
   *          offset into data array from which a hex string shall
   *          be created
   * @param _length
   *          number of bytes in data starting at offset which shall be
   *          included into the hex string.
   * @param linewrap
   *          flag whether a linewrap should be added after each 16 bytes
   *          in the hex output
   *          
   * @param space 
   *          whether to add a space in-between 2 bytes
   * 
   * @return hex string representation of the given byte array
   * 
   * @throws ArrayIndexOutOfBoundsException
   *           if <code>_offset + _length > array.length</code>
   */
  // ----------------------------------------------------------------------------
  public static String hexify(byte[] data, int _offset, int _length, boolean linewrap, boolean space)
  {
    if (data == null)
    {
      return "null";
    }

    StringBuilder out = new StringBuilder(LINESIZE * 16);

    if (_length > 0)
    {
      out.append(HEX[(data[_offset] >> 4) & 0xF]);
      out.append(HEX[data[_offset] & 0xF]);
    }
    
    int count = _offset + _length;
    
    for (int i = _offset + 1; i < count; i++)
    {
      if (linewrap && ((i - _offset) % LINESIZE == 0))
      {
        out.append('\n');
      }
      else if (i < count && space)
      {
        out.append(' ');
      }

      out.append(HEX[(data[i] >> 4) & 0xF]);
      out.append(HEX[data[i] & 0xF]);
    }

    return out.toString();
  }

  // ----------------------------------------------------------------------------
  /**
   * returns the hex representation of the last byte of the given integer value
   * 
   * @param val
   *          integer value from which the hex representation of the last byte
   *          shall be returned
   * 
   * @return hex representation of the last byte of the given integer value
   */
  // ----------------------------------------------------------------------------
  public static String hexify(int val)
  {
    return "" + HEX[((val & 0xFF) & 0xF0) >>> 4] + HEX[(val & 0xF)];
  }

  // ----------------------------------------------------------------------------
  /**
   * returns the hex representation of two bytes
   * 
   * @param a
   *          first of the bytes from which the hex representation shall be
   *          returned
   * @param b
   *          second of the bytes from which the hex representation shall be
   *          returned
   * 
   * @return hex representation of the given two bytes
   */
  // ----------------------------------------------------------------------------
  public static String hexifyShort(byte a, byte b)
  {
    return hexifyShort((a & 0xFF), (b & 0xFF));
  }

  // ----------------------------------------------------------------------------
  /**
   * returns the hex representation of two byte stored within an integer value
   * 
   * @param val
   *          integer value from which two bytes a specified
   * 
   * @return hex representation of the two bytes
   */
  // ----------------------------------------------------------------------------
  public static String hexifyShort(int val)
  {
    return "" + HEX[((val & 0xFFFF) & 0xF000) >>> 12] + HEX[((val & 0xFFF) & 0xF00) >>> 8] + HEX[((val & 0xFF) & 0xF0) >>> 4] + HEX[(val & 0xF)];
  }

  // ----------------------------------------------------------------------------
  /**
   * returns the hex representation of two bytes
   * 
   * @param a
   *          first of the bytes from which the hex representation shall be
   *          returned
   * @param b
   *          second of the bytes from which the hex representation shall be
   *          returned
   * 
   * @return hex representation of the given two bytes
   */
  // ----------------------------------------------------------------------------
  public static String hexifyShort(int a, int b)
  {
    return hexifyShort(((a & 0xFF) << 8) + (b & 0xFF));
  }

  
  // ----------------------------------------------------------------------------
  /**
   * converts a string of encoded in hexadecimal numbers to a byte array
   * 
   * @param _hexBytes
   *          string of encoded in hexadecimal numbers to convert to byte array,
   *          has to contain an even number of hex-digits
   * 
   * 
   * @return the decoded byte[] array from the given hex string
   */
  // ----------------------------------------------------------------------------
  public static byte[] parseHexString(String _hexBytes)
  {
    if (_hexBytes == null)
    {
      return null;
    }

    byte[] result;
    String toParse;
    int count;
    int offset = 2;
    
    if (_hexBytes.length() > offset && _hexBytes.charAt(offset) == ' ')
    {
      offset = 3;
    }
    
    count = (offset == 2 ? _hexBytes.length() / offset : (_hexBytes.length() + 1) / offset);

    result = new byte[count];

    for (int i = 0; i < _hexBytes.length(); i += offset)
    {
      toParse = _hexBytes.substring(i, i + 2);
      result[i / offset] = (byte) Integer.parseInt(toParse, 16);
    }

    return result;
  }

  // ----------------------------------------------------------------------------
  /**
   * converts a substring of a string of encoded in hexadecimal numbers to a 
   * byte array
   * 
   * @param _hexBytes
   *          string of encoded in hexadecimal numbers to convert to byte array,
   *          has to contain an even number of hex-digits
   * @param _off
   *          offset into <code>_hexBytes</code>
   * @param _len
   *          number of bytes in <code>_hexBytes</code> starting at 
   *          <code>_offset</code> which shall be parsed
   * 
   * @return the decoded byte[] array from the given hex string
   */
  // ----------------------------------------------------------------------------
  public static byte[] parseHexString(String _hexBytes, int _off, int _len)
  {
    byte[] result;
    String toParse;
    int count;
    int off = _off;
    int len = _len;
    int byteLen = 2;
    
    if (len > byteLen && _hexBytes.charAt(off + byteLen) == ' ')
    {
      byteLen = 3;
    }

    count = (byteLen == 2 ? len / byteLen : (len + 1) / byteLen);

    result = new byte[count];

    for (int i = 0; i < len; i += byteLen)
    {
      toParse = _hexBytes.substring(off + i, off + i + 2);
      result[i / byteLen] = (byte) Integer.parseInt(toParse, 16);
    }

    return result;
  }

  // ----------------------------------------------------------------------------
  /**
   * writes a binary string representing the given byte to the given
   * string builder <code>_sb</code>.
   * 
   * @param _b
   *          byte for which a binary string shall be created
   * @param _sb
   *          string builder to which the binary string shall be appended
   */
  // ----------------------------------------------------------------------------
  private static void binarify(byte _b, StringBuilder _sb)
  {
    _sb.append( (_b & 0x80) == 0x80 ? '1' : '0');
    _sb.append( (_b & 0x40) == 0x40 ? '1' : '0');
    _sb.append( (_b & 0x20) == 0x20 ? '1' : '0');
    _sb.append( (_b & 0x10) == 0x10 ? '1' : '0');
    _sb.append( (_b & 0x08) == 0x08 ? '1' : '0');
    _sb.append( (_b & 0x04) == 0x04 ? '1' : '0');
    _sb.append( (_b & 0x02) == 0x02 ? '1' : '0');
    _sb.append( (_b & 0x01) == 0x01 ? '1' : '0');
  }
  
  // ----------------------------------------------------------------------------
  /**
   * creates a binary string (binary numbers represented by chars '0' and '1')
   * from the given byte array.
   * @param data
   *          byte array from which a binarystring shall be created
   * @param _offset
   *          offset into data array
   * @param _length
   *          number of bytes from the data array starting at 
   *          <code>_offset</code> which shall be converted to the 
   *          binary string.
   * @param linewrap
   *          flag whether a linewrap shall be added after each 16 byte
   * @param space 
   *          whether to add a space in-between 2 bytes
   *          
   * @return a binary string representing the given byte array.
   */
  // ----------------------------------------------------------------------------
  public static String binarify(byte[] data, int _offset, int _length, boolean linewrap, boolean space)
  {
    if (data == null)
    {
      return "null";
    }

    if (_offset + _length > data.length)
    {
      throw new ArrayIndexOutOfBoundsException("offet + length exeed data length");
    }
    
    StringBuilder out = new StringBuilder(LINESIZE * 16);

    if (_length > 0)
    {
      binarify(data[_offset], out);
    }
    
    int count = _offset + _length;
    
    for (int i = _offset + 1; i < count; i++)
    {
      if (linewrap && ((i - _offset) % LINESIZE == 0))
      {
        out.append('\n');
      }
      else if (i < count && space)
      {
        out.append(' ');
      }

      binarify(data[i], out);
    }    
    
    return out.toString();
  }
  
  // ----------------------------------------------------------------------------
  /**
   * replaces the first occurrence of the given placeholder in the given string
   * 
   * @param s
   *          the string in which to replace
   * @param _placeholder
   *          the placeholder to replace in the given string
   * @param _replacement
   *          the replacemet to replace the placeholder with
   * 
   * @return a new string where the first occurrence of the placeholder is
   *         replaced with the replacement
   */
  // ----------------------------------------------------------------------------
  public static String replace(String s, String _placeholder, String _replacement)
  {
    if (s == null)
    {
      return null;
    }

    if (_placeholder == null)
    {
      return s;
    }

    if (_replacement == null)
    {
      _replacement = "";
    }

    int index = s.indexOf(_placeholder);

    if (index != -1)
    {
      s = s.substring(0, index) + _replacement + s.substring(index + _placeholder.length());
    }

    return s;
  }

  // ----------------------------------------------------------------------------
  /**
   * replaces all occurrences of the given placeholder in the given string
   * 
   * @param s
   *          the string in which to replace
   * @param _placeholder
   *          the placeholder to replace in the given string
   * @param _replacement
   *          the replacemet to replace the placeholder with
   * 
   * @return a new string where all occurrences of the placeholder are replaced 
   *         with the replacement
   */
  // ----------------------------------------------------------------------------
  public static String replaceAll(String s, String _placeholder, String _replacement)
  {
    if (s == null)
    {
      return null;
    }

    if (_placeholder == null)
    {
      return s;
    }

    if (_replacement == null)
    {
      _replacement = "";
    }

    int index = s.indexOf(_placeholder);

    while (index != -1)
    {
      s = s.substring(0, index) + _replacement + s.substring(index + _placeholder.length());
      // continue behind the inserted replacement
      index = s.indexOf(_placeholder, index + _replacement.length());
    }

    return s;
  }

  // ----------------------------------------------------------------------------
  /**
   * replaces the first occurrence of the given placeholder in the given string
   * 
   * @param s
   *          the string in which to replace
   * @param _placeholder
   *          the int to replace in the given string
   * @param _replacement
   *          the replacemet to replace the placeholder with
   * 
   * @return a new string where the first occurrence of the placeholder is
   *         replaced with the replacement
   */
  // ----------------------------------------------------------------------------
  public static String replace(String s, int _placeholder, String _replacement)
  {
    if (s == null)
    {
      return null;
    }

    if (_replacement == null)
    {
      _replacement = "";
    }

    int index = s.indexOf(_placeholder);

    if (index != -1)
    {
      s = s.substring(0, index) + _replacement + s.substring(index + 1);
    }

    return s;
  }

  // ----------------------------------------------------------------------------
  /**
   * replaces all occurrences of the given placeholder in the given string
   * 
   * @param s
   *          the string in which to replace
   * @param _placeholder
   *          the int placeholder to replace in the given string
   * @param _replacement
   *          the replacemet to replace the placeholder with
   * 
   * @return a new string where all occurrences of the placeholder are replaced 
   *         with the replacement
   */
  // ----------------------------------------------------------------------------
  public static String replaceAll(String s, int _placeholder, String _replacement)
  {
    if (s == null)
    {
      return null;
    }

    if (_replacement == null)
    {
      _replacement = "";
    }

    int index = s.indexOf(_placeholder);

    while (index != -1)
    {
      s = s.substring(0, index) + _replacement + s.substring(index + 1);
      index = s.indexOf(_placeholder, index + _replacement.length());
    }

    return s;
  }

  // ----------------------------------------------------------------------------
  /**
   * replaces the first occurrence of the given placeholder in the given string
   * 
   * @param s
   *          the string in which to replace
   * @param _placeholder
   *          the placeholder to replace in the given string
   * @param _replacement
   *          the int replacemet to replace the placeholder with
   * 
   * @return a new string where the first occurrence of the placeholder is
   *         replaced with the replacement
   */
  // ----------------------------------------------------------------------------
  public static String replace(String s, String _placeholder, int _replacement)
  {
    if (s == null)
    {
      return null;
    }

    int index = s.indexOf(_placeholder);

    if (index != -1)
    {
      s = s.substring(0, index) + Character.toString((char) _replacement) + s.substring(index + _placeholder.length());
    }

    return s;
  }

  // ----------------------------------------------------------------------------
  /**
   * replaces all occurrences of the given placeholder in the given string
   * 
   * @param s
   *          the string in which to replace
   * @param _placeholder
   *          the placeholder to replace in the given string
   * @param _replacement
   *          the int replacemet to replace the placeholder with
   * 
   * @return a new string where all occurrences of the placeholder are replaced 
   *         with the replacement
   */
  // ----------------------------------------------------------------------------
  public static String replaceAll(String s, String _placeholder, int _replacement)
  {
    if (s == null)
    {
      return null;
    }

    int index = s.indexOf(_placeholder);

    while (index != -1)
    {
      s = s.substring(0, index) + Character.toString((char) _replacement) + s.substring(index + _placeholder.length());
      // continue behind the inserted character
      index = s.indexOf(_placeholder, index + 1);
    }

    return s;
  }


  // ----------------------------------------------------------------------------
  /**
   * returns the cvs version of the file
   * 
   * @return the cvs version of the file
   */
  // ----------------------------------------------------------------------------
  public static String getComponentVersion()
  {
    if (CVS_VERSION.length() <= 9)
    {
      return "Untagged Version";
    }

    return CVS_VERSION.substring(7, CVS_VERSION.length() - 2);
  }
  
  // ----------------------------------------------------------------------------
  /**
   * returns the cvs revision of the file
   * 
   * @return the cvs revision of the file
   */
  // ----------------------------------------------------------------------------
  public static String getRevision()
  {
    if (CVS_REVISION.length() <= 13)
    {
      return "No revision available";
    }

    return CVS_REVISION.substring("$Revision: ".length(), CVS_REVISION.length() - 2);
  }
  
  // ----------------------------------------------------------------------------
  /**
   * returns the component name
   * 
   * @return the component name
   */
  // ----------------------------------------------------------------------------
  public static String getComponentName()
  {
    return "CI";
  }

}
