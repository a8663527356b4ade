/*
 * Builds a ShowDialog subclass whose hooks log their calls to a shared string, then checks what
 * the base class does with it: the hook order, modality, owner and centring, what the two
 * key-listener helpers reach, and the focus cycle that setFocusOrder installs.
 */
package com.tf.showviewer.ui.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tf.common.control.TFSpinControl;
import com.tf.showviewer.ShowViewer;

import java.awt.Component;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * A small ShowDialog, as the viewer's other dialogs are built on it.
 */
public class ShowDialogTest extends ViewerTestBase {

    /**
     * Static, so the appends made while the super constructor runs the hooks are kept.
     */
    static String steps = "";

    static class Probe extends ShowDialog {

        /**
         * No initializer: the hooks assign it inside the super constructor, and an initializer
         * would run afterwards and wipe that value.
         */
        JPanel panel;

        JTextField field;

        TFSpinControl spin;

        Probe(ShowViewer application) {
            super(application);
        }

        protected void createComponents() {
            steps += "create ";
            panel = new JPanel();
            field = new JTextField(10);
            spin = new TFSpinControl();
        }

        protected void layoutComponents() {
            steps += "layout ";
            panel.add(field);
            panel.add(spin);
            add(panel);
        }

        protected void registerListeners() {
            steps += "listen ";
        }

        protected void configureComponents() {
            steps += "configure ";
            setResizable(true);
        }

        protected void loadData() {
            steps += "load ";
        }

        boolean reaches(Component component) {
            return List.of(component.getKeyListeners()).contains(this);
        }
    }

    @Test
    public void buildsInOrderOverTheViewerAndWiresWhatItIsTold() throws Exception {
        open(false).setVisible(true);
        Probe probe = new Probe(viewer);
        assertEquals("create layout listen configure load ", steps);
        // The dialog must end up not resizable even though configureComponents asked for resizing.
        assertTrue(probe.isModal() && probe.getOwner() == viewer && !probe.isResizable());
        assertEquals(viewer.getBounds().getCenterX(), probe.getBounds().getCenterX(), 1);

        probe.addSpinKeyListeners(probe.panel);
        assertTrue(probe.reaches(probe.spin.editor));
        // The spin helper reaches only the spin's editor, not the spin itself or the other
        // children.
        assertFalse(probe.reaches(probe.spin) || probe.reaches(probe.field));
        probe.addKeyListenerRecursively(probe.panel);
        assertTrue(probe.reaches(probe.panel) && probe.reaches(probe.field) && probe.reaches(probe.spin));

        // Focus cycles through the list: the editor leads to the field, and the field wraps back
        // to the editor.
        ShowDialog.setFocusOrder(probe, List.of(probe.spin.editor, probe.field));
        assertSame(probe.field, probe.getFocusTraversalPolicy().getComponentAfter(probe, probe.spin.editor));
        assertSame(probe.spin.editor, probe.getFocusTraversalPolicy().getComponentAfter(probe, probe.field));
    }
}
