/*
 * A formatted text field that holds a Dimension and, on each action event such as Enter, fires
 * PROPERTY_DELEGATE_CHANGE with the value from the previous action and the current one.
 */
package org.veltevo.property.delegate;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;

import org.veltevo.property.Property;
import org.veltevo.swingext.text.DimensionFormatter;

/**
	A JFormattedTextField as a PropertyDelegate, for Dimension values written as "640 x 480".
*/
public class DimensionEditor extends JFormattedTextField implements PropertyDelegate
{
	private Object lastValue=null;
	
	public DimensionEditor(Dimension dimension)
	{
		this.setFormatterFactory(new DefaultFormatterFactory(new DimensionFormatter()));
		addTheListener();
		// setValue accepts only a Dimension, so a null argument leaves the field empty while
		// lastValue still becomes null.
		setValue(dimension);
		this.lastValue=dimension;
	}
	
	private void addTheListener()
	{
		this.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					DimensionEditor.this.firePropertyChange(Property.PROPERTY_DELEGATE_CHANGE, lastValue, DimensionEditor.this.getValue());
					// This reads the field's committed value, not its text, so typed text counts
					// only once it has been committed.
					lastValue=DimensionEditor.this.getValue();
				}
			});
	}
	
	public void setValue(Object o)
	{
		if (o instanceof Dimension)
		{
			super.setValue(o);
		}
	}
}
