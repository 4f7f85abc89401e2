/*
 * Serves byte ranges of a file for the Source contract without keeping the data in memory: every
 * read opens a new FileInputStream, positions it with skipFileInputStream and closes it again, so
 * the File is the only state. The range readers build on getAbs(byte[], int, int, int), and hex,
 * text, output-stream and signature output all work on that copied byte array. getFingerprint and
 * contentAsInputStream stream instead, the latter handing an open stream to the caller inside
 * LimitInputStream. IOExceptions surface as the unchecked CannotReadFSourceException.
 */
package de.dalrefen.ci;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;

/** implementation of a CI data element whose data is stored in a given file
 *
 */
public class FSource extends Source {

	/** The file associated with this instance. */
	public final File file;

	@Override
	public byte getAbs(int index) {
		FileInputStream is = null;
		try {
			is = new FileInputStream(file);
			// The skip count is not checked here; past the end read() yields -1, which the cast
			// turns into the byte -1.
			skipFileInputStream(is, index);
			return (byte) is.read();
		} catch (IOException ex) {
			throw new CannotReadFSourceException(file, ex);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException ex) {
				// ignore
			}
		}
	}

	/**
	 * Positions the stream at length and returns how many bytes were really passed over. It skips
	 * length - 1 and then reads one byte, so the last step both advances and proves that byte
	 * exists; e.g. length 5 skips 4, reads the byte at index 4 and returns 5 only if skip moved
	 * all 4 and that byte was there. Length 0 or less returns 0 and leaves the stream untouched.
	 */
	private int skipFileInputStream(FileInputStream is, int length)
			throws IOException {
		int skipped = 0;
		if (length > 0) {
			int bytesToSkip = length - 1;
			skipped += is.skip(bytesToSkip);
		}
		if (length > 0) {
			// to be sure that offset is valid, check that next operation
			// will not return EOF
			boolean isEOF = is.read() == -1;
			if (!isEOF) {
				skipped++;
			}
		}
		return skipped;
	}

	@Override
	public byte[] getAbs(int offset, int length) {
		final byte[] buffer = new byte[length];
		getAbs(buffer, 0, offset, length);
		return buffer;
	}

	@Override
	public void getAbs(final byte[] buffer, final int bufferOffset,
			final int sourceOffset, final int length) {
		FileInputStream sourceStream = null;
		try {
			sourceStream = new FileInputStream(file);
			final long skipped = skipFileInputStream(sourceStream, sourceOffset);

			// Any count short of sourceOffset means the file ends before the offset.
			if (skipped != sourceOffset) {
				throw new IndexOutOfBoundsException("Offset too large "
						+ sourceOffset);
			}

			// One read call must deliver the whole length; a shorter count, or -1 at end of file,
			// is reported as a length that is too long.
			final int read = sourceStream.read(buffer, bufferOffset, length);

			if (read != length) {
				throw new IndexOutOfBoundsException("Length is too long "
						+ length);
			}
		} catch (IOException ex) {
			throw new CannotReadFSourceException(file, ex);
		} finally {
			try {
				if (sourceStream != null) {
					sourceStream.close();
				}
			} catch (IOException ex) {
				// ignore
			}
		}
	}

	@Override
	public InputStream contentAsInputStream(int offset, int length) {
		FileInputStream is = null;
		try {
			is = new FileInputStream(file);
			long skipped = skipFileInputStream(is, offset);

			if (skipped != offset) {
				is.close();
				throw new IndexOutOfBoundsException("Offset too large "
						+ offset);
			}

			// On success the open stream belongs to the caller, who closes it through
			// LimitInputStream; only the failure paths close it here.
			return new LimitInputStream(is, length);

		} catch (IOException e) {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ex) {
					// ignore
				}
			}
			throw new CannotReadFSourceException(file, e);
		}
	}

	@Override
	public String asHexedString(int offset, int length) {
		final byte[] bytes = getAbs(offset, length);
		return Hex.hexify(bytes);
	}

	@Override
	public String asUTF8String(int offset, int length) {
		return toCharBuffer("UTF-8", offset, length).toString();
	}

	@Override
	public CharBuffer toCharBuffer(final String encoding, int offset, int length) {
		final ByteBuffer bb = ByteBuffer.wrap(getAbs(offset, length));
		if (encoding == null) {
			// Without an encoding the bytes are viewed as big-endian UTF-16 chars, two bytes per
			// char, so an odd trailing byte is left out.
			return bb.asCharBuffer();
		} else {
			return Charset.forName(encoding).decode(bb);
		}
	}

	@Override
	public void write(OutputStream os, int offset, int length)
			throws IOException {
		os.write(getAbs(offset, length));
	}

	/** update a signinstance with given data
	 * @param sig the signature to be updated
	 * @param offset the offset whre to start
	 * @param length the number of byts to add
	 * @throws IOException in case of io problems while reading the source
	 * @throws SignatureException in case of a MD update problem
	 */
	@Override
	public void write(Signature sig, int offset, int length)
			throws IOException, SignatureException {
		sig.update(getAbs(offset, length));
	}

	public FSource(File f) {
		this.file = f;
	}

	@Override
	public byte[] getFingerprint(String mdType, int offset, int length) {
		try {
			final MessageDigest md = MessageDigest.getInstance(mdType);
			// Bytes written to digestOut pass through md on their way to the LengthOutputStream,
			// so the range is hashed while it is streamed.
			final DigestOutputStream digestOut = new DigestOutputStream(
					new LengthOutputStream(), md);
			FileInputStream is = new FileInputStream(file);

			try {
				final long skipped = skipFileInputStream(is, offset);

				if (skipped != offset) {
					throw new IndexOutOfBoundsException("Offset too large "
							+ offset);
				}

				// The returned count must equal length, otherwise the file ends inside the range.
				final int read = StreamUtil.read(is, digestOut, length);
				if (read != length) {
					throw new IndexOutOfBoundsException("Length is too long "
							+ length);
				}
				digestOut.flush();
			} finally {
				if (is != null) {
					is.close();
				}
				if (digestOut != null) {
					digestOut.close();
				}

			}

			// The digest is taken after both streams are closed; an unknown algorithm name yields
			// null instead of an exception.
			return md.digest();
		} catch (IOException ex) {
			throw new CannotReadFSourceException(file, ex);
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}

	/**
	 * Caps how many bytes can be read or skipped from the wrapped stream; len holds the remaining
	 * allowance, and once it is 0 every call reports -1, skip included.
	 */
	public static class LimitInputStream extends InputStream {
		private InputStream is;
		private int len;

		public LimitInputStream(InputStream in, int l) {
			this.is = in;
			this.len = l;
		}

		@Override
		public int read() throws IOException {
			if (len == 0) {
				// EOF reached
				return -1;
			}
			--len;
			return is.read();
		}

		@Override
		public int read(byte[] buffer, int offset, int length)
				throws IOException {
			if (len == 0) {
				// EOF reached
				return -1;
			}
			// Clamps the request to the allowance, e.g. len 10 and length 4096 read at most 10
			// bytes.
			int l = Math.max(0, Math.min(len, length));
			int read = is.read(buffer, offset, l);
			len -= read;

			return read;
		}

		@Override
		public long skip(long n) throws IOException {
			if (len == 0) {
				// EOF reached
				return -1;
			}

			long l = Math.max(0, Math.min(len, n));
			long skipped = is.skip(l);
			len -= skipped;
			return skipped;
		}

		@Override
		public void close() throws IOException {
			is.close();
		}
	}

	public static class CannotReadFSourceException extends RuntimeException {
		private static final long serialVersionUID = 526419780899009222L;

		/**
		 * Private, so only FSource raises it; the IOException is kept as cause and the file is
		 * named in the message.
		 */
		private CannotReadFSourceException(File file, IOException e) {
			super("Cannot read underlying file " + file, e);
		}
	}
}
