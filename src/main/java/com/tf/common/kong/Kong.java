package com.tf.common.kong;

import java.awt.Frame;

/**
 * An application window that owns the dialogs opened over it.
 */
public interface Kong {

    Frame getKongWindow();
}
