package edu.sellania.cpe205.fetter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

/**
A row of the constructor table. Has a selection, a label, an return type,
and list of parameters (a parameter type and default value.)
*/

public class ConstructorRow{
   
   protected ParameterObjectComboBox [] parameterValues;
      // These are the drop down boxes that allow you to input
      // values for std constructors or add them through the pool.
   
   protected JRadioButton constuctorButton; 
      // This is located in the leftmost column,
      // Allows you to select a constructor to use
      // when creating a class.
      
   /**
   Constructs a ConstructorRow
   
   @param b the JRadioButton that selects this constructor.
   @param comboBoxes the ParameterObjectComboBox[]
   */

   public ConstructorRow(JRadioButton b, ParameterObjectComboBox [] comboBoxes)
   {
      ETA.out.println("ConstructorRow.()");
      constuctorButton = b;
      parameterValues = comboBoxes;
      // The listener is created but not kept or registered, so no button fires it.
      new ParameterEnabler();
   }

   public JRadioButton getConstructorButton()
   {
      ETA.out.println("ConstructorRow.getConstructorButton");
      return constuctorButton;
   }

   /**
    * Returns the test data item chosen in each combo box, in the constructor's parameter order.
    * Callers check isAllSelected first, since a placeholder entry is not a test data item.
    */
   public ParameterDataInterface[] getParameterValues()
   {
      ETA.out.println("ConstructorRow.getParamterValues");
      ParameterDataInterface[] values = new ParameterDataInterface[parameterValues.length];
      for (int i = 0; i < parameterValues.length; i++)
         values[i] = (ParameterDataInterface)parameterValues[i].getSelectedItem();
      return values;
   }

   /**
    * False while any combo box is still on its placeholder entry 0.
    */
   public boolean isAllSelected()
   {
      ETA.out.println("ConstructorRow.isAllSelected");
      for (int i = 0; i < parameterValues.length; i++)
         if (parameterValues[i].getSelectedIndex() == 0)
            return false;
      return true;
   }

   protected class ParameterEnabler implements ActionListener {

      public void actionPerformed(ActionEvent e)
      {
         ETA.out.println("ParamterEnabler.actionPerformed");
      }
   }
   

}
