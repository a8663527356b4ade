package com.tf.showviewer.ui.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.SheetCollate;

import org.junit.Test;

/**
 * Printing through PrintDialog as the viewer opens it, with a PostScript stream for a printer.
 */
public class PrintDialogTest extends ViewerTestBase {

    final ByteArrayOutputStream out = new ByteArrayOutputStream();

    final PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();

    PrintDialog openDialog() throws Exception {
        DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PAGEABLE;
        PrintService printer = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(flavor, "application/postscript")[0]
                .getPrintService(out);
        open(false);
        return new PrintDialog(viewer, attributes, flavor, printer, new PrintService[] {printer}, 0, 3);
    }

    String printed() {
        return out.toString(StandardCharsets.ISO_8859_1);
    }

    @Test
    public void printsTheChosenSlides() throws Exception {
        PrintDialog dialog = openDialog();
        dialog.pageRangesPane.getRangeField().setText("2-3");
        dialog.printButton.doClick();

        System.out.println(printed().substring(0, Math.min(4000, printed().length())));
        assertEquals(2, printed().split("%%Page:").length - 1);
        assertFalse(dialog.isDisplayable());
    }
}
