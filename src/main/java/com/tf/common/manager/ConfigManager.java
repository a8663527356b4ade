package com.tf.common.manager;

/**
 * The program's settings, given as system properties when it starts.
 */
public class ConfigManager {

    /**
     * True when started with -Dshowviewer.simpleMode=true: the dialogs then hide their advanced
     * parts.
     */
    public static boolean isSimpleMode() {
        return Boolean.getBoolean("showviewer.simpleMode");
    }
}
