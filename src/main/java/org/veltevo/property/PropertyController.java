package org.veltevo.property;

import java.beans.PropertyChangeEvent;

/**
	When you use a PropertyList, you'll probably want to listen
	to the events fired by the Properties you use within this list.
	
	This is also possible by using the convenience constructor 
	Property(String description, Object userObject, PropertyController callbackObject),
	which binds propertyChangeCallback() of the given object as the callback.
	
	You can of course use your own Method instances with other Property constructors.
*/
public interface PropertyController
{
	/**
	 * The event's source is the Property, not the editor component; old and new values come from
	 * the delegate's change event.
	 */
	public void propertyChangeCallback(PropertyChangeEvent evt);
}
