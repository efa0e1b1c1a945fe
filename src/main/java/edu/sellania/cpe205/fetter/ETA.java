package edu.sellania.cpe205.fetter;

import java.awt.event.WindowEvent;
import java.io.PrintStream;

/** 
 * This class acts as a shell class for all the portions
 * of ETA.
 */
public class ETA{
    /** the static ETA main backbone */
    protected static ETA theETA = new ETA(false);

    /**The view for the ETA*/
    protected ETAViewAbstract view;

    /**The model for the ETA*/
    protected ETAMainModel model;

    /**Output Buffer for the Application*/
    public static PrintStream out;

    /**Error Buffer for the Application*/
    public static PrintStream err;

    /**Log Buffer for the Application*/
    public static PrintStream log;

    /**
     * Costructor that builds the Model View Controller logic
     *
     * @param justTestClasses If false, the output streams are
     *        redirected to the view and a window listener is added.
     */
    protected ETA( boolean justTestClasses ){
		// Model and view must both exist before they are linked, and linking happens before
		// layoutGUI.
		instantiateMVC();	
		// link view and mode
		model.setView(view);
		view.setModel(model);
		
		// When justTestClasses is true, out, err and log stay null, and any code that prints to
		// them throws NullPointerException.
		if(!justTestClasses) {
			// do the system I/O build-up
			out = new PrintStream(view.getOutOutputStream());
			ETA.err = new PrintStream(view.getErrOutputStream());
			log = new PrintStream (view.getLogOutputStream());

			// Listener to determine when the user hit the
			// window exit button.  The event closes the application,
			// subsequently ending the execution.
			view.addWindowListener(
				new java.awt.event.WindowAdapter() {
					public void windowClosing(WindowEvent e) {
						// Closing the main window ends the whole JVM with status 0.
						System.exit(0);
					}// end windowClosing 
				} // end inner window adapter class
			); // end addWindowListener method call
		}// end inner-listener for application ending events
		// Layout runs last, after the model is attached and the window listener is added.
		view.layoutGUI();
    } // end constructor
    
    
	/**
	 * Instatiates the view and the model needed in the
	 * Model-View-Controller relation.
	 */    
    protected void instantiateMVC() {
	// build view
	// Instantiate model
	view = new ETAMainView();
	model = new ETAMainModel();
    }//end instantiateMVC
    
	/**
	 * Main method used to run the ETA application.
	 *
	 * @param args A String array for possible command line input
	 */
    public static void main (String [] args) {
		// theETA is built during class initialization, so the view and the redirected streams
		// already exist when main runs.
		theETA.view.setVisible(true);
    } // end main method
} // end ETA class
