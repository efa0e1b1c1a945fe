package edu.sellania.cpe205.fetter;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;

/**
 * <code>ParameterObjectComboBox</code> holds a name
 * representing a group of <code>ParameterData</code> objects.
 * This is used in <code>MethodRow</code>, <code>FieldRow</code> and <code>ConstructorRow</code>, which
 * displays the possible parmeter names that can be assigned to
 * a parameter. Any parameter in this component must match the 
 * type of the object belonging to the ParameterObjectComboBox.
 *
 */
public class ParameterObjectComboBox extends JComboBox
							implements ParameterDataListener
{
	protected String typeName;

	/**
	 * Create an empty <code>ParameterObjectComboBox</code> 
	 * with a name that is specified by the parameter.
	 *
	 * @param typeString <code>String</code>value representing
	 *        the type of objects that are placed in this <code>ComboBox</code>
	 */
	public ParameterObjectComboBox(String typeString)
	{
		super();
		// Index 0 always holds the type name string as a placeholder, and data items follow from
		// index 1.
		this.addItem(typeString);
		this.typeName = typeString;
		Component editor = this.getEditor().getEditorComponent();
		editor.addMouseListener(new MouseAdapter()
								{
									public void mouseClicked(MouseEvent e)
									{
										// Clicking the editor resets the selection to the
										// placeholder.
										setSelectedIndex(0);
									}
								}
		);
	}

	/**
	 * Wrapper for <code>JComboBox's</code> <code>getSelectedItem</code> 
	 * method that converts string names to <code>ParameterDataInterfaces</code> 
	 * automatically by checking the dataModel.
	 *
         *
         * @return <code>ParameterData</code> object.
	 */
	public Object getSelectedItem()
	{
		// Can return the placeholder String at index 0 as well as a ParameterData, so callers must
		// check the type.
		int index = getSelectedIndex();
	   
		return dataModel.getElementAt(index);
	}

	/**
	 * Standard Accessor method for <code>ParameterObjectComboBox</code>.
	 *
	 * @return <code>String</code> representation of the title of the
	 *                  <code>ParameterObjectComboBox</code>.
	 */
	public String getTypeName()
	{
		return typeName;
	}

	/**
	 * Event for adding a <code>ParameterData</code> to the combo box
	 * when notified.
	 *
         *
	 * @param p new <code>ParameterData</code> object entered 
    	 *        by the user.
	 */
	public void parameterDataAdded(ParameterDataInterface p)
	{
		// Items are appended at the end, so selectLast picks the most recently added one.
		this.addItem(p);
	}

	public void parameterDataChanged(ParameterDataInterface p)
	{
	}

	/**
	 * Event for removing a <code>ParameterData</code> to the combo box
	 * when notified.
	 *
         *
	 * @param p newly entered <code>ParameterData</code> object entered 
    	 *        by the user.
	 */
	public void parameterDataRemoved(ParameterDataInterface p)
	{
		// Removal matches with equals, which for ParameterData is identity, so the same instance
		// that was added must be passed.
		removeItem(p);
	}

	/**
	 * Selects the last Object in the list rather than the first.
	 *
	 */
	public void selectLast()
	{
	    // While only the placeholder is present, this selects index 0.
	    if(getItemCount() == 0)
	      setSelectedIndex(getItemCount());
	    else
	      setSelectedIndex(getItemCount()-1);
	}

	/**
	 * Restores the <code>ParameterObjectComboBox's</code> default
	 * string title.
	 */
	public void unselect()
	{
	    	// Index 0 is the placeholder type name.
	    	setSelectedIndex(0);
	}
}
