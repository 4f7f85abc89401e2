/*
 * Parses and builds a DER AlgorithmIdentifier SEQUENCE that holds an OID and optional parameters,
 * and leaves name and OID lookup to one shared AlgorithmIdentifierUtil. The Run constructor reads
 * the SEQUENCE header and the OID, then reads parameters, chosen by
 * AlgorithmIdentifierParameter.Factory, when bytes remain. The OID-and-parameters constructor
 * encodes a new SEQUENCE into a BSource and parses it through the same path. flatten and dump show
 * the name, OID and parameters, and use the dotted OID when the util has no name.
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.BSource;
import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public abstract class AlgorithmIdentifier extends ANY implements Dumpable, Flattable {
	/**
	 * All instances and the Factory share this, and it is built once when the class loads.
	 */
	protected static final AlgorithmIdentifierUtil algorithmUtil;

	static {
		algorithmUtil = new AlgorithmIdentifierUtil();
	}

	public static class Factory {
		public static AlgorithmIdentifier forOID(String oid) throws NoSuchAlgorithmException {
			return algorithmUtil.createAlgorithmForOID(oid, null);
		}

		public static AlgorithmIdentifier forOID(String oid, ANY parameter) throws NoSuchAlgorithmException {
			return algorithmUtil.createAlgorithmForOID(oid, parameter);
		}

		public static AlgorithmIdentifier forName(String name) throws NoSuchAlgorithmException {
			return algorithmUtil.createAlgorithmForName(name);
		}

		public static AlgorithmIdentifier forXMLDSigIdentifier(String identifier) throws NoSuchAlgorithmException{
			return algorithmUtil.createAlgorithmForXMLDSigIdentifier(identifier);
		}
	}

	OBJECTIDENTIFIER algorithmID;
	ANY parameters;


	protected AlgorithmIdentifier(Run _run) throws ParseException {
		super(_run, false);

		byte tag = _run.next();

		if (tag != ASN1.SEQUENCE) {
			throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
		}

		// readLength gives the content length; adding the position after the length octets turns
		// it into an absolute end, so setEnd covers the tag, length and contents.
		int end = _run.readLength();

		end += _run.pos();

		setEnd(end);

		// The OID constructor advances the Run past the OID, so the position afterwards shows
		// whether parameters follow.
		algorithmID = new OBJECTIDENTIFIER(_run);

		// A SEQUENCE holding only the OID leaves parameters null.
		if (_run.pos() >= end) {
			return;
		}


		parameters = AlgorithmIdentifierParameter.Factory.generate(_run, algorithmID);
	}


	protected AlgorithmIdentifier (OBJECTIDENTIFIER _oid, ANY _parameters) throws ParseException {
		this(createRun(_oid, _parameters));
	}


	private static Run createRun(OBJECTIDENTIFIER _oid, ANY _parameters) {
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			os.write(ASN1.SEQUENCE);
			int length = _oid.getLength();
			// With no parameters an explicit NULL (05 00) is written, hence the added 2. For
			// example, an 11-byte OID encoding gives a content length of 13.
			length += (_parameters == null) ? 2 : _parameters.getLength();
			INTEGER.writeLength(os, length);

			_oid.encode(os);

			if (_parameters == null) {
				os.write(ASN1.NULL);
				os.write(0); // length
			} else {
				os.write(_parameters.asByteArray());
			}

			return Run.create(new BSource(os.toByteArray()));
		} catch (Exception ex) {
			return null;
		}
	}

	@Override
	public List<Pair> flatten(ResourceBundle res, boolean shortForm) {
		List<Pair> result = new ArrayList<Pair>();

		result.add(new Pair(res.getString("general.publickey.algorithm.name"), getAlgorithmName()));
		// A NULL parameter adds no row; Flattable parameters add their own rows, and any other
		// parameter adds a single toString row.
		if (parameters != null && ! (parameters instanceof NULL)) {
			if (parameters instanceof Flattable) {
				result.addAll(((Flattable) parameters).flatten(res, shortForm));
			} else {
				result.add(new Pair(res.getString("general.publickey.algorithm.parameters"), parameters.toString()));
			}
		}

		return result;
	}

	/**
	 * Writes a brace block with Name and OID lines, then the parameters (if any) through their own
	 * dump or as toString.
	 */
	public void dump(DumpWriter w) throws IOException {
		ANY.writeClassName(this, w);
		w.write(' ');
		w.write('{');
		w.indent();
		w.newLine();
		w.write("Name: ");
		w.write(getAlgorithmName());
		w.newLine();
		w.write("OID: ");
		w.write(algorithmID.toString());
		if (parameters != null) {
			w.newLine();
			if (parameters instanceof Dumpable) {
				((Dumpable) parameters).dump(w);
			} else {
				w.write("Parameters: ");
				w.write(parameters.toString());
			}
		}
		w.outdent();
		w.newLine();
		w.write('}');
	}


	public OBJECTIDENTIFIER getOID() {
		return algorithmID;
	}


	public ANY getParameters() {
		return parameters;
	}

	public String getAlgorithmName() {
		// Queries the util only for OIDs it contains; an unknown OID, or a lookup that throws,
		// returns the dotted OID string.
		if (algorithmUtil.containsOID(algorithmID.getOID())) {
			try {
				return algorithmUtil.getAlgorithmName(this);
			} catch (NoSuchAlgorithmException ignore) {
			}
		}
		return algorithmID.getOID();
	}

	@Override
	public String toString() {
		if (algorithmUtil.containsOID(algorithmID.getOID())) {
			try {
				return algorithmUtil.getAlgorithmName(this);
			} catch (NoSuchAlgorithmException ignore) {
			}
		}

		return algorithmID.toString();
	}
}
