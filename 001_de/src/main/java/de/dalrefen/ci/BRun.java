package de.dalrefen.ci;

/** Run over a byte array source */
public class BRun extends Run
{
  public BRun (BSource _source, int _pos)
  {
    super(_source, _pos);
  }
}
