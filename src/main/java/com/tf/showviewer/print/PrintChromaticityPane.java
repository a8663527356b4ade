/*
 * Offers colour or greyscale printing as two grouped radio buttons and turns the choice into a
 * Chromaticity attribute. setService enables the colour button only for a service that reports
 * Chromaticity.COLOR as supported, and selects colour there and greyscale otherwise. applyTo
 * checks that support again, so the attribute follows the given service even if the buttons were
 * last set for another one.
 */
package com.tf.showviewer.print;

import com.tf.showviewer.common.UiContext;

import java.awt.FlowLayout;
import java.util.ResourceBundle;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Colour or greyscale printing.
 */
public class PrintChromaticityPane extends JPanel {

    private final ResourceBundle strings = UiContext.getContext();

    private final JRadioButton colourRadio = new JRadioButton(strings.getString("IDS_PRINT_COLOUR"));

    private final JRadioButton greyRadio = new JRadioButton(strings.getString("IDS_PRINT_GREYSCALE"));

    public PrintChromaticityPane() {
        super(new FlowLayout(FlowLayout.LEFT));
        ButtonGroup group = new ButtonGroup();
        group.add(colourRadio);
        group.add(greyRadio);
        add(colourRadio);
        add(greyRadio);
    }

    /**
     * Offers colour where the service prints it, and chooses it; greyscale otherwise.
     */
    public void setService(PrintService service) {
        // A null service counts as printing no colour, so colour is disabled and greyscale chosen.
        boolean colour = printsColour(service);
        colourRadio.setEnabled(colour);
        (colour ? colourRadio : greyRadio).setSelected(true);
    }

    /**
     * Adds the choice, greyscale where the service doesn't print colour.
     */
    public void applyTo(PrintService service, PrintRequestAttributeSet attributes) {
        // With colour selected but a null or greyscale-only service, this still adds MONOCHROME.
        attributes.add(colourRadio.isSelected() && printsColour(service) ? Chromaticity.COLOR : Chromaticity.MONOCHROME);
    }

    private static boolean printsColour(PrintService service) {
        // The null flavour and null attributes ask about the service in general, not about one
        // document format.
        return service != null && service.isAttributeValueSupported(Chromaticity.COLOR, null, null);
    }
}
