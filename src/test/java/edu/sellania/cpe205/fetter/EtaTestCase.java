package edu.sellania.cpe205.fetter;

import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * Shared start for the tests: the program as ETA.main shows it, with an empty object pool. Each
 * test runs on the event dispatch thread, so it never races the window's painting for Swing locks.
 */
public abstract class EtaTestCase {
    protected ETAMainView view;
    protected ETAMainModel model;

    @Rule
    public TestRule onEventThread = new TestRule() {
        public Statement apply(final Statement base, Description description) {
            return new Statement() {
                public void evaluate() throws Throwable {
                    final Throwable[] thrown = new Throwable[1];
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            try {
                                base.evaluate();
                            } catch (Throwable t) {
                                thrown[0] = t;
                            }
                        }
                    });
                    if (thrown[0] != null)
                        throw thrown[0];
                }
            };
        }
    };

    /** Handles the events already queued, such as a disposed window's WINDOW_CLOSED. */
    protected void flushEvents() {
        final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                loop.exit();
            }
        });
        loop.enter();
    }

    @Before
    public void startWithEmptyPool() {
        ETA.main(new String[0]);
        view = (ETAMainView) ETA.theETA.view;
        model = ETA.theETA.model;
        view.cleanAllAction.actionPerformed(null);
        Iterator iter = new ArrayList(view.returnedRows.keySet()).iterator();
        while (iter.hasNext())
            ((ReturnedDataInterface) iter.next()).remove();
    }

    /** Text of a status tab: 0 Output, 1 Messages, 2 Session Log. */
    protected String statusText(int tab) {
        return ((JTextArea) ((JScrollPane) view.statusTabbedPane.getComponentAt(tab))
                .getViewport().getView()).getText();
    }

    protected ParameterData item(String name) {
        Iterator iter = view.parameterRows.keySet().iterator();
        while (iter.hasNext()) {
            ParameterData pd = (ParameterData) iter.next();
            if (pd.getDescriptiveName().equals(name))
                return pd;
        }
        return null;
    }

    protected ParameterData addItem(Object value, String name) {
        model.addParameterData(value, name);
        return item(name);
    }

    /** The row of the current class whose name button reads name, from fieldRows or methodRows. */
    protected RowAbstract row(java.util.Collection rows, String name) {
        Iterator iter = rows.iterator();
        while (iter.hasNext()) {
            RowAbstract r = (RowAbstract) iter.next();
            if (r.getNameButton().getText().equals(name))
                return r;
        }
        return null;
    }

    /** Opens Sample and builds its main test object with the no-argument constructor. */
    protected Sample openAndInstantiateSample() throws Exception {
        model.setMainTestClass(Sample.class.getName());
        model.instantiateClass(Sample.class.getConstructor(new Class[0]),
                               new ParameterDataInterface[0], "obj");
        return (Sample) model.getMainTestObject();
    }
}
