/*
 * Concrete file table model for plain FileRow rows, with no additions.
 */
package de.dalrefen.stable.table.file;

public class FileTableModel extends AbstractFileTableModel<FileRow> {

}
