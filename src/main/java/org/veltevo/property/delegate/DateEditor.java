/*
 * A formatted date field editor that fires PROPERTY_DELEGATE_CHANGE with the previous and the
 * current date when an action event occurs, typically on Enter.
 */
package org.veltevo.property.delegate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

import org.veltevo.property.Property;

public class DateEditor extends JFormattedTextField implements PropertyDelegate
{
	private Date lastValue=null;
	public DateEditor()
	{
		// Starts at the current time.
		this(Calendar.getInstance().getTime());
	}
	
	public DateEditor(Date date)
	{
		DateFormatter formatter=new DateFormatter();
		DefaultFormatterFactory factory=new DefaultFormatterFactory(formatter);
		this.setFormatterFactory(factory);
		// The listener is added before the first setValue; lastValue is set only after it, and
		// stays null if date is null.
		addTheListener();
		setValue(date);
		setLastValue(date);
	}
	
	private void addTheListener()
	{
		this.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					DateEditor.this.firePropertyChange(Property.PROPERTY_DELEGATE_CHANGE, lastValue, DateEditor.this.getValue());
					// Only a Date replaces lastValue, so a non-Date value leaves the previous date
					// as the next event's old value.
					setLastValue(DateEditor.this.getValue());
				}
			});
	}
	
	public Object getValue()
	{
		return super.getValue();
	}
	
	/**
	 * Ignores anything that is not a Date, null included, leaving the field unchanged.
	 */
	public void setValue(Object o)
	{
		if (o instanceof Date)
		{
			super.setValue(o);
		}
	}
	
	private void setLastValue(Object value)
	{
		if (value instanceof Date)
		{
			this.lastValue=(Date)value;
		}
	}
}
