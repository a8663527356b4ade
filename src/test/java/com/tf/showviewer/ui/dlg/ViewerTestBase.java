package com.tf.showviewer.ui.dlg;

import com.tf.showviewer.ShowViewer;
import com.tf.showviewer.doc.ShowDocument;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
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

    static final int RED = 0xFF0000, GREEN = 0x00FF00, BLUE = 0x0000FF;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    ShowViewer viewer;

    ShowViewer open(boolean portrait) throws Exception {
        File file = folder.newFile(portrait ? "tall.pptx" : "deck.pptx");
        try (XMLSlideShow show = new XMLSlideShow()) {
            show.setPageSize(portrait ? new Dimension(540, 720) : new Dimension(720, 540));
            for (Color colour : new Color[] {Color.RED, Color.GREEN, Color.BLUE}) {
                XSLFAutoShape shape = show.createSlide().createAutoShape();
                shape.setShapeType(ShapeType.RECT);
                shape.setAnchor(new Rectangle(0, 0, 720, 720));
                shape.setFillColor(colour);
            }
            show.write(new FileOutputStream(file));
        }
        return viewer = new ShowViewer(new ShowDocument(file));
    }

    @After
    public void closeViewer() {
        if (viewer != null) {
            viewer.dispose();
        }
    }

    /** Clicks the button that shows that text. */
    static void click(Container container, String text) {
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton button && text.equals(button.getText())) {
                button.doClick();
            } else if (component instanceof Container child) {
                click(child, text);
            }
        }
    }

    static int centre(BufferedImage image) {
        return image.getRGB(image.getWidth() / 2, image.getHeight() / 2) & 0xFFFFFF;
    }

    interface Job {
        void run() throws Exception;
    }

    /** Runs the job and hands the first dialog it shows to answer; returns its title or null. */
    static String answering(Job job, Consumer<Window> answer) throws Exception {
        List<Window> before = List.of(Window.getWindows());
        String[] title = new String[1];
        Thread watcher = new Thread(() -> {
            try {
                while (title[0] == null) {
                    Thread.sleep(50);
                    for (Window window : Window.getWindows()) {
                        if (!before.contains(window) && window.isShowing() && window instanceof Dialog dialog) {
                            title[0] = dialog.getTitle();
                            // A modal dialog is answered only once it waits for its answer.
                            Thread.sleep(300);
                            SwingUtilities.invokeLater(() -> answer.accept(window));
                        }
                    }
                }
            } catch (InterruptedException e) {
                // The test is over.
            }
        });
        watcher.setDaemon(true);
        watcher.start();
        job.run();
        return title[0];
    }
}
