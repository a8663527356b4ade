package com.tf.showviewer;

import com.tf.showviewer.common.DocumentController;
import com.tf.showviewer.doc.ShowDocument;

import java.util.HashMap;

/**
 * A viewer window with its open presentation, as its dialogs see it.
 */
public interface IShowApplication {

    ShowDocument getShowDocument();

    IBasePane getIBasePane();

    DocumentController getDocumentController();

    /**
     * Returns the choices of this window's last print, which its next print dialog starts from.
     */
    HashMap getPrintSettings();
}
