package edu.sellania.cpe205.fetter;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.sql.Time;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Modal dialog that lists a class's constructors grouped by access, with one radio per constructor
 * and one combo box per parameter. After it closes, callers read getStatus,
 * getSelectedConstructor, getParameters and getName.
 */
public class InstantiateClassDialog extends JDialog {
    
    /** OK button */
    protected JButton okButton;
    /** Cancel button */
    protected JButton cancelButton;
    /** True if the dialog is Ok'ed, false if it is cancelled */
    protected boolean dialogOK;
    /** Map between constructor buttons and their respective constructor rows. */
    protected Map constructorRowMap;
    /** Map between constructor buttons and their respective constructors. */
    protected Map constructorMap;
    /** Label for userSelectedName. Is either "Main Test Object Name:" or "Test Data Item Name:" */
    protected JLabel userSelectedNameLabel;
    /** Optional name for selected constructor. */
    protected JTextField userSelectedName;
    /** ButtonGroup containing radios for each constructor */
    protected ButtonGroup constructorRadios = new ButtonGroup();
    /** Distinguishes whether this dialog is being used for instantiating a class
        or creating a new test data item. 
        true <=> the dialog is being used in Instantiate Class mode
        false <=> the dialog is being used in Create New Data Item mode */
    protected boolean mode;
    
    
    
    /** Constructs a new, modal dialog with choices of constructors listed in constructors. */
    public InstantiateClassDialog(boolean instantiateMode, JDialog parent, Constructor[] constructors, ETAMainModel model) {
        
        // Being modal on parent, showing the dialog blocks the caller until onOk or onCancel hides
        // it.
        super(parent, true);
        
        // At least one constructor is required because constructors[0] supplies the title and
        // default name, and the first radio is clicked further down.
        Assert.preCondition(model != null, "Parameter model is null");
        Assert.preCondition(constructors != null, "Parameter constructors is null");
        Assert.preCondition(constructors.length != 0, "There are no constructors for selected class");
        
        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // Final preparations -----------------------------------------------------------
        getContentPane().setLayout(gridBag);
        // These shared constraints apply only where gridBag.setConstraints is used. Most rows
        // below pass their own GridBagConstraints to add instead.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        
        // mode only chooses the title, the name label and the default name. The constructor list
        // is built the same way in both modes.
        this.mode = instantiateMode;
        
        if(mode) {
            
            // Constructor.getName is the fully qualified class name, e.g. "Instantiate Class -
            // java.util.Vector".
            setTitle("Instantiate Class - " + constructors[0].getName());
            userSelectedNameLabel = new JLabel("Main Test Object Name:");
            userSelectedName = new JTextField(constructors[0].getDeclaringClass().getName());
            
        } else {
            
            setTitle("New Test Data Item - Object Type Constructor");
            userSelectedNameLabel = new JLabel("Test Data Item Name:");
            // In data item mode the name starts empty, and getName returns "" unless the user
            // types one.
            userSelectedName = new JTextField();
        } 
        
        //add the constructors: headings
        //-------------------------------------------
        gridBagConstraints.gridheight = 1;
        // The heading row is "Constructors:" in one cell, then "Parameters:" with REMAINDER, which
        // ends the row.
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        
        JLabel constructorsLabel = new JLabel("Constructors:");
        gridBag.setConstraints(constructorsLabel, gridBagConstraints);
        getContentPane().add(constructorsLabel);
        
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        
        JLabel paramsLabel = new JLabel("Parameters:");
        gridBag.setConstraints(paramsLabel, gridBagConstraints);
        getContentPane().add(paramsLabel);
        
        
        //-----------------------------------------------
        
        //add the constructors: list them
        //------------------------------------------------
        int numCons = Array.getLength(constructors);
        this.constructorMap = new HashMap();
        this.constructorRowMap = new HashMap();
        // Constructors are split by access so each group gets its own heading. Within a group, the
        // order of the constructors array is kept.
        Vector publicCons = new Vector();
        Vector protectedCons = new Vector();
        Vector privateCons = new Vector();
        Vector packageCons = new Vector();
        //place the constructors into vectors corresponding to their
        //access modifiers
        for(int i = 0; i < numCons; i++) {
            // A modifier set has at most one of public, protected and private. A constructor with
            // none of them is package-local.
            if(Modifier.isPublic(constructors[i].getModifiers()))
                publicCons.add(constructors[i]);
            else if(Modifier.isProtected(constructors[i].getModifiers()))
                protectedCons.add(constructors[i]);
            else if(Modifier.isPrivate(constructors[i].getModifiers()))
                privateCons.add(constructors[i]);
            else if(Modifier.isPrivate(constructors[i].getModifiers()) || 
                    Modifier.isProtected(constructors[i].getModifiers()) || 
                    Modifier.isPublic(constructors[i].getModifiers()))
                throw new RuntimeException("Statement should not be reached");
            else
                packageCons.add(constructors[i]);
        }
        //display the vectors of constructors corresponding to their access modifiers
        if(publicCons.size() != 0) {
            // Each group heading is a label in column 0 followed by an empty panel with gridwidth
            // 0 (REMAINDER). The panel ends the row, so the constructor rows start on a fresh
            // line. Empty groups get no heading.
            getContentPane().add(
                new JLabel("Public:"),
                new GridBagConstraints(
                    0, // int gridx,
                    GridBagConstraints.RELATIVE, // int gridy,
                    1, // int gridwidth,
                    1, // int gridheight,
                    1.0, // double weightx,
                    0.0, // double weighty,
                    GridBagConstraints.CENTER, //int anchor,
                    GridBagConstraints.HORIZONTAL, // int fill,
                    new Insets(0, 0, 0, 0), // Insets insets,
                    0, // int ipadx,
                    0 // int ipady
                )
            );
            getContentPane().add(
                new JPanel(),
                new GridBagConstraints(
                    GridBagConstraints.RELATIVE, // int gridx,
                    GridBagConstraints.RELATIVE, // int gridy,
                    0, // int gridwidth,
                    1, // int gridheight,
                    1.0, // double weightx,
                    0.0, // double weighty,
                    GridBagConstraints.CENTER, //int anchor,
                    GridBagConstraints.HORIZONTAL, // int fill,
                    new Insets(0, 0, 0, 0), // Insets insets,
                    0, // int ipadx,
                    0 // int ipady
                )
            );
            for(int i = 0; i < publicCons.size(); i++)
                addConstructor((Constructor) publicCons.get(i), model);
        }
        // Same heading pattern as the public group.
        if(protectedCons.size() != 0) {
            getContentPane().add(
                new JLabel("Protected:"),
                new GridBagConstraints(
                    0, // int gridx,
                    GridBagConstraints.RELATIVE, // int gridy,
                    1, // int gridwidth,
                    1, // int gridheight,
                    1.0, // double weightx,
                    0.0, // double weighty,
                    GridBagConstraints.CENTER, //int anchor,
                    GridBagConstraints.HORIZONTAL, // int fill,
                    new Insets(0, 0, 0, 0), // Insets insets,
                    0, // int ipadx,
                    0 // int ipady
                )
            );
            getContentPane().add(
                new JPanel(),
                new GridBagConstraints(
                    GridBagConstraints.RELATIVE, // int gridx,
                    GridBagConstraints.RELATIVE, // int gridy,
                    0, // int gridwidth,
                    1, // int gridheight,
                    1.0, // double weightx,
                    0.0, // double weighty,
                    GridBagConstraints.CENTER, //int anchor,
                    GridBagConstraints.HORIZONTAL, // int fill,
                    new Insets(0, 0, 0, 0), // Insets insets,
                    0, // int ipadx,
                    0 // int ipady
                )
            );
            for(int i = 0; i < protectedCons.size(); i++) 
                addConstructor((Constructor) protectedCons.get(i), model);
        }
        // Same heading pattern as the public group.
        if(privateCons.size() != 0) {
            getContentPane().add(
                new JLabel("Private:"),
                new GridBagConstraints(
                    0, // int gridx,
                    GridBagConstraints.RELATIVE, // int gridy,
                    1, // int gridwidth,
                    1, // int gridheight,
                    1.0, // double weightx,
                    0.0, // double weighty,
                    GridBagConstraints.CENTER, //int anchor,
                    GridBagConstraints.HORIZONTAL, // int fill,
                    new Insets(0, 0, 0, 0), // Insets insets,
                    0, // int ipadx,
                    0 // int ipady
                )
            );
            getContentPane().add(
                new JPanel(),
                new GridBagConstraints(
                    GridBagConstraints.RELATIVE, // int gridx,
                    GridBagConstraints.RELATIVE, // int gridy,
                    0, // int gridwidth,
                    1, // int gridheight,
                    1.0, // double weightx,
                    0.0, // double weighty,
                    GridBagConstraints.CENTER, //int anchor,
                    GridBagConstraints.HORIZONTAL, // int fill,
                    new Insets(0, 0, 0, 0), // Insets insets,
                    0, // int ipadx,
                    0 // int ipady
                )
            );
            for(int i = 0; i < privateCons.size(); i++)
                addConstructor((Constructor) privateCons.get(i), model);
        }
        // Same heading pattern as the public group.
        if(packageCons.size() != 0) {
            getContentPane().add(
                new JLabel("Package Local:"),
                new GridBagConstraints(
                    0, // int gridx,
                    GridBagConstraints.RELATIVE, // int gridy,
                    1, // int gridwidth,
                    1, // int gridheight,
                    1.0, // double weightx,
                    0.0, // double weighty,
                    GridBagConstraints.CENTER, //int anchor,
                    GridBagConstraints.HORIZONTAL, // int fill,
                    new Insets(0, 0, 0, 0), // Insets insets,
                    0, // int ipadx,
                    0 // int ipady
                )
            );
            getContentPane().add(
                new JPanel(),
                new GridBagConstraints(
                    GridBagConstraints.RELATIVE, // int gridx,
                    GridBagConstraints.RELATIVE, // int gridy,
                    0, // int gridwidth,
                    1, // int gridheight,
                    1.0, // double weightx,
                    0.0, // double weighty,
                    GridBagConstraints.CENTER, //int anchor,
                    GridBagConstraints.HORIZONTAL, // int fill,
                    new Insets(0, 0, 0, 0), // Insets insets,
                    0, // int ipadx,
                    0 // int ipady
                )
            );
            for(int i = 0; i < packageCons.size(); i++)
                addConstructor((Constructor) packageCons.get(i), model);
        }
        //-----------------------------------------------
        
        //add optional name for constructor
        //------------------------------------------------
        getContentPane().add(
            this.userSelectedNameLabel,
            new GridBagConstraints(
                0, // int gridx,
                GridBagConstraints.RELATIVE, // int gridy,
                1, // int gridwidth,
                1, // int gridheight,
                1.0, // double weightx,
                0.0, // double weighty,
                GridBagConstraints.CENTER, //int anchor,
                GridBagConstraints.HORIZONTAL, // int fill,
                new Insets(0, 0, 0, 0), // Insets insets,
                0, // int ipadx,
                0 // int ipady
            )
        );
        // GridBagLayout replaces these with the constraints passed to add below, so the explicit
        // constraints decide where the field goes.
        gridBag.setConstraints(userSelectedName, gridBagConstraints);                  
        getContentPane().add(
            userSelectedName,
            new GridBagConstraints(
                GridBagConstraints.RELATIVE, // int gridx,
                GridBagConstraints.RELATIVE, // int gridy,
                0, // int gridwidth,
                1, // int gridheight,
                1.0, // double weightx,
                0.0, // double weighty,
                GridBagConstraints.CENTER, //int anchor,
                GridBagConstraints.HORIZONTAL, // int fill,
                new Insets(0, 0, 0, 0), // Insets insets,
                0, // int ipadx,
                0 // int ipady
            )
        );
        
        //select the first radio button
        ((JRadioButton)this.constructorRadios.getElements().nextElement()).doClick();
        //-----------------------------------------------
        
        //add the OK and Cancel buttons
        //-------------------------------------------------
        FlowLayout flow = new FlowLayout(FlowLayout.RIGHT);
        // The buttons sit right-aligned in their own FlowLayout panel. The panel uses the shared
        // constraints, whose gridwidth is still REMAINDER from the headings, anchored SOUTHEAST.
        Container buttonsPanel = new JPanel(flow);
        okButton = new JButton("OK");
        cancelButton = new JButton("Cancel");
        buttonsPanel.add(okButton);
        buttonsPanel.add(cancelButton);
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBag.setConstraints(buttonsPanel, gridBagConstraints);
        getContentPane().add(buttonsPanel);
        //-------------------------------------------------
        
        // Build final dialog -----------------------------------------------------------
        pack();
        
        // Listeners only route to onOk and onCancel, which hold all close logic.
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                InstantiateClassDialog.this.onOk();
            }
        });
        okButton.setMnemonic('o');
        
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                InstantiateClassDialog.this.onCancel();
            }
        });
        cancelButton.setMnemonic('c');
    }
    //----------------------------------------------------------------------------------------------
    
    /** Display the constructor, c, as a radio button displaying all the parameters
    for the constructor as flavor text.  Place the newly created components in
    the maps for later retrieval. */
    protected void addConstructor(Constructor c, ETAMainModel model) {
        
        
        //arrays to be added to the constructorRowMap
        JRadioButton newRadio = new JRadioButton();
        // The radio's ButtonModel keys both maps because ButtonGroup.getSelection returns the
        // model, not the button.
        this.constructorRadios.add(newRadio);
        this.constructorMap.put(newRadio.getModel(), c);
        Class[] consParamClasses = c.getParameterTypes();
        // Box j belongs to parameter j, so getParameters returns values in the order the
        // constructor expects.
        ParameterObjectComboBox[] consParamBoxes = new ParameterObjectComboBox[consParamClasses.length];
        
        //string to set as text of radio button
        String buttonText = c.getName().substring(c.getName().lastIndexOf(".") + 1) + " (";
        
        
        //add the constructor
        getContentPane().add(newRadio, 
            new GridBagConstraints(
                0, // int gridx,
                GridBagConstraints.RELATIVE, // int gridy,
                1, // int gridwidth,
                1, // int gridheight,
                1.0, // double weightx,
                0.0, // double weighty,
                GridBagConstraints.CENTER, //int anchor,
                GridBagConstraints.HORIZONTAL, // int fill,
                new Insets(0, 0, 0, 0), // Insets insets,
                0, // int ipadx,
                0 // int ipady
            )
        );
        //add the parameters for the constructors
        for(int j = 0; j < consParamClasses.length; j++) {
            // The box is built from the parameter's type name and registered with the model as a
            // parameter data listener.
            ParameterObjectComboBox comboBox = new ParameterObjectComboBox(ETAMainModel.classToName(consParamClasses[j]));
            //add the combo box to the list of additions to constructorRowMap
            consParamBoxes[j] = comboBox;
            model.addParameterDataListener(comboBox);
            //set the text of the button to include the parameter(s) to the constructor
            buttonText += comboBox.getTypeName() + ", ";
            // Parameter boxes follow the radio in the same row, one cell each.
            getContentPane().add(comboBox, 
                new GridBagConstraints(
                    GridBagConstraints.RELATIVE, // int gridx,
                    GridBagConstraints.RELATIVE, // int gridy,
                    1, // int gridwidth,
                    1, // int gridheight,
                    1.0, // double weightx,
                    0.0, // double weighty,
                    GridBagConstraints.CENTER, //int anchor,
                    GridBagConstraints.HORIZONTAL, // int fill,
                    new Insets(0, 0, 0, 0), // Insets insets,
                    0, // int ipadx,
                    0 // int ipady
                )
            );
        }
        //fill the rest of the row
        getContentPane().add(new JPanel(), 
            new GridBagConstraints(
                GridBagConstraints.RELATIVE, // int gridx,
                GridBagConstraints.RELATIVE, // int gridy,
                0, // int gridwidth,
                1, // int gridheight,
                0.0, // double weightx,
                0.0, // double weighty,
                GridBagConstraints.CENTER, //int anchor,
                GridBagConstraints.HORIZONTAL, // int fill,
                new Insets(0, 0, 0, 0), // Insets insets,
                0, // int ipadx,
                0 // int ipady
            )
        );
            
        //add the close parens and bind the text to the button
        if(consParamClasses.length == 0) {
            // A no-argument constructor gets text such as "Vector ()".
            buttonText += ")";
        } else {
            // This drops the trailing separator, e.g. "Vector (int, int, " becomes "Vector (int,
            // int" before ")" is appended.
            buttonText = buttonText.substring(0, buttonText.lastIndexOf(", "));
            buttonText += ")";
        }
        newRadio.setText(buttonText);
        // The row is stored under the same model key as in constructorMap, so both lookups refer
        // to the same constructor.
        this.constructorRowMap.put(newRadio.getModel(), new ConstructorRow(newRadio, consParamBoxes));
    }
    
    
    //-----------------------------------------------------------------------------------------------
    
    /** Returns the name user has selected to be given to the Test Data Item.
        When mode is true the name defaults to the name of the declaring class. **/
    public String getName() {
        // Returned as typed and possibly empty. In instantiate mode it defaults to the declaring
        // class's full name.
        return this.userSelectedName.getText();
    }
    
    
    /**
     * Return the constructor parameters selected by the user
     */
    public ParameterDataInterface[] getParameters() {
        // A selection always exists because the constructor clicks the first radio. After a cancel
        // this still reflects the last selected constructor.
        return ((ConstructorRow) this.constructorRowMap.get(this.constructorRadios.getSelection())).getParameterValues();
    }
    
    
    //--------------------------------------------------------------------------------------
     /** Returns the Constructor that the user has selected **/
    public Constructor getSelectedConstructor() {
        // Same key as getParameters, so the constructor and its parameter values always come from
        // the same radio.
        return ((Constructor) this.constructorMap.get(constructorRadios.getSelection()));
    }
    //--------------------------------------------------------------------------------------
    
   
    /**
     * Return true if the dialog was closed via OK.
     */
    public boolean getStatus() {
        // Starts false and becomes true only when onOk passes its check. Cancel sets it false, and
        // closing the window leaves it as it was.
        return dialogOK;
    }
    
    
    //---------------------------------------------------------------------------------------
    /** Called to close the dialog without receiving input from the user.  Sets
    dialogOK to false. */
    public void onCancel() {
        // Hiding the modal dialog returns control to the caller that showed it.
        setVisible(false);
        dialogOK = false;
    }
    //---------------------------------------------------------------------------------------
    
    /** Called to close the dialog.  If all parameters are selected, sets dialogOK to true
    and logs the call. */
    public void onOk() {
        //get a reference to the user's selected constructor
        ConstructorRow selectedConsRow = (ConstructorRow)this.constructorRowMap.get(constructorRadios.getSelection());
        // The first radio was clicked at construction, so a row is always found.
        Assert.assert_(selectedConsRow != null, "variable selectedConsRow was null");
        // If any parameter box lacks a valid item, an error is shown and the dialog stays open
        // with dialogOK unchanged.
        if(!selectedConsRow.isAllSelected()) {
            JOptionPane.showMessageDialog(
                this, 
                "Please select valid test data items for the "+ selectedConsRow.getConstructorButton().getText() + " constructor", 
                "Invalid test data items selectd",
                JOptionPane.ERROR_MESSAGE);
            return;
        }
        //hide the dialog
        setVisible(false);
        // Everything below only writes the log line.
        dialogOK = true;
        
        //log instantiation message
        //----------------------------------------------------------------------------------
        //get a reference to the user's selected constructor
        Constructor selectedCons = ((Constructor) this.constructorMap.get(constructorRadios.getSelection()));
        Assert.assert_(selectedCons != null, "variable selectedCons is null");
        
        //get the user selected parameters
        ParameterDataInterface[] params = selectedConsRow.getParameterValues();
        Assert.assert_(params != null, "variable params is null");
        
        String methodParamsStr;
        String paramsList = "";
        String constructorCalled;
        
        Time time = new Time(System.currentTimeMillis());
        // Time.toString gives hh:mm:ss, and the first five characters keep hh:mm, e.g. "[14:05]".
        constructorCalled = "[" + time.toString().substring(0, 5) + "]";
        if(this.mode) {
            // getName is the fully qualified class name of the constructor.
            constructorCalled += " Instantiate Class - " + selectedCons.getName();
        } else {
            constructorCalled += " Create Test Data Item '" + this.userSelectedName.getText() + 
                "' - " + selectedCons.getName();
        }
        //put the parameters into the string paramsList - begin
        for(int i = 0; i < Array.getLength(params); i++)
            paramsList += ", " + params[i].getDescriptiveName();
        //put the parameters into the string paramsList - throw out the leading ', '
        if(Array.getLength(params) == 0)
            methodParamsStr = constructorCalled + "( )";
        else {
            // Every name was appended as ", name", so a comma is present whenever there is at
            // least one parameter.
            Assert.assert_(paramsList.indexOf(",") != -1, "No comma in string");
            // This drops only the leading ", ", e.g. ", a, b" becomes "a, b". Commas inside names
            // are unaffected because the first comma is always the separator.
            paramsList = paramsList.substring(paramsList.indexOf(",") + 2);
            // Logged forms differ: no parameters gives "Foo( )", and with parameters it gives "Foo
            // (a, b)".
            methodParamsStr = constructorCalled + " (" + paramsList + ")";
        }
        // One log line per accepted OK; cancelling logs nothing.
        ETA.log.println(methodParamsStr);
        //----------------------------------------------------------------------------------
    }
}
