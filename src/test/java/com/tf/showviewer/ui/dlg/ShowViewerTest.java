/*
 * Checks the viewer end to end. Launched as a separate process with bad arguments, it prints a
 * message and exits with status 1. Opened on the red, green and blue test deck, it paints slide
 * one and pages on with Page Down. Closing its window disposes the viewer together with its
 * dialogs.
 */
package com.tf.showviewer.ui.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tf.showviewer.ShowViewer;
import com.tf.showviewer.SlideViewport;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The viewer as it starts, turns the slides and closes.
 */
public class ShowViewerTest extends ViewerTestBase {

    static String start(String... file) throws Exception {
        List<String> command = new ArrayList<>(List.of("java", "-cp", System.getProperty("java.class.path"), ShowViewer.class.getName()));
        command.addAll(List.of(file));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reading all output before waitFor drains the pipe, so the child cannot stall on a full
        // buffer.
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(1, process.waitFor());
        return output;
    }

    @Test
    public void refusesAMissingArgumentOrFile() throws Exception {
        assertTrue(start().startsWith("Usage: ShowViewer"));
        assertTrue(start("missing.pptx").contains("Cannot open missing.pptx"));
    }

    int shown(SlideViewport viewport) {
        // Needs a laid-out viewport, since a zero width or height makes BufferedImage throw; the
        // tests show the viewer first.
        BufferedImage image = new BufferedImage(viewport.getWidth(), viewport.getHeight(), BufferedImage.TYPE_INT_RGB);
        viewport.paint(image.getGraphics());
        return centre(image);
    }

    @Test
    public void showsSlideOneAndPagesOn() throws Exception {
        SlideViewport viewport = open(false).getViewport();
        viewer.setVisible(true);
        assertEquals(RED, shown(viewport));

        viewport.dispatchEvent(new KeyEvent(viewport, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_PAGE_DOWN, KeyEvent.CHAR_UNDEFINED));
        // Slide indexes start at zero, so index one is the second, green slide.
        assertEquals(1, viewport.getCurrentView().getFirstSlideIndex());
        assertEquals(GREEN, shown(viewport));
    }

    @Test
    public void closingDisposesTheDialogs() throws Exception {
        SaveAsImageDialog dialog = new SaveAsImageDialog(open(false));
        viewer.dispatchEvent(new WindowEvent(viewer, WindowEvent.WINDOW_CLOSING));
        assertFalse(dialog.isDisplayable() || viewer.isDisplayable());
    }
}
