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
      // The listener is created but not kept or registered, so no button fires it.
      new ParameterEnabler();
   }

   public JRadioButton getConstructorButton()
   {
      ETA.out.println("ConstructorRow.getConstructorButton");
      return null;
   }

   /**
    * Callers get null here, so they must not index the result.
    */
   public ParameterDataInterface[] getParameterValues()
   {
      ETA.out.println("ConstructorRow.getParamterValues");
      return null;
   }

   /**
    * Always answers true, so every row counts as fully selected whatever its combo boxes hold.
    */
   public boolean isAllSelected()
   {
      ETA.out.println("ConstructorRow.isAllSelected");
      return true;
   }

   protected class ParameterEnabler implements ActionListener {

      public void actionPerformed(ActionEvent e)
      {
         ETA.out.println("ParamterEnabler.actionPerformed");
      }
   }
   

}
