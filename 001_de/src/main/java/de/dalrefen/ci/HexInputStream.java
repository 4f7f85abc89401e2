package de.dalrefen.ci;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/** reads HEX represented octets from a reader
 */
public class HexInputStream extends InputStream
{

  private final Reader in;

  public HexInputStream (Reader _in)
  {
    this.in = _in;
  }

  /** read next two bytes and return as one byte */
  @Override
  public int read () throws IOException
  {
    int b = in.read();
    // TODO ommit line endings or only on each 20+ byte??
    if (b == -1)
    {
      return -1;
    }
    else
    if (b == 0x20 || b == '\n')
    {
      b = in.read();
      if (b == -1)
      {
        return -1;
      }
    }
    
    if (b >= 'a' && b <= 'f')
    {
      b = (b - 87);
    }
    else
    if (b >= 'A' && b <= 'F')
    {
      b = (b - 55);
    }
    else
    {
      b = b - 48;
    }
    
    int b2 = in.read();
    if (b2 == -1)
    {
      return -1;
    }
    else
    if (b2 >= 'a' && b2 <= 'f')
    {
      b2 = (b2 - 87);
    }
    else
    if (b2 >= 'A' && b2 <= 'F')
    {
      b2 = (b2 - 55);
    }
    else
    {
      b2 = b2 - 48;
    }

    // 0..255, so that 0xff is not taken for end of stream
    return ((b << 4) | b2) & 0xff;
  }

  @Override
  public int read (byte[] _buf, int off, int len) throws IOException
  {
    if (_buf == null)
    {
      throw new NullPointerException();
    }
    else if (off < 0 || off > _buf.length || len < 0
        || ((off + len) > _buf.length) || ((off + len) < 0))
    {
      throw new IndexOutOfBoundsException();
    }
    else if (len == 0)
    {
      return 0;
    }

    int i;
    for (i = 0; i < len; i++)
    {
      int b = read();
      if (b == -1)
      {
        break;
      }
      _buf[off + i] = (byte) b;
    }

    return i;
  }

  @Override
  public void close () throws IOException
  {
    in.close();
  }
}
