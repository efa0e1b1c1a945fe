package edu.sellania.cpe205.fetter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Modifier;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One row per method. The name button invokes it, there is one selector per parameter, and a label
 * shows the return type beside the modifier icons.
 */
public class MethodRow extends RowAbstract implements MethodRowInterface {
    
    /**This is the console for the Method.  It holds the ParameterObjectComboBox for the
    Method's parameter type and the MethodDataInterface for the Method it represents. */
    protected MethodDataInterface methodData;
    /** Constructs a MethodRow set up with reasonable defaults for the given method data. */
    public MethodRow(MethodDataInterface methodData) {
        
        super();
        
        //set the methodData
        this.methodData = methodData;
        
        //add the button which allows the Method to execute
        this.name = new JButton(this.methodData.getName());
        // The listener invokes only when every selector holds a non-empty entry.
        ActionListener methodInvokeListener = new InvokeMethodListener();
        this.name.addActionListener(methodInvokeListener);
        
        //set the return type
        type = new JLabel(this.methodData.getReturnType());
        
        //initialize the selectors array
        selectors = new ParameterObjectComboBox[this.methodData.getParameterTypeNames().length];
        
        //for every parameter the method takes, set a selector
        for (int i=0; i<selectors.length; i++) {
            // Selector i corresponds to parameter i, so getParameters returns values in
            // declaration order.
            selectors[i] = new ParameterObjectComboBox(this.methodData.getParameterTypeNames()[i]);
            // Every selection change recomputes whether the name button is enabled.
            selectors[i].addActionListener(new ParametersListener());
        }
        
        modifierPanel = new JPanel();
        
        //determine if certain modifiers are set & put the corresponding images into the panel
        int mods = this.methodData.getModifiers();
        // Icons are added in the fixed order static, final, synchronized, native, abstract. A
        // method with none of these leaves the panel empty.
        if(Modifier.isStatic(mods)) 
            modifierPanel.add(new JLabel(
                    new ImageIcon(getClass().getClassLoader().getResource("edu/sellania/cpe205/fetter/images/static.gif"))
            ));
        if(Modifier.isFinal(mods))
            modifierPanel.add(new JLabel(
                    new ImageIcon(getClass().getClassLoader().getResource("edu/sellania/cpe205/fetter/images/final.gif"))
            ));
        if(Modifier.isSynchronized(mods))
            modifierPanel.add(new JLabel(
                    new ImageIcon(getClass().getClassLoader().getResource("edu/sellania/cpe205/fetter/images/synchronized.gif"))
            ));
        if(Modifier.isNative(mods))
            modifierPanel.add(new JLabel(
                    new ImageIcon(getClass().getClassLoader().getResource("edu/sellania/cpe205/fetter/images/native.gif"))
            ));
        if(Modifier.isAbstract(mods))
            modifierPanel.add(new JLabel(
                    new ImageIcon(getClass().getClassLoader().getResource("edu/sellania/cpe205/fetter/images/abstract.gif"))
            ));
        
    }
    
    
    
    /**
     * Returns the item at each selected index, including the empty entry 0. Callers check
     * isParametersValid before relying on the result.
     */
    public ParameterDataInterface[] getParameters() {
        ParameterDataInterface[] params;
        int numSelectors = this.selectors.length;
        int selectedIndex = 0;
        params = new ParameterDataInterface[numSelectors];

        for(int i = 0; i < numSelectors; i++) {
            selectedIndex = this.selectors[i].getSelectedIndex();
            params[i] = (ParameterDataInterface)this.selectors[i].getItemAt(selectedIndex);
        }
        
        return params;
    }
    
    // Returns true if none of the selectors has its first entry selected,
    // returns false otherwise
    public boolean isParametersValid() {
        boolean parametersValid = true;
        for(int i = 0; i < selectors.length; i++) {
            // Index 0 is the empty entry. A method with no parameters is always valid, so its
            // button stays usable.
            if(selectors[i].getSelectedIndex() == 0) {
                parametersValid = false;
            }
        }
        return parametersValid;
    }
    
    /**
     * Overrides RowAbstracts setEnabled and unselects all of the selectors if setting
     * enabled to 'true.'
     */
    public void setEnabled(boolean enable) {
        // The superclass call sets every component's state first, then the name button is turned
        // back off if any selector is on its empty entry.
        super.setEnabled(enable);
        if(!isParametersValid()) {
            name.setEnabled(false);
        }
        //if enabling the methodRow, unselect the selectors.
        if (enable) {
            // Enabling happens after a run, so each new invocation starts with the selectors
            // cleared.
            for (int i=0; enable && i < selectors.length; i++) {
                selectors[i].unselect();
            }
        }
    }
    
    //------------------------------------------------ MethodRow listeners----------------------------------------------------//
    
    /**Invokes the method if the parameters are valid */
    protected class InvokeMethodListener implements ActionListener {
        /**Runs the method */
        public void actionPerformed(ActionEvent event) {
            
            //if the parameters are valid, invoke the method
            if(isParametersValid()) {
                // Returns at once. MethodData.run disables this row while the method executes.
                methodData.invokeMethod();
            }
        }
    }
    
    /**Asks the method data to create a primitive and selects the last item
    of its combo box. */
    protected class CreatePrimitiveListener implements ActionListener {
        /**The ParameterObjectComboBox for the Parameter that isn't yet set. */
        protected ParameterObjectComboBox comboBox; 
        
        public CreatePrimitiveListener(ParameterObjectComboBox comboBox) {
            this.comboBox = comboBox;
        }
        
        public void actionPerformed(ActionEvent e) {
            this.comboBox.getTypeName();
            methodData.createPrimitive("val", "str");
            //record what selector was set
            this.comboBox.selectLast();
        }
    }
    
    /**Enables or disables the actual running of the method depending on if the 
    ParameterObjectComboBoxes for this MethodRow have something other than their first entry selected */
    protected class ParametersListener implements ActionListener {
        /**Check if the parameters are all true and set the active-ness of this method. */
        public void actionPerformed(ActionEvent e) {
            
            // The button is enabled exactly when no selector is on its empty entry.
            name.setEnabled(isParametersValid());
        }
    }
    
} // end MethodRow
