<?xml version="1.0" encoding="UTF-8"?>
<!-- Versionsumstellung für dieses Land: bisher gleich für alle Länder (versioning/version-common.xsl). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="jar:versioning/version-common.xsl"/>
</xsl:stylesheet>
