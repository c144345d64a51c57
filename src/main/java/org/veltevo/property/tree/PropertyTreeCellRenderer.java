/*
 * A tree renderer that lets DefaultTreeCellRenderer set icons, colours and a default label first,
 * then replaces the label text of Property nodes with "description: value".
 */
package org.veltevo.property.tree;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.veltevo.property.Property;

/**
 * Tree cell renderer that shows a Property node as "description: value".
 */
public class PropertyTreeCellRenderer extends DefaultTreeCellRenderer {

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // The super call must come first, because it sets the text from the value; the setText
        // below overrides that text only for Property nodes.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        if (value instanceof Property) {
            Property property = (Property) value;
            // A choice shows its selected entry rather than the combo-box model itself.
            Object shown = (property.getUserObject() instanceof DefaultComboBoxModel) ? property.getSelectedValue() : property.getUserObject();
            setText(property.getDescription() + ": " + shown);
        }
        return this;
    }
}
