/*
 * Drives PrintDialog with one printer, a PostScript stream service writing into an in-memory
 * buffer, then rasterises that buffer with Ghostscript to check which slides came out and in what
 * colour. Each test opens its own dialog and clicks its buttons directly; the shared attribute set
 * receives the dialog's choices and the buffer's size shows whether anything was printed. The
 * pages helper needs the gs program on the path.
 */
package com.tf.showviewer.ui.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tf.common.control.TFSpinControl;
import com.tf.common.control.impl.FileDialogFactory;

import java.awt.Color;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;

import org.junit.Test;

/**
 * Printing through PrintDialog as the viewer opens it, with a PostScript stream for a printer.
 */
public class PrintDialogTest extends ViewerTestBase {

    /**
     * The stream printer writes here; tests read its size, its text, and the pages drawn from it.
     */
    final ByteArrayOutputStream out = new ByteArrayOutputStream();

    final PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();

    PrintDialog openDialog() throws Exception {
        DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PAGEABLE;
        // The first stream factory that turns a Pageable into PostScript; with none, indexing 0
        // throws.
        PrintService printer = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(flavor, "application/postscript")[0]
                .getPrintService(out);
        return new PrintDialog(viewer == null ? open(false) : viewer, attributes, flavor, printer, new PrintService[] {printer}, 0, 3);
    }

    /** Returns the printed pages as Ghostscript draws them, at 10 dots an inch. */
    List<BufferedImage> pages() throws Exception {
        File postScript = folder.newFile();
        Files.write(postScript.toPath(), out.toByteArray());
        // Ghostscript replaces %d with the page number, counting from 1.
        String pattern = folder.getRoot() + "/page%d.png";
        // waitFor makes every page file exist before any is read; 10 dots an inch keeps the images
        // small.
        new ProcessBuilder("gs", "-q", "-dSAFER", "-sDEVICE=png16m", "-r10", "-o", pattern, postScript.getPath()).start().waitFor();
        List<BufferedImage> pages = new ArrayList<>();
        // Reads page1.png, page2.png and so on, stopping at the first number with no file.
        for (File page; (page = new File(String.format(pattern, pages.size() + 1))).exists(); ) {
            pages.add(ImageIO.read(page));
        }
        return pages;
    }

    @Test
    public void printsTheChosenSlides() throws Exception {
        PrintDialog dialog = openDialog();
        // Setting the text fires the field's undoable edits, which select the slides radio, so no
        // click is needed.
        dialog.pageRangesPane.getRangeField().setText("2-3");
        dialog.printButton.doClick();

        List<BufferedImage> pages = pages();
        // Slides 2 and 3 print as the two pages, in that order.
        assertEquals(List.of(GREEN, BLUE), List.of(centre(pages.get(0)), centre(pages.get(1))));
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void printsHandoutsSixToAPageAlongTheRows() throws Exception {
        PrintDialog dialog = openDialog();
        // Slides is the starting choice, so the handouts pane begins disabled.
        assertFalse(dialog.handoutsPane.isEnabled());
        click(dialog, "Handouts");
        assertTrue(dialog.handoutsPane.isEnabled());
        dialog.printButton.doClick();

        // Two across and three down, filled along the rows.
        BufferedImage page = pages().get(0);
        // A quarter of the width and a sixth of the height land in the middle of a cell of a two
        // by three grid: columns at x and 3x, rows at y, 3y and 5y.
        int x = page.getWidth() / 4, y = page.getHeight() / 6;
        // Slides 1, 2 and 3 fill the first row, then the start of the second; the cell at (3x, 3y)
        // holds no slide and stays white. The mask drops the alpha byte.
        assertEquals(List.of(RED, GREEN, BLUE, 0xFFFFFF), List.of(page.getRGB(x, y) & 0xFFFFFF, page.getRGB(3 * x, y) & 0xFFFFFF,
                page.getRGB(x, 3 * y) & 0xFFFFFF, page.getRGB(3 * x, 3 * y) & 0xFFFFFF));
    }

    @Test
    public void printsCollatedCopiesInGrey() throws Exception {
        PrintDialog dialog = openDialog();
        click(dialog, "Greyscale");
        ((TFSpinControl) dialog.copiesPane.getComponent(1)).setValue(2);
        dialog.printButton.doClick();

        // PostScript is text, so the copy and collation settings can be found in the bytes
        // directly.
        assertTrue(out.toString().contains("/Collate true /NumCopies 2"));
        Color grey = new Color(centre(pages().get(0)));
        // Equal channels mean grey; a red channel below 200 rules out blank paper.
        assertTrue(grey.getRed() == grey.getGreen() && grey.getGreen() == grey.getBlue() && grey.getRed() < 200);
    }

    @Test
    public void printsToTheChosenFile() throws Exception {
        PrintDialog dialog = openDialog();
        click(dialog, "Print to file");
        File file = new File(folder.getRoot(), "slides.prn");
        // A dismissed chooser prints nothing and leaves the dialog open.
        answering(dialog.printButton::doClick, window -> FileDialogFactory.CHOOSER.cancelSelection());
        assertTrue(dialog.isDisplayable() && out.size() == 0);
        // The second time the chooser is given the file and approved.
        answering(dialog.printButton::doClick, window -> {
            FileDialogFactory.CHOOSER.setSelectedFile(file);
            FileDialogFactory.CHOOSER.approveSelection();
        });

        // The chosen file reaches the shared attributes as a Destination URI.
        assertEquals(file.toURI(), ((Destination) attributes.get(Destination.class)).getURI());
        assertTrue(out.size() > 0);
    }

    @Test
    public void printsNothingOnCancelBadSlidesOrACancelledAdvancedDialog() throws Exception {
        PrintDialog cancelled = openDialog();
        cancelled.cancelButton.doClick();
        assertFalse(cancelled.isDisplayable());

        // "5" names a slide past the deck's end; "a" isn't a number.
        for (String slides : new String[] {"5", "a"}) {
            PrintDialog dialog = openDialog();
            dialog.pageRangesPane.getRangeField().setText(slides);
            assertNotNull(answering(dialog.printButton::doClick, Window::dispose));
            assertTrue(dialog.isDisplayable());
        }

        PrintDialog advanced = openDialog();
        advanced.advancedCheckBox.setSelected(true);
        assertNotNull(answering(advanced.printButton::doClick, Window::dispose));
        // The buffer is shared by all three dialogs here, so one check covers them all.
        assertEquals(0, out.size());
    }

    @Test
    public void hidesHandoutsAndAdvancedInSimpleMode() throws Exception {
        // The property is read while the dialog is built, so clearing it straight after opening
        // doesn't change this dialog.
        System.setProperty("showviewer.simpleMode", "true");
        PrintDialog dialog = openDialog();
        System.clearProperty("showviewer.simpleMode");
        // Non-modal, setVisible returns at once and isShowing can be checked.
        dialog.setModal(false);
        dialog.setVisible(true);

        assertFalse(dialog.handoutsPane.isShowing() || dialog.advancedCheckBox.isShowing());
        assertTrue(dialog.whatPane.isShowing() && dialog.pageRangesPane.isShowing() && dialog.printButton.isShowing());
        dialog.dispose();
    }
}
