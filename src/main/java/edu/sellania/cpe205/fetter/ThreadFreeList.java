/*
 * One shared instance keeps the threads passed to freeThread in a list, and each getFreeThread
 * call returns a new ReturnThread.
 */
package edu.sellania.cpe205.fetter;

import java.util.Collection;
import java.util.LinkedList;

public class ThreadFreeList
{
    /**
     * The constructor is private, so the static instance from getThreadFreeList is the only one.
     */
    private ThreadFreeList()
    {
    }

    public void freeThread(Thread t)
    {
	freeThreads.add(t);
    }

    public ReturnThread getFreeThread()
    {
	// freed threads are not reused; always return a new ReturnThread
	return new ReturnThread();
    }

    public static ThreadFreeList getThreadFreeList()
    {
	return theThreadFreeList;
    }

    private static ThreadFreeList theThreadFreeList = new ThreadFreeList();
    private Collection freeThreads = new LinkedList();
}
