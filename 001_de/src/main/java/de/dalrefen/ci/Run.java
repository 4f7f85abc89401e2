package de.dalrefen.ci;

import java.io.IOException;
import java.io.InputStream;

/** represents bytes from any source (e.g. a string, file or byte array).
 * Every source provides a method getAbs(int pos) which provides access
 * to the source's resource at any given byte position
 * use Run to provide bytes of the interested area starting at a given position */
public class Run
{

  public static final int INDEF_LEN = -1;

  private static final int EOC_LEN = 2;

  protected final Source source;

  protected int pos;

  protected Byte cache;

/** constructor: Source and start position within the source */
  protected Run (Source _source, int _pos)
  {
    this.source = _source;
    this.pos = _pos;
  }
    
/** factory method which returns the suiting implementation for the given source */
  public static Run create (Source _source)
  {
    return create(_source, 0);
  }
  
/** factory method which returns the suiting implementation for the given source starting at the given pos */
public static Run create (Source _source, int off)
{
  if (_source instanceof BSource)
  {
    return new BRun((BSource)_source, off);
  }
  else
  if (_source instanceof FSource)
  {
    return new FRun((FSource)_source, off);
  }
  else
  {
    return null;
  }
}

/** return source of this Run */
public Source getSource()
{
  return this.source;
}

/** current position of this Run within the source */
public int pos ()
{
  return this.pos;
}

/** returns the next (length 1) byte from the source */
public byte next ()
{
  if (cache != null)
  {
    byte result = cache;
    cache = null;
    pos++;
    return result;
  }
  else
  {
    return source.getAbs(pos++);
  }
}



/** next next(int) bytes from the current position - including a possible cached byte */
public byte[] next (int len)
{
  if (len == INDEF_LEN)
  {
    len = getEOCPosition() - this.pos - EOC_LEN; 
    byte[] bytes = next(len);
    skip(EOC_LEN);
    return bytes;
  }

  if (len > 0 && cache != null)
  {
    byte[] buf = new byte[len];
    buf[0] = cache; 
    cache = null;
    pos++;
    len--;
    int i = pos;
    pos = pos + len;
    source.getAbs(buf, 1, i, len);
    return buf;
  }
  else
  {
    int i = pos;
    pos += len;
    return source.getAbs(i, len);
  }
}

/**
 * reads ahead to the EOC matching the current content and returns the position directly behind it
 */
private int getEOCPosition()
{
  int currentPos = pos();
  int depth = 0;
  while (true)
  {
    byte tag = source.getAbs(currentPos++, 1)[0];
    if ((tag & 0x1F) == 0x1F)
    {
      while ((source.getAbs(currentPos++, 1)[0] & 0x80) != 0)
      {
      }
    }
    byte b = source.getAbs(currentPos++, 1)[0];
    if (tag == 0x00 && b == 0x00)
    {
      if (depth == 0)
      {
        return currentPos;
      }
      depth--;
    }
    else if (isIndefiniteLengthForm(b))
    {
      depth++;
    }
    else if (isShortLengthForm(b))
    {
      currentPos += b & 0xFF;
    }
    else
    {
      int l = 0;
      for (int i = 0; i < (b & 0x7F); i++)
      {
        l = (l << 8) + (source.getAbs(currentPos++, 1)[0] & 0xFF);
      }
      currentPos += l;
    }
  }
}

/** counts the following octets to read out the (DER) length of this tag 
 * @return the length of this tag, or INDEF_LEN for the indefinite length form */
public int readLength()
{
  int count;
  byte b = next();
  if (isIndefiniteLengthForm(b))
  {
    // tag without length but marked with EOC at the end
    return INDEF_LEN;
  }
  else if (isShortLengthForm(b))
  {
    // length fits into this octet
    return b & 0xFF;
  }
  else
  {
    count = b & 0x7F;
    if (count > 4)
    {
      throw new IllegalArgumentException("DER length more than 4 bytes: " + count);
    }
    
    int result = 0;
    for (int i = 0; i < count; i++)
    {
      result = result << 8;
      result += (next() & 0xFF); 
    }
    if (result < 0)
    {
      throw new IllegalArgumentException("DER length out of range: " + (result & 0xFFFFFFFFL));
    }
    return result;
  }
}
private boolean isIndefiniteLengthForm (byte b)
{
//Tag: 0x30, L: 0x80	
  return b == ((byte)0x80);
}

private boolean isShortLengthForm (byte b)
{
//Tag: 0x30, L: 0x7F   
  return (b & ((byte)0x80)) != ((byte)0x80);
}

/** returns current byte from the source, does not change the position */
public byte get ()
{
  if (cache != null)
  {
    return cache;
  }
  else
  {
    cache = source.getAbs(pos);
    return cache;
  }
}

/** skips the given number of bytes from the source by advancing the position */
public void skip (int len)
{
  if (len == INDEF_LEN)
    len = getEOCPosition() - this.pos;
  if (len > 0 && cache != null )
  {
    cache = null;
    len--;
  }
  pos += len;
}

/** returns the octet stream of the given length, includes a possible cached byte 
 * @throws IOException */
public InputStream stream (int len) throws IOException
{
  if (len == INDEF_LEN)
  {
    int eocPos = getEOCPosition();
    len = eocPos - this.pos - EOC_LEN;
    InputStream stream = source.contentAsInputStream(this.pos,len);
    cache = null;
    this.pos = eocPos;
    return stream;
  }
  else
  {
    return source.contentAsInputStream(this.pos,len);
  }

}

}
