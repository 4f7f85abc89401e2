package de.dalrefen.ci;

import java.io.OutputStream;

/** a sink that drops all bytes and only counts them */
public class LengthOutputStream extends OutputStream
{
  private long length;

  @Override
  public void write (int b)
  {
    length++;
  }

  @Override
  public void write (byte[] b, int off, int len)
  {
    length += len;
  }

  /** number of bytes written so far */
  public long getLength ()
  {
    return length;
  }
}
