package de.dalrefen.ci;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;

/** This is a source which reads its data from a byte array.
 *
 */
public class BSource extends Source {

	/** provides a shallow caching of calculated fingerprint */
	private Map<String, byte[]> fingerprintCache = new HashMap<String, byte[]>();

	/**
	 * @param _file the source of this BSource
	 * @throws IOException in case of IO Problems
	 */
	public BSource(final File _file) throws IOException {

		// The whole file is read into memory, and the stream is closed even if reading fails.
		final InputStream is = new FileInputStream(_file);
		try {
			bytes = StreamUtil.read(is);
		} finally {
			is.close();
		}
	}
	/** constructor 
	 * @param _is the InputStream to be read
	 * @throws IOException in case of IO Problems
	 */
	public BSource(final InputStream _is) throws IOException {
		// Reads the stream to its end. Closing it is left to the caller.
		this(StreamUtil.read(_is));	
	}
	/** constructor to get bytes from a byte array
	 * @param _bytes the data of this source
	 */
	public BSource(final byte[] _bytes) {
		// The array is kept as given, not copied, so later changes by the caller show up here.
		this.bytes = _bytes;
	}
	
	/**
	 * @param _index the offset in this element's data
	 * @return the byte at _index
	 */
	@Override
	public byte getAbs(final int _index) {
		// Past the end this returns -1, which equals a stored 0xFF byte. A negative index throws
		// ArrayIndexOutOfBoundsException.
		if (_index >= bytes.length) {
			return -1;
		}
		return bytes[_index];
	}
	
	/**
	 * @param _off offset
	 * @param _len length
	 * @return the content from _off with length _len
	 */
	@Override
	public byte[] getAbs(final int _off, final int _len) {
		final byte[] result = new byte[_len];
		getAbs(result, 0, _off, _len);
		return result;
	}

	/** get the absolute value
	 * @param _buf the bufer to store the return value. The value may not exceed the _buf size
	 * @param _off offset within the buffer
	 * @param _srcOff the offset in the source
	 * @param _len the number of bytes to copy from the Element to the outputbuffer
	 */
	@Override
	public void getAbs(final byte[] _buf, final int _off, 
			final int _srcOff, final int _len) {
		// No own range check: System.arraycopy throws IndexOutOfBoundsException for ranges outside
		// either array.
		System.arraycopy(bytes, _srcOff, _buf, _off, _len);
	}
	
	/** get the content of this element from offset to offset + length
	 * @param offset offset within this element
	 * @param length the length to be read
	 * @return an InputStream to read from
	 */
	@Override
	public InputStream contentAsInputStream(int offset, int length) {
		if (offset >= bytes.length) {
			throw new IndexOutOfBoundsException("Offset too large "
					+ offset);
		}
		// The length is clipped to the bytes left: with 10 bytes, offset 8 and length 5, the
		// stream yields 2 bytes.
		length = Math.min(length, bytes.length - offset);
		return new ByteArrayInputStream(bytes, offset, length);
	}
	
	/** get this element as hexadecimal string
	 * @param _off offset within this element
	 * @param _len the length to be read
	 * @return this element's data as hexadecimal
	 */
	@Override
	public String asHexedString(final int _off, final int _len) {
		return Hex.hexify(bytes, _off, _len);
	}
	
	/** reads this element as utf-8
	 * @param _off offset within this element
	 * @param _len the length to be read
	 * @return this element's data as UTF-8
	 */
	@Override
	public String asUTF8String(final int _off, final int _len) {
		return toCharBuffer("UTF-8", _off, _len).toString();
	}
	
	/**
	 * @param encoding the encoding to read this source with
	 * @param _off offset within this element
	 * @param _len the length to be read
	 * @return this element's data as charbuffer
	 */
	@Override
	public CharBuffer toCharBuffer(final String encoding, final int _off, final int _len) {
		final ByteBuffer bb = ByteBuffer.wrap(bytes, _off, _len);
		if (encoding == null) {
			// Without an encoding, bytes are viewed as big-endian UTF-16 chars, and an odd
			// trailing byte is dropped.
			return bb.asCharBuffer();
		} else {
			return Charset.forName(encoding).decode(bb);
		}
	}
	
	/**
	 * @param os the outputstream to write this source
	 * @param _off offset within this element
	 * @param _len the length to be read
	 * @throws IOException in case of IO error with os
	 */
	@Override
	public void write(final OutputStream os, final int _off, final int _len) throws IOException {
		os.write(bytes, _off, _len);
	}

	/** update the signature
	 * @param _sig the signature to be updated
	 * @param _off offset within this element
	 * @param _len the length to be read
	 * @throws IOException in case of IO error with os
	 * @throws SignatureException  in case of a MD update problem
	 */
	@Override
	public void write(final Signature _sig, final int _off, final int _len) throws IOException, SignatureException {
		_sig.update(bytes, _off, _len);
	}

	private final byte[] bytes;
	
	@Override
	public byte[] getFingerprint(final String _mdType, final int _off, final int _len) {
		try {
			// The key combines algorithm and range, e.g. "SHA-256_0_100". The cached array itself
			// is returned, so modifying it changes later results.
			final String key = _mdType + "_" + _off + "_" + _len;
			if (fingerprintCache.containsKey(key)) {
				return fingerprintCache.get(key);
			} else {
				final MessageDigest md = MessageDigest.getInstance(_mdType);
					md.update(getAbs(_off, _len));
				final byte[] digest = md.digest();
				fingerprintCache.put(key, digest);
				return digest;
			}
		} catch (final NoSuchAlgorithmException ex) {
			// An unknown algorithm yields null and is not cached.
			return null;
		}
	}
	
}
