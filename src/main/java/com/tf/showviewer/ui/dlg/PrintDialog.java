package com.tf.showviewer.ui.dlg;

import com.tf.common.control.impl.FileDialogFactory;
import com.tf.common.control.impl.IFileDialog;
import com.tf.common.dlg.ToolDialog;
import com.tf.common.filesystem.util.FileUtils;
import com.tf.common.kong.Kong;
import com.tf.common.manager.ConfigManager;
import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.ShowPrinter;
import com.tf.showviewer.action.file.ShowBookFactory$BookContents;
import com.tf.showviewer.common.UiContext;
import com.tf.showviewer.print.PrintChromaticityPane;
import com.tf.showviewer.print.PrintCopiesPane;
import com.tf.showviewer.print.PrintHandoutsPane;
import com.tf.showviewer.print.PrintMediaPane;
import com.tf.showviewer.print.PrintOptions;
import com.tf.showviewer.print.PrintPageRangesPane;
import com.tf.showviewer.print.PrintPrinterPane;
import com.tf.showviewer.print.PrintWhatPane;
import com.tf.showviewer.util.DialogRegistry;
import com.tf.showviewer.util.ResourcePaths;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * This class is main print dialog. This dialog consists of 7 panes. <br>
 * <ul>
 * <li>PrinterPane : To select the printer.</li>
 * <li>PageRangesPane : To specify the range of the pages need to printed.</li>
 * <li>CopiesPane : To specify no of copies.</li>
 * <li>MediaPane : To set the paper size.</li>
 * <li>ChromaticityPane : To set colour or Grey scale printing.</li>
 * <li>WhatPane : To select Slide or Handouts printing.</li>
 * <li>HandoutsPane : To specify no of slides in single hand out page.</li>
 * </ul>
 */
public class PrintDialog extends ToolDialog implements ActionListener {

    /**The HashMap used to store the print settings chossen by the user.*/
    HashMap settings = new HashMap(10);

    /**The printRequstAttributeSet used to store newly chosen attributes of the present printer.*/
    PrintRequestAttributeSet requestAttributes;

    /**The attribute set returned by getDefaultAttributes().*/
    PrintRequestAttributeSet defaultAttributes;

    /**The PrinterPane used in this dialog.*/
    PrintPrinterPane printerPane;

    /**The pageRangesPane used in this dialog..*/
    PrintPageRangesPane pageRangesPane;

    /**The copiespane used in this dialog..*/
    PrintCopiesPane copiesPane;

    /**The mediapane used in this dialog.*/
    PrintMediaPane mediaPane;

    /**The chromaticityPane used in this dialog..*/
    PrintChromaticityPane chromaticityPane;

    /**The whatPane used in this dialog.*/
    PrintWhatPane whatPane;

    /**The handoutsPane used in this dialog.*/
    PrintHandoutsPane handoutsPane;

    /**The button used for printing.*/
    JButton printButton;

    /**The cancel button used to cancel the printing process.*/
    JButton cancelButton;

    /**This is the check box used to select advanced printing*/
    public JCheckBox advancedCheckBox;

    /** Set to true when the user confirms printing. */
    boolean confirmed;

    /** The Application instance is needed to construct this dialog. */
    private IShowApplication application;

    /**
     * Constructor of the PrintDiolog
     * @param app - The application.
     * @param attr - The print Request AttributeSet.
     * @param flavor - The doc flavour.
     * @param defaultPrinter - The default printService.
     * @param allPrinters - All printerServices available.
     * @param start - The start page of this document.
     * @param end - The end page of this document.
     */
    public PrintDialog(IShowApplication app, PrintRequestAttributeSet attr,
                       DocFlavor flavor, PrintService defaultPrinter,
                       PrintService[] allPrinters, int start, int end) throws Exception {

        // app must also be a Kong, or this cast throws ClassCastException before anything else is
        // built.
        super(((Kong) app).getKongWindow());

        application = app;
        // applyPrintSettings below reads the pane fields assigned in bindControls, so the dialog
        // has to be initialised before that call.
        init();
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

        DialogRegistry.register(app, this);

        // Must exist before applyPrintSettings, which clears it; a null field here would throw
        // there.
        defaultAttributes = new HashPrintRequestAttributeSet();

        applyPrintSettings(attr, flavor, defaultPrinter, allPrinters, start, end);
    }

    /**
     * Load the layout from the .ui file.
     */
    protected void loadLayout() {
        setResourceLoader(getClass().getClassLoader());
        loadUi(ResourcePaths.getRootPath(true) + "resources/PrintDlg.ui", UiContext.getContext());
    }

    /**
     * Binds a Swing graphical component with its corresponding property.
     */
    protected void bindControls() {
        // get references to controls and store them in member variables
        printerPane = (PrintPrinterPane) findComponent("IDC_DLG_PRINT_PRINTERPANE");
        pageRangesPane = (PrintPageRangesPane) findComponent("IDC_DLG_PRINT_PAGERANGESPANE");
        copiesPane = (PrintCopiesPane) findComponent("IDC_DLG_PRINT_COPIESPANE");
        mediaPane = (PrintMediaPane) findComponent("IDC_DLG_PRINT_MEDIAPANE");
        chromaticityPane = (PrintChromaticityPane) findComponent("IDC_DLG_PRINT_CHROMATICITYPANE");
        whatPane = (PrintWhatPane) findComponent("IDC_DLG_PRINT_PRINTWHATPANE");
        handoutsPane = (PrintHandoutsPane) findComponent("IDC_DLG_PRINT_HANDOUTSPANE");
        advancedCheckBox = (JCheckBox) findComponent("IDC_DLG_PRINT_ADVANCED");

        printButton = (JButton) findComponent("IDC_DLG_PRINT_PRINT_BTN");
        cancelButton = (JButton) findComponent("IDC_DLG_PRINT_CANCEL_BTN");

        // some extra configurations
        if (ConfigManager.isSimpleMode()) {
            // Hide Handouts Pane
            Component container = handoutsPane.getParent().getParent().getParent();
            // The handouts pane sits three containers deep in the .ui layout. If that nesting
            // changes, this hides a different component.
            container.setVisible(false);

            // In simple mode the advanced box is hidden, but performPrint still reads its selected
            // state.
            container = advancedCheckBox.getParent();
            container.setVisible(false);
        }
    }

    /**
     * Sets Action command to Print and cancel buttons.
     */
    protected void setActionCommands() {
        printButton.setActionCommand("PRINT");
        cancelButton.setActionCommand("CANCEL");
    }

    /**
     * Register the print button as the default button.
     */
    protected void applyDefaultButton() {
        // Pressing Enter in the dialog triggers Print.
        this.getRootPane().setDefaultButton(printButton);
    }


    /**
     * This method adds the registried listeners for components in the dialog.
     */
    protected void addListeners() {
        printButton.addActionListener(this);
        cancelButton.addActionListener(this);
    }

    /**
     * Applies the given settings onto the dialog components.
     * 
     * @param settingsAttributes The PrintAttributeSet
     * @param flavor The doc flavor
     * @param defaultPrinter The default print service
     * @param allPrinters List of all print services
     * @param start The start page
     * @param end The end page
     */
    private void applyPrintSettings(PrintRequestAttributeSet settingsAttributes, DocFlavor flavor, PrintService defaultPrinter, PrintService[] allPrinters,
            int start, int end) throws Exception {

        // clear the current attributes and set the given attr to the current attribute
        settingsAttributes.clear();
        // The caller's set is emptied, and requestAttributes keeps that same reference. All later
        // applyTo calls and the Destination added for print-to-file therefore land in the caller's
        // set.
        defaultAttributes.clear();
        requestAttributes = settingsAttributes;

        // set up the printerpane
        printerPane.setDialog(this);
        printerPane.setPrinters(defaultPrinter, allPrinters);

        // sets the range of the page
        pageRangesPane.setRange(start, end);
        copiesPane.reset();
        // set up the media and chromaticity panes for the printer
        mediaPane.setService(defaultPrinter);
        chromaticityPane.setService(defaultPrinter);

        whatPane.setDialog(this);
        whatPane.attach();
        handoutsPane.setApplication(application);
        handoutsPane.load();
    }

    /**
     * Set the printservice of the current printer .
     */
    public void updatePrinter(PrintService ps) {
        mediaPane.setService(ps);
        chromaticityPane.setService(ps);
    }

    /**
     * This is method is used to apply the print settings chosen by the user
     * using the print dialog.	
     */
    public boolean applyAndValidate(PrintRequestAttributeSet attributes) throws NumberFormatException {
        // If range parsing throws NumberFormatException, settings keeps its previous contents
        // because clear() is never reached. A false return still applies the copies, media and
        // colour panes.
        boolean retVal = applyToSet(attributes);
        // save the current panes changings
        settings.clear();
        whatPane.applyTo(settings);
        // Handout keys are written only in handouts mode, so in slides mode settings holds just
        // the what-pane entries.
        if (whatPane.isHandouts()) {
            handoutsPane.applyTo(settings);
        }
        return retVal;
    }

    /**
     * This is an helper method of applyAndValidate().
     */
    private boolean applyToSet(PrintRequestAttributeSet attributes) {
        // Parsed first: if this throws, none of the panes below write into the attribute set.
        boolean val = pageRangesPane.parseRanges();

        // apply panes' settings
        copiesPane.applyTo(attributes);
        mediaPane.applyTo(attributes);
        // Colour support is checked against the printer selected now, not the default passed to
        // the constructor.
        chromaticityPane.applyTo(printerPane.getSelectedPrinter(), attributes);

        return val;
    }

    /**
     * Implementation of ActionListener.
     *
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();

        if (command.equals("PRINT")) {
            if (performPrint()) {
                // close PrintDialog if everything is fine
                setVisible(false);
                dispose();
            }
        } else if (command.equals("CANCEL")) {
            // Clearing this makes getPrintService return null for anyone reading the dialog after
            // a cancel.
            confirmed = false;
            setVisible(false);
            dispose();
        }
    }

    /**
     * This method is used to start the print operation.
     * 
     * @return true if the print starts successfully else, false.
     */
    public boolean performPrint() {
        // Set before the file chooser, which resets it to false when no file is picked or the
        // range is wrong. Nothing is printed then and the dialog stays open.
        confirmed = true;

        boolean isPrinted = true;
        if (printerPane.isPrintToFile()) {
            // In print-to-file mode the panes are applied twice, once inside chooseFileDestination
            // and again just below, so settings is rebuilt both times.
            chooseFileDestination(requestAttributes);
            if (!confirmed)
                return (false);
        }

        try {
            boolean ok = applyAndValidate(requestAttributes);
            // Returning false leaves the dialog visible and undisposed, so the user can correct
            // the ranges.
            if (!ok)
                return (false);

            // Hidden before the print call. The caller in actionPerformed disposes it only after
            // performPrint returns true.
            setVisible(false);

            int copies = copiesPane.getCopies();
            boolean isCollate = copiesPane.isCollate();

            // The Handout print
            if (whatPane.isHandouts()) {
                PrintOptions pops = new PrintOptions();
                pops.setOption(PrintOptions.HANDOUTS_PER_PAGE, handoutsPane.getPerPage());
                pops.setOption(PrintOptions.HANDOUTS_ORDER, handoutsPane.getOrder());
                // getSelectedPages reads the ranges parsed by applyAndValidate above, so it must
                // run after that call.
                ShowPrinter.print(application, ShowBookFactory$BookContents.HANDOUTS, getPrintService(), requestAttributes, getSelectedPages(), false, pops, copies, isCollate, advancedCheckBox
                        .isSelected());

            } else {
                // The Slide print
                ShowPrinter.print(application, ShowBookFactory$BookContents.SLIDES, getPrintService(), requestAttributes, getSelectedPages(), false, null, copies, isCollate, advancedCheckBox
                        .isSelected());
            }
        } catch (NumberFormatException e) {
            // A range error returns false, so actionPerformed does not dispose the dialog.
            JOptionPane.showMessageDialog(this, getString("IDS_DLG_PRINT_RANGE_ERROR"), getString("IDS_DLG_PRINT_TITLE"), JOptionPane.WARNING_MESSAGE);
            isPrinted = false;
        }

        return isPrinted;
    }

    /**
     * Opens the file dialog to choose the file to print to.
     * 
     * @param attr the print attributes
     */
    private void chooseFileDestination(PrintRequestAttributeSet attr) {
        IFileDialog dlg;
        // create a file selection dialog in save mode
        dlg = FileDialogFactory.getFileDialog(this, getString("IDS_DLG_PRINT_PRINTTOFILE_LABLE"), FileDialog.SAVE, 11);
        File currentDir = new File(".");
        String[][] types = { { getString("IDS_DLG_PRINT_PRINTER_FILE"), "prn" }, { getString("IDS_DLG_PRINT_ALL_FILE"), "*" } };

        dlg.setFilters(types, 0);
        FileUtils.clearCache();
        dlg.setDirectory(currentDir.getAbsolutePath());
        try {
            // Settings are applied before the chooser opens. A range error shows its warning once,
            // so the chooser is never shown and no Destination is added.
            if (!applyAndValidate(attr)) {
                confirmed = false;
                return;
            }

            // show file selection dialog
            dlg.setVisible(true);

            String selection = dlg.getFile();
            String path = dlg.getDirectory() + selection;
            // A null file means the chooser was dismissed. The path built just above then contains
            // "null", but it is not used.
            if (selection != null) {
                // The chosen file goes into the shared attribute set as a file URI destination.
                attr.add(new Destination(new File(path).toURI()));
            } else {
                confirmed = false;
            }
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, getString("IDS_DLG_PRINT_RANGE_ERROR"), getString("IDS_DLG_PRINT_TITLE"), JOptionPane.WARNING_MESSAGE);
            confirmed = false;
        }
    }

    /**
     * returns the PrintService used by the application.
     * @return PrintService
     */
    public PrintService getPrintService() {
        // Null unless the user confirmed and, in print-to-file mode, picked a file.
        if (confirmed) {
            return printerPane.getSelectedPrinter();
        }
        return null;
    }

    /**
     * Returns the settings.
     * @return HashMap of print settings
     */
    public HashMap getSettings() {
        return settings;
    }

    /**
     * Sets the availability of the Handouts' pane.
     * @param enabled true to enable the pane.
     */
    public void setHandoutsEnabled(boolean enabled) {
        handoutsPane.setEnabled(enabled);
    }

    /**
     * Get the selected pages range.
     * @return int[] - The array of selected page indices.
     */
    public int[] getSelectedPages() {
        return pageRangesPane.toPageArray();
    }

    /**
     * Returns the default PrintAttributeSet.
     * @return the default PrintAttributeSet.
     */
    public PrintRequestAttributeSet getDefaultAttributes() {
        return defaultAttributes;
    }

    /**
     * Returns true if a printer has been selected.
     * @return boolean is the printer is ready to print or not.
     */
    public boolean isPrinterReady() {
        return printerPane.isReady();
    }

    /**
     * This method is to get the page range selected by the user.
     * @return - Stores the page ranges from range textfield.
     */
    public Vector getPageRanges() {
        return pageRangesPane.getRanges();
    }

    /**
     * Checks whether advanced is checked or not.
     * @return boolean - true if advanced is checked.
     */
    public boolean isAdvancedSelected() {
        return advancedCheckBox.isSelected();
    }

}
