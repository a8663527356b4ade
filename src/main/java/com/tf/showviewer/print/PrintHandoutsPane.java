/*
 * Lays out the handout choices, slides per page and fill order, in a two-row grid. load starts
 * them from the map the application keeps of its last print settings, so setApplication must come
 * first. applyTo writes them back into such a map under the PrintOptions names. setEnabled greys
 * out the whole pane at once.
 */
package com.tf.showviewer.print;

import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.common.UiContext;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * How handouts are laid out: the slides to a page, and their order.
 */
public class PrintHandoutsPane extends JPanel {

    private final ResourceBundle strings = UiContext.getContext();

    private final JComboBox<Integer> perPageBox = new JComboBox<>(new Integer[] {1, 2, 3, 4, 6, 9});

    private final JRadioButton horizontalRadio = new JRadioButton(strings.getString("IDS_PRINT_HORIZONTAL"));

    private final JRadioButton verticalRadio = new JRadioButton(strings.getString("IDS_PRINT_VERTICAL"));

    private IShowApplication application;

    public PrintHandoutsPane() {
        super(new GridLayout(2, 3, 6, 0));
        ButtonGroup group = new ButtonGroup();
        group.add(horizontalRadio);
        group.add(verticalRadio);
        add(new JLabel(strings.getString("IDS_PRINT_PER_PAGE")));
        add(perPageBox);
        // The empty label fills the third cell of the first row, so the order label and its two
        // radios sit in the three columns of the second row.
        add(new JLabel());
        add(new JLabel(strings.getString("IDS_PRINT_ORDER")));
        add(horizontalRadio);
        add(verticalRadio);
    }

    public void setApplication(IShowApplication application) {
        this.application = application;
    }

    /**
     * Starts from the handout choices of the window's last print; the first time, 6 to a page,
     * horizontal.
     */
    public void load() {
        Map last = application.getPrintSettings();
        // The stored value must equal one of the listed Integers to be chosen; the default 6 is
        // one of them.
        perPageBox.setSelectedItem(last.getOrDefault(PrintOptions.HANDOUTS_PER_PAGE, 6));
        // Only a stored VERTICAL selects vertical; a missing key or any other value selects
        // horizontal.
        boolean vertical = last.getOrDefault(PrintOptions.HANDOUTS_ORDER, PrintOptions.HORIZONTAL).equals(PrintOptions.VERTICAL);
        (vertical ? verticalRadio : horizontalRadio).setSelected(true);
    }

    public void applyTo(Map settings) {
        settings.put(PrintOptions.HANDOUTS_PER_PAGE, getPerPage());
        settings.put(PrintOptions.HANDOUTS_ORDER, getOrder());
    }

    public int getPerPage() {
        // The cast holds because the box lists only Integers.
        return (Integer) perPageBox.getSelectedItem();
    }

    /**
     * Returns PrintOptions.HORIZONTAL or VERTICAL.
     */
    public int getOrder() {
        return verticalRadio.isSelected() ? PrintOptions.VERTICAL : PrintOptions.HORIZONTAL;
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // JPanel.setEnabled doesn't reach its children, so each label, the combo box and both
        // radios are switched here.
        for (Component component : getComponents()) {
            component.setEnabled(enabled);
        }
    }
}
