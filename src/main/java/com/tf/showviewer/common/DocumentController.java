package com.tf.showviewer.common;

import com.tf.showviewer.doc.ShowDocument;

/**
 * Hands a window's document and what exports its pages to the dialogs.
 */
public class DocumentController {

    private final ShowDocument document;

    private final PageExporter exporter;

    public DocumentController(ShowDocument document, PageExporter exporter) {
        this.document = document;
        this.exporter = exporter;
    }

    public ShowDocument getDocument() {
        return document;
    }

    public PageExporter getExporter() {
        return exporter;
    }
}
