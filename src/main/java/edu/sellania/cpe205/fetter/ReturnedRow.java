package edu.sellania.cpe205.fetter;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * <code>ReturnedRow</code> represents the GUI components
 * that display a <code>ReturnedData</code> object and let
 * the user inspect, move or remove it.
 */
public class ReturnedRow {
    /**
     * A type label, which tells the caller what type of <code>Object</code>
     * is stored in the <code>ReturnedData</code> object.
     */
    protected JLabel type;
    /**
     * Shows the origin name of the <code>ReturnedData</code>.
     */
    protected JTextField descriptiveName;
    /**
     * A text field showing the primitive value, or a button that opens
     * an inspector for any other <code>Object</code>.
     */
    protected JComponent value;
    protected int valueHashcode;
    /**
     * Reference to the underlying <code>ReturnedData</code> object for this
     * row.
     */
    protected ReturnedDataInterface returnedData;

    public ReturnedRow(ReturnedDataInterface returnedData) {
        this.returnedData = returnedData;
        this.type = new JLabel(returnedData.getTypeName());
        this.descriptiveName = new JTextField(returnedData.getOriginName());
        descriptiveName.setBackground(Color.lightGray);
        // The name field has only this focus listener and no action listener, so typed text is
        // always replaced by the origin name on focus loss. focusGained does nothing, so the field
        // never turns white.
        descriptiveName.addFocusListener(new NameFocusLostListener());

        // Handed out through getRemoveListener and getMoveListener for callers to attach to their
        // own controls.
        this.remover = new RemoveListener();
        this.mover = new MoveListener();

        if (returnedData.isPrimitive()) {
            value = new JTextField(returnedData.getValue());
            value.setBackground(Color.lightGray);
            // The value field has no action listener either, so edits revert to getValue when
            // focus leaves.
            value.addFocusListener(new ValueFocusLostListener());
        } else {
            value = new JButton("Inspect");
            ((JButton) value).addActionListener(new InspectObjectValueListener());
        }
        this.type.addMouseListener(new SelectedListener(this));
        // All components start raised, that is unselected.
        this.type.setBorder(raised);
        this.value.setBorder(raised);
        this.descriptiveName.setBorder(raised);
    }

    public ActionListener getMoveListener() {
        return mover;
    }

    public JTextField getNameTextField() {
        return descriptiveName;
    }

    public ActionListener getRemoveListener() {
        return remover;
    }

    /**
     * Basic <code>ReturnedRow</code> accessor which returns the
     * <code>JLabel</code> telling the type.
     */
    public JLabel getTypeLabel() {
        return this.type;
    }

    /**
     * Return the object that holds the value of this returned data.
     * The precise object depends on whether the value is primitive
     * or not.
     */
    public JComponent getValueComponent() {
        return this.value;
    }

    public boolean isSelected() {
        // Selection is read from the type label; setSelected updates all three borders together.
        return (ReturnedRow.lowered == this.type.getBorder());
    }

    public void setSelected(boolean select) {
        Border newBorder = (select) ? ReturnedRow.lowered : ReturnedRow.raised;
        this.type.setBorder(newBorder);
        this.value.setBorder(newBorder);
        this.descriptiveName.setBorder(newBorder);
    }

    /**
     * This is used in drawing border edges
     */
    protected static Border lowered = BorderFactory.createLoweredBevelBorder();
    /**
     * Shared instances: isSelected and the listeners compare borders by identity, so every row
     * must use exactly these objects.
     */
    protected static Border raised = BorderFactory.createRaisedBevelBorder();
    protected ActionListener remover;
    protected ActionListener mover;

    protected class InspectObjectValueListener implements ActionListener {
        public void actionPerformed(ActionEvent evnt) {
            /* Pass this off to the <code>ReturnedData</code>, and let it
             * take care of opening the inspector.
             */
            ReturnedRow.this.returnedData.inspectObjectValue();
        }
    }

    protected class NameFocusLostListener implements FocusListener {
        public void focusGained(FocusEvent evnt) {
        }

        public void focusLost(FocusEvent evnt) {
            JTextField textField = ((JTextField) evnt.getSource());
            textField.setBackground(Color.lightGray);
            textField.setText(ReturnedRow.this.returnedData.getOriginName());
        }
    }

    protected static class SelectedListener extends MouseAdapter {
        private final ReturnedRow row;

        protected SelectedListener(ReturnedRow row) {
            this.row = row;
        }

        public void mouseClicked(MouseEvent evnt) {
            // Selects when the label is raised, and unselects when it is lowered.
            row.setSelected((row.type.getBorder() != ReturnedRow.lowered));
        }
    }

    protected class MoveListener implements ActionListener {
        public void actionPerformed(ActionEvent evnt) {
            // Moves only while the row is selected, judged by the type label border; ParameterRow
            // checks the name field instead.
            if (ReturnedRow.this.type.getBorder() == ReturnedRow.lowered)
                ReturnedRow.this.returnedData.move();
        }
    }

    protected class RemoveListener implements ActionListener {
        public void actionPerformed(ActionEvent evnt) {
            // Removes only while the row is selected.
            if (ReturnedRow.this.type.getBorder() == ReturnedRow.lowered)
                ReturnedRow.this.returnedData.remove();
        }
    }

    protected class ValueFocusLostListener implements FocusListener {
        public void focusGained(FocusEvent evnt) {
        }

        public void focusLost(FocusEvent evnt) {
            JTextField textField = ((JTextField) evnt.getSource());
            textField.setBackground(Color.lightGray);
            textField.setText(ReturnedRow.this.returnedData.getValue());
        }
    }
}
