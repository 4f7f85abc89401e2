/*
 * SearchListener for File elements, with no methods of its own.
 */
package de.dalrefen.search.file;

import de.dalrefen.search.SearchListener;

import java.io.File;

public interface FileSearchListener extends SearchListener<File> {
}
