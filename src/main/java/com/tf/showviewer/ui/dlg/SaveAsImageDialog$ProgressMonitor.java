/*
 * Background thread that renders the chosen slides and writes each one as an image file while a
 * progress window counts them. The constructor captures the page list from the owning dialog's
 * range pane and opens the progress window. run then reads the format, size and output folder from
 * the owner through its static accessors and exports page by page. It closes the window after a
 * one-second pause.
 */
package com.tf.showviewer.ui.dlg;

import com.tf.showviewer.AppLogger;
import com.tf.showviewer.common.DocumentController;
import com.tf.showviewer.common.PageExporter;
import com.tf.showviewer.common.image.ImageRenderer;

import java.awt.Dimension;

import javax.swing.ButtonModel;

/**
 * Thread that saves the selected slides as images and shows the progress.
 */

class SaveAsImageDialog$ProgressMonitor extends Thread {

    SaveAsImageDialog$ProgressMonitor$SaveAsImageProgressBarDlg progressBarDialog;

    ImageRenderer renderer;

    int[] pageIndices;

    final SaveAsImageDialog owner;

    public SaveAsImageDialog$ProgressMonitor(SaveAsImageDialog owner) {
        super();
        this.owner = owner;
        renderer = SaveAsImageDialog.getApplication(owner).getIBasePane().getImageRenderer();
        // Page indices are captured once here, before the thread starts, so the progress window
        // and the export loop both see the same list.
        pageIndices = owner.pageRangesPane.toPageArray();

        // Created only after pageIndices is assigned, because the window reads its length to set
        // its total.
        progressBarDialog = new SaveAsImageDialog$ProgressMonitor$SaveAsImageProgressBarDlg(this);
        // Placed at the owner's horizontal midpoint and top edge.
        progressBarDialog.setLocation(owner.getX() + owner.getWidth() / 2, owner.getY());
        progressBarDialog.showDialog();
    }

    /** Returns 1 for JPEG and 4 for PNG. */
    private int getImageType(ButtonModel formatModel) {
        if (formatModel.equals(SaveAsImageDialog.getJpgRadio(owner).getModel())) {
            return 1;
        } else {
            return 4;
        }
    }

    /**
     * Maps the selected size radio to a landscape pixel pair; the fourth choice, or no selection
     * at all, falls through to 1024x768.
     */
    private Dimension getSizeFor(ButtonModel sizeModel) {

        if (sizeModel.equals(SaveAsImageDialog.getSize1Radio(owner).getModel())) {

            return new Dimension(320, 240);

        } else if (sizeModel.equals(SaveAsImageDialog.getSize2Radio(owner).getModel())) {

            return new Dimension(640, 480);

        } else if (sizeModel.equals(SaveAsImageDialog.getSize3Radio(owner).getModel())) {

            return new Dimension(800, 600);

        } else {

            return new Dimension(1024, 768);
        }
    }

    private String getExtension(ButtonModel formatModel) {
        if (formatModel.equals(SaveAsImageDialog.getJpgRadio(owner).getModel())) {
            return ".jpg";
        } else {
            return ".png";
        }
    }

    /**
     * Left-pads with zeros to three digits: "7" becomes "007", while "1234" is returned unchanged.
     */
    private String padNumber(String pageNumberString) {
        int digits = 3;
        while (pageNumberString.length() < digits) {
            pageNumberString = "0" + pageNumberString;
        }

        return pageNumberString;
    }

    /**
     * The run method for saving slide as image.
     */
    public void run() {
        Dimension size = getSizeFor(SaveAsImageDialog.getSizeGroup(owner).getSelection());
        String extension = getExtension(SaveAsImageDialog.getFormatGroup(owner).getSelection());
        String outputPath = SaveAsImageDialog.buildPathFor(owner, SaveAsImageDialog.getSaveDirectory(owner));

        int width = size.width;
        int height = size.height;

        DocumentController controller = SaveAsImageDialog.getApplication(owner).getDocumentController();

        // Portrait swaps the pair: the 640x480 choice renders 480 wide by 640 high.
        if (!controller.getDocument().getPageSettings().isLandscape()) {
            width = size.height;
            height = size.width;
        }

        PageExporter exporter = controller.getExporter();
        // A false result from export stops the loop at that page; files already written stay, and
        // the progress window keeps its last count.
        for (int index = 0; index < pageIndices.length; index++) {
            // Each file is named from the base name plus the one-based page number, so page index
            // 4 of a document named talk, saved as PNG, becomes talk005.png under outputPath.
            if (!exporter.export(exporter.render(controller.getDocument().getPage(pageIndices[index]), width, height),
                    getImageType(SaveAsImageDialog.getFormatGroup(owner).getSelection()), outputPath,
                    SaveAsImageDialog.getBaseFileName(owner) + padNumber(pageIndices[index] + 1 + "") + extension)) {
                break;
            }
            SaveAsImageDialog$ProgressMonitor$SaveAsImageProgressBarDlg.updateProgress(progressBarDialog, index + 1);
        }

        // Short pause before closing the progress dialog.
        try {
            sleep(1000L);
        } catch (InterruptedException exception) {
            AppLogger.logError(exception);
        }

        progressBarDialog.dispose();
    }
}
