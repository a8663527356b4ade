package com.tf.showviewer.print;

import com.tf.showviewer.common.UiContext;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.stream.IntStream;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * The slides to print or save: all, the current one, or a list such as "1,3-4".
 */
public class PrintPageRangesPane extends JPanel {

    private final ResourceBundle strings = UiContext.getContext();

    private final JRadioButton allRadio = new JRadioButton(strings.getString("IDS_RANGE_ALL"), true);

    private final JRadioButton currentRadio = new JRadioButton(strings.getString("IDS_RANGE_CURRENT"));

    private final JRadioButton slidesRadio = new JRadioButton(strings.getString("IDS_RANGE_SLIDES"));

    private final JTextField rangeField = new JTextField(12);

    private String errorMessage = strings.getString("IDS_RANGE_ERROR");

    /** Pairs of 1-based first and last slide numbers. */
    private final Vector<int[]> ranges = new Vector<>();

    private int currentIndex;

    private int count;

    public PrintPageRangesPane() {
        super(new GridLayout(3, 1));
        ButtonGroup group = new ButtonGroup();
        group.add(allRadio);
        group.add(currentRadio);
        group.add(slidesRadio);
        JPanel slidesRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        slidesRow.add(slidesRadio);
        slidesRow.add(rangeField);
        add(allRadio);
        add(currentRadio);
        add(slidesRow);

        // Typing a list chooses it.
        rangeField.getDocument().addUndoableEditListener(e -> slidesRadio.setSelected(true));
    }

    /**
     * @param currentIndex the 0-based index of the current slide
     * @param count the number of slides
     */
    public void setRange(int currentIndex, int count) {
        this.currentIndex = currentIndex;
        this.count = count;
    }

    /**
     * Sets the warning that parseRanges shows for slides that aren't there.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Reads the choice into the ranges.
     *
     * @return true when it names slides inside 1..count; otherwise false, after a warning
     * @throws NumberFormatException when the list isn't numbers
     */
    public boolean parseRanges() {
        ranges.clear();
        if (allRadio.isSelected()) {
            ranges.add(new int[] {1, count});
        } else if (currentRadio.isSelected()) {
            ranges.add(new int[] {currentIndex + 1, currentIndex + 1});
        } else {
            for (String part : rangeField.getText().split(",")) {
                String[] bounds = part.split("-", 2);
                int first = Integer.parseInt(bounds[0].trim());
                ranges.add(new int[] {first, bounds.length == 1 ? first : Integer.parseInt(bounds[1].trim())});
            }
        }

        for (int[] range : ranges) {
            if (range[0] < 1 || range[0] > range[1] || range[1] > count) {
                JOptionPane.showMessageDialog(this, errorMessage, UIManager.getString("OptionPane.messageDialogTitle"),
                        JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the 0-based indices of the slides parseRanges read, in the order given.
     */
    public int[] toPageArray() {
        return ranges.stream().flatMapToInt(range -> IntStream.rangeClosed(range[0] - 1, range[1] - 1)).toArray();
    }

    /**
     * Returns the ranges parseRanges read, each an int[] of the first and last slide number.
     */
    public Vector getRanges() {
        return ranges;
    }

    public JTextField getRangeField() {
        return rangeField;
    }
}
