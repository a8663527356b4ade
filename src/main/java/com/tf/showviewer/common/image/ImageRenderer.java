package com.tf.showviewer.common.image;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.apache.poi.sl.usermodel.Slide;

/**
 * Draws slides, scaled into a width and height: onto a graphics or into a new image.
 */
public class ImageRenderer {

    /**
     * Draws the slide at the graphics' origin, scaled to width by height.
     */
    public void draw(Graphics2D graphics, Slide<?, ?> slide, double width, double height) {
        Dimension page = slide.getSlideShow().getPageSize();
        Graphics2D g = (Graphics2D) graphics.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g.scale(width / page.width, height / page.height);
        // Slides without a background of their own are white.
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, page.width, page.height);
        slide.draw(g);
        g.dispose();
    }

    /**
     * Returns the slide drawn into a new image of that size and BufferedImage type.
     */
    public BufferedImage render(Slide<?, ?> slide, int width, int height, int imageType) {
        BufferedImage image = new BufferedImage(width, height, imageType);
        Graphics2D g = image.createGraphics();
        draw(g, slide, width, height);
        g.dispose();
        return image;
    }

    /**
     * Returns the largest area of the page's shape that fits in the box, centred in it.
     */
    public static Rectangle2D fit(Dimension page, Rectangle2D box) {
        double scale = Math.min(box.getWidth() / page.width, box.getHeight() / page.height);
        double width = page.width * scale;
        double height = page.height * scale;
        return new Rectangle2D.Double(box.getCenterX() - width / 2, box.getCenterY() - height / 2, width, height);
    }
}
