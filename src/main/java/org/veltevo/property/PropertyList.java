package org.veltevo.property;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import org.veltevo.property.list.ListCellEditor;
import org.veltevo.property.list.PropertyListCellEditor;
import org.veltevo.property.list.PropertyListCellRenderer;
import org.veltevo.property.list.PropertyListModel;

/**
	A JList that shows Properties and edits each in place, with the 
	PropertyDelegate that fits its value.
	
	Editing starts with a double click on a row, or with editCellAt(int).
*/
public class PropertyList extends JList implements CellEditorListener
{
	/**
	 * editorComponent is null while no edit is in progress; editingIndex stays -1 until the first
	 * edit.
	 */
	private ListCellEditor cellEditor;
	private Component editorComponent=null;
	private int editingIndex=-1;
	
	public PropertyList(PropertyListModel model)
	{
		super(model);
		
		//The editor takes its font from the renderer
		setCellRenderer(new PropertyListCellRenderer());
		cellEditor=new PropertyListCellEditor(this);
		cellEditor.addCellEditorListener(this);
		
		addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent e)
				{
					int index=locationToIndex(e.getPoint());
					// locationToIndex returns the nearest row even for a click below the last one,
					// so the bounds check keeps such clicks from starting an edit.
					if (index>=0 && getCellBounds(index, index).contains(e.getPoint()) && cellEditor.isCellEditable(e))
					{
						editCellAt(index);
					}
				}
			});
	}
	
	/**
		Places the editor's component over the cell at index, 
		after stopping an edit in progress.
	*/
	public void editCellAt(int index)
	{
		// This must run before editingIndex moves on, since editingStopped writes to the row that
		// editingIndex names.
		if (editorComponent!=null)
		{
			cellEditor.stopCellEditing();
		}
		
		editingIndex=index;
		editorComponent=cellEditor.getListCellEditorComponent(this, getModel().getElementAt(index), index, isSelectedIndex(index), true);
		
		Rectangle bounds=getCellBounds(index, index);
		// The cell grows to the editor's preferred height so that a taller editor is not clipped.
		bounds.height=Math.max(bounds.height, editorComponent.getPreferredSize().height);
		editorComponent.setBounds(bounds);
		add(editorComponent);
		editorComponent.validate();
		repaint();
	}
	
	public void editingStopped(ChangeEvent e)
	{
		Object value=cellEditor.getCellEditorValue();
		Object item=getModel().getElementAt(editingIndex);
		// A Property stays in the model and only its value changes; a plain item is replaced by
		// the value.
		if (item instanceof Property)
		{
			((Property)item).setUserObject(value);
			value=item;
		}
		//Written back into the model too, so that the list lays out the new value
		((PropertyListModel)getModel()).set(editingIndex, value);
		// Shares the cleanup of a cancelled edit.
		editingCanceled(e);
	}
	
	public void editingCanceled(ChangeEvent e)
	{
		remove(editorComponent);
		editorComponent=null;
		repaint();
	}
}
