/*
 * Checks Property outside any list or tree: choice selection and toString, a callback bound as a
 * reflected Method, rejection of a null value or controller, and serialization. The type helper
 * builds a TextEditor on the property's current value and attaches the property's listeners. It
 * then fires an action with new text, as pressing Enter would.
 */
package org.veltevo.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.beans.PropertyChangeEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

import org.junit.Test;
import org.veltevo.property.delegate.TextEditor;

public class PropertyTest implements PropertyController
{
	/**
	 * Holds whichever callback ran last: the event from propertyChangeCallback, or the plain value
	 * passed to changed.
	 */
	private Object received;
	
	public void propertyChangeCallback(PropertyChangeEvent evt)
	{
		received=evt;
	}
	
	public void changed(Object value)
	{
		received=value;
	}
	
	private void type(Property property, String text)
	{
		TextEditor editor=new TextEditor(property.getUserObject());
		// Attaching links the editor and a cell editor to the property, so the action event posted
		// below reaches the property's binding.
		property.attachPropertyChangeListeners(editor, new DefaultCellEditor(new JTextField()));
		editor.setText(text);
		editor.postActionEvent();
	}
	
	@Test
	public void keepsTheSelectedValueOfAChoice()
	{
		Property size=new Property("Size", new Object[]{"S", "M", "L"});
		size.setSelectedValue("M");
		assertEquals("M", size.getSelectedValue());
		assertEquals("Property [Name: Al]", new Property("Name", "Al").toString());
	}
	
	@Test
	public void callsABoundMethodWithTheNewValue() throws Exception
	{
		// The Method is looked up on this class, so the binding calls changed(Object) on this
		// instance with the new text rather than an event.
		Property name=new Property("Name", "Al", this, getClass().getMethod("changed", Object.class));
		type(name, "Bo");
		assertEquals("Bo", received);
	}
	
	@Test
	public void refusesNullValueAndCallback()
	{
		assertThrows(IllegalArgumentException.class, () -> new Property("Name", null));
		assertThrows(IllegalArgumentException.class, () -> new Property("Name", "Al", (PropertyController)null));
		assertThrows(IllegalArgumentException.class, () -> new Property("Name", "Al", null, getClass().getMethod("changed", Object.class)));
	}
	
	@Test
	public void serializesWithoutItsBindings() throws Exception
	{
		ByteArrayOutputStream bytes=new ByteArrayOutputStream();
		try (ObjectOutputStream out=new ObjectOutputStream(bytes))
		{
			out.writeObject(new Property("Name", "Al", this));
		}
		Property copy=(Property)new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("Name", copy.getDescription());
		assertEquals("Al", copy.getUserObject());
		type(copy, "Bo");
		// The deserialized copy accepts the edit but calls no controller, so received stays null.
		assertNull(received);
	}
}
