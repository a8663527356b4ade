package com.tf.showviewer.common;

import com.tf.showviewer.AppLogger;
import com.tf.showviewer.common.image.ImageRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.poi.sl.usermodel.Slide;

/**
 * Saves pages as image files.
 */
public class PageExporter {

    private final ImageRenderer renderer;

    public PageExporter(ImageRenderer renderer) {
        this.renderer = renderer;
    }

    public BufferedImage render(Slide<?, ?> page, int width, int height) {
        // RGB without alpha, which JPEG can't hold.
        return renderer.render(page, width, height, BufferedImage.TYPE_INT_RGB);
    }

    /**
     * Writes the image into the folder as JPEG (type 1) or PNG (type 4).
     *
     * @return false, after logging why, when it can't be written
     */
    public boolean export(BufferedImage image, int type, String folder, String fileName) {
        try {
            return ImageIO.write(image, type == 1 ? "jpg" : "png", new File(folder, fileName));
        } catch (IOException e) {
            AppLogger.logError(e);
            return false;
        }
    }
}
