package edu.sellania.cpe205.fetter;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * ChangeBackgroundDocumentListener is a class which helps one
 * see whether or not a Tab contains any output that has
 * not been viewed by the viewer.	This is done by changing
 * the background of the tab to red if output is
 * written.  Once it is viewed, the background will change back
 * to its original color.
 */

public class ChangeBackgroundDocumentListener 
	implements DocumentListener,MouseListener
{	
	/**Tabbed Pane in which tab contained in resides in*/
	protected JTabbedPane tab;

	/**The background color of tab if no output has occurred*/
	protected Color originalColor;
	
	/**The tab's index in the tabbed container*/
	protected int tabIndex;

	/**
	 * Constructor that initializes all the attributes of this
	 * method to which one has passed.	Automatically adds itself
	 * to the text area through the getDocument() method
	 *
	 * @param text The text ares that will be monitored 
	 *        for changes.
	 * @param t The tab to be edited if the text area 
	 *        has been changed.
	 * @param index The tabs index in comen parameters t
	 */
	public ChangeBackgroundDocumentListener( JTextArea text,
											 JTabbedPane t,
											 int index)
	{
		tabIndex = index;
		tab = t;
		// Only the document subscription is made here; mouseClicked runs only if the caller also
		// registers this object as a MouseListener.
		text.getDocument().addDocumentListener(this);
		// The color is read once, at construction, and is what mouseClicked restores; index must
		// be a valid tab index in t, or getBackgroundAt throws IndexOutOfBoundsException.
		originalColor = tab.getBackgroundAt(tabIndex);
	}// end constructor

	
	/**
	 * DocumentListener Method called to report that a 
	 * change to a character attribute has been made to the
	 * documents set of attributes. 
	 *
	 * @param e The DocumentEvent that represents the change
	 *        to the documents length
	 */
	public void changedUpdate(DocumentEvent e){}	

	 

	/**
	 * DocumentListener insertUpdate Method.	If content
	 * has been inserted into the document while the tab
	 * is not selected, the tab background is set to red.
	 *
	 * @param e The DocumentEvent that represents the change
	 *        to the documents length
	 */
	public void insertUpdate(DocumentEvent e){
		// Text added while this tab is already selected leaves the color alone, because the user
		// is looking at it.
		if (tab.getSelectedIndex() != tabIndex  )
				tab.setBackgroundAt(tabIndex, Color.red);
	}

	 
	/**
	 * MouseListener mouseClicked Method. If the user
	 * selects this tab, he will have viewed any changes.
	 * Therefore we must set the color to its original color.
	 *
	 * @param e The Mouse click that represents user-input
	 *        to the component
	 */
	public void mouseClicked(MouseEvent e) {
		// Reference comparison with the Color.red constant works because insertUpdate sets that
		// same instance. This acts on whichever tab is selected after the click, not only
		// tabIndex, and restores it with this listener's originalColor.
		if (tab.getBackgroundAt(tab.getSelectedIndex()) == Color.red)
			tab.setBackgroundAt(tab.getSelectedIndex(),
								originalColor);
	}
	
	public void mouseEntered(MouseEvent e) {}


	 
	/**
	 * MouseListener method mouseExited. Does nothing.
	 *
	 * @param e The Mouse event that represents user-input
	 *        to the component
	 */
	public void mouseExited(MouseEvent e) {}

	 
	/**
	 * MouseListener mousePressed Method. Does nothing.
	 *
	 * @param e The Mouse event that represents user-input
	 *        to the component
	 */		     
	public void mousePressed(MouseEvent e) {}


	 
	/**
	 * MouseListener mouseReleased Method. Does nothing.
	 *
	 * @param e The Mouse event that represents user-input
	 *        to the component
	 */		     
	public void mouseReleased(MouseEvent e) {}

	  
	/**
	 * DocumentListener removeUpdate Method. Does nothing.
	 *
	 * @param e The DocumentEvent that represents the change
	 *        to the documents length
	 */
	public void removeUpdate(DocumentEvent e) {}

	 
}// end ChangeBackgroundDocumentListener
