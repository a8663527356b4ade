package com.tf.common.filesystem.util;

import com.tf.common.control.impl.FileDialogFactory;

/**
 * File system helpers for the file dialogs.
 */
public class FileUtils {

    /**
     * Forgets the folder contents the file dialogs hold, so that the next dialog lists them anew.
     */
    public static void clearCache() {
        FileDialogFactory.CHOOSER.rescanCurrentDirectory();
    }
}
