package com.tf.showviewer.doc;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;

import org.apache.poi.sl.usermodel.Slide;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;

/**
 * An open presentation, .pptx or .ppt, read through POI. Its pages are its slides.
 */
public class ShowDocument {

    private final String fileName;

    private final SlideShow<?, ?> slideShow;

    /**
     * @throws IOException when the file can't be read as a presentation
     */
    public ShowDocument(File file) throws IOException {
        fileName = file.getName();
        slideShow = SlideShowFactory.create(file, null, true);
    }

    /**
     * Returns the file's name with its extension, without its folder.
     */
    public String getFileName() {
        return fileName;
    }

    public int getPageCount() {
        return slideShow.getSlides().size();
    }

    public Slide<?, ?> getPage(int index) {
        return slideShow.getSlides().get(index);
    }

    public PageSettings getPageSettings() {
        return new PageSettings(slideShow.getPageSize());
    }

    /**
     * The size of the pages, in points.
     */
    public record PageSettings(Dimension pageSize) {

        /**
         * True when the slides are wider than high.
         */
        public boolean isLandscape() {
            return pageSize.width > pageSize.height;
        }
    }
}
