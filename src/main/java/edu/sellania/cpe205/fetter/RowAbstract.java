/*
 * Holds the widgets of one row (modifier panel, type label, name button, combo boxes) and hands
 * them to a pane for layout.
 */
package edu.sellania.cpe205.fetter;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class RowAbstract
{

		protected JLabel type;

		protected JButton name;

		protected JPanel modifierPanel;

		protected ParameterObjectComboBox[] selectors;

		public ParameterObjectComboBox[] getComboBoxes()
		{
				return selectors;

		}

		public JPanel getModifierPanel()
		{
				return modifierPanel;

		}

		public JButton getNameButton()
		{
				return name;

		}

		public JLabel getType()
		{
				return type;

		}

		/**
		 * Only the name button and the combo boxes change state; the type label and modifier panel
		 * are left alone.
		 */
		public void setEnabled(boolean enabled)
		{
				name.setEnabled(enabled);

				int sLen = selectors.length;

				for(int i=0; i < sLen; i++)
						selectors[i].setEnabled(enabled);

		}

}
