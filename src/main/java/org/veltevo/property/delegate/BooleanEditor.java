/*
 * A check box that reports each change of its selected state as a PROPERTY_DELEGATE_CHANGE
 * property-change event carrying the previous and the new Boolean.
 */
package org.veltevo.property.delegate;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

import org.veltevo.property.Property;

/**
	A JCheckBox as a PropertyDelegate, for Boolean values.
*/
public class BooleanEditor extends JCheckBox implements PropertyDelegate
{
	private Boolean lastValue=null;
	
	public BooleanEditor()
	{
		addTheListener();
		this.lastValue=Boolean.valueOf(isSelected());
	}
	
	private void addTheListener()
	{
		this.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e)
				{
					Boolean value=Boolean.valueOf(e.getStateChange()==ItemEvent.SELECTED);
					BooleanEditor.this.firePropertyChange(Property.PROPERTY_DELEGATE_CHANGE, lastValue, value);
					// This is updated only after firing, so the next event's old value is the
					// state this toggle produced.
					lastValue=value;
				}
			});
	}
	
	public Object getValue()
	{
		return Boolean.valueOf(this.isSelected());
	}
	
	public void setValue(Object o)
	{
		// Values of any other type, including null, are ignored and leave the box as it was.
		if (o instanceof Boolean)
		{
			this.setSelected(((Boolean)o).booleanValue());
		}
	}
}
