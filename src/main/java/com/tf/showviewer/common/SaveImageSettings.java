package com.tf.showviewer.common;

import java.util.prefs.Preferences;

/**
 * The choices of the last Save As Image, kept in the user's preferences so that they outlast the
 * program.
 */
public class SaveImageSettings {

    private final Preferences preferences = Preferences.userNodeForPackage(SaveImageSettings.class).node("saveAsImage");

    /**
     * Returns the folder chosen last; the first time, the user's home.
     */
    public String getDirectory() {
        return preferences.get("directory", System.getProperty("user.home"));
    }

    public void setDirectory(String directory) {
        preferences.put("directory", directory);
    }

    /**
     * Returns 1 for JPEG, 4 for PNG; the first time, JPEG.
     */
    public int getFormat() {
        return preferences.getInt("format", 1);
    }

    public void setFormat(int format) {
        preferences.putInt("format", format);
    }

    /**
     * Returns the index of the size, 0 to 3 from the smallest; the first time, 1.
     */
    public int getSize() {
        return preferences.getInt("size", 1);
    }

    public void setSize(int size) {
        preferences.putInt("size", size);
    }
}
