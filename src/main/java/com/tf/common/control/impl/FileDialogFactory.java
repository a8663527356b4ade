package com.tf.common.control.impl;

import java.awt.Component;

import javax.swing.JFileChooser;

/**
 * Makes the file and folder dialogs. All are Swing and share one chooser, so that the next
 * dialog opens where the last one was left.
 */
public class FileDialogFactory {

    /** The chooser every dialog of this factory shows. */
    public static final JFileChooser CHOOSER = new JFileChooser();

    /**
     * @param mode FileDialog.LOAD or FileDialog.SAVE
     * @param id names the caller, which the Swing dialogs don't need
     */
    public static IFileDialog getFileDialog(Component parent, String title, int mode, int id) {
        return new SwingFileDialog(parent, title, mode);
    }

    /** The Swing chooser always offers a new folder. */
    public static IDirectoryDialog getDirectoryDialog(Component parent, String title, boolean newFolderAllowed, int id) {
        return new SwingDirectoryDialog(parent, title);
    }
}
