/*
 * Chooses between printing slides and printing handouts, starting on slides. After setDialog,
 * attach keeps the dialog told whether handouts are chosen, and applyTo stores the choice under
 * PRINT_WHAT in the print settings map.
 */
package com.tf.showviewer.print;

import com.tf.showviewer.action.file.ShowBookFactory$BookContents;
import com.tf.showviewer.common.UiContext;
import com.tf.showviewer.ui.dlg.PrintDialog;

import java.awt.FlowLayout;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * What to print: the slides, or handouts of several slides to a page.
 */
public class PrintWhatPane extends JPanel {

    private final ResourceBundle strings = UiContext.getContext();

    private final JRadioButton slidesRadio = new JRadioButton(strings.getString("IDS_PRINT_SLIDES"), true);

    private final JRadioButton handoutsRadio = new JRadioButton(strings.getString("IDS_PRINT_HANDOUTS"));

    private PrintDialog dialog;

    public PrintWhatPane() {
        super(new FlowLayout(FlowLayout.LEFT));
        ButtonGroup group = new ButtonGroup();
        group.add(slidesRadio);
        group.add(handoutsRadio);
        add(slidesRadio);
        add(handoutsRadio);
    }

    public void setDialog(PrintDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Tells the dialog whether handouts are chosen, now and on each change.
     */
    public void attach() {
        // An item listener fires when the handouts radio is selected and when it is deselected, so
        // one listener covers switching either way.
        handoutsRadio.addItemListener(e -> dialog.setHandoutsEnabled(isHandouts()));
        // Reports the starting choice once, so the dialog matches it before any change; with
        // slides chosen this sends false.
        dialog.setHandoutsEnabled(isHandouts());
    }

    public void applyTo(Map settings) {
        // Unlike the Integer handout options, this value is a BookContents constant.
        settings.put(PrintOptions.PRINT_WHAT, isHandouts() ? ShowBookFactory$BookContents.HANDOUTS : ShowBookFactory$BookContents.SLIDES);
    }

    public boolean isHandouts() {
        return handoutsRadio.isSelected();
    }
}
