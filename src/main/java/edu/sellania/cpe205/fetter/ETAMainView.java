package edu.sellania.cpe205.fetter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

/**
 * This class forms the main window for the Empirical Test
 * Application.
 */
public class ETAMainView extends ETAInspectorView {

    /**
     * Asks for a class path until the model accepts one or the user cancels. keepGoing turns true
     * only when setMainTestClass succeeds, so a rejected path shows the dialog again with the
     * error text set below.
     */
    protected static class OpenClassAction extends AbstractAction {
        private final ETAMainView v;

        protected OpenClassAction(ETAMainView view) { v = view; }

        public void actionPerformed(ActionEvent e) {
            String msg = "Class Path";
            String title = "Open Class";
            boolean keepGoing = false;

            while (!keepGoing) {
                String cp = JOptionPane.showInputDialog(v,
                                                        msg,
                                                        title,
                                                        JOptionPane.QUESTION_MESSAGE);
                // Clears the area the closed dialog left behind. The same repaint follows every
                // modal dialog in this view.
                v.repaint(); // Fix the left-over image spots

                // Cancel was pressed
                if (cp == null)
                    break;

                // Set after the first prompt, so only the second and later prompts show the error
                // wording.
                msg = "Class Path not valid. Please enter a valid Class Path";

                // The assignment inside the condition is on purpose: it both tests the result and
                // ends the loop. On success the title and the Instantiate action are updated, and
                // the action is re-enabled even if an earlier class had already been instantiated.
                if ((keepGoing = v.model.setMainTestClass(cp)))  {
                    v.setTitle(new StringBuffer("Empirical Test Application - ")
                               .append(cp).toString());
                    v.instantiateClassAction.setEnabled(true);
                    v.instantiateClassAction.putValue(AbstractAction.NAME,
                                                      new StringBuffer("Instantiate ")
                                                      .append(cp).toString());
                    ETA.log.print("[");
                    // java.sql.Time prints as "hh:mm:ss", so the first five characters keep hours
                    // and minutes. For example, "14:07:33" becomes "14:07".
                    ETA.log.print(new java.sql.Time(System.currentTimeMillis()).toString().substring(0, 5));
                    ETA.log.println(new StringBuffer("] Open class '")
                                    .append(cp).append("'").toString());
                }
            }
        }
    }

    /**
     * Builds an instance of the main test class from a constructor and arguments the user picks in
     * a dialog. The action starts disabled and is enabled only by a successful Open Class, so
     * getMainTestClass has a class set by the time this runs.
     */
    protected static class InstantiateClassAction extends AbstractAction {
        private final ETAMainView v;

        protected InstantiateClassAction(ETAMainView view) { v = view; }

        public void actionPerformed(ActionEvent e) {
            Class mainClass = v.model.getMainTestClass();

            try {
                // getDeclaredConstructors lists non-public constructors too, so the dialog can
                // offer private and protected ones.
                Constructor[] c = mainClass.getDeclaredConstructors();
                InstantiateClassDialog id;
                id = new InstantiateClassDialog(true, v, c, v.model);

                id.setVisible(true);

                v.repaint(); // Fix the left-over image spots

                // The status is false when the dialog was cancelled. In that case nothing is built
                // and the action stays enabled.
                if (id.getStatus()) {
                    v.model.instantiateClass(id.getSelectedConstructor(),
                                             id.getParameters(),
                                             id.getName());

                    // Disables itself so the same class is not instantiated twice. OpenClassAction
                    // enables it again when a class is opened.
                    setEnabled(false);
                }
            } catch (SecurityException se) {
                ETA.err.println("Security Error when trying to get constructors");
                se.printStackTrace(ETA.err);
            }
        }
    }

    protected static class CleanAllAction extends AbstractAction {
        private final ETAMainView v;

        protected CleanAllAction(ETAMainView view) { v = view; }

        public void actionPerformed(ActionEvent e) {
            Iterator iter;

            ParameterDataInterface pdi;

            // The keys are copied into a list first. This keeps the loop valid even if remove()
            // leads back to removeParameterRow, which deletes entries from parameterRows while
            // they are being walked.
            List l = new ArrayList(v.parameterRows.keySet());

            iter = l.iterator();
            while (iter.hasNext()) {
                pdi = (ParameterDataInterface)iter.next();

                pdi.remove();
            }

            l = new ArrayList(v.returnedRows.keySet());

            iter = l.iterator();
        }
    }

    protected static class ExitAction extends AbstractAction {
        private final ETAMainView v;

        protected ExitAction(ETAMainView view) { v = view; }

        public void actionPerformed(ActionEvent e) {
            System.exit(0);
        }
    }

    /**
     * Creates a new test data item, either a primitive through createPrimitive or an object
     * through a constructor dialog. The item is then handed to the model.
     */
    protected static class NewParameterObjectAction extends AbstractAction {
        private final ETAMainView v;

        protected NewParameterObjectAction(ETAMainView v) {
            this.v = v;
        }

        public void actionPerformed(ActionEvent e) {
            String primitInit = "Primitive Type";
            String objectInit = "Derived from 'Object'";

            String selected;

            selected = (String) JOptionPane.showInputDialog(v,
                    "New Test Data Item is",
                    "New Test Data Item - Select Type",
                    JOptionPane.WARNING_MESSAGE,
                    null,
                    new Object[] { primitInit, objectInit },
                    primitInit);

            v.repaint(); // Fix the left-over image spots


            if (selected != null) {
                // Comparing references works here because showInputDialog returns one of the
                // objects from the options array. Comparing with equals on a copied string would
                // also match, but == needs the exact instance.
                if (selected == primitInit) {
                    v.createPrimitive.setVisible(true);

                    v.repaint(); // Fix the left-over image spots

                    if (v.createPrimitive.getStatus()) {
                        Assert.assert_(v.createPrimitive.getObject() != null,
                        "createPrimitive.getObject() can't be null");
                        Assert.assert_(v.createPrimitive.getName() != null,
                        "createPrimitive.getName() can't be null");
                        Assert.assert_(v.createPrimitive.getName().length() > 0,
                        "createPrimitive.getName() can't be empty");

                        v.model.addParameterData(v.createPrimitive.getObject(),
                                v.createPrimitive.getName());
                    }
                } else {
                    // Only two options are offered, so any non-null choice that is not primitInit
                    // must be objectInit.
                    Assert.assert_(selected == objectInit,
                    "invalid choice picked in 'select type' dialog");

                    Class c = null;

                    String msg = "Class Path";
                    String title = "New Test Data Item - Object Type Class Path";

                    String cp = JOptionPane.showInputDialog(v,
                            msg,
                            title,
                            JOptionPane.QUESTION_MESSAGE);

                    v.repaint(); // Fix the left-over image spots


                    // keep asking until a class is loaded or cancel is pressed
                    while (c == null && cp != null) {
                        try {
                            c = Class.forName(cp);
                        } catch (ExceptionInInitializerError eiie) {
                            eiie.printStackTrace(ETA.err);
                            cp = null;
                        } catch (LinkageError le) {
                            le.printStackTrace(ETA.err);
                            cp = null;
                        } catch (ClassNotFoundException cnfe) {
                            msg = "Please Enter a valid Class Path";
                            // Try again since they weren't smart enough
                            // to enter a valid class path

                            cp = JOptionPane.showInputDialog(v,
                                    msg,
                                    title,
                                    JOptionPane.QUESTION_MESSAGE);

                            v.repaint(); // Fix the left-over image spots

                        }
                    }

                    try {
                        if (c != null) {
                            Constructor[] ctors;
                            ctors = c.getDeclaredConstructors();

                            InstantiateClassDialog icd;
                            // The first argument is false here and true in InstantiateClassAction.
                            // This is the only difference between building the main test object
                            // and building a test data item.
                            icd  = new InstantiateClassDialog(false,v,ctors,
                                                              v.model);

                            icd.setVisible(true);

                            v.repaint(); // Fix the left-over image spots

                            if (icd.getStatus()) {
                                Assert.assert_(icd.getName() != null,
                                "insDialog.getName() can't be null");
                                Assert.assert_(icd.getName().length() > 0,
                                "insDialog.getName() can't be empty");
                                Assert.assert_(icd.getSelectedConstructor() != null,
                                "insDialog.getSelectedConstructor() can't be null");

                                v.model.addParameterData(icd.getSelectedConstructor(),
                                                         icd.getParameters(),
                                                         icd.getName());
                            }
                        }
                    } catch (SecurityException se) {
                        se.printStackTrace(ETA.err);
                    }
                }
            }
        }
    }



    /**
     * A JDialog used to display  objects for which
     * a GUI interface exists. When the user closes this
     * JDialog, the object it is displaying is removed from
     * the dialog.
     */
    protected JDialog preview;

    /**
     * All methods currently in the Object Inspector methods panel
     */
    protected Collection methodRows = new Vector();

    /**
     * Map of the ParameterData that is currently in our
     * Parameter Pane.
     */
    protected Map parameterRows;

    /**
     * Map of the ReturnedData that is currently in our
     * Returned Pane
     */
    protected Map returnedRows;

    /**
     * JTabbedPane containing the methods panel for each
     * class defining a method in the object's type.
     */
    protected JTabbedPane methodClassLevel = new JTabbedPane();

    protected JPanel compPrevPanel;

    /**
     * A Map of class names to JTabbedPanes which contain
     * a three different lists for the sections of the
     * methods panel for the class this entry references.
     */
    protected Map methodVisibility = new HashMap();

    protected JMenuBar menuBar;
    protected JMenu fileMenu;
    protected JMenu testMenu;
    protected JMenu helpMenu;
    protected CreatePrimitiveDialog createPrimitive;

    protected AbstractAction openClassAction;
    protected AbstractAction exitAction;
    protected AbstractAction instantiateClassAction;
    protected AbstractAction cleanAllAction;

    protected JTabbedPane objectPool;
    protected JTabbedPane statusTabbedPane;

    protected JPanel returnedTab;
    protected JPanel parameterTab;

    protected JButton createParam;
    protected JButton deleteParam;
    protected JButton moveReturned;
    protected JButton deleteReturned;

    /**
     * An output stream that redirects text to the message
     * box panel.
     */
    protected OutputAreaStream errOutputStream;

    /**
     * An output stream that redirects text to the session
     * log panel.
     */
    protected OutputAreaStream logOutputStream;

    /**
     * An output stream that redirects text to the message
     * box panel.
     */
    protected OutputAreaStream outOutputStream;

    /**
     * Constructs a new view for the Empirical Test Application,
     * implemented using a Model-View-Controller architecture.
     */
    public ETAMainView() {
        // The fields below must be created before any action or listener is wired to this view,
        // because the actions read them through v.
        super(null);

        this.parameterRows = new HashMap();

        this.returnedRows = new HashMap();

        /* create our preview dialog */
        preview = new JDialog(this, false);

        menuBar = new JMenuBar();
        fileMenu = new JMenu("File");
        testMenu = new JMenu("Test");
        helpMenu = new JMenu("Help");

        fileMenu.setMnemonic('f');
        testMenu.setMnemonic('t');
        helpMenu.setMnemonic('h');

        openClassAction = new OpenClassAction(this);

        instantiateClassAction = new InstantiateClassAction(this);

        cleanAllAction = new CleanAllAction(this);
        exitAction = new ExitAction(this);
        openClassAction.putValue(AbstractAction.NAME, "Open Class...");
        instantiateClassAction.putValue(AbstractAction.NAME, "Instantiate ...");
        cleanAllAction.putValue(AbstractAction.NAME, "Clean All Test Data Items");
        exitAction.putValue(AbstractAction.NAME, "Exit");

        this.objectPool = new JTabbedPane();

        this.returnedTab      = new JPanel();
        this.parameterTab = new JPanel();

        this.statusTabbedPane = new JTabbedPane();

        this.createParam = new JButton("New Test Data Item...");
        this.deleteParam = new JButton("Remove");
        this.moveReturned = new JButton("Move to 'Test Data Items'");
        this.deleteReturned = new JButton("Remove");

        this.createParam.setMnemonic('n');
        this.deleteParam.setMnemonic('r');
        this.moveReturned.setMnemonic('m');
        this.deleteReturned.setMnemonic('r');

        /* add listener for createParam button */
        NewParameterObjectAction npoa;
        npoa = new NewParameterObjectAction(this);

        npoa.putValue(AbstractAction.NAME, "New Test Data Item...");

        createParam.addActionListener(npoa);

        /* create the output area panel */
        JTextArea outputArea = new JTextArea();

        outputArea.setEditable(false);

        // this tells our console output stream to redirect it
        // to the text area instead...
        OutputAreaStream oStream = new OutputAreaStream(outputArea, "output.txt");

        // From here on, System.out writes into the Output tab rather than the console.
        System.setOut(new PrintStream(oStream));

        /* add the output area to our status tabbed pane */
        JScrollPane oSPane = new JScrollPane(outputArea);

        statusTabbedPane.add("Output", oSPane);

        // highlight the tab title if more output is printed
        ChangeBackgroundDocumentListener cBDLOutput;
        // The last argument is the tab index. It must match the order of the statusTabbedPane.add
        // calls: Output 0, Messages 1, Session Log 2.
        cBDLOutput = new ChangeBackgroundDocumentListener(outputArea,
                                                          statusTabbedPane,
                                                          0);

        /* create the messages area panel */
        JTextArea messagesArea = new JTextArea();

        messagesArea.setEditable(false);

        // this tells our console output stream to redirect msgs
        // to the text area instead...
        this.errOutputStream = new OutputAreaStream(messagesArea, "messages.txt");

        // errOutputStream and outOutputStream both write to the Messages tab. System.out was
        // already pointed at the Output tab above.
        this.outOutputStream = new OutputAreaStream(messagesArea, "messages.txt");

        /* add the messages area to our status tabbed pane */
        JScrollPane mSPane = new JScrollPane(messagesArea);

        statusTabbedPane.add("Messages", mSPane);

        // highlight the tab title if more output is printed
        ChangeBackgroundDocumentListener cBDLMessages;
        cBDLMessages = new ChangeBackgroundDocumentListener(messagesArea,
                statusTabbedPane,
                1);

        /* create the session log area panel */
        JTextArea sessionLogArea = new JTextArea();

        sessionLogArea.setEditable(false);

        // this tells our console output stream to redirect msgs
        // to the text area instead...
        this.logOutputStream = new OutputAreaStream(sessionLogArea, "sessionlog.txt");

        /* add the session log area to our status tabbed pane */
        JScrollPane slSpane = new JScrollPane(sessionLogArea);

        statusTabbedPane.add("Session Log", slSpane);

        // highlight the tab title if more output is printed
        ChangeBackgroundDocumentListener cBDLSessionLog;
        cBDLSessionLog = new ChangeBackgroundDocumentListener(sessionLogArea,
                statusTabbedPane,
                2);

        // let the listener react to mouse clicks on the tabs
        statusTabbedPane.addMouseListener(cBDLSessionLog);

        fileMenu.add(openClassAction).setMnemonic('o');
        // JMenu item indices count separators. Exit is at index 2 because the separator takes
        // index 1, and "New Test Data Item" in testMenu is at 2 for the same reason. Inserting an
        // item shifts these indices.
        fileMenu.getItem(0).setAccelerator(KeyStroke.getKeyStroke("control O"));
        fileMenu.addSeparator();
        fileMenu.add(exitAction).setMnemonic('x');
        fileMenu.getItem(2).setAccelerator(KeyStroke.getKeyStroke("control X"));

        testMenu.add(instantiateClassAction).setMnemonic('A');
        testMenu.getItem(0).setAccelerator(KeyStroke.getKeyStroke("control A"));
        testMenu.addSeparator();
        testMenu.add(npoa).setMnemonic('n');
        testMenu.getItem(2).setAccelerator(KeyStroke.getKeyStroke("control N"));
        testMenu.add(cleanAllAction).setMnemonic('e');
        testMenu.getItem(3).setAccelerator(KeyStroke.getKeyStroke("control E"));

        helpMenu.add("Help Contents");
        helpMenu.addSeparator();
        helpMenu.add("About...");

        menuBar.add(fileMenu);
        menuBar.add(testMenu);
        menuBar.add(helpMenu);

        // Nothing can be instantiated until a class is opened, so the action starts disabled.
        instantiateClassAction.setEnabled(false);

        // wrap our focused component panes in a scroll pane,
        // and add them to the object pool tabbed pane
        objectPool.add("Returned Objects", new JScrollPane(returnedTab));
        objectPool.add("Test Data Items",  new JScrollPane(parameterTab));

        // create the containers we'll end up putting into the
        // returned/parameter tabs. the objective is to keep the
        // GridBagLayout of the data row structure, and at the
        // same time have the buttons at the bottom fixed.
        JPanel returnedContentPane;
        JPanel buttonsPane;
        JPanel parameterContentPane;

        returnedContentPane = new JPanel();
        buttonsPane = new JPanel();
        parameterContentPane = new JPanel(new GridBagLayout());

        // set the returned/parameter tab to have a GridBagLayout
        // this is how we make the buttons stick at the bottom
        returnedTab.setLayout(new GridBagLayout());
        returnedContentPane.setLayout(new GridBagLayout());

        // create the layout contraint for our buttons and set it
        buttonsPane.add(moveReturned);
        buttonsPane.add(deleteReturned);
        // The buttons sit in row 1 with weighty 0, and the row panel sits in row 0 with weighty
        // 1.0 anchored NORTH. The data rows therefore stay at the top and take any extra height,
        // while the buttons stay at the bottom.
        returnedTab.add(buttonsPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                                              GridBagConstraints.SOUTH,
                                              GridBagConstraints.HORIZONTAL,
                                              new Insets(0, 0, 0, 0),
                                              0, 0));

        // create the layout constraint for our data rows
        // and set it.
        returnedTab.add(returnedContentPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                      GridBagConstraints.NORTH,
                                                      GridBagConstraints.HORIZONTAL,
                                                      new Insets(0, 0, 0, 0),
                                                      0, 0));

        // add a reference to the content pane to our returned
        // tab so us and subclasses have a way to access the
        // data rows again...
        returnedTab = returnedContentPane;

        returnedTab.add(new JLabel("Type"), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                     GridBagConstraints.NORTH,
                                                     GridBagConstraints.HORIZONTAL,
                                                     new Insets(0, 0, 0, 0),
                                                     5, 0));
        // Name and Value follow Type in header row 0. ipadx 5 gives Type a little extra width.
        returnedTab.add(new JLabel("Name"), new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 0.0,
                                                     GridBagConstraints.NORTH,
                                                     GridBagConstraints.HORIZONTAL,
                                                     new Insets(0, 0, 0, 0),
                                                     0, 0));
        returnedTab.add(new JLabel("Value"), new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 0.0,
                                                      GridBagConstraints.NORTH,
                                                      GridBagConstraints.HORIZONTAL,
                                                      new Insets(0, 0, 0, 0),
                                                      0, 0));


        // Do the same for parameter tab...
        parameterTab.setLayout(new GridBagLayout());
        parameterContentPane.setLayout(new GridBagLayout());

        buttonsPane = new JPanel();
        buttonsPane.add(createParam);
        buttonsPane.add(deleteParam);
        parameterTab.add(buttonsPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                                               GridBagConstraints.SOUTH,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 0, 0, 0),
                                               0, 0));

        parameterTab.add(parameterContentPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                        GridBagConstraints.NORTH,
                                                        GridBagConstraints.HORIZONTAL,
                                                        new Insets(0, 0, 0, 0),
                                                        0, 0));

        // Same swap as for returnedTab. addParameterRow and removeParameterRow rely on
        // parameterTab being the row panel inside the tab.
        parameterTab = parameterContentPane;

        parameterTab.add(new JLabel("Type"), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                      GridBagConstraints.NORTH,
                                                      GridBagConstraints.HORIZONTAL,
                                                      new Insets(0, 0, 0, 0),
                                                      5, 0));
        parameterTab.add(new JLabel("Name"), new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 0.0,
                                                      GridBagConstraints.NORTH,
                                                      GridBagConstraints.HORIZONTAL,
                                                      new Insets(0, 0, 0, 0),
                                                      0, 0));
        parameterTab.add(new JLabel("Value"), new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 0.0,
                                                       GridBagConstraints.NORTH,
                                                       GridBagConstraints.HORIZONTAL,
                                                       new Insets(0, 0, 0, 0),
                                                       0, 0));

        setTitle("Empirical Test Application");
    }

    /**
     * Adds a method to the Object Inspector.
     * @param mdi A MethodDataInterface to add to the Object Inspector
     * @return A GUI Method component used to represent
     *         the MethodDataInterface added to the Object Inspector
     */
    public MethodRowInterface addMethodRow (MethodDataInterface mdi) {
        // Adds the method row under two tab levels: first the declaring class, then the
        // visibility. The row's combo boxes are registered with the model so they follow changes
        // to the test data item list.
        Assert.preCondition(mdi != null, "null passed to addMethodRow");

        MethodRow mr = new MethodRow(mdi);

        methodRows.add(mr);

        // add it to the tab selected by the declaring class
        String dc = mdi.getDeclaringClass();
        VisibilityTabbedPane vtp = (VisibilityTabbedPane)methodVisibility.get(dc);

        // One VisibilityTabbedPane is created for each declaring class name, when the first method
        // from that class is added. clearMethods removes these tabs again.
        if (vtp == null) {
            vtp = new VisibilityTabbedPane();

            methodVisibility.put(dc, vtp);

            methodClassLevel.add(dc, vtp);
        }

        // add it to the tab selected by the method's visibility
        // (0 for package local)
        int visibility = 0;

        if (Modifier.isPublic(mdi.getModifiers())) {
            visibility = Modifier.PUBLIC;
        } else if (Modifier.isProtected(mdi.getModifiers())) {
            visibility = Modifier.PROTECTED;
        } else if (Modifier.isPrivate(mdi.getModifiers())) {
            visibility = Modifier.PRIVATE;
        }

        vtp.addRow(visibility, mr);

        // Let any new ParameterObjectComboBoxes know about the parameter
        // data list
        ParameterObjectComboBox cbs[] = mr.getComboBoxes();

        int cbsl = Array.getLength(cbs);

        // Each combo box registered here has to be unregistered in clearMethods. Otherwise the
        // model keeps notifying combo boxes from discarded rows.
        for (int i = 0; i < cbsl; i++) {
            model.addParameterDataListener(cbs[i]);
        }

        return mr;
    }

    /**
     * Adds a ParameterData component to the inspector's parameter pane.
     * @param pdi A ParameterDataInterface to add to the inspector's
     *            parameter pane.
     */
    public void addParameterRow (ParameterDataInterface pdi) {
        // lay out the new parameter data row at the bottom of the
        // parameters pane
        GridBagConstraints c = new GridBagConstraints();
        c.weightx = 0.0;
        c.fill = GridBagConstraints.BOTH;
        // With gridx fixed and gridy RELATIVE, each component goes to the first free row in its
        // column. The header labels take row 0, so the first data row lands in row 1 and each
        // later row lands below it. The constraints object can be changed and reused because the
        // layout stores its own copy on each add.
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridx = 0;

        ParameterRow pr = new ParameterRow(pdi);

        parameterTab.add(pr.getTypeLabel(), c);
        ++c.gridx; // shift the next component to the right
        // The type column keeps weightx 0. Name and value share any extra width.
        c.weightx = 1.0;
        parameterTab.add(pr.getNameTextField(), c);
        ++c.gridx; // shift the next component to the right
        parameterTab.add(pr.getValueComponent(), c);

        parameterRows.put(pdi, pr);

        // Every row's remove listener is attached to the single Remove button, so each listener
        // decides for itself whether it acts. removeParameterRow must detach it, or a removed row
        // keeps receiving clicks.
        deleteParam.addActionListener(pr.getRemoveListener());

        // The parent is the outer tab panel, after the swap in the constructor. Validating there
        // makes the new row show up at once.
        parameterTab.getParent().validate();
        parameterTab.getParent().repaint();
    }

    /**
     * Adds a ReturnedData component to the inspectors
     * returned panel.
     * @param rdi The ReturnedDataInterface to add to the inspectors
     *            returned panel.
     */
    public void addReturnedRow(ReturnedDataInterface rdi) {
        // gridx starts at 0 and is incremented per component, with gridy RELATIVE, so each
        // returned row lands below the previous one, the same way as in addParameterRow.
        GridBagConstraints c = new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 1.0, 0.0,
                                        GridBagConstraints.NORTH,
                                        GridBagConstraints.BOTH,
                                        new Insets(0, 0, 0, 0),
                                        0, 0);

        ReturnedRow rr = new ReturnedRow(rdi);

        returnedTab.add(rr.getTypeLabel(), c);
        ++c.gridx; // shift the next component to the right
        returnedTab.add(rr.getNameTextField(), c);
        ++c.gridx; // shift the next component to the right
        returnedTab.add(rr.getValueComponent(), c);

        returnedRows.put(rdi, rr);

        // Both listeners are removed again in removeReturnedRow. Any new listener added here needs
        // a matching removal there.
        deleteReturned.addActionListener(rr.getRemoveListener());
        moveReturned.addActionListener(rr.getMoveListener());

        returnedTab.getParent().validate();
        returnedTab.getParent().repaint();
    }

    /**
     * Removes all methods from the Object Inspector.
     */
    public void clearMethods() {
        // Unregisters the combo boxes before the rows are dropped. After methodRows.clear() there
        // would be no way to reach them.
        MethodRow mr = null;

        Iterator iter = methodRows.iterator();

        while (iter.hasNext()) {
            mr = (MethodRow)iter.next();

            // remove all old method row listeners from the parameter
            // data list
            ParameterObjectComboBox cbs[] = mr.getComboBoxes();

            for (int i = 0; i < cbs.length; i++) {
                model.removeParameterDataListener(cbs[i]);
            }

        }

        // Every value in methodVisibility was added as a tab of methodClassLevel, so removing each
        // value removes its class tab.
        iter = methodVisibility.values().iterator();

        while (iter.hasNext()) {
            methodClassLevel.remove((Component)iter.next());
        }

        methodVisibility.clear();

        methodRows.clear();
    }

    /**
     * Clear the preview dialog contents space appropriately
     */
    public void clearPreview() {
        // Hides the dialog before removing its contents, so an emptied dialog is never shown.
        preview.setVisible(false);
        preview.getContentPane().removeAll();
        preview.setTitle("");
    }

    /**
     * Enables or disables the test objects in the object inspector
     * panel.
     * @param state The status to enable / disable test controls with
     */
    public void enableMainTest(boolean state) {
        FieldRow fr = null;

        Iterator iter = fieldRows.iterator();

        while (iter.hasNext()) {
            fr = (FieldRow)iter.next();

            fr.setEnabled(state);
        }

        MethodRow mr = null;

        iter = methodRows.iterator();

        while (iter.hasNext()) {
            mr = (MethodRow)iter.next();

            mr.setEnabled(state);
        }
    }

    /**
     * Returns an OutputStream appropriate for redirecting
     * the System.err stream to.
     * @return The err OutputStream
     */
    public OutputStream getErrOutputStream() {
        return errOutputStream;
    }



    /**
     * Returns an OutputStream appropriate for redirecting
     * the log stream to.
     * @return The log OutputStream
     */
    public OutputStream getLogOutputStream() {
        return logOutputStream;
    }

    /**
     * Returns an OutputStream appropriate for redirecting
     * the System.out stream to.
     * @return The out OutputStream
     */
    public OutputStream getOutOutputStream() {
        return outOutputStream;
    }

    /**
     * Laysout the view by positioning all it's objects in
     * the underlying container.
     */
    public void layoutGUI() {
        GridBagConstraints c = new GridBagConstraints();

        // Built here, not in the constructor: laying out its Type combo prints through ETA.out,
        // which ETA assigns only after the view exists.
        createPrimitive = new CreatePrimitiveDialog(this);
        createPrimitive.setResizable(false);

        setJMenuBar(menuBar);

        this.getContentPane().setLayout(new GridBagLayout());

        // add our main test object panes
        objectPool.setBorder(BorderFactory.createTitledBorder("Object Pool"));
        methodClassLevel.setBorder(BorderFactory.createTitledBorder("Methods"));
        fieldClassLevel.setBorder(BorderFactory.createTitledBorder("Fields"));
        statusTabbedPane.setBorder(BorderFactory.createTitledBorder("Status"));

        // Sets the starting height of the upper panes, which determines where the split panes
        // first place their dividers.
        methodClassLevel.setPreferredSize(new Dimension(400, 180));
        fieldClassLevel.setPreferredSize(new Dimension(400, 180));

        // Stick the field and method panels in a split pane
        JSplitPane leftJSP;
        leftJSP = new JSplitPane(JSplitPane.VERTICAL_SPLIT, methodClassLevel,
                                 fieldClassLevel);

        // Create a JSplitPane from the newly created object pool
        // and method/field JSplitPane
        JSplitPane objectJSP;
        objectJSP = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                   objectPool,
                                   leftJSP);

        // stick the status pane in a JSplitPane with the object stuff
        JSplitPane statusJSP;
        statusJSP = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                                   objectJSP, statusTabbedPane);

        // Add the object/status split pane to the content pane
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.CENTER;

        this.getContentPane().add(statusJSP, c);

        // set the divider location and other size associated
        // stuff first, then re-pack to adjust for actual
        // size of contents
        pack();

        statusJSP.setDividerLocation(0.6);

        pack();

        // Set after the second pack, so the 0.5 split is taken from the final size of the pane.
        leftJSP.setDividerLocation(0.5);

        statusJSP.setOneTouchExpandable(true);
        leftJSP.setOneTouchExpandable(true);
        objectJSP.setOneTouchExpandable(true);
    }

    /**
     * Removes a ParameterData component from the inspectors
     * parameter pane.
     * @param pdi The ParameterDataInterface to remove from the inspectors
     *            parameter pane.
     */
    public void removeParameterRow (ParameterDataInterface pdi) {
        // An unknown or already removed key finds no row, and the call then does nothing. This
        // makes removing the same item twice harmless.
        ParameterRow pr = (ParameterRow) parameterRows.get(pdi);

        if (pr != null) {
            parameterRows.remove(pdi);
            parameterTab.remove(pr.getTypeLabel());
            parameterTab.remove(pr.getNameTextField());
            parameterTab.remove(pr.getValueComponent());

            deleteParam.removeActionListener(pr.getRemoveListener());

            parameterTab.getParent().validate();
            parameterTab.getParent().repaint();
        }
    }

    /**
     * Removes a ReturnedData component from the inspectors returned
     * panel.
     * @param rdi The ReturnedDataInterface to remove from the inspectors
     *            returned panel.
     */
    public void removeReturnedRow(ReturnedDataInterface rdi) {
        ReturnedRow rr = (ReturnedRow) returnedRows.get(rdi);

        if (rr != null) {
            returnedRows.remove(rdi);
            returnedTab.remove(rr.getTypeLabel());
            returnedTab.remove(rr.getNameTextField());
            returnedTab.remove(rr.getValueComponent());

            // Detaches this row's listeners from the shared buttons. These are the same listeners
            // that addReturnedRow attached.
            deleteReturned.removeActionListener(rr.getRemoveListener());
            moveReturned.removeActionListener(rr.getMoveListener());

            returnedTab.getParent().validate();
            returnedTab.getParent().repaint();
        }
    }

    /**
     * Sets the ETAMainView models.
     * @param model The ETAMainModel to associate with this ETAMainView.
     */
    public void setModel(ETAMainModel model) {
        this.model = model;
    }

    /**
     * Previews a component by displaying it in a window/dialog.
     * It is assumed that the passed in Component is already
     * fully initialized.
     * @param component The Component to preview
     */
    public void setPreviewComponent (Component component) {
        // A Window is shown on its own, while any other component is placed inside the shared
        // preview dialog. clearPreview empties that dialog again.
        if (component instanceof Window) {
            // just display it's window then
            ((Window)component).setVisible(true);
        } else {
            // come up with title to be used for preview
            String type = component.getClass().getName();
            StringBuffer title = new StringBuffer("Component View ")
                .append(type);
            preview.setTitle(title.toString());

            preview.getContentPane().add(component);

            preview.pack();

            preview.setVisible(true);
        }
    }
}
