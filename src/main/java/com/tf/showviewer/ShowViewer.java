/*
 * Builds a window around one document: a viewport that draws the current slide, a File menu that
 * opens the save-as-image and print dialogs, and Page Up and Page Down keys that step through the
 * slides. The window also serves as the application, the slide pane and the owner of its dialogs.
 * Print choices build up in one map from print to print. main reads the file before the event
 * thread builds the window.
 */
package com.tf.showviewer;

import com.tf.common.kong.Kong;
import com.tf.showviewer.common.DocumentController;
import com.tf.showviewer.common.PageExporter;
import com.tf.showviewer.common.UiContext;
import com.tf.showviewer.common.image.ImageRenderer;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.ui.dlg.PrintDialog;
import com.tf.showviewer.ui.dlg.SaveAsImageDialog;
import com.tf.showviewer.util.DialogRegistry;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.print.DocFlavor;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * The viewer: a window that shows a presentation a slide at a time. Page Down and Page Up turn
 * the slides; the File menu saves slides as images and prints them.
 */
public class ShowViewer extends JFrame implements IShowApplication, IBasePane, Kong {

    private final ShowDocument document;

    private final ImageRenderer renderer = new ImageRenderer();

    private final SlideViewport viewport;

    private final DocumentController controller;

    /**
     * Shared with the print code through getPrintSettings. Each print merges its choices in with
     * putAll, so keys that are not set again keep their last values.
     */
    private final HashMap printSettings = new HashMap();

    public ShowViewer(ShowDocument document) {
        super(document.getFileName());
        this.document = document;
        // The viewport and the exporter get the same renderer that getImageRenderer returns, so
        // the screen, the saved images and the prints all draw slides alike.
        viewport = new SlideViewport(document, renderer);
        controller = new DocumentController(document, new PageExporter(renderer));
        add(viewport);

        ResourceBundle strings = UiContext.getContext();
        JMenu fileMenu = new JMenu(strings.getString("IDS_MENU_FILE"));
        // Each click makes a new dialog with this window as its owner.
        fileMenu.add(strings.getString("IDS_MENU_SAVEASIMAGE")).addActionListener(e -> new SaveAsImageDialog(this).setVisible(true));
        fileMenu.add(strings.getString("IDS_MENU_PRINT")).addActionListener(e -> showPrintDialog());
        setJMenuBar(new JMenuBar());
        getJMenuBar().add(fileMenu);
        bindKey("PAGE_DOWN", 1);
        bindKey("PAGE_UP", -1);

        // The dialogs only hide when closed, so the window disposes them before itself.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                DialogRegistry.disposeAll(ShowViewer.this);
            }
        });
        pack();
        setLocationRelativeTo(null);
    }

    private void bindKey(String key, int step) {
        // WHEN_IN_FOCUSED_WINDOW lets the keys work no matter which part of the window has the
        // focus. The key name also serves as the action's key.
        viewport.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(key), key);
        viewport.getActionMap().put(key, new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                // showSlide clamps the index, so Page Down on the last slide stays put. With 5
                // slides, at index 4, 4 + 1 becomes 4 again.
                viewport.showSlide(viewport.getCurrentView().getFirstSlideIndex() + step);
            }
        });
    }

    private void showPrintDialog() {
        DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PAGEABLE;
        try {
            // Each print gets a fresh attribute set. The dialog starts at the current slide and is
            // given the page count.
            PrintDialog dialog = new PrintDialog(this, new HashPrintRequestAttributeSet(), flavor,
                    PrintServiceLookup.lookupDefaultPrintService(), PrintServiceLookup.lookupPrintServices(flavor, null),
                    viewport.getCurrentView().getFirstSlideIndex(), document.getPageCount());
            dialog.setVisible(true);
            // A cancelled dialog has no settings, and leaves those of the last print.
            printSettings.putAll(dialog.getSettings());
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    public ShowDocument getShowDocument() {
        return document;
    }

    public IBasePane getIBasePane() {
        // The window is its own slide pane, so the print code reaches the viewport and the
        // renderer through it.
        return this;
    }

    public DocumentController getDocumentController() {
        return controller;
    }

    public HashMap getPrintSettings() {
        return printSettings;
    }

    public SlideViewport getViewport() {
        return viewport;
    }

    public ImageRenderer getImageRenderer() {
        return renderer;
    }

    public Frame getKongWindow() {
        return this;
    }

    /**
     * Opens the presentation named by the one argument, a .pptx or .ppt file.
     */
    public static void main(String[] args) {
        // Anything but exactly one argument prints the usage and exits with status 1.
        if (args.length != 1) {
            System.err.println("Usage: ShowViewer <presentation.pptx|presentation.ppt>");
            System.exit(1);
        }
        try {
            // The document is read on the main thread, so a file that fails ends the program
            // before any window exists; only the window is built on the event thread.
            ShowDocument document = new ShowDocument(new File(args[0]));
            SwingUtilities.invokeLater(() -> new ShowViewer(document).setVisible(true));
        } catch (IOException | RuntimeException e) {
            // POI tells a file it can't read by either.
            System.err.println("Cannot open " + args[0] + ": " + e.getMessage());
            System.exit(1);
        }
    }
}
