package com.tf.showviewer.util;

/**
 * Where the program's resources lie on the class path.
 */
public class ResourcePaths {

    /**
     * Returns the folder that holds resources/: with true as a class loader takes it, with false
     * as Class.getResource takes it.
     */
    public static String getRootPath(boolean forClassLoader) {
        return forClassLoader ? "com/tf/showviewer/" : "/com/tf/showviewer/";
    }
}
