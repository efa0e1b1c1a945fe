package edu.sellania.cpe205.fetter;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * <code>ParameterRow</code> represents the GUI components
 * that represent <code>ParameterData</code> objects in 
 * the top panel of the GUI, showing the set of available
 * parameters that has been entered by the user.
 * This structure should not be public, since it is specific
 * to the <code>ETAMainView</code> instance that constructs
 * this. This object is meant to be a pluggable object in
 * any <code>JComponent</code> instance.
 */
public class ParameterRow
{
	/**
	 * A type label, which tells the caller what type of <code>Object</code> 
	 * is stored in the <code>ParameterData</code> object.
	 */
	protected JLabel type;

	/**
	 * This field does not change. It may hold a blank string, or some form
	 * of description that the user entered describing the <code>ParameterData</code>.
	 */
	protected JTextField descriptiveName;

	/**
	 * This field may be as a text field for editing the primitive <code>Object</code>
	 * or as a button that opens another interface for editing the <code>Object</code>.
	 * If a <code>JTextField</code> is used, the value as shown in the underlying 
	 * <code>ParameterData</code> object.
	 */
	protected JComponent value;

	/**
	 * Reference to the underlying <code>ParameterData</code> object for this
	 * row.
	 */
	protected ParameterDataInterface parameterData;

        /**
         * This is used in drawing border edges
         */
	protected static Border lowered = BorderFactory.createLoweredBevelBorder();
	/**
	 * Shared instances: selection is detected by comparing a component's border against lowered by
	 * identity. Every row must use exactly these two objects.
	 */
	protected static Border raised = BorderFactory.createRaisedBevelBorder();

	/**
	 * Figure out what to use to display this <code>ParameterData</code>
	 * value object. If it is a primitive, then create the text fields
	 */
	public ParameterRow(ParameterDataInterface parameterData)
	{
		super();

		/* Type label will never change. */
		this.type = new JLabel(parameterData.getTypeName());

		/* Same descriptive name will never change. It may be missing
		 * or it may be added by the user
		 */
		this.descriptiveName =
			new JTextField(parameterData.getDescriptiveName());
                // Gray marks a field that is not being edited; it turns white while the field has
                // focus.
                this.descriptiveName.setBackground(Color.lightGray);
                this.descriptiveName.addActionListener(new ChangeNameListener());
                this.descriptiveName.addFocusListener(new ChangeNameShadeListener());
                this.descriptiveName.addKeyListener(new ChangeNameShadeListener());

		/* If it is primitive, we want to allow the value to be updated
		 * so the value is a text field that generates events when
		 * <return> is pressed.
		 */
		if (parameterData.isPrimitive())
		{
			this.value = new JTextField(parameterData.getValue());
			// JTextField(String) leaves the column count at 0, so this branch always runs here.
			if (((JTextField)this.value).getColumns() == 0)
			{
			    // make sure the field has at least one column
			    ((JTextField)this.value).setColumns(1);
			}
			((JTextField)this.value).addActionListener(
                            new ChangePrimitiveValueListener());
                        this.value.setBackground(Color.lightGray);
                        this.value.addFocusListener(
                            new ChangePrimitiveValueShadeListener());
                        this.value.addKeyListener(
                            new ChangePrimitiveValueShadeListener());
		}

		/* If it is not primitive, then the button is added.
		 * When pressed, it will call the <code>ParameterData</code> object
		 * to inspect value
		 */
		else
		{
			// Non-primitive values get a button with no shade or key listeners.
			this.value = new JButton("inspect");
			((JButton)this.value).addActionListener(
			   new InspectObjectValueListener());
		}

		// All components start raised, that is unselected.
		this.value.setBorder(raised);

	    this.removeListener = new RemoveListener();

		/* Store the reference to the underlying <code>ParameterData</code>
		 * object.
		 */
		this.parameterData = parameterData;

		// Clicking the type label toggles selection of the whole row.
		this.type.addMouseListener(new SelectedListener(this));
		this.type.setBorder(raised);
                this.descriptiveName.setBorder(raised);

		// This instance, not removeListener, is the one getRemoveListener hands out.
		this.remover = new RemoveListener();
	}

	public JTextField getNameTextField()
	{
	    return descriptiveName;
	}

	public ActionListener getRemoveListener()
	{
	    return remover;
	}

	/**
	 * Basic <code>ParameterRow</code> accessor which returns the
	 * <code>JLabel</code> telling the type.
	 */
	public JLabel getTypeLabel()
	{
		return this.type;
	}

	/**
	 * Return the object that holds the value of this parameter.
	 * The precise object depends on whether this parameter is primitive
	 * or not.
	 */
	public JComponent getValueComponent()
	{
		return this.value;
	}

      public boolean isSelected()
      {
	 // Reads selection from the type label alone; setSelected changes all three borders together.
	 return (ParameterRow.lowered == this.type.getBorder());
      }

      /**
       * Removes unconditionally, unlike RemoveListener, which requires the row to be selected.
       */
      public void remove()
      {
	 ETA.out.println("Class: ParameterRow method: remove");
         this.parameterData.remove();
      }

      public void setSelected(boolean select)
      {
	  Border newBorder = (select)? ParameterRow.lowered: ParameterRow.raised;
	  this.value.setBorder(newBorder);
	  this.type.setBorder(newBorder);
      this.descriptiveName.setBorder(newBorder);
      }

   protected class ChangePrimitiveValueListener implements ActionListener
   {
      public void actionPerformed(ActionEvent evnt)
      {
         JTextField textField = (JTextField)evnt.getSource();
         ParameterRow.this.parameterData.changePrimitiveValue(textField.getText());
         // Moving focus away triggers focusLost in ChangePrimitiveValueShadeListener. That shades
         // the field gray and reloads the text from getValue, so the user sees the value as
         // parsed.
         ParameterRow.this.type.requestFocus();
      }
   }

   protected class ChangeNameListener implements ActionListener
   {
      public void actionPerformed(ActionEvent evnt)
      {
         ParameterRow.this.parameterData.changeName(ParameterRow.this.descriptiveName.getText());
         ParameterRow.this.type.requestFocus();
      }
   }

   protected class ChangeNameShadeListener implements FocusListener, KeyListener
   {
      public void focusGained(FocusEvent evnt)
      {
         ((JTextField)evnt.getSource()).setBackground(Color.white);
      }
      public void focusLost(FocusEvent evnt)
      {
         JTextField textField = ((JTextField)evnt.getSource());
         textField.setBackground(Color.lightGray);
         // The text reverts to the stored name, so an edit not committed with Enter is discarded.
         textField.setText(ParameterRow.this.parameterData.getDescriptiveName());
      }
      public void keyPressed(KeyEvent evnt)
      {
      }
      public void keyReleased(KeyEvent evnt)
      {
         // Escape moves focus away; through focusLost, this discards the uncommitted edit.
         if(evnt.getKeyCode() == KeyEvent.VK_ESCAPE)
            ParameterRow.this.type.requestFocus();
      }
      public void keyTyped(KeyEvent evnt)
      {
      }
   }

   protected class ChangePrimitiveValueShadeListener implements FocusListener, KeyListener
   {
      public void focusGained(FocusEvent evnt)
      {
         ((JTextField)evnt.getSource()).setBackground(Color.white);
      }
      public void focusLost(FocusEvent evnt)
      {
         JTextField textField = ((JTextField)evnt.getSource());
         textField.setBackground(Color.lightGray);
         // Shows the stored value, dropping any uncommitted text.
         textField.setText(ParameterRow.this.parameterData.getValue());
      }
      public void keyPressed(KeyEvent evnt)
      {
      }
      public void keyReleased(KeyEvent evnt)
      {
         if(evnt.getKeyCode() == KeyEvent.VK_ESCAPE)
			ParameterRow.this.type.requestFocus();
      }
      public void keyTyped(KeyEvent evnt)
      {
      }
   }

   protected static class SelectedListener extends MouseAdapter
   {
      private final ParameterRow row;

      protected SelectedListener(ParameterRow row)
      {
         this.row = row;
      }

      public void mouseClicked(MouseEvent evnt)
      {
		 // Selects when the label is raised, and unselects when it is lowered.
		 row.setSelected((row.type.getBorder() != ParameterRow.lowered));
      }
   }

   protected class InspectObjectValueListener 
	implements ActionListener
   {
      public void actionPerformed(ActionEvent evnt)
      {
	/* Pass this off to the <code>ParameterData</code>, and let it
	 * take care of opening the inspector.
	 */
	 ParameterRow.this.parameterData.inspectObjectValue();
      }
   }

   protected class RemoveListener implements ActionListener
   {
      public void actionPerformed(ActionEvent evnt)
      {
        // Removes only while the row is selected. The name field's border is checked, which
        // setSelected keeps in step with the type label.
        if(ParameterRow.this.descriptiveName.getBorder() == ParameterRow.lowered)
	    ParameterRow.this.parameterData.remove();
      }
   }

	protected ActionListener remover;

	protected RemoveListener removeListener;

}
