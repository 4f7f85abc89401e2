/*
 * Prints the help topics selected in a JHelp navigator as one job, ordered by their position among
 * the help set's map IDs. When nothing is selected, it prints the page currently shown instead.
 * The constructor obtains a JHelpPrintHandler for the control. actionPerformed sorts the selected
 * items, collects their URLs without repeats of the same page, and hands them to that handler.
 */
package de.soltenix.bimschg.ui.help;

import com.sun.java.help.impl.JHelpPrintHandler;

import de.soltenix.util.PositionBasedComparator;

import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.help.JHelp;
import javax.help.Map;
import javax.help.TreeItem;

/**
 * Works like the JavaHelp PrintAction. The only difference is that the PrintAction prints the current
 * document while this class prints all selected items, sorted by their position in the help map.
 */

public class PrintAction extends javax.help.PrintAction {
    public JHelpPrintHandler handler = null;

    public PrintAction(Object control) {
        super(control);
        try {
            // If obtaining the handler throws, the error is only printed and handler stays null,
            // which makes actionPerformed do nothing.
            handler = JHelpPrintHandler.getJHelpPrintHandler((JHelp) control);
        } catch (java.lang.IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * URL.sameFile ignores the fragment, so items pointing at different anchors of one page count
     * as the same file and that page is printed once.
     */
    private static boolean containsBase(Collection<URL> list, URL url) {
        for (URL entry : list) {
            if (entry.sameFile(url))
                return true;
        }
        return false;
    }

    private TreeItem[] sort(TreeItem[] treeItems) {
        List<TreeItem> result = new ArrayList<>();
        result.addAll(Arrays.asList(treeItems));
        // The reference order is the combined map's ID enumeration; items are compared only by
        // their IDs, through the PositionBasedComparator built over that list.
        List<Map.ID> list = Collections.list(((JHelp) getControl()).getModel().getHelpSet().getCombinedMap().getAllIDs());
        final Comparator<Map.ID> positionBased = new PositionBasedComparator<>(list);
        Comparator<TreeItem> treeItemComparator = new Comparator<TreeItem>() {
            @Override
            public int compare(TreeItem o1, TreeItem o2) {
                Map.ID id1 = o1.getID();
                Map.ID id2 = o2.getID();
                return positionBased.compare(id1, id2);
            }

        };
        Collections.sort(result, treeItemComparator);
        return result.toArray(new TreeItem[result.size()]);
    }

    public void actionPerformed(ActionEvent event) {

        if (handler != null) {
            JHelp help = (JHelp) getControl();
            Collection<URL> result = new ArrayList<>();
            TreeItem[] items = help.getSelectedItems();
            if (items != null) {
                items = sort(items);
                for (int i = 0; i < items.length; i++) {
                    URL url = items[i].getURL();
                    if (!containsBase(result, url)) {
                        result.add(url);
                    }
                }
            }
            // An empty result, from a null array or no selection, prints the current page instead.
            if (result.size() > 0) {
                handler.print(result.toArray(new URL[result.size()]));
            } else {
                handler.print(help.getModel().getCurrentURL());
            }
        }
    }
}
