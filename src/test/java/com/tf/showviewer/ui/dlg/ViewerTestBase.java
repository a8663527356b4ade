package com.tf.showviewer.ui.dlg;

import com.tf.showviewer.ShowViewer;
import com.tf.showviewer.doc.ShowDocument;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFAutoShape;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Opens a viewer on a deck made for the test, whose three slides are red, green and blue all
 * over, and answers the dialogs that a job pops up.
 */
abstract class ViewerTestBase {

    static final Color[] SLIDE_COLOURS = {Color.RED, Color.GREEN, Color.BLUE};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    ShowViewer viewer;

    ShowViewer open(boolean portrait) throws Exception {
        File file = folder.newFile(portrait ? "tall.pptx" : "deck.pptx");
        try (XMLSlideShow show = new XMLSlideShow(); OutputStream out = new FileOutputStream(file)) {
            show.setPageSize(portrait ? new Dimension(540, 720) : new Dimension(720, 540));
            for (Color colour : SLIDE_COLOURS) {
                XSLFAutoShape shape = show.createSlide().createAutoShape();
                shape.setShapeType(ShapeType.RECT);
                shape.setAnchor(new Rectangle(0, 0, 720, 720));
                shape.setFillColor(colour);
            }
            show.write(out);
        }
        viewer = new ShowViewer(new ShowDocument(file));
        return viewer;
    }

    @After
    public void closeViewer() {
        if (viewer != null) {
            viewer.dispose();
        }
    }

    /**
     * Runs the action on the event thread and hands the first dialog it shows to answer.
     *
     * @return that dialog's title, or null when it showed none
     */
    static String answering(Runnable action, Consumer<Window> answer) throws Exception {
        List<Window> before = List.of(Window.getWindows());
        String[] title = new String[1];
        boolean[] done = new boolean[1];
        Thread watcher = new Thread(() -> {
            while (!done[0]) {
                for (Window window : Window.getWindows()) {
                    if (!before.contains(window) && window.isShowing() && window instanceof Dialog dialog) {
                        title[0] = dialog.getTitle();
                        SwingUtilities.invokeLater(() -> answer.accept(window));
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        watcher.start();
        SwingUtilities.invokeAndWait(action);
        done[0] = true;
        watcher.join();
        return title[0];
    }
}
