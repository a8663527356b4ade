/*
 * Saves slides through SaveAsImageDialog and checks the files written: their names, sizes and
 * centre colours. Before each test the saved directory in the user's preferences is pointed at the
 * test folder, since those settings outlast the run. The save helper picks a format and size,
 * picks the current slide and optionally types a list, presses the default button, then waits for
 * any background save before the checks.
 */
package com.tf.showviewer.ui.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tf.showviewer.AppContext;

import java.awt.Color;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;

/**
 * Saving slides as images through SaveAsImageDialog as the viewer opens it.
 */
public class SaveAsImageDialogTest extends ViewerTestBase {

    File output;

    @Before
    public void saveIntoTheTestFolder() {
        // Without this, images would go to whatever folder the last run, or the user, left in the
        // preferences.
        AppContext.getInstance().getSaveImageSettings().setDirectory(folder.getRoot().getPath());
    }

    SaveAsImageDialog save(String format, String size, String slides) throws Exception {
        SaveAsImageDialog dialog = new SaveAsImageDialog(viewer);
        click(dialog, format);
        click(dialog, size);
        // A list typed afterwards selects the slides radio, overriding this choice.
        click(dialog, "Current slide");
        if (slides != null) {
            dialog.pageRangesPane.getRangeField().setText(slides);
        }
        // Images go into a folder named after the deck, so deck.pptx writes into deck.
        output = new File(folder.getRoot(), viewer.getShowDocument().getFileName().replace(".pptx", ""));
        dialog.getRootPane().getDefaultButton().doClick();
        // Saving may run on this worker; joining it makes the files exist before they are read.
        if (dialog.progressMonitor != null) {
            dialog.progressMonitor.join();
        }
        return dialog;
    }

    BufferedImage image(String name) throws Exception {
        return ImageIO.read(new File(output, name));
    }

    @Test
    public void savesTheChosenSlidesAndKeepsTheChoices() throws Exception {
        open(false);
        save("PNG", "640 x 480", "1,3");

        // Each name is the deck's name, the 1-based slide number in three digits and the
        // extension, so "1,3" gives deck001 and deck003.
        assertEquals(Set.of("deck001.png", "deck003.png"), Set.of(output.list()));
        BufferedImage first = image("deck001.png");
        assertEquals(List.of(640, 480, RED, BLUE), List.of(first.getWidth(), first.getHeight(), centre(first), centre(image("deck003.png"))));

        SaveAsImageDialog again = new SaveAsImageDialog(viewer);
        // A new dialog starts from the stored choices: 4 for PNG, and index 1 for the size picked.
        assertEquals(List.of(4, 1), List.of(again.getFormatCode(), again.getSizeIndex()));
    }

    @Test
    public void savesTheCurrentSlideAsJpg() throws Exception {
        // Index 1 is the second slide, so the file is deck002.
        open(false).getViewport().showSlide(1);
        save("JPG", "320 x 240", null);

        assertEquals(Set.of("deck002.jpg"), Set.of(output.list()));
        assertEquals(320, image("deck002.jpg").getWidth());
        Color colour = new Color(centre(image("deck002.jpg")));
        // JPEG compression shifts colours, so the green is checked against bounds rather than an
        // exact value.
        assertTrue(colour.getGreen() > 200 && colour.getRed() < 50);
    }

    @Test
    public void savesPortraitDecksUpright() throws Exception {
        open(true);
        save("PNG", "480 x 640", "2");

        // The portrait size is written as it was chosen, 480 wide and 640 high.
        assertEquals(List.of(480, 640), List.of(image("tall002.png").getWidth(), image("tall002.png").getHeight()));
    }

    @Test
    public void warnsOfBadSlidesAndSavesNothing() throws Exception {
        open(false);
        for (String slides : new String[] {"9", "a"}) {
            assertNotNull(answering(() -> save("PNG", "640 x 480", slides), Window::dispose));
            // Neither bad list may leave a file behind.
            assertEquals(0, output.list().length);
        }
    }
}
