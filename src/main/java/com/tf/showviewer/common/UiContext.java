package com.tf.showviewer.common;

import java.util.ResourceBundle;

/**
 * The user interface strings, which the .ui files and the dialogs read by their IDS_ keys.
 */
public class UiContext {

    public static ResourceBundle getContext() {
        return ResourceBundle.getBundle("com.tf.showviewer.resources.strings");
    }
}
