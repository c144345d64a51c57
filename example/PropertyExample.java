/*
 * Builds a small Swing window with two editable views of Property objects: a PropertyList on the
 * left, filled from a PropertyListModel, and a JTree over a PropertyTreeModel on the right. Every
 * Property is created with this object as its PropertyController, so edits in either view report
 * back through propertyChangeCallback. That method prints the description with the old and new
 * value to standard output. The plain string item shows that the list model also holds entries
 * that are not Property objects.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.veltevo.property.Property;
import org.veltevo.property.PropertyController;
import org.veltevo.property.PropertyList;
import org.veltevo.property.list.PropertyListModel;
import org.veltevo.property.tree.PropertyTreeCellEditor;
import org.veltevo.property.tree.PropertyTreeCellRenderer;
import org.veltevo.property.tree.PropertyTreeModel;

/**
 * Puts a PropertyList and a JTree of Properties in a window and prints each change.
 * After the build: java -cp target/classes example/PropertyExample.java
 */
public class PropertyExample implements PropertyController {

    public void propertyChangeCallback(PropertyChangeEvent evt) {
        // The event source is cast to Property, so an event from any other source would throw
        // ClassCastException here.
        Property property = (Property) evt.getSource();
        System.out.println(property.getDescription() + ": " + evt.getOldValue() + " -> " + evt.getNewValue());
    }

    public static void main(String[] args) {
        // Swing components must be created and shown on the event dispatch thread, so construction
        // is queued there rather than run on the main thread.
        SwingUtilities.invokeLater(() -> new PropertyExample().show());
    }

    private void show() {
        PropertyListModel model = new PropertyListModel();
        model.addElement(new Property("Name", "Veltevo", this));
        model.addElement(new Property("Visible", Boolean.TRUE, this));
        model.addElement(new Property("Size", new Object[] {"Small", "Medium", "Large"}, this));
        model.addElement(new Property("Colour", Color.ORANGE, this));
        model.addElement(new Property("Window", new Dimension(640, 480), this));
        model.addElement(new Property("Date", new Date(), this));
        // This entry is a bare String, so the list renders it as is and edits it as plain text
        // rather than through a Property.
        model.addElement("A plain item");

        Property root = new Property("Settings", "all", this);
        root.add(new Property("Title", "Example", this));
        root.add(new Property("Enabled", Boolean.FALSE, this));
        PropertyTreeCellRenderer renderer = new PropertyTreeCellRenderer();
        JTree tree = new JTree(new PropertyTreeModel(root));
        tree.setCellRenderer(renderer);
        tree.setCellEditor(new PropertyTreeCellEditor(renderer));
        tree.setEditable(true);

        JFrame frame = new JFrame("org.veltevo property editors");
        // EXIT_ON_CLOSE ends the whole JVM when the window closes.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                new JScrollPane(new PropertyList(model)), new JScrollPane(tree)));
        frame.pack();
        frame.setVisible(true);
    }
}
