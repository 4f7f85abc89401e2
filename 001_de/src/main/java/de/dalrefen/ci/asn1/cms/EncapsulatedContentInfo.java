/*
 * Parses a SEQUENCE that holds a content-type identifier and then optional explicitly tagged
 * content. It accepts both definite lengths and the indefinite form closed by two zero octets. The
 * content type picks the parser: time-stamp info for that type, a raw octet string for every other
 * type. A file can be attached with linkContent, and the write methods stream that file when the
 * content is not an embedded octet string. getDigest hashes the embedded content, while the
 * writeContent and writeContentOctets pairs feed bytes into an output stream or a Signature.
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.LengthOutputStream;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.StreamUtil;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.OCTETSTRING;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.tsp.TSTInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.SignatureException;

public class EncapsulatedContentInfo extends ANY {
	
	private ContentType eContentType;
	private ANY eContent;
	/**
	 * Set only through linkContent; the constructor never fills it.
	 */
	private File detachedContent;
	
	public EncapsulatedContentInfo(Run _run) throws ParseException {
		super(_run, false);
		byte tag = _run.next();
		
		if (tag != ASN1.SEQUENCE) {
			throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
		}
		
		int len = _run.readLength();
		boolean indef = len == Run.INDEF_LEN;
		// For definite length, end is the absolute position just after the contents: contents
		// starting at 10 with length 40 give end 50. It is -1 when the length is indefinite.
		int end = indef ? -1 : _run.pos() + len;
		if (!indef) {
			setEnd(end);
		}
		
		eContentType = new ContentType(_run);
		
		// indefinite length: two zero octets mark the end of contents
		if (indef) {
			byte b = _run.get();
			if (b == 0x00) {
				_run.next();
				_run.next();
				// With indefinite length the end is known only after the terminator is consumed,
				// so it is recorded here instead of being taken from the length.
				setEnd(_run.pos());
				return;
			}
		}
		
		// For definite length, content exists only if bytes remain before end: with end 50 and
		// position 50, eContent stays null.
		if (indef || _run.pos()<end) {
			tag = _run.next();
			
			// The content must sit in a constructed context-specific tag; its length is read only
			// to learn whether the tag is indefinite and needs its own terminator.
			if (!ASN1.Factory.isTaggedConstructed(tag)) {
				throw new ParseException(this, "TAGGED expected at index " + _run.pos(), _run.pos());
			}
			
			int len2 = _run.readLength();
			boolean indef2 = len2 == Run.INDEF_LEN;
			
			eContent = generateContent(eContentType, _run);
			
			// An indefinite inner tag is closed by its own pair of zero octets before the outer
			// terminator is checked.
			if (indef2) {
				byte b = _run.get();
				if (b == 0x00) {
					_run.next();
					_run.next();
				}
			}
		}
		
		// Closes an indefinite outer sequence that did carry content.
		if (indef) {
			byte b = _run.get();
			if (b == 0x00) {
				_run.next();
				_run.next();
				setEnd(_run.pos());
			}
		}
	}
	
	/**
	 * The content type chooses the parser. For time-stamp info, the tag and length of the wrapping
	 * octet string are skipped so that TSTInfo parses the inner structure directly. Any other type
	 * is kept as an OCTETSTRING.
	 */
	protected ANY generateContent(ContentType _contentType, Run _run) throws ParseException {
		
		if (_contentType.equals(ContentType.id_ct_TSTInfo)) {
			_run.next();
			_run.readLength();
			return new TSTInfo(_run);
		}
		
		return new OCTETSTRING(_run);
	}
	
	public OBJECTIDENTIFIER getContentType() {
		return eContentType;
	}

	public File getLinkedContent() {
		return detachedContent;
	}

	public ANY getContent() {
		return eContent;
	}

	public void dump(DumpWriter w) throws IOException {
		ANY.writeClassName(this, w);
		w.write(' ');
		w.write('{');
		w.indent();
		w.newLine();
		w.write(ContentType.nameFor(eContentType) + " (" + eContentType.toString() + ")");
		if (eContent!=null) {
			w.newLine();
			((Dumpable)eContent).dump(w);
		} else if (detachedContent!=null) {
			w.newLine();
			w.write("File(" + detachedContent.length() + ")[" + detachedContent.getAbsolutePath() + "]");
		}
		
		w.outdent();
		w.newLine();
		w.write('}');
	}
	
	/**
	 * Returns null when there is no embedded content, since a linked file is not hashed here, or
	 * when the TSTInfo digest lookup or hashing fails. A null provider uses the default provider
	 * lookup. Octet strings supply their own fingerprint, and TSTInfo hashes its encoded bytes.
	 */
	public byte[] getDigest(String _digAlg, String _provider) {
		if (eContent instanceof OCTETSTRING) {
			
			return ((OCTETSTRING)eContent).getFingerPrint(_digAlg, _provider);
			
			
		} else if (eContent instanceof TSTInfo) {
			
			try {
				TSTInfo tstInfo = (TSTInfo)eContent;
				MessageDigest md = _provider==null ?
						MessageDigest.getInstance(_digAlg) :
							MessageDigest.getInstance(_digAlg, _provider);
				return md.digest(tstInfo.asByteArray());
			} catch (Exception ex) {
				return null;
			}
			
		} else if (eContent == null) {
			return null;
		}
		
		// For other content types, the bytes from the content's source, spanning this object's
		// offset and length, pass through a digest stream into a length-counting sink. Any failure
		// is printed and yields null.
		try {
			MessageDigest md = _provider==null ?
					MessageDigest.getInstance(_digAlg) :
						MessageDigest.getInstance(_digAlg, _provider);
			DigestOutputStream digestOut = new DigestOutputStream(new LengthOutputStream(), md);
			InputStream is = Run.create(eContent.getSource(), getOffset()).stream(getLength());
			
			try {
				StreamUtil.read(is, digestOut);	
			} finally {
				try {
					is.close();
					digestOut.close();
				} catch (IOException ex) {
				}
			}
			return md.digest();
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * A null stream is ignored. Embedded octet-string octets are written first; otherwise a linked
	 * file is copied; with neither, nothing is written.
	 */
	public void writeContentOctets(OutputStream _os) throws IOException {
		if (_os==null) return;
		if (eContent instanceof OCTETSTRING) {
			
			((OCTETSTRING)eContent).writeOctets(_os);
			
		} else if (detachedContent!=null) {
			
			InputStream is = new FileInputStream(detachedContent);
			try {
				StreamUtil.read(is, _os);
			} finally {
				StreamUtil.close(is);
			}
		}
		
	}
	

	/**
	 * Same choice as the stream variant, but the bytes are fed into the Signature in 8192-byte
	 * chunks.
	 */
	public void writeContentOctets(Signature _sig) throws IOException, SignatureException {
		if (_sig==null) return;
		if (eContent instanceof OCTETSTRING) {
			
			((OCTETSTRING)eContent).writeOctets(_sig);
			
		} else if (detachedContent!=null) {
			
			InputStream is = new FileInputStream(detachedContent);
			try {
				byte[] buf = new byte[8192];
				for (int read = is.read(buf);read!=-1;read = is.read(buf)) {
					_sig.update(buf, 0, read);
				}
			} finally {
				try {
					is.close();
				} catch (IOException ex) {
				}
			}
		}
		
	}
	/**
	 * Like writeContentOctets, but embedded content goes through the octet string's writeContent;
	 * a linked file is copied unchanged in 8192-byte chunks.
	 */
	public void writeContent(OutputStream _os) throws IOException {
		if (_os==null) return;
		if (eContent instanceof OCTETSTRING) {
			
			((OCTETSTRING)eContent).writeContent(_os);
			
		} else if (detachedContent!=null) {
			
			InputStream is = new FileInputStream(detachedContent);
			try {
				byte[] buf = new byte[8192];
				for (int read = is.read(buf);read!=-1;read = is.read(buf)) {
					_os.write(buf, 0, read);
				}
			} finally {
				try {
					is.close();
				} catch (IOException ex) {
				}
			}
		}
		
	}
	
	/**
	 * Signature counterpart of writeContent, with the same order of choices and the same chunked
	 * file reading.
	 */
	public void writeContent(Signature _sig) throws IOException, SignatureException {
		if (_sig==null) return;
		if (eContent instanceof OCTETSTRING) {
			
			((OCTETSTRING)eContent).writeContent(_sig);
			
		} else if (detachedContent!=null) {
			
			InputStream is = new FileInputStream(detachedContent);
			try {
				byte[] buf = new byte[8192];
				for (int read = is.read(buf);read!=-1;read = is.read(buf)) {
					_sig.update(buf, 0, read);
				}
			} finally {
				try {
					is.close();
				} catch (IOException ex) {
				}
			}
		}
		
	}
	
	/**
	 * Linking a file leaves eContent untouched, so an embedded octet string still takes precedence
	 * in every write method.
	 */
	public void linkContent(File _content) {
		detachedContent = _content;
	}
}
