package com.tf.showviewer.print;

import java.util.HashMap;
import java.util.Map;

/**
 * A print job's choices beyond its attributes. Their names also key the print dialog's settings.
 */
public class PrintOptions {

    /** Slides per handout page: 1, 2, 3, 4, 6 or 9. */
    public static final String HANDOUTS_PER_PAGE = "HANDOUTS_PER_PAGE";

    /** HORIZONTAL or VERTICAL. */
    public static final String HANDOUTS_ORDER = "HANDOUTS_ORDER";

    /** What is printed: a ShowBookFactory$BookContents. */
    public static final String PRINT_WHAT = "PRINT_WHAT";

    /** Handout slides fill the rows first. */
    public static final int HORIZONTAL = 0;

    /** Handout slides fill the columns first. */
    public static final int VERTICAL = 1;

    private final Map<String, Integer> options = new HashMap<>();

    public void setOption(String name, int value) {
        options.put(name, value);
    }

    public int getOption(String name) {
        return options.get(name);
    }
}
