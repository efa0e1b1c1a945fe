package edu.sellania.cpe205.fetter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Modifier;
import java.sql.Time;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;

/**
 * This class is part of the Inspector Package as well as the
 * Model-View-Controller pattern.	In this class we
 * provide the user with an window interface in which they
 * can view an object and watch its field values change.
 * Through this class, we can identify all fields of an object with
 * their respective modifier types.	However since there are so
 * many fields contained in one object tabs have been used
 * to instead organize them in the respective scope of which
 * they have been placed.
 *
 * This class is controlled by the ObjectInspector Class.				      
 */
public class ETAInspectorView extends ETAViewAbstract {

 /**Top level Tabbed panel which contains other tabs*/
    protected JTabbedPane fieldClassLevel;

	/**
	 * protected container the map class.association 
	 * fields to the tabbed areas respectively.
	 */
    protected Map fieldVisibility;

    /**
	 * protected container for the field's representation
	 * through the view.  This contains FieldRow objects.
	 */
    protected Collection fieldRows;

    /**Button to close the inspector*/
    protected JButton closeButton = new JButton("Close");
    
	/**
	 * This variant of the Inspector view is created with 
	 * its own frame window.			      
	 *
	 * @param d The dialog to encompase the Inspector's form layout
	 */
    public ETAInspectorView (JDialog d) {
		super(d);
		fieldRows = new Vector();
		fieldVisibility = new HashMap();
		fieldClassLevel = new JTabbedPane();
    }// end constructor
    	
	/**
	 * Adds a field row to the view... creating all proper 
	 * listeners and property information needed.
	 *
	 * Preconditions
	 *	field is not null
	 *
	 * Postconditions
	 *	field has been added to the model and view.
	 *
	 * @param field The field to add
	 */
    public void addFieldRow(FieldDataInterface field) {
		// The row is kept in fieldRows so clearFields can later unregister its combo box from the
		// model.
		RowAbstract fieldRow = new FieldRow(field);
		fieldRows.add(fieldRow);

		String aClass = field.getDeclaringClass();
		VisibilityTabbedPane aVisibility;
		// get the class.association to visibility pane
		aVisibility = (VisibilityTabbedPane)fieldVisibility.get(aClass);
		if (aVisibility == null) {
			aVisibility = new VisibilityTabbedPane();
			fieldVisibility.put(aClass, aVisibility);
			// you must add the declaring class level first.
			fieldClassLevel.add(aClass, aVisibility);
		}// end if
		
	    // get the field modifiers to add the respective visibility;
	    // fields with no access modifier stay at 0
	    int intVis = 0;	    
		// The access bit alone is what addRow receives for placing the row.
		if (Modifier.isPublic(field.getModifiers())){
		    intVis = Modifier.PUBLIC;
		} else if (Modifier.isProtected(field.getModifiers()))
			intVis = Modifier.PROTECTED;
		else if (Modifier.isPrivate(field.getModifiers()))
		    intVis = Modifier.PRIVATE;
		    
		aVisibility.addRow(intVis, fieldRow);
		
		ParameterObjectComboBox[] combo = fieldRow.getComboBoxes();
		// Only the first combo box is registered with the model; clearFields removes exactly that
		// one, so the two must stay matched.
		model.addParameterDataListener(combo[0]);
    } // end addFieldRow method

	 
    /**
     * This method is used to clear all internal scope tabs, as well as
     * associated class tabs.
     */
    public void clearFields() {
		// Listeners are removed before the rows are dropped; otherwise the pool keeps notifying
		// combo boxes of discarded rows.
		Iterator updateRows = fieldRows.iterator();
		while(updateRows.hasNext()){
	    	// this (otherwise) is the drawn input field for the field
	    	ParameterDataListener toRemoveListener =
			((RowAbstract)updateRows.next()).getComboBoxes()[0];
			model.removeParameterDataListener(toRemoveListener);
	    }

		// Only the class tabs this view added are removed, each being a value of fieldVisibility.
		Iterator removeRows = fieldVisibility.values().iterator();
		while (removeRows.hasNext())
			fieldClassLevel.remove((Component)removeRows.next());
		
		// Both collections are cleared only after the loops above, which iterate over them.
		fieldVisibility.clear();
		fieldRows.clear();			
    } // end clearFields method

	/** 
	 * Used to draw a new layout for the GUI.	This method adds the 
	 * appropriate first listeners to determine when buttons have
	 * been hit.
	 *
	 * Preconditions
	 *	none
	 *
	 * Postconditions
	 *	The gui will contain the field tabs and the close button.
	 */
	public void layoutGUI() {
		GridBagConstraints c = new GridBagConstraints();

		getContentPane().setLayout(new GridBagLayout());

		// The preferred size is set before pack so pack uses 400x400 for the tab area.
		fieldClassLevel.setPreferredSize(new Dimension(400, 400));
		c.gridx = 0; c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		getContentPane().add(fieldClassLevel, c);

		c.gridx = 0; c.gridy = 1;
		c.anchor = GridBagConstraints.EAST;
		c.fill = GridBagConstraints.NONE;
		getContentPane().add(closeButton, c);

		pack();

		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// dispose, unlike setVisible(false), triggers windowClosed, which writes the "End
				// Inspect" log line.
				dispose();
			}
		});

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// The title bar close also disposes, so the log line is written however the
				// inspector is closed.
				dispose();
			}

			public void windowClosed(WindowEvent e) {
			    ETA.log.print("["); 
			    // The time is cut to "hh:mm", as in the other log entries.
			    ETA.log.print(((new Time(System.currentTimeMillis())).toString().substring(0,5)));
			    ETA.log.println("] End Inspect");
			}
		});

		setTitle("Object Inspector");
    } // end layoutGUI method
    
	/**
	 * Used to overload the current status to determine if
	 * the one should be able to interact with the fields
	 * in which they indicate.	This is due to the fact
	 * if the constructor is formed we should not change
	 * the object without providing it inputs first.
	 *
	 * @param value The current status of the view's editability
	 */
    public void setEditable (boolean value) {
	// There are a large number of components within this, so some of
	// them are not going to be accessible as its created at runtime,
	// but this should work...
	Iterator allRows = fieldRows.iterator();
	// Every combo box of every row is switched, not only the first one registered with the model.
	while(allRows.hasNext()) {
	    // The cast holds because addFieldRow only ever adds FieldRow instances.
	    FieldRow loopRow = (FieldRow)allRows.next();
	    ParameterObjectComboBox[] components = loopRow.getComboBoxes();
	    
	    for(int i = 0; i < components.length; i++)
		components[i].setEnabled(value);
	}
    } // end setEditable method

    /**
     * This method is used to set the model connected
     * to this view.
     *
     * @param model An instantiated ETA model
     */
    public void setModel(ETAMainModel model) {
		this.model=model;
    } // end setModel method
    
    /**
     * Listener class for the close button 
     */
    protected class closeButtonListener implements ActionListener{
  		public void actionPerformed(ActionEvent e){
			setVisible(false);
		}
    } // end closeButtonListener class

    /**
     * Listener class for the ok button
     */
    protected class OKButtonListener implements ActionListener{
  		public void actionPerformed(ActionEvent e){
			setVisible(false);
		}
    } // end OKButtonListener class  

} // end ETAInspectorView class
