/*
 * A list entry whose tree-node user object holds an editable value, with a text description and
 * any number of callbacks, each an object paired with a method. An Object[] value is swapped for a
 * DefaultComboBoxModel, so a fixed set of choices is edited as a selection.
 * attachPropertyChangeListeners hooks every callback to an editor component's
 * PROPERTY_DELEGATE_CHANGE events; after each callback it stops the given cell editor. Callbacks
 * are transient and empty after deserialization.
 */
package org.veltevo.property;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;

public class Property extends DefaultMutableTreeNode
{	
	/**
	 * Name under which delegate editors fire their changes; the listeners added in
	 * attachPropertyChangeListeners listen only for it.
	 */
	public final static String PROPERTY_DELEGATE_CHANGE="PropertyDelegateChange";
	/**
	 * Looked up by reflection in the PropertyController constructor, and checked by name when an
	 * event is dispatched.
	 */
	public final static String PROPERTY_CHANGE_CALLBACK_METHOD_NAME="propertyChangeCallback";
	
	private String description;
	/**
	 * Parallel to boundObjects: the method at index i is invoked on the object at index i.
	 */
	private transient Vector<Method> boundMethods=new Vector<Method>();
	private transient Vector<Object> boundObjects=new Vector<Object>();
	
	private Property()
	{
		// Every call ends in IllegalArgumentException from the two-argument constructor, because
		// value is null.
		this("Wrong constructor, mate!", null, null);
	}
	
	public Property(String description, Object value)
	{
		super(value);
		
		if (value==null)
		{
			throw new IllegalArgumentException("value argument may not be null");
		}
		
		if (description==null)
		{
			// A null description becomes two spaces, so getDescription and toString never see null
			// from here.
			description="  ";
		}
		this.description=description;
		
		setUserObject(value);
		// For example, new Property("Size", new Object[]{"S","M","L"}) stores a model whose
		// selected item is "S", and getSelectedValue then returns it.
		if (value instanceof Object[])
		{
			DefaultComboBoxModel model=new DefaultComboBoxModel((Object[])value);
			this.setUserObject(model);
		}
	}
	
	public Property(String description, Object value, PropertyController callbackObject)
	{
		this(description, value);	
		
		if (callbackObject==null)
		{
			throw new IllegalArgumentException("callbackObject cannot be null");
		}
		
		try
		{
			// Needs a public propertyChangeCallback(PropertyChangeEvent); any lookup failure is
			// rethrown as IllegalArgumentException without the cause.
			Method m=callbackObject.getClass().getMethod(PROPERTY_CHANGE_CALLBACK_METHOD_NAME, PropertyChangeEvent.class);
			this.bindToMethod(callbackObject, m);
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("Unable to bind to callback object");
		}
	}
	
	public Property(String description, Object value, Object callbackObject, Method callbackMethod)
	{
		this(description, value);	
		
		if (callbackObject==null)
		{
			throw new IllegalArgumentException("callbackObject cannot be null");
		}
		
		if (callbackMethod==null)
		{
			throw new IllegalArgumentException("callbackMethod cannot be null");
		}
		this.bindToMethod(callbackObject, callbackMethod);
	}
	
	/**
	 * Appends without checking for duplicates, so binding the same pair twice makes it run twice
	 * per change.
	 */
	public void bindToMethod(Object instance, Method method)
	{
		boundObjects.add(instance);
		boundMethods.add(method);
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String description)
	{
		this.description=description;
	}
	
	/**
	 * Adds new listeners on every call, so calling it twice on one target runs each callback twice
	 * per event.
	 */
	public void attachPropertyChangeListeners(final JComponent target, final DefaultCellEditor editor)
	{
		if (this.getUserObject()==null)
		{
			return;
		}
		
		//Bound objects and methods out of sync: drop all bindings
		if (boundObjects.size() != boundMethods.size())
		{
			// A size mismatch discards every binding and attaches nothing.
			boundMethods=new Vector<Method>();
			boundObjects=new Vector<Object>();
			return;
		}
		
		for (int i=0; i<boundObjects.size(); ++i)
		{
			final Object object=boundObjects.elementAt(i);
			final Method method=boundMethods.elementAt(i);
			
			target.addPropertyChangeListener(Property.PROPERTY_DELEGATE_CHANGE, 
				new PropertyChangeListener()
				{
					public void propertyChange(PropertyChangeEvent e)
					{
						try
						{
							// A controller's own callback gets a copy of the event with this
							// Property as its source, so it can tell which property changed; any
							// other method gets only the new value as its single argument.
							if (object instanceof PropertyController && method.getName().equals(PROPERTY_CHANGE_CALLBACK_METHOD_NAME))
							{
								PropertyChangeEvent freshEvent=new PropertyChangeEvent(Property.this, e.getPropertyName(), e.getOldValue(), e.getNewValue());
								method.invoke(object, new Object[]{freshEvent});
							}
							else
							{
								method.invoke(object, new Object[]
								{
									e.getNewValue()
								});
							}
							// Inside the try, so a callback that throws leaves the cell editor
							// still editing.
							editor.stopCellEditing();
						}
						catch (Exception ex)
						{
							//Callback failures are ignored
						}
					}
				}
			
			);
		}
	}
	
	public String toString()
	{
		String toReturn="Property ["+description;
		if (userObject!=null)
		{
			toReturn+=": "+userObject.toString();
		}
		return toReturn+"]";
	}
	
	public String paramString()
	{
		StringBuilder toReturn=new StringBuilder("[Property: description="+description+", ");
		toReturn.append(", userObject is "+(userObject==null?"null":"of class "+userObject.getClass().getName()));
		toReturn.append(" (value is "+(userObject==null?"null, of course":userObject.toString()));
		toReturn.append("]");
		return toReturn.toString();
	}
	
	/**
	 * Has no effect unless the user object is a DefaultComboBoxModel.
	 */
	public void setSelectedValue(Object o)
	{
		if (userObject instanceof DefaultComboBoxModel)
		{
			((DefaultComboBoxModel)userObject).setSelectedItem(o);
		}
	}
	
	public Object getSelectedValue()
	{
		if (userObject instanceof DefaultComboBoxModel)
		{
			return ((DefaultComboBoxModel)userObject).getSelectedItem();
		}
		return null;
	}

	private void writeObject(ObjectOutputStream out) throws IOException 
	{
		out.defaultWriteObject();
	}

	/**
	 * Transient fields come back null after default deserialization, so both vectors are recreated
	 * empty; callbacks must be bound again.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		this.boundMethods=new Vector<Method>();
		this.boundObjects=new Vector<Object>();
	}
}
