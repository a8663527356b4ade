/*
 * Dialog that collects an output folder, image format, image size and page range for exporting
 * slides as images, then hands the work to a background thread. populateFields seeds the controls
 * from the shared save-image settings and the current document. onOk validates the range, creates
 * the per-document output folder if it does not exist, stores the choices back into those settings
 * and starts the export. The export thread reads this dialog's private state through the static
 * accessors at the end, so the controls and fields must stay populated while it runs.
 */
package com.tf.showviewer.ui.dlg;

import com.tf.common.control.impl.FileDialogFactory;
import com.tf.common.control.impl.IDirectoryDialog;
import com.tf.common.control.impl.SwingDirectoryDialog;
import com.tf.common.dlg.StandardDialog;
import com.tf.common.kong.Kong;
import com.tf.common.util.PathUtils;
import com.tf.io.XFile;
import com.tf.showviewer.AppContext;
import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.common.SaveImageSettings;
import com.tf.showviewer.common.UiContext;
import com.tf.showviewer.print.PrintPageRangesPane;
import com.tf.showviewer.util.DialogRegistry;
import com.tf.showviewer.util.ResourcePaths;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The SaveAsImageDialog class corresponding to "Save As Image" dialogue.	
 */
public class SaveAsImageDialog extends StandardDialog {

    /**
     * Disabled in bindControls; it only displays the computed output path, which changes through
     * browseDirectory.
     */
    private JTextField directoryField;

    private JButton browseButton;

    private JRadioButton jpgRadio;

    private JRadioButton pngRadio;

    private JRadioButton size1Radio;

    private JRadioButton size2Radio;

    private JRadioButton size3Radio;

    private JRadioButton size4Radio;

    /**
     * Package-visible so the export thread can take the page list from it.
     */
    PrintPageRangesPane pageRangesPane;

    private ButtonGroup formatGroup;

    private ButtonGroup sizeGroup;

    /**
     * Folder chosen by the user; the images go into a subfolder named after baseFileName inside
     * it, as built by buildOutputPath.
     */
    private String saveDirectory;

    /**
     * Document file name without its last extension, used both as the subfolder name and as the
     * prefix of each image file.
     */
    private String baseFileName;

    /** The Application instance. */
    private IShowApplication application;

    /**
     * Constructor for SaveAsImageDialog.
     * 
     * @param app The application instance
     */
    public SaveAsImageDialog(IShowApplication app) {
        super(((Kong) app).getKongWindow());

        application = app;
        init();

        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

        DialogRegistry.register(app, this);
    }

    protected void loadLayout() {
        setResourceLoader(getClass().getClassLoader());
        loadUi(ResourcePaths.getRootPath(true) + "resources/SaveAsImageDlg.ui", UiContext.getContext());
    }

    protected void bindControls() {
        directoryField = (JTextField) findComponent("IDC_DLG_SAVEASIMAGE_SAVEDIR_TXT");
        directoryField.setEnabled(false);

        browseButton = (JButton) findComponent("IDC_DLG_SAVEASIMAGE_SAVEDIR_BTN");
        jpgRadio = (JRadioButton) findComponent("IDC_DLG_SAVEASIMAGE_FORMAT_JPG_RADIO");
        pngRadio = (JRadioButton) findComponent("IDC_DLG_SAVEASIMAGE_FORMAT_PNG_RADIO");
        size1Radio = (JRadioButton) findComponent("IDC_DLG_SAVEASIMAGE_SIZE_1_RADIO");
        size2Radio = (JRadioButton) findComponent("IDC_DLG_SAVEASIMAGE_SIZE_2_RADIO");
        size3Radio = (JRadioButton) findComponent("IDC_DLG_SAVEASIMAGE_SIZE_3_RADIO");
        size4Radio = (JRadioButton) findComponent("IDC_DLG_SAVEASIMAGE_SIZE_4_RADIO");

        // For portrait documents the four size choices get relabeled, matching the export thread,
        // which swaps width and height in that case.
        if (!application.getShowDocument().getPageSettings().isLandscape()) {
            size1Radio.setText(getString("IDS_DLG_SAVEASIMAGE_SIZE_VERTICAL_1"));
            size2Radio.setText(getString("IDS_DLG_SAVEASIMAGE_SIZE_VERTICAL_2"));
            size3Radio.setText(getString("IDS_DLG_SAVEASIMAGE_SIZE_VERTICAL_3"));
            size4Radio.setText(getString("IDS_DLG_SAVEASIMAGE_SIZE_VERTICAL_4"));
        }

        pageRangesPane = (PrintPageRangesPane) findComponent("IDC_DLG_SAVEASIMAGE_PAGERANGESPANE");
    }

    /**
     * Groups make the two format radios and the four size radios mutually exclusive; the export
     * thread asks each group for its selection.
     */
    protected void createGroups() {
        formatGroup = new ButtonGroup();
        formatGroup.add(jpgRadio);
        formatGroup.add(pngRadio);

        sizeGroup = new ButtonGroup();
        sizeGroup.add(size1Radio);
        sizeGroup.add(size2Radio);
        sizeGroup.add(size3Radio);
        sizeGroup.add(size4Radio);
    }

    protected void populateFields() {

        baseFileName = application.getShowDocument().getFileName();

        // Only the last dot is cut: "talk.v2.show" becomes "talk.v2"; a name with no dot stays as
        // is.
        if (baseFileName.lastIndexOf(".") != -1) {
            baseFileName = baseFileName.substring(0, baseFileName.lastIndexOf("."));
        }

        SaveImageSettings saveImageSettings = AppContext.getInstance().getSaveImageSettings();

        saveDirectory = saveImageSettings.getDirectory();
        directoryField.setText(buildOutputPath(saveDirectory));

        // The range pane is seeded with the first slide index of the current view and the
        // document's page count.
        int currentPage = application.getIBasePane().getViewport().getCurrentView().getFirstSlideIndex();
        int pageCount = application.getShowDocument().getPageCount();
        pageRangesPane.setRange(currentPage, pageCount);

        // 4 is the PNG format code, see getFormatCode()
        if (saveImageSettings.getFormat() == 4) {
            pngRadio.setSelected(true);
        } else {
            jpgRadio.setSelected(true);
        }

        // A stored size index from 0 to 3 picks the matching radio; any other value selects the
        // second size.
        switch (saveImageSettings.getSize()) {
            case 0:
                size1Radio.setSelected(true);
                break;
            case 1:
                size2Radio.setSelected(true);
                break;
            case 2:
                size3Radio.setSelected(true);
                break;
            case 3:
                size4Radio.setSelected(true);
                break;
            default:
                size2Radio.setSelected(true);
        }
    }

    protected void addListeners() {
        browseButton.addActionListener(this);

        // Closing the window disposes the dialog through onCancel, in addition to the hide done by
        // the default close operation.
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                onCancel();
            }
        });
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        // The browse button is handled here, then every event, including this one, still goes to
        // the superclass handler.
        if (browseButton.equals(e.getSource())) {

            browseDirectory();
        }

        super.actionPerformed(e);
    }

    protected void onOk() {
        boolean valid = false;
        String errorMsg = getString("IDS_DLG_SAVEASIMAGE_RANGE_ERROR");

        // The error text is handed to the pane before parsing; a NumberFormatException from
        // parsing shows the same text in a warning and returns focus to the range field.
        pageRangesPane.setErrorMessage(errorMsg);
        try {
            valid = pageRangesPane.parseRanges();
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, errorMsg, getString("IDS_DLG_SAVEASIMAGE_RANGE_LABLE"), JOptionPane.WARNING_MESSAGE);
            pageRangesPane.getRangeField().requestFocus();
        }

        // The output subfolder is created before the range result is checked, so it appears even
        // when the range is rejected.
        XFile saveTo = new XFile(buildOutputPath(saveDirectory));

        if (!saveTo.exists()) {
            saveTo.mkdir();
        }

        // Only a valid range saves the chosen folder, format code and size index for next time and
        // starts the export.
        if (valid) {
            SaveImageSettings saveImageSettings = AppContext.getInstance().getSaveImageSettings();

            saveImageSettings.setDirectory(saveDirectory);
            saveImageSettings.setFormat(getFormatCode());
            saveImageSettings.setSize(getSizeIndex());

            startExport();
        }
    }

    protected void onCancel() {
        dispose();
    }

    /**
     * Returns the image format code: 1 for JPEG, 4 for PNG.
     */
    public int getFormatCode() {
        int format = 1;

        if (pngRadio.isSelected()) {
            format = 4;
        }

        return format;
    }

    /**
     * Returns 0 for the first size or when no size radio is selected, otherwise 1 to 3, the same
     * indices populateFields reads back.
     */
    public int getSizeIndex() {
        int sizeIndex = 0;

        if (size2Radio.isSelected()) {
            sizeIndex = 1;
        } else if (size3Radio.isSelected()) {
            sizeIndex = 2;
        } else if (size4Radio.isSelected()) {
            sizeIndex = 3;
        }

        return sizeIndex;
    }

    /**
     * Picks a new save folder; a SwingDirectoryDialog reports it as a selected file, other dialogs
     * through getDirectory, and a null result leaves the current folder and path unchanged.
     */
    private void browseDirectory() {
        IDirectoryDialog dlg = FileDialogFactory.getDirectoryDialog(this, "", true, 3);

        dlg.setDirectory(saveDirectory);
        dlg.setVisible(true);

        String directory = null;
        if (dlg instanceof SwingDirectoryDialog) {
            File file = ((SwingDirectoryDialog) dlg).getSelectedFile();

            if (file != null) {
                directory = file.getAbsolutePath();
            }
        } else {
            directory = dlg.getDirectory();
        }

        if (directory != null) {
            saveDirectory = directory;
            directoryField.setText(buildOutputPath(saveDirectory));
        }
    }

    /**
     * URL-style folders use "/", others the platform separator, and a trailing separator is not
     * doubled: with separator "/" and base name talk, "/home/u/out" and "/home/u/out/" both give
     * "/home/u/out/talk/".
     */
    private String buildOutputPath(String saveDirectory) {
        String outputPath;

        String exportDir = "";
        if (PathUtils.isUrl(saveDirectory))
            exportDir = "/";
        if (exportDir.equals(""))
            exportDir = File.separator;

        if (saveDirectory.endsWith(exportDir)) {
            outputPath = saveDirectory + baseFileName + exportDir;
        } else {
            outputPath = saveDirectory + exportDir + baseFileName + exportDir;
        }

        return outputPath;
    }

    SaveAsImageDialog$ProgressMonitor progressMonitor;


    /**
     * The dialog hides first; the monitor's constructor then reads the page list and shows the
     * progress window before start runs the export on the new thread.
     */
    private void startExport() {
        setVisible(false);
        progressMonitor = new SaveAsImageDialog$ProgressMonitor(this);
        progressMonitor.start();
    }

    // Accessors used by the progress monitor.

    static IShowApplication getApplication(SaveAsImageDialog dialog) {
        return dialog.application;
    }

    static JRadioButton getJpgRadio(SaveAsImageDialog dialog) {
        return dialog.jpgRadio;
    }

    static JRadioButton getSize1Radio(SaveAsImageDialog dialog) {
        return dialog.size1Radio;
    }

    static JRadioButton getSize2Radio(SaveAsImageDialog dialog) {
        return dialog.size2Radio;
    }

    static JRadioButton getSize3Radio(SaveAsImageDialog dialog) {
        return dialog.size3Radio;
    }

    static ButtonGroup getSizeGroup(SaveAsImageDialog dialog) {
        return dialog.sizeGroup;
    }

    static ButtonGroup getFormatGroup(SaveAsImageDialog dialog) {
        return dialog.formatGroup;
    }

    static String getSaveDirectory(SaveAsImageDialog dialog) {
        return dialog.saveDirectory;
    }

    /**
     * Lets the export thread rebuild the same output path the dialog showed, from the folder it
     * reads through getSaveDirectory.
     */
    static String buildPathFor(SaveAsImageDialog dialog, String directory) {
        return dialog.buildOutputPath(directory);
    }

    static String getBaseFileName(SaveAsImageDialog dialog) {
        return dialog.baseFileName;
    }
}
