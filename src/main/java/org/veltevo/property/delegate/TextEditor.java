/*
 * A text field editor that fires PROPERTY_DELEGATE_CHANGE with the previous and current text when
 * an action event occurs.
 */
package org.veltevo.property.delegate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import org.veltevo.property.Property;

public class TextEditor extends JTextField implements PropertyDelegate
{
	private String lastValue=null;
	public TextEditor(Object value)
	{
		// Column count equals the text length, so "abc" gives 3 columns; a null value throws
		// NullPointerException.
		this(value, value.toString().length());
	}
	
	public TextEditor(Object value, int numCols)
	{
		super(value.toString(), numCols);
		addTheListener();
		this.setLastValue(value.toString());
	}
	
	private void addTheListener()
	{
		this.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					TextEditor.this.firePropertyChange(Property.PROPERTY_DELEGATE_CHANGE, lastValue, TextEditor.this.getText());
					// Stored after firing, so the next event's old value is this text.
					setLastValue(TextEditor.this.getText());
				}
			});
	}
	
	public Object getValue()
	{
		return this.getText();
	}
	
	public void setValue(Object o)
	{
		// Shows o's text; lastValue is not updated here.
		this.setText(o.toString());
	}
	
	private void setLastValue(String text)
	{
		this.lastValue=text;
	}
}
