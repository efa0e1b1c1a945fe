package edu.sellania.cpe205.fetter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Modifier;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One row per field. The name button reads the field's value, the single selector writes a new
 * value, and the icons show the field's modifiers.
 */
public class FieldRow extends RowAbstract{
    
    /**This is the console for the Field.  It holds the ParameterObjectComboBox for the
    Field data type and the FieldDataInterface for the Field it represents. */
    protected FieldDataInterface fieldData;
    /**ActionListener for this object's ParameterObjectComboBox */
    protected ActionListener setListener;
    /** Constructs a FieldRow set up with reasonable defaults for the given field data. */
    public FieldRow(FieldDataInterface fieldData) {
        
        //set the fieldData
        this.fieldData = fieldData;
        name = new JButton(this.fieldData.getName());
        
        //add the fieldgetlistener
        ActionListener fieldGetListener = new FieldGetListener();
        name.addActionListener(fieldGetListener);
        
        //find the modifiers of the field and add the approriate images
        int mods = this.fieldData.getModifiers();
        modifierPanel = new JPanel();
        
        // Each modifier present adds one icon, in the fixed order static, final, transient,
        // volatile. A field with none of these leaves the panel empty.
        if(Modifier.isStatic(mods)) 
        modifierPanel.add(new JLabel(new ImageIcon(getClass().getClassLoader()
                      .getResource("edu/sellania/cpe205/fetter/images/static.gif"))));
                        
        if(Modifier.isFinal(mods))
        modifierPanel.add(new JLabel(new ImageIcon(getClass().getClassLoader()
                      .getResource("edu/sellania/cpe205/fetter/images/final.gif"))));
                        
        if(Modifier.isTransient(mods))
        modifierPanel.add(new JLabel(new ImageIcon(getClass().getClassLoader()
                      .getResource("edu/sellania/cpe205/fetter/images/transient.gif"))));
                        
        if(Modifier.isVolatile(mods))
        modifierPanel.add(new JLabel(new ImageIcon(getClass().getClassLoader()
                      .getResource("edu/sellania/cpe205/fetter/images/volatile.gif"))));
                        
        //set the type label
        type = new JLabel(this.fieldData.getType()); 
        
        //set up the parameter object combo box
        selectors = new ParameterObjectComboBox[1];  
        // A field holds one value, so there is exactly one selector, built for the field's type
        // name.
        selectors[0] = new ParameterObjectComboBox(this.fieldData.getType());
        ActionListener newPrimListener = new FieldCreateNewPrimitiveListener();
        // Actions from the selector's editor go to a listener that only logs them; they never set
        // the field.
        selectors[0].getEditor().addActionListener(newPrimListener);
        
        //add the set listener
        setListener = new FieldSetListener();
        // setListener is kept in a field so FieldGetListener can remove and re-add this same
        // instance.
        selectors[0].addActionListener(setListener);
        
        
    }
    
//-------------------------- INNER CLASSES -------------------------------------------//
    
    /** Listener for the Field button.  When pressed, this listener uses its 
    reference to the FieldRow it lisens to to get the value of the field and display
    it. */
    protected class FieldGetListener implements ActionListener {
        /** Gets the value of the field and displays it to the selector. */
        public void actionPerformed(ActionEvent e) {
            
            //update the fieldData
            fieldData.updateValue();
            
            //set the selectors to be equal to the field value
            selectors[0].removeActionListener(setListener);
            // Selecting the last entry here must not write a value back into the field, so the set
            // listener is removed first and restored afterwards.
            selectors[0].selectLast();
            selectors[0].addActionListener(setListener);
        }
    }
    
    /** Listener for the selector's editor. Currently it only reports the event. */
    protected class FieldCreateNewPrimitiveListener implements ActionListener {
        /** Prints the event to the output stream. */
        public void actionPerformed(ActionEvent e) {
            // Logging only; nothing is created or selected.
            ETA.out.println("FieldRow.FieldCreateNewPrimitiveListener.actionPerformed(" + e + ")");
        }
    }
    
    /** Listener for the selector.  When activated by the user choosing a different item
    from the selector's combo box, this sets the field to have the Object selected
    in the selector. */
    protected class FieldSetListener implements ActionListener {
        /** Sets the fieldData to have the new value in the selector. */
        public void actionPerformed(ActionEvent e) {
            //only set the field if an item other than the first (empty) entry is selected
           if (selectors[0].getSelectedIndex() != 0) {
               // Index 0 is the empty entry, and choosing it leaves the field unchanged. Every
               // other item is cast to ParameterDataInterface.
               fieldData.setValue((ParameterDataInterface)selectors[0].getSelectedItem());
            }
        }
    }
}
