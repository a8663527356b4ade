package com.tf.common.control.impl;

/**
 * A dialog to choose a folder.
 */
public interface IDirectoryDialog {

    void setDirectory(String directory);

    /** Shows the dialog until it is closed. */
    void setVisible(boolean visible);

    /**
     * Returns the chosen folder, or null when none was chosen.
     */
    String getDirectory();
}
