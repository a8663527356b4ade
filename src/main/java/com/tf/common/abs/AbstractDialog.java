package com.tf.common.abs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Base of the dialogs whose layout comes from a .ui file. A .ui file is XML: its root stands for
 * the content pane, every other element is a component (a javax.swing class by its simple name,
 * any other by its full name) inside the element that holds it. Attributes: title (root only),
 * name (the IDC_ name findComponent looks for), text and border (IDS_ keys; border gives a titled
 * border), layout ("border", "flow" or "grid ROWS COLS") and at (a BorderLayout place).
 */
public abstract class AbstractDialog extends JDialog {

    private ClassLoader resourceLoader = getClass().getClassLoader();

    private ResourceBundle strings;

    private final Map<String, Component> components = new HashMap<>();

    public AbstractDialog() {
        super();
    }

    public AbstractDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public void setResourceLoader(ClassLoader loader) {
        resourceLoader = loader;
    }

    /**
     * Builds the title and the content pane from the .ui file at path, read through the resource
     * loader, with the texts from strings, and packs.
     */
    public void loadUi(String path, ResourceBundle strings) {
        this.strings = strings;
        try (InputStream in = resourceLoader.getResourceAsStream(path)) {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            setTitle(getString(root.getAttribute("title")));
            JComponent content = (JComponent) getContentPane();
            build(content, root);
            content.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load " + path, e);
        }
        pack();
    }

    private void build(JComponent component, Element element) throws ReflectiveOperationException {
        components.put(element.getAttribute("name"), component);
        if (element.hasAttribute("text")) {
            component.getClass().getMethod("setText", String.class).invoke(component, getString(element.getAttribute("text")));
        }
        if (element.hasAttribute("border")) {
            component.setBorder(BorderFactory.createTitledBorder(getString(element.getAttribute("border"))));
        }
        String[] layout = element.getAttribute("layout").split(" ");
        switch (layout[0]) {
            case "border" -> component.setLayout(new BorderLayout(6, 6));
            case "flow" -> component.setLayout(new FlowLayout(FlowLayout.LEFT));
            case "grid" -> component.setLayout(new GridLayout(Integer.parseInt(layout[1]), Integer.parseInt(layout[2]), 6, 0));
            default -> { }
        }

        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element child) {
                String type = child.getTagName();
                JComponent childComponent = (JComponent) Class.forName(type.contains(".") ? type : "javax.swing." + type,
                        true, resourceLoader).getDeclaredConstructor().newInstance();
                build(childComponent, child);
                component.add(childComponent, child.hasAttribute("at") ? child.getAttribute("at") : null);
            }
        }
    }

    /**
     * Returns the component that the .ui file named so, or null.
     */
    public Component findComponent(String name) {
        return components.get(name);
    }

    /**
     * Returns the IDS_ string of that key from the strings loadUi was given.
     */
    public String getString(String key) {
        return strings.getString(key);
    }
}
