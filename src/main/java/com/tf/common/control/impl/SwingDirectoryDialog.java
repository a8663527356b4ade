package com.tf.common.control.impl;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * A folder dialog on the factory's shared JFileChooser.
 */
public class SwingDirectoryDialog implements IDirectoryDialog {

    final Component parent;

    final String title;

    File selectedFile;

    SwingDirectoryDialog(Component parent, String title) {
        this.parent = parent;
        this.title = title;
    }

    public void setDirectory(String directory) {
        FileDialogFactory.CHOOSER.setSelectedFile(new File(directory));
    }

    public void setVisible(boolean visible) {
        FileDialogFactory.CHOOSER.resetChoosableFileFilters();
        show(JFileChooser.DIRECTORIES_ONLY, false);
    }

    /**
     * Shows the chooser, to open or to save, and keeps what was chosen.
     */
    void show(int selectionMode, boolean save) {
        JFileChooser chooser = FileDialogFactory.CHOOSER;
        chooser.setDialogTitle(title);
        chooser.setFileSelectionMode(selectionMode);
        int option = save ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
        selectedFile = option == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }

    /**
     * Returns the chosen folder, or null when the dialog was cancelled.
     */
    public File getSelectedFile() {
        return selectedFile;
    }

    public String getDirectory() {
        return selectedFile == null ? null : selectedFile.getAbsolutePath();
    }
}
