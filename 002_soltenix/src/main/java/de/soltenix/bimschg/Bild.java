/*
 * Image model whose setBildData copies a stream into memory with FileUtils.copy and stores the
 * bytes as the image data.
 */
package de.soltenix.bimschg;

import de.soltenix.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Bild extends de.soltenix.bimschg.iface.Bild {
	public void setBildData(final InputStream inputStream) {
		final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		FileUtils.copy(inputStream, outputStream);
		setData(outputStream.toByteArray());
	}
}
