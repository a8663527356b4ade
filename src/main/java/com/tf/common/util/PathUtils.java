package com.tf.common.util;

/**
 * Tells paths apart.
 */
public class PathUtils {

    /**
     * True for a URL such as "http://host/dir" or "file:/dir", false for a plain file path, also
     * one with a Windows drive letter.
     */
    public static boolean isUrl(String path) {
        return path.matches("[a-zA-Z][a-zA-Z0-9+.-]+:/.*");
    }
}
