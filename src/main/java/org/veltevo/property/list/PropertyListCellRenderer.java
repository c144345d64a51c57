/*
 * Turns a Property into the text "description: value" and lets DefaultListCellRenderer do the
 * rest; any other item is passed through unchanged.
 */
package org.veltevo.property.list;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.veltevo.property.Property;

/**
	Renderer for PropertyList: shows a Property as "description: value".
	
	Not UIResource.
*/
public class PropertyListCellRenderer extends DefaultListCellRenderer
{
	public Component getListCellRendererComponent(JList list, Object value, int index, 
		boolean isSelected, boolean cellHasFocus)
	{
		if (value instanceof Property)
		{
			Property property=(Property)value;
			// A choice keeps a DefaultComboBoxModel as its user object, so the selected entry is
			// shown instead: Size with S, M, L and M selected gives "Size: M".
			Object shown=(property.getUserObject() instanceof DefaultComboBoxModel) ? property.getSelectedValue() : property.getUserObject();
			value=property.getDescription()+": "+shown;
		}
		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
