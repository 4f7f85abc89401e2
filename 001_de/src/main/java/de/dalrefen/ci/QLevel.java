package de.dalrefen.ci;

/**
* enum for quality levels of signatures and certificates
*/
public enum QLevel
{
  UNKNOWN,
  NONE,
  LOW,
  LCP,
  NCP,
  NCPPLUS,
  QCP,
  QCP_ACCREDITED,
  QCPPLUS,
  QCPPLUS_ACCREDITED,
  QCPPLUS_DE,
  QCPPLUS_DE_ACCREDITED
}
