package de.dalrefen.ci;

/** Run over a file source */
public class FRun extends Run
{
  public FRun (FSource _source, int _pos)
  {
    super(_source, _pos);
  }
}
