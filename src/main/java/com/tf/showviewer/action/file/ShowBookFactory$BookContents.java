package com.tf.showviewer.action.file;

/**
 * What a print job puts on its pages: a slide to a page, or handouts of several.
 */
public enum ShowBookFactory$BookContents {
    SLIDES,
    HANDOUTS
}
