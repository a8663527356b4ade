package com.tf.common.dlg;

import com.tf.common.abs.AbstractDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A modal OK/Cancel dialog. init() builds it through the subclass's steps and adds the two
 * buttons below its layout, which is to be a BorderLayout.
 */
public abstract class StandardDialog extends AbstractDialog implements ActionListener {

    private final JButton okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));

    private final JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));

    public StandardDialog(Frame owner) {
        super(owner, true);
    }

    protected void init() {
        loadLayout();
        bindControls();
        createGroups();
        populateFields();
        addListeners();

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        getRootPane().setDefaultButton(okButton);

        pack();
        setLocationRelativeTo(getOwner());
    }

    protected abstract void loadLayout();

    protected abstract void bindControls();

    protected abstract void createGroups();

    protected abstract void populateFields();

    protected abstract void addListeners();

    protected abstract void onOk();

    protected abstract void onCancel();

    /**
     * Handles the OK and Cancel buttons; events from other sources pass.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
            onOk();
        } else if (e.getSource() == cancelButton) {
            onCancel();
        }
    }
}
