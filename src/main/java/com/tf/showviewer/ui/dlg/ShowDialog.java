package com.tf.showviewer.ui.dlg;

import com.tf.common.abs.AbstractDialog;
import com.tf.common.control.TFSpinControl;
import com.tf.common.kong.Kong;
import com.tf.drawing.ui.ListFocusPolicy;
import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.doc.ShowDocument;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;

public abstract class ShowDialog extends AbstractDialog implements ActionListener, KeyListener,
														ComponentListener {

	protected IShowApplication application;
	protected ShowDocument document;

	public ShowDialog(IShowApplication application) {
		// application must also be a Kong, or this cast throws ClassCastException.
		super(((Kong) application).getKongWindow(), true);

		this.application = application;
		// Captured once, so a dialog keeps the document that was open when it was built.
		document = application.getShowDocument();

		// Runs from this constructor, so subclass overrides execute before the subclass's own
		// field initialisers. Values they assign to fields that have initialisers are overwritten
		// afterwards.
		initialize();
	} // end ShowDialog(...)


	protected ShowDocument getDocument() {
		return document;
	} // end getDocument()

	protected IShowApplication getApplication() {
		return application;
	} // end getApplication()


	protected void initialize() {
		// Order matters: components must exist before layout, listeners and configuration, and
		// data is loaded last.
		createComponents();
		layoutComponents();
		registerListeners();
		configureComponents();
		loadData();

		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		packAndCenter();
	} // end initialize()

	protected abstract void createComponents();
	protected abstract void layoutComponents();
	protected abstract void registerListeners();
	protected abstract void configureComponents();
	protected abstract void loadData();


	protected void setDefaultButton(JButton button) {
		getRootPane().setDefaultButton(button);
	} // end setDefaultButton(...)

	protected void packAndCenter() {
		pack();
		// application must also be a Component, or this cast throws.
		setLocationRelativeTo((Component) application);
	} // end packAndCenter()


	protected void addKeyListenerRecursively(Container rootContainer) {
		if (rootContainer == null) {
			return;
		} // end if

		// Each container gets the listener itself as well as its children. Swing components are
		// Containers too, so they are recursed into.
		rootContainer.addKeyListener(this);

		Component[] components = rootContainer.getComponents();
		if (components == null) {
			return;
		} // end if

		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof Container) {
				addKeyListenerRecursively((Container) components[i]);
			} // end if
			else {
				components[i].addKeyListener(this);
			} // end else
		} // end for i
	} // end addKeyListenerRecursively(...)


	protected void addSpinKeyListeners(Container rootContainer) {
		if (rootContainer == null) {
			return;
		} // end if

		// For spin controls only the editor gets the listener, and their children are not visited.
		if (rootContainer instanceof TFSpinControl) {
			((TFSpinControl) rootContainer).editor
					.addKeyListener(this);
		} // end if
		else {
			Component[] components = rootContainer.getComponents();
			if (components != null) {
				for (int i = 0; i < components.length; i++) {
					if (components[i] instanceof Container) {
						addSpinKeyListeners((Container) components[i]);
					} // end if
				} // end for i
			} // end if
		} // end else
	} // end addSpinKeyListeners (...)


	protected static final void setFocusOrder(Container root, List componentOrder) {
		// A null root or list leaves the current focus policy unchanged.
		if ((root == null) || (componentOrder == null)) {
			return;
		} // end if

		root.setFocusTraversalPolicy(new ListFocusPolicy(componentOrder));
	} // end setFocusOrder(...)

	@Override
	public void addNotify() {
		super.addNotify();
		// Applied each time the native peer is created, so an earlier setResizable(true) does not
		// survive showing the dialog.
		setResizable(false);
	}

	public void actionPerformed(ActionEvent e) {
		// Does nothing by default: override if necessary
	} // end actionPerformed(...)


	public void keyPressed(KeyEvent e) {
		// Does nothing by default: override if necessary
	} // end keyPressed(KeyEvent)

	public void keyReleased(KeyEvent e) {
		// Does nothing by default: override if necessary
	} // end keyReleased(KeyEvent)

	public void keyTyped(KeyEvent e) {
		// Does nothing by default: override if necessary
	} // end keyTyped(KeyEvent)


	public void componentMoved(ComponentEvent e) {
		// Does nothing by default: override if necessary
	} // end componentMoved ()

	public void componentResized(ComponentEvent e) {
		// Does nothing by default: override if necessary
	} // end componentResized(ComponentEvent)

	public void componentShown(ComponentEvent e) {
		// Does nothing by default: override if necessary
	} // end componentShown(ComponentEvent)

	public void componentHidden(ComponentEvent e) {
		// Does nothing by default: override if necessary
	} // end componentHidden(ComponentEvent)

} // end ShowDialog
