/*
 * Roots a tree model at a Property; with false, a node counts as a leaf when it has no children.
 */
package org.veltevo.property.tree;

import javax.swing.tree.DefaultTreeModel;

import org.veltevo.property.Property;

public class PropertyTreeModel extends DefaultTreeModel {

    public PropertyTreeModel(Property root) {
        super(root, false);
    }
}
