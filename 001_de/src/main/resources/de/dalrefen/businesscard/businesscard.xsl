<?xml version="1.0" encoding="UTF-8"?>
<!-- business card XML (root element businesscard, one child per field) to XHTML -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns="http://www.w3.org/1999/xhtml">
	<xsl:output method="xml" encoding="UTF-8" indent="yes"/>
	<xsl:template match="/businesscard">
		<html>
			<head><title>Visitenkarte</title></head>
			<body>
				<table>
					<xsl:for-each select="*">
						<tr>
							<td><xsl:value-of select="local-name()"/></td>
							<td><xsl:value-of select="."/></td>
						</tr>
					</xsl:for-each>
				</table>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
