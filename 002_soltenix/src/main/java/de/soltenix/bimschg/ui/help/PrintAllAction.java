/*
 * Prints the top-level topics of every table-of-contents and index navigator of the help set in
 * one job. The constructor sets a tooltip text from the messages and obtains a JHelpPrintHandler.
 * actionPerformed walks each navigator's tree, gathers the URLs of the topic nodes and passes them
 * to the handler. When no URL was found, it prints the current page instead.
 */
package de.soltenix.bimschg.ui.help;

import com.sun.java.help.impl.JHelpPrintHandler;

import de.soltenix.bimschg.resources.Messages;

import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import javax.help.HelpSet;
import javax.help.IndexView;
import javax.help.JHelp;
import javax.help.NavigatorView;
import javax.help.TOCItem;
import javax.help.TreeItem;
import javax.help.TOCView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Works like the JavaHelp PrintAction. The only difference is that the PrintAction prints the current
 * document while this class prints all top level topics of the navigator trees.
 */
public class PrintAllAction extends javax.help.PrintAction {
    public JHelpPrintHandler handler = null;

    public PrintAllAction(Object control) {
        super(control);
        putValue("tooltip", Messages.getString("help.printall.tooltip"));
        try {
            // A failure here is only printed; handler then stays null and actionPerformed does
            // nothing.
            handler = JHelpPrintHandler.getJHelpPrintHandler((JHelp) control);
        } catch (java.lang.IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (handler != null) {
            JHelp help = (JHelp) getControl();
            Collection<URL> result = new ArrayList<>();

            HelpSet hsHome = help.getModel().getHelpSet();
            // Views other than TOCView and IndexView, and views whose tree data is null, are
            // skipped.
            for (NavigatorView view : hsHome.getNavigatorViews()) {
                DefaultMutableTreeNode topNode = null;
                if (view instanceof TOCView) {
                    topNode = ((TOCView) view).getDataAsTree();
                } else if (view instanceof IndexView) {
                    topNode = ((IndexView) view).getDataAsTree();
                }
                if (topNode == null) {
                    continue;
                }
                // find the top level topics themselves
                Enumeration<TreeNode> treeEnum = topNode.children();

                // Only the first child of the tree root is used, and its direct children are taken
                // as the top-level topics; deeper levels and any further root children are not
                // printed.
                if (treeEnum.hasMoreElements()) {
                    DefaultMutableTreeNode topicsNode = (DefaultMutableTreeNode) treeEnum.nextElement();

                    Enumeration<TreeNode> topics = topicsNode.children();
                    while (topics.hasMoreElements()) {
                        DefaultMutableTreeNode n = (DefaultMutableTreeNode) topics.nextElement();
                        // The user object of every topic node must be a TreeItem (TOC or index item).
                        TreeItem item = (TreeItem) n.getUserObject();
                        // URLs are added in navigator order and then tree order, with no check for
                        // the same page appearing in more than one view.
                        result.add(item.getURL());
                    }

                }
            }

            if (result.size() > 0) {
                handler.print(result.toArray(new URL[result.size()]));
            } else {
                handler.print(help.getModel().getCurrentURL());
            }
        }
    }

}
