package com.tf.common.control;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * A spinner of whole numbers from 1 up.
 */
public class TFSpinControl extends JSpinner {

    /** The text field the number is typed in. */
    public final JTextField editor;

    public TFSpinControl() {
        super(new SpinnerNumberModel(1, 1, 999, 1));
        editor = ((DefaultEditor) getEditor()).getTextField();
    }
}
