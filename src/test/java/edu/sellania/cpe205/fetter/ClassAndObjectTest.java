/*
 * Tests opening a class and building its main test object, checking the view's visibility maps,
 * member rows, dialogs and status tabs against what the model was asked to do. Each test starts
 * from EtaTestCase's freshly started program with an empty pool and runs on the event dispatch
 * thread. The dialog tests choose a constructor by its radio button and find that constructor's
 * ConstructorRow through the button's model. They fill the parameter combos with pool items, call
 * onOk, and then pass the dialog's constructor, parameters and name to the model.
 */
package edu.sellania.cpe205.fetter;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JButton;

import org.junit.Test;

/** Opening a class, instantiating it, object test data items and the preview. */
public class ClassAndObjectTest extends EtaTestCase {

    /**
     * Scans the dialog's button group for the radio whose label equals text exactly and returns
     * null when none does, so a caller that clicks the result then fails with a
     * NullPointerException.
     */
    private AbstractButton radio(InstantiateClassDialog dialog, String text) {
        Enumeration e = dialog.constructorRadios.getElements();
        while (e.hasMoreElements()) {
            AbstractButton b = (AbstractButton) e.nextElement();
            if (b.getText().equals(text))
                return b;
        }
        return null;
    }

    /**
     * The row map is keyed by the radio's ButtonModel, not by the button itself, so the lookup
     * goes through getModel().
     */
    private ConstructorRow constructorRow(InstantiateClassDialog dialog, AbstractButton radio) {
        return (ConstructorRow) dialog.constructorRowMap.get(radio.getModel());
    }

    @Test
    public void openClassListsMembersByDeclaringClass() {
        // The return value is true once the class is found; an unknown name gives false, as the
        // next test shows.
        assertTrue(model.setMainTestClass(Sample.class.getName()));

        // There is one visibility pane for each declaring type: Sample, its superclass, the
        // Comparable interface and Object.
        assertTrue(view.methodVisibility.containsKey(Sample.class.getName()));
        assertTrue(view.methodVisibility.containsKey(SampleBase.class.getName()));
        assertTrue(view.methodVisibility.containsKey("java.lang.Comparable"));
        assertTrue(view.methodVisibility.containsKey("java.lang.Object"));
        assertTrue(view.fieldVisibility.containsKey(SampleBase.class.getName()));
        // The four tabs are public, protected, private and package local, the titles RulesTest
        // looks up.
        assertEquals(4, ((VisibilityTabbedPane) view.methodVisibility
                .get(Sample.class.getName())).getTabCount());
        // getClass is declared in Object and still gets a row of its own.
        assertNotNull(row(view.methodRows, "getClass"));
        assertNotNull(row(view.fieldRows, "ready"));
        // static synchronized: two modifier icons; the rows wait for a main test object
        RowAbstract twice = row(view.methodRows, "twice");
        assertEquals(2, twice.getModifierPanel().getComponentCount());
        assertFalse(twice.getNameButton().isEnabled());
        // Instance field rows start disabled too, until instantiation.
        assertFalse(row(view.fieldRows, "count").getNameButton().isEnabled());

        // Opening a class replaces the previous class's panes and rows. Object has one declaring
        // type and no fields, and Sample's shout row is gone.
        assertTrue(model.setMainTestClass("java.lang.Object"));
        assertEquals(1, view.methodVisibility.size());
        assertTrue(view.fieldRows.isEmpty());
        assertNull(row(view.methodRows, "shout"));
    }

    @Test
    public void unknownClassIsReportedAndRejected() {
        assertFalse(model.setMainTestClass("no.such.Missing"));
        // The failure is reported on tab 1, Messages.
        assertTrue(statusText(1).contains("no.such.Missing not found in classpath"));
    }

    @Test
    public void instantiateWithChosenTestDataItems() throws Exception {
        model.setMainTestClass(Sample.class.getName());
        // The items are later picked by their names, "s" and "d", through item().
        addItem("hi", "s");
        addItem(Double.valueOf(2.5), "d");
        InstantiateClassDialog dialog = new InstantiateClassDialog(true, view,
                Sample.class.getDeclaredConstructors(), model);
        // A radio label is the simple class name, a space, then the parameter type names in
        // parentheses. The double parameter reads java.lang.Double because classToName maps
        // primitives to their wrappers.
        AbstractButton twoArgs = radio(dialog, "Sample (java.lang.String, java.lang.Double)");
        twoArgs.doClick();
        ConstructorRow row = constructorRow(dialog, twoArgs);
        assertSame(twoArgs, row.getConstructorButton());
        row.parameterValues[0].setSelectedItem(item("s"));
        row.parameterValues[1].setSelectedItem(item("d"));
        // This name becomes the pool item that holds the new object.
        dialog.userSelectedName.setText("mine");

        dialog.onOk();
        assertTrue(dialog.getStatus());
        // The test passes the dialog's choices to the model, which builds the object.
        model.instantiateClass(dialog.getSelectedConstructor(), dialog.getParameters(),
                               dialog.getName());

        Sample made = (Sample) model.getMainTestObject();
        // The object was built from the chosen items: label "hi", and weight 2.5 taken from the
        // Double item.
        assertEquals("hi", made.label);
        assertEquals(2.5, made.getWeight(), 0.0);
        // The new object is also in the pool under "mine", as the same instance.
        assertSame(made, item("mine").getValueObject());
        // Once a main test object exists, the instance method and field rows are enabled.
        assertTrue(row(view.methodRows, "shout").getNameButton().isEnabled());
        assertTrue(row(view.fieldRows, "count").getNameButton().isEnabled());
        // The session log names the class and the parameter items in argument order.
        assertTrue(statusText(2).contains("Instantiate Class - " + Sample.class.getName() + " (s, d)"));
    }

    @Test
    public void constructorRowIsCompleteOnlyWithoutPlaceholders() {
        model.setMainTestClass(Sample.class.getName());
        addItem("hi", "s");
        InstantiateClassDialog dialog = new InstantiateClassDialog(true, view,
                Sample.class.getDeclaredConstructors(), model);
        ConstructorRow none = constructorRow(dialog, radio(dialog, "Sample ()"));
        // The no-argument row is complete from the start and has no parameter combos.
        assertTrue(none.isAllSelected());
        assertEquals(0, none.getParameterValues().length);

        ConstructorRow two = constructorRow(dialog,
                radio(dialog, "Sample (java.lang.String, java.lang.Double)"));
        assertFalse(two.isAllSelected());
        two.parameterValues[0].setSelectedItem(item("s"));
        // The Double slot still holds no item, so choosing only the first parameter leaves the row
        // incomplete.
        assertFalse(two.isAllSelected());
    }

    @Test
    public void objectTestDataItemFromAConstructor() {
        // The flag is false here, and the result goes to addParameterData rather than
        // instantiateClass, so the object becomes a pool item and not the main test object.
        InstantiateClassDialog dialog = new InstantiateClassDialog(false, view,
                StringBuilder.class.getDeclaredConstructors(), model);
        radio(dialog, "StringBuilder ()").doClick();
        dialog.userSelectedName.setText("sb");

        dialog.onOk();
        assertTrue(dialog.getStatus());
        model.addParameterData(dialog.getSelectedConstructor(), dialog.getParameters(),
                               dialog.getName());

        assertTrue(item("sb").getValueObject() instanceof StringBuilder);
        ParameterRow pr = (ParameterRow) view.parameterRows.get(item("sb"));
        // An item that is not primitive shows an "inspect" button where a primitive one shows a
        // text field.
        assertEquals("inspect", ((JButton) pr.getValueComponent()).getText());
        // A call with no arguments is logged as "( )".
        assertTrue(statusText(2).contains("Create Test Data Item 'sb' - java.lang.StringBuilder( )"));
    }

    @Test
    public void componentsArePreviewedUntilTheNextOpenClass() throws Exception {
        model.setMainTestClass(java.awt.Canvas.class);
        model.instantiateClass(java.awt.Canvas.class.getConstructor(new Class[0]),
                               new ParameterDataInterface[0], "canvas");
        // Instantiating an AWT Canvas shows it in the preview window, titled with its class name.
        assertTrue(view.preview.isVisible());
        assertEquals("Component View java.awt.Canvas", view.preview.getTitle());

        model.setMainTestClass(Frame.class);
        // Opening another class hides the preview.
        assertFalse(view.preview.isVisible());
        model.instantiateClass(Frame.class.getConstructor(new Class[0]),
                               new ParameterDataInterface[0], "frame");
        Frame frame = (Frame) model.getMainTestObject();
        assertTrue(frame.isVisible());
        // A Frame is itself shown, and the preview stays hidden.
        assertFalse(view.preview.isVisible());
        // Disposing the frame keeps it from outliving the test.
        frame.dispose();
    }
}
