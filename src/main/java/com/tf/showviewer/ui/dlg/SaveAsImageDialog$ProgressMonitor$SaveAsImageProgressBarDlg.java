/*
 * Small progress window driven by the save-as-image export thread that created it. showDialog
 * builds the layout, binds the two labels and the bar, then sizes them from the owning monitor's
 * page list before showing itself. The thread afterwards reports each finished page through
 * updateProgress.
 */
package com.tf.showviewer.ui.dlg;

import com.tf.common.abs.AbstractDialog;
import com.tf.showviewer.common.UiContext;
import com.tf.showviewer.util.ResourcePaths;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * This is the progress bar dialog which appears while saving slides as an image.
 */
class SaveAsImageDialog$ProgressMonitor$SaveAsImageProgressBarDlg extends AbstractDialog {

    private JLabel currentLabel;

    private JLabel totalLabel;

    private JProgressBar progressBar;

    final SaveAsImageDialog$ProgressMonitor progressMonitor;

    /**
     * The constructor for this class.
     */
    SaveAsImageDialog$ProgressMonitor$SaveAsImageProgressBarDlg(SaveAsImageDialog$ProgressMonitor progressMonitor) {
        super();
        this.progressMonitor = progressMonitor;
    }

    public void showDialog() {
        // Layout must load and controls must bind before initValues, which writes to the bound
        // labels and bar.
        loadLayout();
        bindControls();

        initValues();
        setVisible(true);
    }

    /**
     * Load the layout from the .ui file.
     */
    protected void loadLayout() {
        setResourceLoader(getClass().getClassLoader());
        loadUi(ResourcePaths.getRootPath(true) + "resources/SaveAsImageProgressBarDlg.ui", UiContext.getContext());
    }

    /**
     * Binds a Swing graphical component with its corresponding property.
     */
    protected void bindControls() {
        currentLabel = (JLabel) findComponent("IDC_DLG_SAVEASIMAGE_PROGRESSBAR_CURRENT");
        totalLabel = (JLabel) findComponent("IDC_DLG_SAVEASIMAGE_PROGRESSBAR_MAX");
        progressBar = (JProgressBar) findComponent("IDC_DLG_SAVEASIMAGE_PROGRESSBAR_STATUS");
    }

    protected void initValues() {
        setProgress(0);

        // The page count is read from the monitor, so its pageIndices must already be set; for 5
        // pages the total reads " / 5" and the bar runs from 0 to 5.
        totalLabel.setText(" / " + progressMonitor.pageIndices.length);
        progressBar.setMaximum(progressMonitor.pageIndices.length);
    }

    private void setProgress(int progress) {
        currentLabel.setText("" + progress);
        progressBar.setValue(progress);
    }

    /**
     * Static entry point for the export thread; after the third of five pages it is called with 3,
     * showing "3" next to " / 5".
     */
    static void updateProgress(SaveAsImageDialog$ProgressMonitor$SaveAsImageProgressBarDlg dialog, int progress) {
        dialog.setProgress(progress);
    }
}
