/*
 * Edits tree nodes in a panel that pairs a label showing the node's description and icon with an
 * editor chosen by the type of the Property's user object. Non-Property nodes, and Properties
 * whose user object is null, fall back to the inherited text field instead.
 * getTreeCellEditorComponent records the current property and delegate in fields, and
 * getCellEditorValue reads those fields back. For that reason, each value read must follow the
 * call that set up that edit.
 */
package org.veltevo.property.tree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Date;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.veltevo.property.Property;
import org.veltevo.property.delegate.BooleanEditor;
import org.veltevo.property.delegate.ColourEditor;
import org.veltevo.property.delegate.DateEditor;
import org.veltevo.property.delegate.DimensionEditor;
import org.veltevo.property.delegate.DropDownEditor;
import org.veltevo.property.delegate.PropertyDelegate;
import org.veltevo.property.delegate.TextEditor;

public class PropertyTreeCellEditor extends DefaultCellEditor {

    /**
     * Holds a placeholder until the first Property edit replaces it, so the field is never null
     * when getDelegate or getCellEditorValue reads it.
     */
    private Property myProperty = new Property("Dummy", "Dummy");
    /**
     * Set on each edit; when false, getCellEditorValue returns the inherited text field's value
     * instead of a delegate's.
     */
    private boolean dealingWithAProperty = false;
    PropertyDelegate editingComponent = null;
    protected PropertyTreeCellRenderer renderer;
    /**
     * One panel is reused for every edit and cleared with removeAll each time; the 5-pixel
     * horizontal gap separates the label from the editor.
     */
    private JPanel panel = new JPanel(new BorderLayout(5, 0));
    private JLabel descriptionLabel;

    /**
     * Constructs a PropertyTreeCellEditor with a JTextField as the fallback
     * editing component.
     *
     * @param renderer to supply the font and icons
     */
    public PropertyTreeCellEditor(PropertyTreeCellRenderer renderer) {
        // This text field edits non-Property nodes and Properties whose user object is null.
        super(new JTextField());
        panel.setOpaque(false);
        this.renderer = renderer;
        initComponents();
        descriptionLabel = new JLabel();
    }

    private void initComponents() {
    }

    /**
     * Returns an instance of the JComponent used for editing the cell.
     *
     * @param value the value of the cell
     * @param selected true is the cell is selected
     * @param expanded whether the tree is expanded
     * @param leaf whether or not acts as a leaf
     * @param row the row containing the node
     * @return an instance of the JComponent used for editing the cell
     */
    @Override
    public Component getTreeCellEditorComponent(JTree tree, Object value,
            boolean selected, boolean expanded, boolean leaf, int row) {

        // The font is taken from the panel first, then the renderer, then the tree, so a font
        // found once keeps being used on later edits.
        Font font = this.panel.getFont();
        if (font == null) {
            if (renderer != null) {
                font = renderer.getFont();
            }
            if (font == null) {
                font = tree.getFont();
            }
        }
        this.panel.setFont(font);
        descriptionLabel.setFont(font);

        // Any value that is not a Property, including null, takes the fallback text-field path
        // below.
        dealingWithAProperty = value instanceof Property;

        // Update Description Label
        descriptionLabel.setText(dealingWithAProperty ? ((Property) value).getDescription()
                : tree.convertValueToText(value, selected,
                expanded, leaf, row, false));

        // Adjust icon
        if (leaf) {
            descriptionLabel.setIcon(renderer.getLeafIcon());
        } else if (expanded) {
            descriptionLabel.setIcon(renderer.getOpenIcon());
        } else {
            descriptionLabel.setIcon(renderer.getClosedIcon());
        }

        JComponent component;


        // Build up editing component
        this.panel.removeAll();

        if (dealingWithAProperty) {
            myProperty = (Property) value;
            // getDelegate returns null only for a null user object, which is what routes a
            // Property into the text-field branch.
            component = (JComponent) (editingComponent = (PropertyDelegate) getDelegate(myProperty.getUserObject()));
            if (editingComponent != null) {
                component.setFont(font);
                myProperty.attachPropertyChangeListeners(component, this);
                panel.add(component, BorderLayout.CENTER);
            } else {
                // The text field is seeded with the description rather than the user object, and
                // the label is blanked so the text does not appear twice.
                component = (JComponent) super.getTreeCellEditorComponent(tree, myProperty.getDescription(),
                        selected, expanded, leaf, row);
                descriptionLabel.setText(null);
                panel.add(component, BorderLayout.CENTER);
            }
        } else {
            component = (JComponent) super.getTreeCellEditorComponent(tree, value,
                    selected, expanded, leaf, row);
            descriptionLabel.setText(null);
            panel.add(component, BorderLayout.CENTER);
        }

        // Added after the editor so the label sits on the leading side of the editor in every
        // branch.
        panel.add(descriptionLabel, BorderLayout.LINE_START);

        return this.panel;
    }

    private JComponent getDelegate(Object value) {
        if (value == null) {
            return null;
        } else if (value instanceof String) {
            String string = (String) value;
            // The column count is at least 5; for example, "ab" gets 5 columns and a 12-character
            // string gets 12.
            return new TextEditor(string, Math.max(string.length(), 5));
        } else if (value instanceof Boolean) {
            BooleanEditor boolEd = new BooleanEditor();
            boolEd.setSelected((Boolean) value);
            return boolEd;
        } else if (value instanceof ComboBoxModel) {
            DropDownEditor combo = new DropDownEditor((ComboBoxModel) value);
            combo.setEditable(false);
            return combo;
        } else if (value instanceof Color) {
            ColourEditor colourEd = new ColourEditor((Color) value);
            colourEd.setColor((Color) value);
            return colourEd;
        } else if (value instanceof Dimension) {
            return new DimensionEditor((Dimension) value);
        } else if (value instanceof Date) {
            return new DateEditor((Date) value);
        } else if (value instanceof Object[]) {
            DropDownEditor combo =
                    new DropDownEditor((Object[]) value);
            combo.setEditable(false);
            // Unlike the ComboBoxModel case, an array has no selection of its own, so the
            // property's stored selected value is restored here.
            combo.setSelectedItem(myProperty.getSelectedValue());
            return combo;
        }
        // Any other type is edited as its toString text, using the same column rule as the String
        // case.
        String string = value.toString();
        return new TextEditor(string, Math.max(string.length(), 5));
    }

    @Override
    public Object getCellEditorValue() {
        if (!dealingWithAProperty || editingComponent == null) {
            return super.getCellEditorValue();
        }
        // For drop-downs the choice is saved on the property and the unchanged user object is
        // returned, so the property keeps both the list and the selection.
        if (editingComponent instanceof DropDownEditor) {
            myProperty.setSelectedValue(((DropDownEditor) editingComponent).getSelectedItem());
            return myProperty.getUserObject();
        } else {
            return editingComponent.getValue();
        }
    }
}
