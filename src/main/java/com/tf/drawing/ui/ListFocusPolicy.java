/*
 * Sets the focus order from a list that the caller gives; the list is held as given, so later
 * changes to it change the order.
 */
package com.tf.drawing.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.List;

/**
 * Moves the focus through the components in the order of a list, wrapping at either end.
 */
public class ListFocusPolicy extends FocusTraversalPolicy {

    private final List<Component> order;

    public ListFocusPolicy(List order) {
        this.order = order;
    }

    public Component getComponentAfter(Container root, Component component) {
        // indexOf gives -1 for a component that is not in the list, which leads to the first one.
        // With 3 components, the last (index 2) wraps to 0.
        return order.get((order.indexOf(component) + 1) % order.size());
    }

    public Component getComponentBefore(Container root, Component component) {
        // Adding the size before subtracting keeps the sum from going negative: index 0 of 3 gives
        // (0 + 3 - 1) % 3 = 2, the last one.
        return order.get((order.indexOf(component) + order.size() - 1) % order.size());
    }

    public Component getFirstComponent(Container root) {
        return order.get(0);
    }

    public Component getLastComponent(Container root) {
        return order.get(order.size() - 1);
    }

    public Component getDefaultComponent(Container root) {
        return getFirstComponent(root);
    }
}
