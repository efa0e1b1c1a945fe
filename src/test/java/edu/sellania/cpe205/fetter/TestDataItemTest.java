/*
 * Tests test data items: creating a primitive one through its dialog, renaming it and changing its
 * value through its row, and deleting items. It also covers clearing the whole pool and moving or
 * deleting returned objects. Rows are selected by a dispatched click on their type label, and then
 * the view's buttons act on the selection. The checks look at the pool, at the combos of Sample's
 * rows that follow it, and at the session log.
 */
package edu.sellania.cpe205.fetter;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.Test;

/** New primitive test data items, editing and removing them, and returned objects. */
public class TestDataItemTest extends EtaTestCase {

    /**
     * Dispatches a single synthetic click at (1, 1), which is how the tests select a row.
     */
    private void click(JComponent c) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                                       0, 1, 1, 1, false));
    }

    /**
     * add takes an int, so its combo shows which Integer items reach a row through the pool.
     */
    private ParameterObjectComboBox addCombo() {
        return row(view.methodRows, "add").getComboBoxes()[0];
    }

    /**
     * Compares by identity, so an equal value under another item does not count.
     */
    private boolean comboHolds(ParameterObjectComboBox combo, Object item) {
        for (int i = 0; i < combo.getItemCount(); i++)
            if (combo.getItemAt(i) == item)
                return true;
        return false;
    }

    @Test
    public void newPrimitiveTestDataItem() {
        model.setMainTestClass(Sample.class.getName());
        CreatePrimitiveDialog dialog = view.createPrimitive;
        // Selects the factory listed as "int", one of the names RulesTest asserts.
        for (int i = 0; i < dialog.primitiveTypeSelector.getItemCount(); i++)
            if (dialog.primitiveTypeSelector.getItemAt(i).toString().equals("int"))
                dialog.primitiveTypeSelector.setSelectedIndex(i);
        dialog.userSelectedValue.setText("42");
        dialog.userSelectedName.setText("n");

        // onOK parses the value text; the test then hands the object and name to the model.
        dialog.onOK();
        assertTrue(dialog.getStatus());
        model.addParameterData(dialog.getObject(), dialog.getName());

        ParameterData n = item("n");
        assertEquals(Integer.valueOf(42), n.getValueObject());
        ParameterRow pr = (ParameterRow) view.parameterRows.get(n);
        assertEquals("java.lang.Integer", pr.getTypeLabel().getText());
        // A primitive item shows its wrapper type name and an editable text field holding its
        // value.
        assertEquals("42", ((JTextField) pr.getValueComponent()).getText());
        assertTrue(comboHolds(addCombo(), n));
        // The new Integer reaches add's int combo but not the String combo of the label field.
        assertFalse(comboHolds(row(view.fieldRows, "label").getComboBoxes()[0], n));
        assertTrue(statusText(2).contains("Create Test Data Item 'n' - int with value 42"));

        // shown again and closed by its window: the last OK no longer counts
        dialog.setModal(false);
        // The dialog is made non-modal first so that setVisible returns instead of blocking the
        // event thread the test runs on. Modality is restored after the close.
        dialog.setVisible(true);
        dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
        dialog.setModal(true);
        assertFalse(dialog.isVisible());
        assertFalse(dialog.getStatus());
    }

    @Test
    public void renameAndRevalueAPrimitiveItem() {
        ParameterData a = addItem(Integer.valueOf(1), "a");
        ParameterRow pr = (ParameterRow) view.parameterRows.get(a);

        pr.getNameTextField().setText("b");
        // postActionEvent acts as pressing Enter, which is what commits the new name.
        pr.getNameTextField().postActionEvent();
        assertEquals("b", a.getDescriptiveName());
        assertTrue(statusText(2).contains("Rename 'a' to 'b'"));

        JTextField value = (JTextField) pr.getValueComponent();
        value.setText("9");
        value.postActionEvent();
        // The value text is parsed by the item's type: "9" becomes Integer 9.
        assertEquals(Integer.valueOf(9), a.getValueObject());
        assertTrue(statusText(2).contains("Change 'b' value to 9"));
    }

    @Test
    public void removeSelectedItemsAndCleanAll() {
        model.setMainTestClass(Sample.class.getName());
        ParameterData gone = addItem(Integer.valueOf(1), "gone");
        ParameterData kept = addItem(Integer.valueOf(2), "kept");
        ParameterRow goneRow = (ParameterRow) view.parameterRows.get(gone);

        // A click on the type label selects the row, and deleteParam removes the selected rows.
        click(goneRow.getTypeLabel());
        assertTrue(goneRow.isSelected());
        view.deleteParam.doClick();

        assertNull(item("gone"));
        // An item removed from the pool also leaves the combos that showed it.
        assertFalse(comboHolds(addCombo(), gone));
        assertSame(kept, item("kept"));
        assertTrue(statusText(2).contains("Delete 'gone'"));

        view.cleanAllAction.actionPerformed(null);
        assertTrue(view.parameterRows.isEmpty());
        // After clean all, the combo keeps only its entry at index 0, which holds no item.
        assertEquals(1, addCombo().getItemCount());
    }

    @Test
    public void moveOrRemoveReturnedObjects() {
        model.addReturnedData(Integer.valueOf(3), "Sample.add");
        model.addReturnedData("x", "Sample.describe");
        // The two returned objects are told apart by their origin names.
        ReturnedData moved = null, removed = null;
        for (Object o : view.returnedRows.keySet()) {
            ReturnedData rd = (ReturnedData) o;
            if (rd.getOriginName().equals("Sample.add")) moved = rd; else removed = rd;
        }

        click(((ReturnedRow) view.returnedRows.get(moved)).getTypeLabel());
        view.moveReturned.doClick();
        // Moving a returned object takes it out of the returned rows and adds it to the pool under
        // its origin name, with the same value 3.
        assertFalse(view.returnedRows.containsKey(moved));
        assertEquals(Integer.valueOf(3), item("Sample.add").getValueObject());
        assertTrue(statusText(2).contains("Move 'Sample.add' to Test Data Item list"));

        click(((ReturnedRow) view.returnedRows.get(removed)).getTypeLabel());
        view.deleteReturned.doClick();
        assertTrue(view.returnedRows.isEmpty());
        // Deleting a returned row adds nothing to the pool.
        assertNull(item("Sample.describe"));
    }
}
