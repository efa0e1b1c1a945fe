/*
 * Tests method calls, field reads and writes, and the inspector, working through the rows of an
 * opened and instantiated Sample. Each step clicks a button or selects a combo item. The test then
 * checks the effect on the object, the returned-object rows, the pool and the status tabs.
 */
package edu.sellania.cpe205.fetter;

import static org.junit.Assert.*;

import javax.swing.JButton;

import org.junit.Test;

/** Calling methods, reading and setting fields, and inspecting objects. */
public class MethodAndFieldTest extends EtaTestCase {

    private MethodRow methodRow(String name) {
        return (MethodRow) row(view.methodRows, name);
    }

    /**
     * Runs the row's MethodData directly rather than clicking its name button.
     */
    private void run(String method) {
        ((MethodData) methodRow(method).methodData).run();
    }

    @Test
    public void callAMethodOnTheMainTestObject() throws Exception {
        Sample obj = openAndInstantiateSample();
        MethodRow add = methodRow("add");
        // Selecting a pool item in add's only combo completes its parameters, which enables the
        // button.
        add.getComboBoxes()[0].setSelectedItem(addItem(Integer.valueOf(5), "five"));
        assertTrue(add.getNameButton().isEnabled());

        run("add");
        assertEquals(5, obj.count);
        // The int result becomes one returned row, with origin "<class>.add" and value "5".
        assertEquals(1, view.returnedRows.size());
        ReturnedData rd = (ReturnedData) view.returnedRows.keySet().iterator().next();
        assertEquals(Sample.class.getName() + ".add", rd.getOriginName());
        assertEquals("5", rd.getValue());
        // shown at once: the new row is laid out
        assertTrue(((ReturnedRow) view.returnedRows.get(rd)).getTypeLabel().getWidth() > 0);

        // A void method's printing reaches the Output tab, and no returned row is added.
        run("shout");
        assertTrue(statusText(0).contains("hello from none"));
        assertEquals(1, view.returnedRows.size());

        // A thrown exception goes to Messages, the row stays usable, and no returned row is added.
        run("fail");
        assertTrue(methodRow("fail").getNameButton().isEnabled());
        assertTrue(statusText(1).contains("IllegalStateException: boom"));
        assertEquals(1, view.returnedRows.size());
    }

    @Test
    public void readAndSetAField() throws Exception {
        Sample obj = openAndInstantiateSample();
        obj.count = 3;
        RowAbstract count = row(view.fieldRows, "count");

        // Clicking a field's name reads it into a new pool item named after the field and selects
        // that item in the field's combo. The field itself keeps its value.
        count.getNameButton().doClick();
        ParameterData read = item("count");
        assertEquals(Integer.valueOf(3), read.getValueObject());
        assertSame(read, count.getComboBoxes()[0].getSelectedItem());
        assertEquals(3, obj.count);
        assertTrue(statusText(2).contains("Get Field Value - count"));

        // Selecting an item in a field combo writes its value into the field at once: 3 becomes 7.
        count.getComboBoxes()[0].setSelectedItem(addItem(Integer.valueOf(7), "seven"));
        assertEquals(7, obj.count);
        assertTrue(statusText(2).contains("Set Field Value - count to seven"));
    }

    @Test
    public void inspectObjectsEditableOrReadOnly() throws Exception {
        Sample inspected = new Sample();
        ParameterData pd = addItem(inspected, "thing");
        ((JButton) ((ParameterRow) view.parameterRows.get(pd)).getValueComponent()).doClick();
        // The inspect button opens the inspector that the model holds in inspect.view.
        ETAInspectorView inspector = (ETAInspectorView) model.inspect.view;
        assertTrue(inspector.isVisible());
        assertTrue(inspector.fieldVisibility.containsKey(SampleBase.class.getName()));
        assertTrue(statusText(2).contains("Inspect 'thing'"));

        RowAbstract label = row(inspector.fieldRows, "label");
        label.getNameButton().doClick();
        // Reading a field in the inspector works as in the main view, making an item named
        // "label".
        assertEquals("none", item("label").getValueObject());
        label.getComboBoxes()[0].setSelectedItem(addItem("changed", "c"));
        assertEquals("changed", inspected.label);

        inspector.closeButton.doClick();
        // Lets already-queued events, such as the closed window's WINDOW_CLOSED, be handled before
        // the visibility and log checks.
        flushEvents();
        assertFalse(inspector.isVisible());
        assertTrue(statusText(2).contains("End Inspect"));

        model.addReturnedData(new Sample(), "Sample.copy");
        ReturnedRow rr = (ReturnedRow) view.returnedRows.values().iterator().next();
        ((JButton) rr.getValueComponent()).doClick();
        ETAInspectorView readOnly = (ETAInspectorView) model.inspect.view;
        // A returned object opens in an inspector whose field combos are disabled.
        assertFalse(row(readOnly.fieldRows, "label").getComboBoxes()[0].isEnabled());
        readOnly.closeButton.doClick();
    }
}
