/*
 * Builds the component that edits one PropertyList cell. A value that is not a Property is edited
 * in the inherited JTextField. A Property gets a reused panel: its description label sits at the
 * line start and a new editor is picked by the type of its user object, with the property's
 * callbacks attached to it. getListCellEditorComponent sets myProperty, editingComponent and
 * dealingWithAProperty, and getCellEditorValue reads them, so it must run first for the cell being
 * edited.
 */
package org.veltevo.property.list;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.veltevo.property.Property;
import org.veltevo.property.PropertyList;
import org.veltevo.property.delegate.BooleanEditor;
import org.veltevo.property.delegate.ColourEditor;
import org.veltevo.property.delegate.DateEditor;
import org.veltevo.property.delegate.DimensionEditor;
import org.veltevo.property.delegate.DropDownEditor;
import org.veltevo.property.delegate.PropertyDelegate;
import org.veltevo.property.delegate.TextEditor;

/**
	Interactive cell editor for PropertyList.
	
	Not UIResource.
*/
public class PropertyListCellEditor extends DefaultCellEditor implements ListCellEditor
{
	private Property myProperty=new Property("Dummy", "Dummy");

	/**
	 * One panel serves every edit and is emptied at the start of each; the 5-pixel gap separates
	 * label and editor.
	 */
	private JPanel panel=new JPanel(new BorderLayout(5, 0));

	private JLabel descriptionLabel=new JLabel();
	protected PropertyListCellRenderer renderer;
	private PropertyList list=null;
	
	public PropertyListCellEditor(PropertyList list)
	{
		//Plain text field editor for values that are not Properties
		super(new JTextField());
		
		this.list=list;
		// Casts the list's renderer, so the list must already use a PropertyListCellRenderer, or a
		// ClassCastException is thrown.
		this.renderer=(PropertyListCellRenderer)list.getCellRenderer();
	}
	
	/**
	 * Editor for the current Property; null when getDelegate found no editor.
	 */
	PropertyDelegate editingComponent=null;
	
	private boolean dealingWithAProperty=false;
	
	public Component getListCellEditorComponent(JList list, Object value, int index, 
		boolean isSelected, boolean cellHasFocus)		
		{
			dealingWithAProperty=(value instanceof Property);
			Font font=null;
			// Uses the renderer's font so editing text matches displayed text, falling back to the
			// list's font.
			if (renderer != null) {
			    font = renderer.getFont();
			}
			if (font == null) {
			    font = list.getFont();
			}
			
			if (!dealingWithAProperty)
			{
				// The inherited DefaultCellEditor delegate and text field handle plain values.
				delegate.setValue(value);
				editorComponent.setFont(font);
				return editorComponent;
			}
			
			// Clears the previous edit's components, since the panel is shared.
			panel.removeAll();
			panel.setFont(font);

			descriptionLabel.setFont(font);	
			panel.setComponentOrientation(list.getComponentOrientation());
			descriptionLabel.setComponentOrientation(list.getComponentOrientation());

			if (isSelected) {
			    panel.setBackground(list.getSelectionBackground());
			    panel.setForeground(list.getSelectionForeground());
			}
			else {
			    panel.setBackground(list.getBackground());
			    panel.setForeground(list.getForeground());
			}

			descriptionLabel.setForeground(panel.getForeground());
			descriptionLabel.setBackground(panel.getBackground());
			
			// Always true here, as non-Property values returned earlier.
			if (dealingWithAProperty)
			{					
				myProperty=(Property)value;

				descriptionLabel.setText(myProperty.getDescription());
				
				// A new editor is built on each call, so listeners attached below do not pile up
				// on one component.
				editingComponent=(PropertyDelegate)getDelegate(myProperty.getUserObject());
		
				if (editingComponent!=null)
				{
					((JComponent)editingComponent).setFont(font);
					// Passing this editor lets each callback stop editing once it has run.
					myProperty.attachPropertyChangeListeners((JComponent)editingComponent, this);
					panel.add((JComponent)editingComponent, BorderLayout.CENTER);
				}
				else
				{
					// Reached only for a null user object: the description moves into a text field
					// and the label is blanked.
					Component component=new JTextField(myProperty.getDescription());
				
					descriptionLabel.setText(null);
				
					panel.add(component, BorderLayout.CENTER);
				}
			}
			
			// BEFORE_LINE_BEGINS puts the label on the left or right according to the orientation
			// set above.
			panel.add(descriptionLabel, BorderLayout.BEFORE_LINE_BEGINS);

			Border border = null;
			// A focused selected cell prefers the focus-selected border and falls back to the
			// plain focus border; an unfocused cell gets none.
			if (cellHasFocus)
			{
			    if (isSelected){
				border = UIManager.getBorder("List.focusSelectedCellHighlightBorder");
			    }
			    if (border == null){
				border = UIManager.getBorder("List.focusCellHighlightBorder");
			    }
			}
			
			panel.setBorder(border);
			
			return panel;
		}
	
	/**
	 * Picks an editor by the user object's runtime type, checked in order: ComboBoxModel comes
	 * before Object[], and anything unmatched falls back to a text field over its toString.
	 */
	private JComponent getDelegate(Object value)
	{
		if (value==null)
		{
			return null;
		}
		else if (value instanceof String)
		{
			String asString=(String)value;
			// At least 5 columns: "ab" gets 5, "abcdefgh" gets 8.
			return new TextEditor(asString, Math.max(asString.length(), 5));
		}
		else if (value instanceof Boolean)
		{
			BooleanEditor booleanEditor=new BooleanEditor();
			booleanEditor.setSelected(((Boolean)value).booleanValue());
			return booleanEditor;
		}
		else if (value instanceof ComboBoxModel)
		{
			DropDownEditor dropDownEditor=new DropDownEditor((ComboBoxModel)value);
			dropDownEditor.setEditable(false);
			return dropDownEditor;
		}
		else if (value instanceof Color)
		{
			ColourEditor colour=new ColourEditor((Color)value);
			colour.setColor((Color)value);
			return colour;
		}
		else if (value instanceof Dimension)
		{
			return new DimensionEditor((Dimension)value);
		}
		else if (value instanceof java.util.Date)
		{
			return new DateEditor((java.util.Date)value);
		}
		else if (value instanceof Object[])
		{
			DropDownEditor dropDownEditor=new DropDownEditor((Object[])value);
			dropDownEditor.setEditable(false);
			dropDownEditor.setSelectedItem(myProperty.getSelectedValue());
			return dropDownEditor;
		}
		else
		{
			String asString=value.toString();
			// A text editor returns a String, so an edited value of another type comes back as its
			// text.
			return new TextEditor(asString, Math.max(asString.length(), 5));
		}
	}
	
	/**
	 * Reads the state left by the last getListCellEditorComponent call.
	 */
	public Object getCellEditorValue()
	{	
		if (!dealingWithAProperty)
		{
			return super.getCellEditorValue();
		}
		
		if (editingComponent instanceof DropDownEditor)
		{
			// Writes the chosen item into the property's model and returns that model rather than
			// the item.
			myProperty.setSelectedValue(((DropDownEditor)editingComponent).getSelectedItem());
			return myProperty.getUserObject();
		}
		else
		{
			// With no editor, the unchanged user object is returned.
			return (editingComponent==null) ? myProperty.getUserObject() : editingComponent.getValue();
		}
	}
}
