package com.tf.showviewer.print;

import java.awt.FlowLayout;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The paper size, from those the printer supports.
 */
public class PrintMediaPane extends JPanel {

    private final JComboBox<MediaSizeName> mediaBox = new JComboBox<>();

    public PrintMediaPane() {
        super(new FlowLayout(FlowLayout.LEFT));
        add(mediaBox);
    }

    /**
     * Lists the service's paper sizes with its default chosen; none without a service.
     */
    public void setService(PrintService service) {
        mediaBox.removeAllItems();
        if (service == null) {
            return;
        }
        if (service.getSupportedAttributeValues(Media.class, null, null) instanceof Media[] media) {
            for (Media size : media) {
                // Trays and other media that aren't a paper size are left out.
                if (size instanceof MediaSizeName sizeName) {
                    mediaBox.addItem(sizeName);
                }
            }
        }
        mediaBox.setSelectedItem(service.getDefaultAttributeValue(Media.class));
    }

    public void applyTo(PrintRequestAttributeSet attributes) {
        if (mediaBox.getSelectedItem() != null) {
            attributes.add((MediaSizeName) mediaBox.getSelectedItem());
        }
    }
}
