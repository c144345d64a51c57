package org.veltevo.property.delegate;

/**
	A custom component which the PropertyList can work with has to implement this interface.
*/
public interface PropertyDelegate
{
	/**
		Must return the current value in the component.
	*/
	public Object getValue();
	
	/**
		Must set the current value in the component.
	*/
	public void setValue(Object o);
}
