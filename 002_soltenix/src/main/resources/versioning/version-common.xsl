<?xml version="1.0" encoding="UTF-8"?>
<!--
  Versionsumstellung eines Antrags, ein Schritt je Durchlauf (VersionConverter wiederholt den
  Durchlauf, bis programmVersion der Programmversion entspricht und buildVersion mindestens 4 ist):
    2.5 -> 2.6, 2.6 -> 2.7 (Build 4), 2.7 mit Build unter 4 oder ohne Build -> Build 4.
  Jeder Schritt meldet sich per xsl:message; die Meldungen werden dem Anwender angezeigt.
  Alles andere wird unverändert kopiert.
-->
<xsl:stylesheet version="1.0"
    xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:b="http://www.soltenix.de/bimschg">

  <xsl:output method="xml" encoding="UTF-8"/>

  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>

  <xsl:template match="/b:antrag">
    <xsl:variable name="version" select="string(@programmVersion)"/>
    <xsl:copy>
      <xsl:apply-templates select="@*[local-name() != 'programmVersion' and local-name() != 'buildVersion']"/>
      <xsl:choose>
        <xsl:when test="$version = '2.5'">
          <xsl:message>Der Antrag wurde von Version 2.5 auf Version 2.6 umgestellt.</xsl:message>
          <xsl:attribute name="programmVersion">2.6</xsl:attribute>
          <xsl:attribute name="buildVersion">1</xsl:attribute>
        </xsl:when>
        <xsl:when test="$version = '2.6'">
          <xsl:message>Der Antrag wurde von Version 2.6 auf Version 2.7 umgestellt. Bitte prüfen Sie die Nummerierung der Betriebseinheiten in Formular 3.3.</xsl:message>
          <xsl:attribute name="programmVersion">2.7</xsl:attribute>
          <xsl:attribute name="buildVersion">4</xsl:attribute>
        </xsl:when>
        <xsl:otherwise>
          <xsl:message>Der Antrag wurde auf den aktuellen Stand der Version 2.7 gebracht.</xsl:message>
          <xsl:attribute name="programmVersion">2.7</xsl:attribute>
          <xsl:attribute name="buildVersion">4</xsl:attribute>
        </xsl:otherwise>
      </xsl:choose>
      <xsl:apply-templates select="node()"/>
    </xsl:copy>
  </xsl:template>

</xsl:stylesheet>
