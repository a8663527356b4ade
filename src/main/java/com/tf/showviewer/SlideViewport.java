package com.tf.showviewer;

import com.tf.showviewer.common.image.ImageRenderer;
import com.tf.showviewer.doc.ShowDocument;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

/**
 * Shows one slide of a document, as large as it fits.
 */
public class SlideViewport extends JComponent {

    private final ShowDocument document;

    private final ImageRenderer renderer;

    private int slideIndex;

    public SlideViewport(ShowDocument document, ImageRenderer renderer) {
        this.document = document;
        this.renderer = renderer;
        setPreferredSize(new Dimension(800, 600));
    }

    public View getCurrentView() {
        return new View(slideIndex);
    }

    /**
     * Shows the slide at that index, kept inside the document.
     */
    public void showSlide(int index) {
        slideIndex = Math.max(0, Math.min(index, document.getPageCount() - 1));
        repaint();
    }

    protected void paintComponent(Graphics graphics) {
        graphics.setColor(Color.DARK_GRAY);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        Rectangle2D area = ImageRenderer.fit(document.getPageSettings().pageSize(),
                new Rectangle2D.Double(10, 10, getWidth() - 20, getHeight() - 20));
        Graphics2D g = (Graphics2D) graphics.create();
        g.translate(area.getX(), area.getY());
        renderer.draw(g, document.getPage(slideIndex), area.getWidth(), area.getHeight());
        g.dispose();
    }

    /**
     * What the viewport shows: the slides from the first slide index on.
     */
    public record View(int firstSlideIndex) {

        public int getFirstSlideIndex() {
            return firstSlideIndex;
        }
    }
}
