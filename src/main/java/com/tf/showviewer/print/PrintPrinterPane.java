package com.tf.showviewer.print;

import com.tf.showviewer.common.UiContext;
import com.tf.showviewer.ui.dlg.PrintDialog;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.print.PrintService;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * The printer to print on, and whether to print to a file instead.
 */
public class PrintPrinterPane extends JPanel {

    private final JComboBox<PrintService> printerBox = new JComboBox<>();

    private final JCheckBox printToFileBox = new JCheckBox(UiContext.getContext().getString("IDS_PRINT_TO_FILE"));

    private PrintDialog dialog;

    public PrintPrinterPane() {
        super(new FlowLayout(FlowLayout.LEFT));
        printerBox.setRenderer(new DefaultListCellRenderer() {

            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
                    boolean focused) {
                String name = value == null ? "" : ((PrintService) value).getName();
                return super.getListCellRendererComponent(list, name, index, selected, focused);
            }
        });
        // Each printer has its own paper sizes and colour support.
        printerBox.addActionListener(e -> dialog.updatePrinter(getSelectedPrinter()));
        add(printerBox);
        add(printToFileBox);
    }

    public void setDialog(PrintDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Lists the printers with the default one chosen; with none the list stays empty.
     */
    public void setPrinters(PrintService defaultPrinter, PrintService[] printers) {
        for (PrintService printer : printers) {
            printerBox.addItem(printer);
        }
        if (defaultPrinter != null) {
            printerBox.setSelectedItem(defaultPrinter);
        }
    }

    public PrintService getSelectedPrinter() {
        return (PrintService) printerBox.getSelectedItem();
    }

    public boolean isPrintToFile() {
        return printToFileBox.isSelected();
    }

    /**
     * True when a printer is chosen.
     */
    public boolean isReady() {
        return getSelectedPrinter() != null;
    }
}
