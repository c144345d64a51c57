/*
 * A JColorChooser editor that fires PROPERTY_DELEGATE_CHANGE with the previous and the new colour
 * on every change to its selection model.
 */
package org.veltevo.property.delegate;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.veltevo.property.Property;

/**
	A JColorChooser as a PropertyDelegate.
*/
public class ColourEditor extends JColorChooser implements PropertyDelegate
{
	private Color lastValue=null;
			
	public ColourEditor(Color colour)
	{
		super(colour);
		this.lastValue=colour;
		addTheListener();
	}
	
	private void addTheListener()
	{
		this.getSelectionModel().addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent e)
				{
					ColourEditor.this.firePropertyChange(Property.PROPERTY_DELEGATE_CHANGE, lastValue, ColourEditor.this.getColor());
					// Updated after firing, so each event carries the colour from before this
					// change as its old value.
					lastValue=ColourEditor.this.getColor();
				}
			});
	}
	
	public Object getValue()
	{
		return this.getColor();
	}
	
	public void setValue(Object o)
	{
		if (o instanceof Color)
		{
			this.setColor((Color)o);
		}
	}
}
