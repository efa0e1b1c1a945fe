/*
 * Tests the rules the other tests rely on. It calls the static type-name helpers of ETAMainModel
 * and the PrimitiveValueFactory registry directly. It then checks how a typed combo follows the
 * pool and when a method row's button is enabled. It also checks which visibility tab each member
 * lands under, and that rows of a replaced class stop following the pool.
 */
package edu.sellania.cpe205.fetter;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/** The rules the jobs rest on: type names, factories, the pool, method rows, visibility tabs. */
public class RulesTest extends EtaTestCase {

    @Test
    public void typeNamesUseWrappersAndArrays() {
        // Primitives map to their wrappers, so int becomes java.lang.Integer. Arrays keep their
        // brackets around the mapped element, so int[][] becomes java.lang.Integer[][]. void stays
        // void.
        assertEquals("java.lang.Integer", ETAMainModel.classToName(int.class));
        assertEquals("java.lang.Boolean", ETAMainModel.classToName(boolean.class));
        assertEquals("java.lang.Integer[][]", ETAMainModel.classToName(int[][].class));
        assertEquals("void", ETAMainModel.classToName(void.class));
        assertEquals(Sample.class.getName(), ETAMainModel.classToName(Sample.class));
        assertEquals(String[].class, ETAMainModel.nameToClass("java.lang.String[]"));
        // A round trip through classToName gives Integer.class, not int.class.
        assertEquals(Integer.class, ETAMainModel.nameToClass(ETAMainModel.classToName(int.class)));
    }

    @Test
    public void primitiveFactoriesAreFoundByTypeName() {
        List names = new ArrayList();
        for (Iterator iter = PrimitiveValueFactory.getPrimitiveValueFactories(); iter.hasNext();)
            names.add(iter.next().toString());
        // The nine factories come in exactly this order, and one of them is for strings.
        assertEquals("[float, char, long, double, short, boolean, string, byte, int]", names.toString());

        // The char factory takes the first character of the text: "xyz" gives 'x'.
        assertEquals(Character.valueOf('x'),
                     PrimitiveValueFactory.getAPrimitiveValueFactory("java.lang.Character").getValue("xyz"));
        assertEquals(Boolean.TRUE,
                     PrimitiveValueFactory.getAPrimitiveValueFactory("java.lang.Boolean").getValue("TRUE"));
        // A name that is not a primitive wrapper has no factory and gives null.
        assertNull(PrimitiveValueFactory.getAPrimitiveValueFactory("java.lang.Object"));
        try {
            // 128 is past the byte maximum of 127, and the factory throws NumberFormatException
            // instead of wrapping the value.
            PrimitiveValueFactory.getAPrimitiveValueFactory("java.lang.Byte").getValue("128");
            fail("128 is out of the byte range");
        } catch (NumberFormatException expected) {
        }
        try {
            // The int factory rejects text with a decimal point.
            PrimitiveValueFactory.getAPrimitiveValueFactory("java.lang.Integer").getValue("1.0");
            fail("1.0 is no int");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void poolFiltersByTypeAndReplaysToLateListeners() {
        ParameterData one = addItem(Integer.valueOf(1), "one");
        addItem("text", "text");
        ParameterObjectComboBox numbers = new ParameterObjectComboBox("java.lang.Number");
        model.addParameterDataListener(numbers);
        // Registering the combo replays the existing pool. "one" is a Number and "text" is not.
        // The count is 2 because index 0 holds no item, which puts "one" at index 1.
        assertEquals(2, numbers.getItemCount());
        assertSame(one, numbers.getItemAt(1));

        model.addParameterData(Double.valueOf(2), "two");
        model.addParameterData("more", "more");
        // Later additions are filtered the same way: the Double is added and the String is not,
        // giving 3.
        assertEquals(3, numbers.getItemCount());
        assertSame(item("two"), numbers.getItemAt(2));
        // Unregistering stops the combo from receiving pool events after the test.
        model.removeParameterDataListener(numbers);
    }

    @Test
    public void methodRowRunsOnlyWithEveryParameterChosen() throws Exception {
        openAndInstantiateSample();
        MethodRow shout = (MethodRow) row(view.methodRows, "shout");
        MethodRow add = (MethodRow) row(view.methodRows, "add");
        // shout takes no parameters, so it is valid at once, while add's int parameter is still
        // unchosen.
        assertTrue(shout.isParametersValid());
        assertFalse(add.isParametersValid());
        assertFalse(add.getNameButton().isEnabled());

        add.getComboBoxes()[0].setSelectedItem(addItem(Integer.valueOf(4), "four"));
        assertTrue(add.isParametersValid());
        assertTrue(add.getNameButton().isEnabled());

        // unselect returns the combo to holding no item, which disables the button again.
        add.getComboBoxes()[0].unselect();
        assertFalse(add.getNameButton().isEnabled());
    }

    /**
     * Finds Sample's pane, then the tab with the given title. It asserts that the row's name
     * button sits inside that tab's scrolled panel.
     */
    private void assertTab(java.util.Map visibility, RowAbstract row, String tab) {
        VisibilityTabbedPane vtp = (VisibilityTabbedPane) visibility.get(Sample.class.getName());
        java.awt.Container panel = (java.awt.Container)
            ((javax.swing.JScrollPane) vtp.getComponentAt(vtp.indexOfTab(tab))).getViewport().getView();
        assertTrue(row.getNameButton().getText() + " under " + tab,
                   panel.isAncestorOf(row.getNameButton()));
    }

    @Test
    public void membersGoUnderTheirVisibilityTab() {
        model.setMainTestClass(Sample.class.getName());
        assertTab(view.fieldVisibility, row(view.fieldRows, "count"), "public");
        assertTab(view.fieldVisibility, row(view.fieldRows, "label"), "protected");
        assertTab(view.fieldVisibility, row(view.fieldRows, "weight"), "private");
        // A member declared with no access modifier goes under "package local".
        assertTab(view.fieldVisibility, row(view.fieldRows, "serial"), "package local");
        assertTab(view.methodVisibility, row(view.methodRows, "shout"), "public");
        assertTab(view.methodVisibility, row(view.methodRows, "getWeight"), "protected");
        assertTab(view.methodVisibility, row(view.methodRows, "secret"), "private");
        // twice is static synchronized and is placed only by its package access.
        assertTab(view.methodVisibility, row(view.methodRows, "twice"), "package local");
    }

    @Test
    public void rowsOfAClosedClassNoLongerFollowThePool() throws Exception {
        openAndInstantiateSample();
        addItem("a", "a");
        ParameterData b = addItem("b", "b");
        ParameterObjectComboBox oldLabel = row(view.fieldRows, "label").getComboBoxes()[0];
        oldLabel.setSelectedItem(b);

        Sample second = openAndInstantiateSample();
        // b is removed from the pool after a second Sample replaces the first.
        b.remove();

        // Choosing b in the first class's label combo did not reach the new object.
        assertEquals("none", second.label);
        // The old combo still shows b after it leaves the pool, so it no longer receives pool
        // events.
        assertSame(b, oldLabel.getSelectedItem());
    }
}
