package edu.sellania.cpe205.fetter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

 /**
 * This class creates an method to log when an assertion is failed.
 * When an assertion fails, an error message with the stack trace
 * is written to System.err and the application exits.
 */
public class Assert{
	/**
	 * Debugging flag.
	 */
        public final static boolean debugger = true;

	/**
	 * Method for creating a logged ouput when an assertion is
	 * false.  The application exits after the output is written.
	 * 
	 * @param expression boolean assertion that is being tested.
	 * @param comment String that represents the the message
	 *        to be output when assertion fails.
	 */
    	
    public static void assert_(boolean expression, String comment ){
		// Any false expression ends the JVM with status 1 and never returns, so code after the
		// call can rely on the condition holding.
		if (!expression){
			System.err.println ( "Assert [" + comment 
					     + "] fired at: " 
					     + getStackTrace());
			System.exit(1);			      	
		}// end if
    	}// end assert_ method    

    	
	/**
	 * Helper method for the assertion methods.
	 * This is used to allow an assertion to display the
	 * stack trace where the assertion failed.
	 * 
	 * An example call to this assert would be:
	 *     Assert.assert_(1==2, "this talks about same number")
	 *  Result: 
	 *       Assert [this talks about same number] fired 
	 *     	 at: stack trace: line number....
	 */
        private static String getStackTrace(){
	    // A Throwable that is created but never thrown records the current call stack; its top
	    // frames are this method and the assert method, followed by the caller.
	    Throwable t = new Throwable();
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    t.printStackTrace( new PrintStream(bos) );
	    // The buffered bytes are turned into text with the platform default charset.
	    return bos.toString();
	} // end getStackTrace method
    
	/**
	 * Method that tests if a post condition
	 * is true.
	 * If a post condition fails, then a logged error message 
	 * will be displayed along with its
	 * corresponding stack trace. 
	 * This exit is used to indicate incorrectness in a function.
	 */
    public static void postCondition(boolean variant, String name){
    	// Same contract as assert_: a false condition prints the stack and exits with status 1.
    	if (!variant){
    		System.err.println ("Postcondition [" + name + "] fired at: " + getStackTrace());
    		System.exit(1);
    	}
    }
    
	/**
	 * Method that tests if a pre condition
	 * is true. For example, if a passed object were
	 * not to be null, you could test for it.
	 * An example call to this assert would be:
	 *     Assert.preCondition(var!=null, "var");
     * If a pre condition fails, then a logged error message 
	 * will be displayed along with its
	 * corresponding stack trace. 
	 * This exit is used to indicate incorrectness in a function.

	 * @param expression boolean assertion that is being tested.
	 * @param msg String that represents the the message
	 *        to be output when assertion fails.
	 */

    public static void preCondition ( boolean expression, 
				      String msg) {
		if (!expression){
			System.err.println( "Precondition [" + msg
							  + "] fired at: "
							  + getStackTrace());
			System.exit( 1 );			      	
		}// end if
    }// end pre
}// end Assert
