package com.tf.common.dlg;

import com.tf.common.abs.AbstractDialog;

import java.awt.Frame;

/**
 * A modal dialog that brings its own buttons in its layout. init() builds it through the
 * subclass's steps.
 */
public abstract class ToolDialog extends AbstractDialog {

    public ToolDialog(Frame owner) {
        super(owner, true);
    }

    protected void init() {
        loadLayout();
        bindControls();
        setActionCommands();
        applyDefaultButton();
        addListeners();

        pack();
        setLocationRelativeTo(getOwner());
    }

    protected abstract void loadLayout();

    protected abstract void bindControls();

    protected abstract void setActionCommands();

    protected abstract void applyDefaultButton();

    protected abstract void addListeners();
}
