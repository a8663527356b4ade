/*
 * Turns the description and extension pairs into the shared chooser's filters, shows the chooser
 * with files only, to save or to open by the mode, and splits the chosen file into a folder and a
 * name. setFilters has to come before setVisible, which is where the filters are read.
 */
package com.tf.common.control.impl;

import java.awt.Component;
import java.awt.FileDialog;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A file dialog on the factory's shared JFileChooser, for opening or for saving.
 */
class SwingFileDialog extends SwingDirectoryDialog implements IFileDialog {

    private final int mode;

    /**
     * Empty until setFilters, so the chooser then shows only the filters that
     * resetChoosableFileFilters leaves.
     */
    private String[][] filters = {};

    private int selectedFilter;

    SwingFileDialog(Component parent, String title, int mode) {
        super(parent, title);
        this.mode = mode;
    }

    public void setFilters(String[][] filters, int selected) {
        this.filters = filters;
        selectedFilter = selected;
    }

    /**
     * The folder dialog preselects the folder itself; this one opens the chooser inside it.
     */
    public void setDirectory(String directory) {
        FileDialogFactory.CHOOSER.setCurrentDirectory(new File(directory));
    }

    public void setVisible(boolean visible) {
        JFileChooser chooser = FileDialogFactory.CHOOSER;
        chooser.resetChoosableFileFilters();
        for (int i = 0; i < filters.length; i++) {
            // An extension of "*" takes the chooser's own accept-all filter; for example
            // {"Images", "png"} gives a filter for .png files, described as Images.
            FileFilter filter = filters[i][1].equals("*") ? chooser.getAcceptAllFileFilter()
                    : new FileNameExtensionFilter(filters[i][0], filters[i][1]);
            chooser.addChoosableFileFilter(filter);
            if (i == selectedFilter) {
                chooser.setFileFilter(filter);
            }
        }
        show(JFileChooser.FILES_ONLY, mode == FileDialog.SAVE);
    }

    public String getFile() {
        return selectedFile == null ? null : selectedFile.getName();
    }

    public String getDirectory() {
        // For /tmp/a.png this gives "/tmp/" and getFile gives "a.png", so the two join into the
        // full path.
        return selectedFile == null ? null : selectedFile.getParent() + File.separator;
    }
}
