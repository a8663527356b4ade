/*
 * Holds the copy count in a spin control and the collate choice in a check box. applyTo turns them
 * into Copies and SheetCollate attributes, and reset restores one collated copy.
 */
package com.tf.showviewer.print;

import com.tf.common.control.TFSpinControl;
import com.tf.showviewer.common.UiContext;

import java.awt.FlowLayout;
import java.util.ResourceBundle;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.SheetCollate;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * How many copies to print, and whether collated.
 */
public class PrintCopiesPane extends JPanel {

    private final ResourceBundle strings = UiContext.getContext();

    private final TFSpinControl copiesSpin = new TFSpinControl();

    private final JCheckBox collateBox = new JCheckBox(strings.getString("IDS_PRINT_COLLATE"));

    public PrintCopiesPane() {
        super(new FlowLayout(FlowLayout.LEFT));
        add(new JLabel(strings.getString("IDS_PRINT_COPIES")));
        add(copiesSpin);
        add(collateBox);
    }

    /**
     * One copy, collated.
     */
    public void reset() {
        copiesSpin.setValue(1);
        collateBox.setSelected(true);
    }

    public void applyTo(PrintRequestAttributeSet attributes) {
        attributes.add(new Copies(getCopies()));
        // Collation is added every time, even for one copy, as COLLATED or UNCOLLATED.
        attributes.add(isCollate() ? SheetCollate.COLLATED : SheetCollate.UNCOLLATED);
    }

    public int getCopies() {
        // The cast needs the spin control's value to be an Integer; any other value throws
        // ClassCastException.
        return (Integer) copiesSpin.getValue();
    }

    public boolean isCollate() {
        return collateBox.isSelected();
    }
}
