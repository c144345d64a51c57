package org.veltevo.property.delegate;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.veltevo.property.Property;

/**
	A JComboBox transformed to implement the PropertyDelegate interface.
	
	By default, properties allow editing their value. This implies 
	that the most used type of delegate is a simple text field.
	
	You can however use this class for situations where only a selection 
	of given predefined values must be allowed. For this purpose, just 
	pass a DefaultComboBoxModel instance to your Property. Alternatively, 
	pass an Object[] and the Property will create a DefaultComboBoxModel 
	containing the given values for you.
*/
public class DropDownEditor extends JComboBox implements PropertyDelegate
{
	private Object lastValue=null;
	public DropDownEditor()
	{
		this(new DefaultComboBoxModel());
	}
	
	/**
		The DropDownEditor is basically a JComboBox with implemented 
		PropertyDelegate interface.
		
		This convenience constructor accepts Object[] instead of a ComboBoxModel.
	*/
	public DropDownEditor(Object[] items)
	{
		this(new DefaultComboBoxModel(items));
	}
	
	/**
		The DropDownEditor is basically a JComboBox with implemented 
		PropertyDelegate interface.
		
		This constructor accepts a valid ComboBoxModel instance.
	*/
	public DropDownEditor(ComboBoxModel aModel)
	{
		super(aModel);
		// Not opaque, so the cell panel's background shows through.
		setOpaque(false);
		addTheListener();
		// Starts as the selected item; later updates store getValue, which is the model.
		setLastValue(this.getSelectedItem());
	}
	
	private void addTheListener()
	{
		this.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e)
				{
					// One selection change fires DESELECTED then SELECTED; only SELECTED is
					// forwarded, so listeners see a single event.
					if (e.getStateChange()==ItemEvent.SELECTED)
					{
						DropDownEditor.this.firePropertyChange(Property.PROPERTY_DELEGATE_CHANGE, lastValue, e.getItem());
						setLastValue(DropDownEditor.this.getValue());
					}
				}
			});
	}
	
	/**
	 * Returns the whole model; callers read the choice through getSelectedItem.
	 */
	public Object getValue()
	{
		return getModel();
	}
	
	/**
		Use this for PropertyDelegate value setting.
		A ComboBoxModel replaces the current model; 
		any other object is set as the selected item.
	*/
	public void setValue(Object o)
	{
		// A model replaces the list's contents; anything else only changes the selection.
		if (o instanceof ComboBoxModel)
		{
			setModel((ComboBoxModel)o);
		}
		else
		{
			setSelectedItem(o);
		}
	}
	
	private void setLastValue(Object o)
	{
		lastValue=o;
	}
}
