/*
 * Lets a file chooser browse a zip archive by presenting each entry name as a File whose paths are
 * the entry name itself. Directories are either entries ending in "/" or names that other entries
 * lie under. listFiles derives the direct children from the full entry list and links each one
 * back to this proxy as its parent. The size, time and existence queries all look the entry up in
 * the shared ZipFile again, and writing is always refused.
 */
package de.soltenix.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stellt einen Eintrag eines Zip-Archivs als {@link File} dar, damit ein JFileChooser (ueber
 * ZipFileSystemView) im Archiv blaettern kann. Pfad und absoluter Pfad sind der Eintragsname im
 * Archiv; Verzeichnisse enden mit "/".
 */
public class ZipEntryFileProxy extends File {

	private static final long serialVersionUID = 1L;

	private final transient ZipFile zipfile;
	private final String entryName;
	private final File parent;

	public ZipEntryFileProxy(ZipFile zipfile, String entryName, File parent) {
		// The entry name is passed to File as well, so inherited methods that are not overridden
		// see the same path.
		super(entryName);
		this.zipfile = zipfile;
		this.entryName = entryName;
		this.parent = parent;
	}

	public ZipFile getZipfile() {
		return zipfile;
	}

	/**
	 * Oeffnet den Inhalt des Eintrags. Der Aufrufer schliesst den Stream.
	 */
	public InputStream getInputStream() throws IOException {
		ZipEntry entry = zipfile.getEntry(entryName);
		if (entry == null) {
			throw new IOException("Eintrag nicht gefunden: " + entryName);
		}
		return zipfile.getInputStream(entry);
	}

	/**
	 * Ein Verzeichnis ist ein Eintrag mit "/" am Ende oder ein Name, unter dem weitere Eintraege
	 * liegen (Archive ohne eigene Verzeichniseintraege).
	 */
	@Override
	public boolean isDirectory() {
		if (entryName.endsWith("/")) {
			return true;
		}
		// Without the "/" separator, "a" would wrongly match an entry named "ab".
		String prefix = entryName + "/";
		// Each call scans every entry in the archive.
		Enumeration<? extends ZipEntry> entries = zipfile.entries();
		while (entries.hasMoreElements()) {
			if (entries.nextElement().getName().startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isFile() {
		// A name that has its own entry but also entries below it counts as a directory, not a
		// file.
		return !isDirectory() && zipfile.getEntry(entryName) != null;
	}

	@Override
	public boolean exists() {
		return zipfile.getEntry(entryName) != null || isDirectory();
	}

	/**
	 * Die direkten Kinder dieses Verzeichnisses; Unterverzeichnisse enden mit "/".
	 */
	@Override
	public File[] listFiles() {
		if (!isDirectory()) {
			return null;
		}
		String prefix = entryName.endsWith("/") ? entryName : entryName + "/";
		Set<String> children = new LinkedHashSet<>();
		Enumeration<? extends ZipEntry> entries = zipfile.entries();
		while (entries.hasMoreElements()) {
			String name = entries.nextElement().getName();
			// The length check skips the directory entry itself.
			if (name.startsWith(prefix) && name.length() > prefix.length()) {
				String rest = name.substring(prefix.length());
				int slash = rest.indexOf('/');
				// Each name is cut after the next "/", so deeper entries collapse into one child
				// directory. For example, under "a/", the entries "a/b.txt" and "a/c/d.txt" give
				// "a/b.txt" and "a/c/". The LinkedHashSet removes repeats and keeps archive order.
				children.add(prefix + (slash < 0 ? rest : rest.substring(0, slash + 1)));
			}
		}
		ArrayList<File> files = new ArrayList<>();
		for (String child : children) {
			files.add(new ZipEntryFileProxy(zipfile, child, this));
		}
		return files.toArray(new File[0]);
	}

	@Override
	public File getParentFile() {
		return parent;
	}

	@Override
	public String getParent() {
		return parent != null ? parent.getPath() : null;
	}

	@Override
	public String getName() {
		// The trailing "/" is dropped before taking the last segment. "a/c/" gives "c", and a name
		// without "/" is returned whole.
		String name = entryName.endsWith("/") ? entryName.substring(0, entryName.length() - 1) : entryName;
		return name.substring(name.lastIndexOf('/') + 1);
	}

	@Override
	public String getPath() {
		return entryName;
	}

	/**
	 * Der Eintragsname im Archiv, so dass zipfile.getEntry(getAbsolutePath()) den Eintrag findet.
	 */
	@Override
	public String getAbsolutePath() {
		return entryName;
	}

	@Override
	public File getAbsoluteFile() {
		// Returning this keeps callers on the proxy. The inherited method builds a plain File from
		// the path, which would point into the real file system.
		return this;
	}

	@Override
	public String getCanonicalPath() {
		return entryName;
	}

	@Override
	public File getCanonicalFile() {
		return this;
	}

	@Override
	public boolean isAbsolute() {
		return true;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public boolean canRead() {
		return exists();
	}

	@Override
	public boolean canWrite() {
		return false;
	}

	@Override
	public long length() {
		ZipEntry entry = zipfile.getEntry(entryName);
		// ZipEntry reports -1 when the size is unknown, which is mapped to 0. lastModified below
		// does the same for the time.
		return entry != null && entry.getSize() > 0 ? entry.getSize() : 0L;
	}

	@Override
	public long lastModified() {
		ZipEntry entry = zipfile.getEntry(entryName);
		return entry != null && entry.getTime() > 0 ? entry.getTime() : 0L;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ZipEntryFileProxy)) {
			return false;
		}
		ZipEntryFileProxy other = (ZipEntryFileProxy) obj;
		// Equality uses the archive's file name and the entry name, so "a" and "a/" are different.
		// hashCode uses the same two values so that it stays consistent with equals.
		return zipfile.getName().equals(other.zipfile.getName()) && entryName.equals(other.entryName);
	}

	@Override
	public int hashCode() {
		return zipfile.getName().hashCode() * 31 + entryName.hashCode();
	}

	@Override
	public String toString() {
		return entryName;
	}
}
