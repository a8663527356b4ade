package com.tf.common.control.impl;

import java.awt.Component;
import java.awt.FileDialog;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * A file dialog on the factory's shared JFileChooser, for opening or for saving.
 */
class SwingFileDialog extends SwingDirectoryDialog implements IFileDialog {

    private final int mode;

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

    public void setDirectory(String directory) {
        FileDialogFactory.CHOOSER.setCurrentDirectory(new File(directory));
    }

    public void setVisible(boolean visible) {
        JFileChooser chooser = FileDialogFactory.CHOOSER;
        chooser.setDialogTitle(title);
        chooser.resetChoosableFileFilters();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        for (String[] filter : filters) {
            chooser.addChoosableFileFilter(new FileFilter() {

                public boolean accept(File file) {
                    return file.isDirectory() || filter[1].equals("*") || file.getName().endsWith("." + filter[1]);
                }

                public String getDescription() {
                    return filter[0] + " (*." + filter[1] + ")";
                }
            });
        }
        if (filters.length > 0) {
            // The first choosable filter is the chooser's own "All files".
            chooser.setFileFilter(chooser.getChoosableFileFilters()[selectedFilter + 1]);
        }
        int option = mode == FileDialog.SAVE ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
        selectedFile = option == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }

    public String getFile() {
        return selectedFile == null ? null : selectedFile.getName();
    }

    public String getDirectory() {
        return selectedFile == null ? null : selectedFile.getParent() + File.separator;
    }
}
