/*
 * Names each image the interface uses and turns it into an Icon on demand. Each constant holds a
 * path relative to a resource folder. getIcon first looks in the folder named by the current
 * Messages country setting, then in the shared def folder, and wraps the loaded ImageIcon in a
 * SaveBoundsIcon whose description is the path that was used.
 */
package de.soltenix.bimschg.ui.resources;

import de.soltenix.bimschg.resources.Messages;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public enum Icons {
    UNDO("images/arrow_undo.png"),
    UNDO_D("images/arrow_undo_d.png"),
    REDO("images/arrow_redo.png"),
    REDO_D("images/arrow_redo_d.png"),
    CUT("images/cut.png"),
    CUT_D("images/cut_d.png"),
    SAVE("images/disk.png"), SAVE_D("images/disk_d.png"),
    SEND("images/email.png"),
    SEND_D("images/email_d.png"),
    IMAGE("images/images.png"),
    COPY("images/page_copy.png"),
    COPY_D("images/page_copy_d.png"),
    PASTE("images/page_paste.png"),
    PASTE_D("images/page_paste_d.png"),
    NEW("images/page_white.png"),
    PDF("images/page_white_acrobat.png"),
    PRINT("images/printer.png"),
    ARROW_LEFT("images/arrow_left.png"),
    ARROW_RIGHT("images/arrow_right.png"),
    ALIGN_LEFT("images/text_align_left.png"),
    ALIGN_CENTER("images/text_align_center.png"),
    ALIGN_RIGHT("images/text_align_right.png"),
    ALIGN_JUSTIFY("images/text_align_justify.png"),
    TEXT_BOLD("images/text_bold.png"),
    TEXT_ITALIC("images/text_italic.png"),
    TEXT_UNDERLINE("images/text_underline.png"),
    LIST_UNORDERED("images/text_list_bullets.png"),
    LIST_ORDERED("images/text_list_numbers.png"),
    FIND("images/find.png"),
    HELP("images/help-browser.png"),
    OK("images/ok.png"),
    TODO("images/todo.png"),
    DROP_DOWN("images/dropdown.png"),
    APP_ICON("images/app_icon.gif"),
    OPEN("images/folder.png"),
    WORD_EDITOR("images/word-editor.png"),
    HTML_EDITOR("images/html-editor.png"),
    TABLE("images/table.png"),
    INSERT_TABLE("images/table_add.png"),
    DELETE_TABLE("images/table_delete.png"),
    INSERT_TABLE_ROW("images/table_row_insert.png"),
    DELETE_TABLE_ROW("images/table_row_delete.png"),
    DELETE_TABLE_ROW_D("images/table_row_delete_d.png"),
    INSERT_TABLE_COLUMN("images/table_column_insert.png"),
    DELETE_TABLE_COLUMN("images/table_column_delete.png"),
    PRINT_PREVIEW("images/page_white_magnify.png"),
    REQUIRED("images/star_gold.png"),
    OPTIONAL("images/star_grey.png"),
    MORE("images/more.png"),
    IMPORT("images/fileimport.png"),
    IMPORT_D("images/fileimport_d.png"),
    CHECKLIST("images/evolution-tasks.png"),
    SPLASH("images/Startbild.jpg"),
    OK_DISABLED("images/ok_disabled.png"),
    TODO_DISABLED("images/todo_disabled.png"),
    EXPORT_ELIA_ONLINE("images/elia_online.png");

    /**
     * Path below the per-country or def folder, written with forward slashes because class-loader
     * resource names use them.
     */
    private final String filename;

    Icons(final String filename) {
        this.filename = filename;
    }


    /**
     * Builds a new icon on every call, with no caching. Example: if getLand() returned "de", UNDO
     * is tried as "de/images/arrow_undo.png" and, when that is absent, as
     * "def/images/arrow_undo.png".
     */
    public Icon getIcon() {
        String filUrl = Messages.getInstance().getLand() + "/" + filename;
        URL resource = Icons.class.getClassLoader().getResource(filUrl);
        if (resource == null) {
            // The description is switched to the fallback path too, so it names the path the URL
            // came from; SaveBoundsIcon.equals compares icons by this description.
            filUrl = "def/" + filename; //default
            resource = Icons.class.getClassLoader().getResource(filUrl);
        }
        return new SaveBoundsIcon(new ImageIcon(resource, filUrl));

    }
}
