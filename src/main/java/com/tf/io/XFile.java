package com.tf.io;

import java.io.File;

/**
 * A file or folder by its path.
 */
public class XFile extends File {

    public XFile(String path) {
        super(path);
    }
}
