package com.tf.showviewer;

import com.tf.showviewer.action.file.ShowBookFactory$BookContents;
import com.tf.showviewer.common.image.ImageRenderer;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.print.PrintOptions;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUI;
import javax.print.SimpleDoc;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.SheetCollate;

/**
 * Prints a document's slides, or handouts of several slides to a page.
 */
public class ShowPrinter {

    private static final DocFlavor FLAVOR = DocFlavor.SERVICE_FORMATTED.PAGEABLE;

    /** Space around each framed handout slide, in points. */
    private static final double HANDOUT_MARGIN = 9;

    /**
     * Prints the pages, 0-based slide indices, on the service; a null service prints nothing.
     * Errors are logged.
     *
     * @param inBackground false from the print dialog; printing runs in the caller's thread
     * @param options the handout choices, for HANDOUTS
     * @param advanced shows the attribute dialog first; cancelling it prints nothing
     */
    public static void print(IShowApplication application, ShowBookFactory$BookContents contents, PrintService service,
            PrintRequestAttributeSet attributes, int[] pages, boolean inBackground, PrintOptions options, int copies,
            boolean collate, boolean advanced) {
        if (service == null) {
            return;
        }
        attributes.add(new Copies(copies));
        attributes.add(collate ? SheetCollate.COLLATED : SheetCollate.UNCOLLATED);
        try {
            if (advanced) {
                // The dialog needs the chosen service among those it lists.
                List<PrintService> services = new ArrayList<>(Arrays.asList(PrintServiceLookup.lookupPrintServices(FLAVOR, null)));
                if (!services.contains(service)) {
                    services.add(service);
                }
                service = ServiceUI.printDialog(null, 50, 50, services.toArray(new PrintService[0]), service, FLAVOR, attributes);
                if (service == null) {
                    return;
                }
            }

            PrinterJob printerJob = PrinterJob.getPrinterJob();
            printerJob.setPrintService(service);
            // The chosen paper and the service's printable area on it, upright.
            PageFormat format = printerJob.getPageFormat(attributes);
            Book book = new Book();
            if (contents == ShowBookFactory$BookContents.HANDOUTS) {
                int perPage = options.getOption(PrintOptions.HANDOUTS_PER_PAGE);
                int columns = perPage == 9 ? 3 : perPage == 4 || perPage == 6 ? 2 : 1;
                boolean vertical = options.getOption(PrintOptions.HANDOUTS_ORDER) == PrintOptions.VERTICAL;
                appendSheets(book, format, application, pages, columns, perPage / columns, vertical, true, attributes);
            } else {
                if (application.getShowDocument().getPageSettings().isLandscape()) {
                    format.setOrientation(PageFormat.LANDSCAPE);
                }
                appendSheets(book, format, application, pages, 1, 1, false, false, attributes);
            }
            service.createPrintJob().print(new SimpleDoc(book, FLAVOR, null), attributes);
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    /**
     * Appends the pages to the book, columns by rows of slides to a sheet.
     */
    private static void appendSheets(Book book, PageFormat format, IShowApplication application, int[] pages,
            int columns, int rows, boolean vertical, boolean framed, PrintRequestAttributeSet attributes) {
        ShowDocument document = application.getShowDocument();
        ImageRenderer renderer = application.getIBasePane().getImageRenderer();
        Dimension pageSize = document.getPageSettings().pageSize();
        // The JDK's printing ignores Chromaticity.MONOCHROME, so greyscale is drawn grey here.
        boolean grey = attributes.get(Chromaticity.class) == Chromaticity.MONOCHROME;
        double margin = framed ? HANDOUT_MARGIN : 0;

        for (int first = 0; first < pages.length; first += columns * rows) {
            int[] sheet = Arrays.copyOfRange(pages, first, Math.min(first + columns * rows, pages.length));
            book.append((graphics, pageFormat, pageIndex) -> {
                Graphics2D g = (Graphics2D) graphics;
                double cellWidth = pageFormat.getImageableWidth() / columns;
                double cellHeight = pageFormat.getImageableHeight() / rows;
                for (int i = 0; i < sheet.length; i++) {
                    int column = vertical ? i / rows : i % columns;
                    int row = vertical ? i % rows : i / columns;
                    Rectangle2D area = ImageRenderer.fit(pageSize, new Rectangle2D.Double(
                            pageFormat.getImageableX() + column * cellWidth + margin,
                            pageFormat.getImageableY() + row * cellHeight + margin,
                            cellWidth - 2 * margin, cellHeight - 2 * margin));
                    if (grey) {
                        // Two pixels a point keep the text sharp.
                        g.drawImage(renderer.render(document.getPage(sheet[i]), (int) area.getWidth() * 2,
                                (int) area.getHeight() * 2, BufferedImage.TYPE_BYTE_GRAY),
                                (int) area.getX(), (int) area.getY(), (int) area.getWidth(), (int) area.getHeight(), null);
                    } else {
                        Graphics2D slideGraphics = (Graphics2D) g.create();
                        slideGraphics.translate(area.getX(), area.getY());
                        renderer.draw(slideGraphics, document.getPage(sheet[i]), area.getWidth(), area.getHeight());
                        slideGraphics.dispose();
                    }
                    if (framed) {
                        g.setColor(Color.BLACK);
                        g.draw(area);
                    }
                }
                return Printable.PAGE_EXISTS;
            }, format);
        }
    }
}
