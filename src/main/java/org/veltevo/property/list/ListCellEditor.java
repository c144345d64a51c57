/*
 * A cell editor that supplies an editing component for a JList cell.
 */
package org.veltevo.property.list;

import java.awt.Component;

import javax.swing.CellEditor;
import javax.swing.JList;

public interface ListCellEditor extends CellEditor
{
	public Component getListCellEditorComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus);
}
