package edu.sellania.cpe205.fetter;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Time;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog that lets the user create a test data item
 * of a primitive type.
 */
public class CreatePrimitiveDialog
	extends JDialog
{	
	/**Status of dialog: true if user hit ok, false for cancel*/
	protected boolean status;

	/**Button to confirm data*/
	protected JButton okButton;

	/**Button to cancel dialog*/
	protected JButton cancelButton;

	/**Label describing the name of the object*/
	protected JLabel  primitiveName;

	/**Label describing the type of primitive*/
	protected JLabel  primitiveTypeLabel;

	/**ComboBox that indicates the type of primitive*/
	protected JComboBox primitiveTypeSelector;

	/**TextField that indicates the value of the primitive*/
	protected JTextField userSelectedValue;

	/**Label describing the value of the primitive*/
	protected JLabel valueLabel;

	/**TextField that indicates the name of the primitive*/
	protected JTextField userSelectedName;

	/**
	 * Constructor only one is provided.  Allows 
	 * fields to be entered into text fields and provides
	 * two buttons: Cancel and Okay.	Programming the buttons
	 * is done by inner classes.
	 * 
	 * @param parent
	 *			The parent of this dialog	
	 */
	public CreatePrimitiveDialog( JDialog parent ){
  	    // The final true makes the dialog modal, so setVisible(true) blocks the caller until OK or
  	    // Cancel hides it; getStatus is read after that.
  	    super(parent, "New Test Data Item - Primitive Type",
			  true);

	    Container content = getContentPane();
        GridBagLayout gbl = new GridBagLayout();
	    GridBagConstraints gbc = new GridBagConstraints();

		content.setLayout(gbl);

	 	primitiveTypeLabel = new JLabel("Type");
	 	primitiveTypeSelector = new JComboBox();

	  	valueLabel = new JLabel("Value");
	 	userSelectedValue = new JTextField("");

	 	primitiveName = new JLabel("Test Data Item Name");
	 	userSelectedName = new JTextField("");

	    okButton = new JButton("OK");
		cancelButton = new JButton("Cancel");

		// Every combo box item is a PrimitiveValueFactory; getObject and onOK cast the selected
		// item back to that type, so nothing else may be added.
		Iterator allPrimitives = 
		    PrimitiveValueFactory.getPrimitiveValueFactories();

		while (allPrimitives.hasNext())
			primitiveTypeSelector.addItem(allPrimitives.next());

		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.ipadx = 4;
		gbc.ipady = 4;
		gbc.weightx = 0.3;
		gbc.gridx = 0;
		// Column 0 holds the labels and gets 30% of the extra width; column 1 holds the inputs and
		// gets 70%.
		gbc.gridy = 0;
					
		content.add(primitiveTypeLabel, gbc);

		gbc.gridy = 1;
		content.add(valueLabel, gbc);

		gbc.gridy = 2;
		content.add(primitiveName, gbc);

		gbc.weightx = 0.7;
		gbc.gridx = 1;
		gbc.gridy = 0;				
		// The combo box keeps its preferred width instead of stretching; fill is set back to
		// HORIZONTAL for the text fields below.
		gbc.fill = GridBagConstraints.NONE;

		content.add(primitiveTypeSelector, gbc);
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;

		content.add(userSelectedValue, gbc);
		gbc.gridy = 2;
		content.add(userSelectedName, gbc);

		JPanel bottomRow = new JPanel();
		bottomRow.add(okButton);
		bottomRow.add(cancelButton);
		gbc.gridx = 0;
		// The button row spans both columns and is anchored to the right.
		gbc.gridwidth = 2;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.NONE;
	 	gbc.anchor = GridBagConstraints.EAST;
	 	content.add(bottomRow, gbc);			

		// pack sizes the dialog from the components' preferred sizes, so it must run after all of
		// them are added.
		pack();
		
		okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					onOK();
				}
			}
			);

		cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					onCancel();
				}
			}
			);	
	} // end constructor

	/**
	 * Getter method for the name of the data
	 * defined by user.	Provides one with
	 * an easy way to extract and restring up
	 * the data for the user. This should be called
	 * with getStatus() to ensure getName's value is
	 * up to date.
	 * 
	 * @see #getStatus()
	 *
	 * @return String that represents the name the user
	 *         selected.
	 */
	public String getName(){		
	        return userSelectedName.getText();
	} // end getName()
	
	/**
	 * Getter method for the object value of primitive
	 * defined by user.	Provides one with
	 * an easy way to extract and restring the data for the user.
	 * This should be called with getStatus() to ensure getObject's 
	 * value is up to date.
	 * 
	 * @see #getStatus()
	 * 
	 * @return Object that is the object value by the user		
	 */
	public Object getObject(){
		// The value text is parsed again on every call. The fields are cleared only when the
		// dialog is shown, so after OK they still hold the accepted input.
		return ((PrimitiveValueFactory)primitiveTypeSelector.getSelectedItem())
			.getValue( userSelectedValue.getText() );
	} // end getObject

	/**
	 * Getter method indicating whether or not the user hit
	 * OK(true) or cancel(false) button.
	 *
	 * @return Status.
	 */
	public boolean getStatus(){
		return status;
	} // end getStatus

	  
	/** 
	 * Called when the cancel button is pressed. The dialog
	 * is hidden and the status variable is set to false.
	 */
	protected void onCancel(){
		// the user hit cancel, so the dialog is closed without
		// accepting the input.
		setVisible(false);
		status = false;
	} // end onCancel method
	   

	/** 
	 * Called when the OK button is pressed.	When OK is pressed
	 * all editable fields are TRYed for validity.
	 * If this fails, then a pop up is displayed to the user indicating
	 * input failure.	If all data passes the test, then
	 * the dialog is hidden, the status is set to true to indicate
	 * input success and the new item is logged.
	 */
	protected void onOK(){
		String value = userSelectedValue.getText();

		// Only an empty name is rejected; a name made only of spaces is accepted.
		if (userSelectedName.getText().length()==0){
		    JOptionPane.showMessageDialog( null, "Invalid Input, " 
			   + "must have a name." );
		    return;
		}// end if; invalidName test

		// Boolean is checked by the factory's toString, ignoring case; the value must be "true" or
		// "false" in any case, and other text is rejected here instead of being passed to the
		// factory.
		if ( (primitiveTypeSelector.getSelectedItem().toString()).
			 equalsIgnoreCase("boolean") &&
			 !(value.equalsIgnoreCase("true") 
			   || value.equalsIgnoreCase("false"))) {
			JOptionPane.showMessageDialog( null, "Invalid Input, " 
						   + "must be true or false" );
			return;
		}// end if; invalidBoolean
				
		// The result is thrown away; the call only proves the text parses. Only
		// NumberFormatException is caught, so any other exception from getValue propagates.
		try{
		// just try to create the value, we don't want to create an
		// infinite number of objects laying around that we will not use
			( (PrimitiveValueFactory)primitiveTypeSelector.
			    getSelectedItem() ).getValue(value);
			setVisible(false);
			status = true;
		    // Time.toString gives "hh:mm:ss" and substring(0,5) keeps hours and minutes, e.g.
		    // "14:07:32" becomes "14:07".
		    ETA.log.println("[" + 
			 (new Time(System.currentTimeMillis())).toString().substring(0,5) 
			 + "] Create Test Data Item '" + 
			 userSelectedName.getText() + "' - " +
			 primitiveTypeSelector.getSelectedItem() +
			 " with value " + userSelectedValue.getText());
		}catch (NumberFormatException e){ 
			JOptionPane.showMessageDialog( null, "Invalid Input" + e.getMessage() );
	    }
	}// end onOK 
	
	/**
	 * Overridden method that takes a boolean variant
	 * of whether or not the dialog is 
	 * visible or not. When shown, the text fields are cleared.
	 * 
	 * @see java.awt.Component#setVisible
	 * @param b A boolean variant that indicates if the dialog
	 *        is to be visible or not.	 
	 */
	public void setVisible(boolean b){
		// Clearing happens only when the dialog is shown, never on hide, so getName and getObject
		// still see the last input after OK. The status starts false on each showing, so closing
		// the window counts as cancel.
		if(b) {
			userSelectedValue.setText(""); 
			userSelectedName.setText("");
			status = false;
		} // end if: set the default values
		super.setVisible(b);
	} // end setVisible
} // end CreatePrimitiveDialog
