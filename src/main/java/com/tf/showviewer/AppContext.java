/*
 * Holds one instance, made when the class loads, so every caller of getInstance gets the same
 * save-image settings object.
 */
package com.tf.showviewer;

import com.tf.showviewer.common.SaveImageSettings;

/**
 * What all the program's windows share.
 */
public class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    private final SaveImageSettings saveImageSettings = new SaveImageSettings();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public SaveImageSettings getSaveImageSettings() {
        return saveImageSettings;
    }
}
