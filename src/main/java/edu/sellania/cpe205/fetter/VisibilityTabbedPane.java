/*
 * Builds a pane with four tabs (public, protected, private and package local), each a scrolling
 * grid panel whose first row holds column titles. addRow puts a RowAbstract's widgets on the panel
 * picked by a visibility code. The modifier panel, type label and name button fill the first three
 * columns, and all its combo boxes sit side by side in a fourth column that takes the spare width.
 * Titles are added in the constructor so they stay above every row.
 */
package edu.sellania.cpe205.fetter;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Array;
import java.lang.reflect.Modifier;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 *
 * This class is used for the FETTER Entry Panel. It displays the fields and
 * methods from an instrumented artifact and has fields to declare arguments for
 * each of the artifacts.
 **/
public class VisibilityTabbedPane
        extends JTabbedPane
{

    protected JPanel publicPanel;

    protected JPanel privatePanel;

    protected JPanel protectedPanel;

    protected JPanel packagedPanel;

    /**
     * all 4 JTabbedPane categories are handled here. 4 generic JPanels get a
     * GridBagLayout and a title row, and are each placed on their own tab in a
     * JScrollPane. The VisibilityTabbedPane is then ready for RowAbstract insertion.
     *
     **/
    public VisibilityTabbedPane()
    {

        JScrollPane publicScrollPane=new JScrollPane();

        JScrollPane protectedScrollPane=new JScrollPane();

        JScrollPane privateScrollPane=new JScrollPane();

        JScrollPane packagedScrollPane=new JScrollPane();

		publicPanel = new JPanel();

	    privatePanel = new JPanel();

	    protectedPanel = new JPanel();

	    packagedPanel = new JPanel();

		publicPanel.setLayout(new GridBagLayout());

		privatePanel.setLayout(new GridBagLayout());

		protectedPanel.setLayout(new GridBagLayout());

		packagedPanel.setLayout(new GridBagLayout());

		addTitles(publicPanel);

		addTitles(privatePanel);

		addTitles(protectedPanel);

		addTitles(packagedPanel);

        publicScrollPane.setViewportView(publicPanel);

        protectedScrollPane.setViewportView(protectedPanel);

        privateScrollPane.setViewportView(privatePanel);

        packagedScrollPane.setViewportView(packagedPanel);

        add("public", publicScrollPane);

        add("protected", protectedScrollPane);

        add("private", privateScrollPane);

        add("package local", packagedScrollPane);

    }

    /**
     * visibilityInt is matched by equality against single Modifier flags, so a combined value such
     * as PUBLIC|STATIC matches none and goes to the package local panel.
     */
    public void addRow(int visibilityInt, RowAbstract row)
    {

		Container tmpPanel=null;

		// Strip that keeps all of the row's combo boxes in one grid cell.
		Container pane=new JPanel();

		pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));

		GridBagConstraints gbConst=new GridBagConstraints();

		if(visibilityInt == Modifier.PUBLIC)
            tmpPanel=publicPanel;
        else if(visibilityInt == Modifier.PROTECTED)
            tmpPanel=protectedPanel;
        else if(visibilityInt == Modifier.PRIVATE)
            tmpPanel=privatePanel;
        else
            tmpPanel=packagedPanel;

        gbConst.gridx = 0;

        // With an explicit gridx and a RELATIVE gridy, each cell drops to the first free row of
        // its column, so the four cells added per call line up on one new row.
        gbConst.gridy = GridBagConstraints.RELATIVE;

		gbConst.fill = GridBagConstraints.HORIZONTAL;

		gbConst.anchor = GridBagConstraints.NORTH;

        tmpPanel.add(row.getModifierPanel(), gbConst);

        gbConst.gridx++;

		tmpPanel.add(row.getType(), gbConst);

        gbConst.gridx++;

		tmpPanel.add(row.getNameButton(), gbConst);

        gbConst.gridx++;

		// Only the values cell gets weight, so extra width goes to the combo-box strip; gbConst is
		// new on each call, so the weight does not carry into other rows.
		gbConst.weightx = 1.0;

		ParameterObjectComboBox[] comboBoxes = row.getComboBoxes();

		int length = Array.getLength(comboBoxes);

		for(int i=0; i < length; i++)
		{
		        pane.add(comboBoxes[i]);
        }

		tmpPanel.add(pane, gbConst);

    }

	/**
	 * Uses the same column settings as addRow so the titles line up over the row cells.
	 */
	protected void addTitles(JPanel panel)
	{
			panel.setBorder(BorderFactory.createEtchedBorder());

		    GridBagConstraints gbConst=new GridBagConstraints();

			gbConst.gridx = 0;

            gbConst.gridy = GridBagConstraints.RELATIVE;

			gbConst.fill = GridBagConstraints.HORIZONTAL;

			gbConst.anchor = GridBagConstraints.NORTH;

			panel.add(new JLabel("Modifiers"), gbConst);

			gbConst.gridx++;

			panel.add(new JLabel("Type"), gbConst);

			gbConst.gridx++;

			panel.add(new JLabel("Name"), gbConst);

			gbConst.gridx++;

			gbConst.weightx = 1.0;

			panel.add(new JLabel("Values"), gbConst);

	}
}
