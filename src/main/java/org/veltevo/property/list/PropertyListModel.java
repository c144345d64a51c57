package org.veltevo.property.list;

import java.util.Vector;

import javax.swing.DefaultListModel;

/**
	Model for PropertyList.
		
	Not UIResource.
*/
public class PropertyListModel extends DefaultListModel
{
	/**
	 * Separate from the storage that DefaultListModel inherits.
	 */
	private Vector delegate=new Vector();
}
