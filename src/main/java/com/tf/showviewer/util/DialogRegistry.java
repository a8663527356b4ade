package com.tf.showviewer.util;

import com.tf.showviewer.IShowApplication;

import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dialogs opened over each application window, so that closing the window disposes them.
 */
public class DialogRegistry {

    private static final Map<IShowApplication, List<Window>> DIALOGS = new HashMap<>();

    public static synchronized void register(IShowApplication application, Window dialog) {
        DIALOGS.computeIfAbsent(application, key -> new ArrayList<>()).add(dialog);
    }

    /**
     * Disposes the application's dialogs and forgets them.
     */
    public static synchronized void disposeAll(IShowApplication application) {
        List<Window> dialogs = DIALOGS.remove(application);
        if (dialogs != null) {
            dialogs.forEach(Window::dispose);
        }
    }
}
