package com.tf.showviewer;

import com.tf.showviewer.common.image.ImageRenderer;

/**
 * The application's slide pane: where it stands, and what draws its slides.
 */
public interface IBasePane {

    SlideViewport getViewport();

    ImageRenderer getImageRenderer();
}
