package de.dalrefen.ci;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** helpers for copying streams */
public class StreamUtil
{
  private static final int BUFSIZE = 8192;

  /** reads the stream to its end; the stream is not closed */
  public static byte[] read (InputStream _is) throws IOException
  {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    read(_is, os);
    return os.toByteArray();
  }

  /** copies the stream to its end into _os and returns the number of bytes copied */
  public static int read (InputStream _is, OutputStream _os) throws IOException
  {
    return read(_is, _os, -1);
  }

  /** copies at most _len bytes (all for a negative _len) into _os and returns the number copied */
  public static int read (InputStream _is, OutputStream _os, int _len) throws IOException
  {
    byte[] buf = new byte[BUFSIZE];
    int count = 0;
    while (_len < 0 || count < _len)
    {
      int want = _len < 0 ? buf.length : Math.min(buf.length, _len - count);
      int read = _is.read(buf, 0, want);
      if (read == -1)
      {
        break;
      }
      _os.write(buf, 0, read);
      count += read;
    }
    return count;
  }

  /** closes quietly; null is ignored */
  public static void close (Closeable _c)
  {
    if (_c == null)
    {
      return;
    }
    try
    {
      _c.close();
    }
    catch (IOException ignore)
    {
      // nothing to do
    }
  }
}
