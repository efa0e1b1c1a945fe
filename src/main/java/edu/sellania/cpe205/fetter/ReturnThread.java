/*
 * Thread that runs whatever Runnable setRunnable stored; starting it without one throws
 * NullPointerException.
 */
package edu.sellania.cpe205.fetter;

public class ReturnThread extends Thread
{
    protected Runnable run;

    public void run()
    {
	run.run();
    }

    public void setRunnable(Runnable newRun)
    {
	this.run = newRun;
    }
}
