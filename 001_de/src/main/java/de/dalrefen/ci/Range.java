package de.dalrefen.ci;

/** a range of bytes within a source: offset and length (-1 while the length is not known yet) */
public class Range
{
  private int off;

  private int len;

  public Range ()
  {
    this(0, -1);
  }

  public Range (int _off, int _len)
  {
    this.off = _off;
    this.len = _len;
  }

  public int getOff ()
  {
    return this.off;
  }

  public int getLen ()
  {
    return this.len;
  }

  public void setLen (int _len)
  {
    this.len = _len;
  }
}
