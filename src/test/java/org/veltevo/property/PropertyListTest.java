/*
 * Exercises PropertyList in place without showing a window. Each test adds an item to the model,
 * opens the editor on row 0 with editCellAt, and finds the delegate component inside the list. It
 * then acts on that component and checks both the item's stored value and the PropertyChangeEvent
 * the controller received. The test class is itself the controller, so the event field holds the
 * last callback, or null if none arrived.
 */
package org.veltevo.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.DateFormatter;

import org.junit.Test;
import org.veltevo.property.delegate.BooleanEditor;
import org.veltevo.property.delegate.ColourEditor;
import org.veltevo.property.delegate.DateEditor;
import org.veltevo.property.delegate.DimensionEditor;
import org.veltevo.property.delegate.DropDownEditor;
import org.veltevo.property.delegate.TextEditor;
import org.veltevo.property.list.PropertyListModel;

public class PropertyListTest implements PropertyController
{
	/**
	 * JUnit creates a new instance for each test, so this starts as null; the dimension test
	 * relies on that after refused text.
	 */
	private PropertyChangeEvent event;
	private PropertyListModel model=new PropertyListModel();
	private PropertyList list=new PropertyList(model);
	
	public void propertyChangeCallback(PropertyChangeEvent evt)
	{
		event=evt;
	}
	
	/**
		The first component of the given type inside container, or null.
	*/
	public static <T> T find(Container container, Class<T> type)
	{
		// Depth-first search over child components in order, so a delegate nested inside the
		// editor component is still found.
		for (Component component : container.getComponents())
		{
			if (type.isInstance(component))
			{
				return type.cast(component);
			}
			T inside=(component instanceof Container) ? find((Container)component, type) : null;
			if (inside!=null)
			{
				return inside;
			}
		}
		return null;
	}
	
	private <T> T edit(Object item, Class<T> type)
	{
		model.addElement(item);
		// This always edits row 0, so each test must add its item to an empty model; other rows
		// need editCellAt directly.
		list.editCellAt(0);
		return find(list, type);
	}
	
	private void assertChange(Property property, Object oldValue, Object newValue)
	{
		assertSame(property, event.getSource());
		assertEquals(oldValue, event.getOldValue());
		assertEquals(newValue, event.getNewValue());
	}
	
	@Test
	public void editsText()
	{
		Property name=new Property("Name", "Al", this);
		TextEditor editor=edit(name, TextEditor.class);
		editor.setText("Bo");
		editor.postActionEvent();
		assertEquals("Bo", name.getUserObject());
		assertChange(name, "Al", "Bo");
		// Stopping the edit removes the editor component from the list, so no TextEditor is left
		// to find.
		assertNull(find(list, TextEditor.class));
	}
	
	@Test
	public void editsABoolean()
	{
		Property visible=new Property("Visible", Boolean.FALSE, this);
		// doClick(0) toggles the box without a press delay, and its item listener fires the
		// change.
		edit(visible, BooleanEditor.class).doClick(0);
		assertEquals(Boolean.TRUE, visible.getUserObject());
		assertChange(visible, Boolean.FALSE, Boolean.TRUE);
	}
	
	@Test
	public void editsAChoice()
	{
		Property size=new Property("Size", new Object[]{"S", "M", "L"}, this);
		edit(size, DropDownEditor.class).setSelectedItem("L");
		assertEquals("L", size.getSelectedValue());
		// The old value is the first choice, S, because nothing was selected before.
		assertChange(size, "S", "L");
	}
	
	@Test
	public void editsAColour()
	{
		Property colour=new Property("Colour", Color.RED, this);
		edit(colour, ColourEditor.class).setColor(Color.BLUE);
		assertEquals(Color.BLUE, colour.getUserObject());
		assertChange(colour, Color.RED, Color.BLUE);
	}
	
	@Test
	public void editsADimensionAndRefusesOtherText() throws Exception
	{
		Property size=new Property("Size", new Dimension(640, 480), this);
		DimensionEditor editor=edit(size, DimensionEditor.class);
		editor.setText("wide");
		// Text that is not a Dimension fails commitEdit and must reach neither the Property nor
		// the controller.
		assertThrows(ParseException.class, editor::commitEdit);
		assertEquals(new Dimension(640, 480), size.getUserObject());
		assertNull(event);
		
		editor.setText("800 x 600");
		editor.commitEdit();
		// commitEdit stores 800 x 600 as the field value, and postActionEvent then fires the
		// change and ends the edit.
		editor.postActionEvent();
		assertEquals(new Dimension(800, 600), size.getUserObject());
		assertChange(size, new Dimension(640, 480), new Dimension(800, 600));
	}
	
	@Test
	public void editsADateAndRefusesOtherText() throws Exception
	{
		Date start=new Date(0);
		Property when=new Property("When", start, this);
		DateEditor editor=edit(when, DateEditor.class);
		editor.setText("no date");
		assertThrows(ParseException.class, editor::commitEdit);
		assertEquals(start, when.getUserObject());
		
		DateFormatter formatter=new DateFormatter();
		// The date is 10000 days after the epoch. It is formatted and parsed with the same default
		// DateFormatter, so the expected value has the same precision the display format keeps.
		String text=formatter.valueToString(new Date(1000L*86400*10000));
		editor.setText(text);
		editor.commitEdit();
		editor.postActionEvent();
		assertEquals(formatter.stringToValue(text), when.getUserObject());
		assertChange(when, start, formatter.stringToValue(text));
	}
	
	@Test
	public void editsAPlainItemIntoTheModel()
	{
		JTextField field=edit("plain", JTextField.class);
		field.setText("edited");
		field.postActionEvent();
		// A plain item is replaced in the model by the edited value, not wrapped in a Property.
		assertEquals("edited", model.get(0));
		
		Property empty=new Property("Empty", "e");
		empty.setUserObject(null);
		model.addElement(empty);
		list.editCellAt(1);
		// Opening row 0 first stops the edit on row 1, which writes the editor's value back; the
		// check is that a Property holding null still holds null afterwards.
		list.editCellAt(0);
		assertNull(empty.getUserObject());
	}
	
	@Test
	public void rendersDescriptionAndValue()
	{
		Property size=new Property("Size", new Object[]{"S", "M", "L"});
		size.setSelectedValue("M");
		// A choice renders its selected entry, giving "Size: M".
		assertEquals("Size: M", ((JLabel)list.getCellRenderer().getListCellRendererComponent(list, size, 0, false, false)).getText());
		assertEquals("Name: Al", ((JLabel)list.getCellRenderer().getListCellRendererComponent(list, new Property("Name", "Al"), 0, false, false)).getText());
	}
}
