/*
 * Logs a throwable at SEVERE with its message as the text and its stack trace attached.
 */
package com.tf.showviewer;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The program's log, through java.util.logging.
 */
public class AppLogger {

    private static final Logger LOGGER = Logger.getLogger("com.tf.showviewer");

    public static void logError(Throwable error) {
        LOGGER.log(Level.SEVERE, error.getMessage(), error);
    }
}
