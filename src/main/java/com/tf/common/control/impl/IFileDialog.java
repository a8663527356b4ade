package com.tf.common.control.impl;

/**
 * A dialog to choose a file.
 */
public interface IFileDialog extends IDirectoryDialog {

    /**
     * @param filters pairs of a description and an extension, "*" for any
     * @param selected the index of the filter chosen first
     */
    void setFilters(String[][] filters, int selected);

    /**
     * Returns the chosen file's name, or null; getDirectory gives its folder with a trailing
     * separator.
     */
    String getFile();
}
