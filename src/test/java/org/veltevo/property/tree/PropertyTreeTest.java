/*
 * Checks in-place editing in a JTree backed by PropertyTreeModel. A Property child is edited
 * through its TextEditor and reports to this controller. A plain DefaultMutableTreeNode, or a
 * Property whose value is null, gets a plain JTextField, and the typed text becomes the node's
 * user object.
 */
package org.veltevo.property.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.beans.PropertyChangeEvent;

import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;
import org.veltevo.property.Property;
import org.veltevo.property.PropertyController;
import org.veltevo.property.PropertyListTest;
import org.veltevo.property.delegate.TextEditor;

public class PropertyTreeTest implements PropertyController {

    private PropertyChangeEvent event;
    /**
     * The root is itself a Property with this test as controller; each test adds one child under
     * it.
     */
    private final Property root = new Property("Root", "r", this);
    private final JTree tree = new JTree(new PropertyTreeModel(root));

    public PropertyTreeTest() {
        PropertyTreeCellRenderer renderer = new PropertyTreeCellRenderer();
        tree.setCellRenderer(renderer);
        tree.setCellEditor(new PropertyTreeCellEditor(renderer));
        tree.setEditable(true);
    }

    public void propertyChangeCallback(PropertyChangeEvent evt) {
        event = evt;
    }

    private <T extends JTextField> T edit(DefaultMutableTreeNode child, Class<T> type) {
        root.add(child);
        ((PropertyTreeModel) tree.getModel()).reload();
        tree.startEditingAtPath(new TreePath(new Object[] {root, child}));
        // This reuses the depth-first component search from PropertyListTest, because the tree
        // holds the editor among its child components while editing.
        return PropertyListTest.find(tree, type);
    }

    @Test
    public void editsAPropertyChild() {
        Property name = new Property("Name", "Al", this);
        TextEditor editor = edit(name, TextEditor.class);
        editor.setText("Bo");
        editor.postActionEvent();
        assertEquals("Bo", name.getUserObject());
        assertSame(name, event.getSource());
        assertEquals("Al", event.getOldValue());
        assertEquals("Bo", event.getNewValue());
    }

    @Test
    public void editsAPlainNode() {
        DefaultMutableTreeNode plain = new DefaultMutableTreeNode("plain");
        JTextField field = edit(plain, JTextField.class);
        field.setText("edited");
        field.postActionEvent();
        assertEquals("edited", plain.getUserObject());

        Property empty = new Property("Empty", "e");
        empty.setUserObject(null);
        // With a null value the Property is edited as plain text, and the typed text becomes its
        // user object.
        field = edit(empty, JTextField.class);
        field.setText("Full");
        field.postActionEvent();
        assertEquals("Full", empty.getUserObject());
    }
}
