package edu.sellania.cpe205.fetter;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Wraps a reflected Method. run makes the call on a pooled thread and records non-void results in
 * the model.
 */
public class MethodData implements Runnable, MethodDataInterface{
    
    /** The Method object being wrapped for the MethodData instance */
    protected Method wrapped;
    /**
     * This must be set through setMethodRowInterface before run, which uses it at its start.
     */
    protected MethodRowInterface methodRow;
    protected ETAMainModel model;
    
    /**
     * The constructor for the MethodData object
     */
    public MethodData(Method m, ETAMainModel model) { 
        this.wrapped = m;
        this.model = model;
    }
    
    public void createPrimitive(String type, String value) {
        
    }

    public String getDeclaringClass() {
        return ETAMainModel.classToName(wrapped.getDeclaringClass());
    }
    
    public int getModifiers() {
        return wrapped.getModifiers();
    }
    
    /**
     * Get the method's name. (getName on the wrapped method)
     */
    public String getName() {
        return wrapped.getName();
    }
    
    /**
     * Get the parameter names of the parameters belonging to the method.
     */
    public String[] getParameterTypeNames() {
        Class[] cs = null;
        String[] name;

        cs = wrapped.getParameterTypes();
        name = new String[Array.getLength(cs)];
        
        for(int i = 0; i < Array.getLength(cs); i++) {
            name[i] = ETAMainModel.classToName(cs[i]);
        }
        
        return name;
    }
    /**
     * Get the return type of the method.
     */
    public String getReturnType() {
        return ETAMainModel.classToName(wrapped.getReturnType());
    }
    /**
     * Activate the actual calling of the method
     */
    public void invokeMethod() {
        // Returns at once. The call happens in run on a thread from ThreadFreeList, so a slow
        // method does not hold up the caller.
        ReturnThread runner = ThreadFreeList.getThreadFreeList().getFreeThread();
        runner.setRunnable(this);
        runner.start();
    }
    //------------------------------------------------------------------------------------

    
    public void run() {
        //disable the MethodRow while the method runs
        methodRow.setEnabled(false);
        // Parameters are read from the row when the thread runs, not when invokeMethod was called.
        // Each must be a ParameterData for the cast below.
        ParameterDataInterface[] methodRowParams = methodRow.getParameters();
        Object[] methodParams = new Object[methodRowParams.length];

        //Cast each ParameterDataInterface object in methodRowParams to a ParameterData object
        //and decompose each ParameterData object into a (primitive type)/(object type)
        //the method can take
        for(int i = 0; i < methodRowParams.length; i++)
            methodParams[i] = ((ParameterData) methodRowParams[i]).getValueObject();

        //obtain the main test object
        Object testObj = model.getMainTestObject();
        // Any Exception raised by the call is caught below, so the row is re-enabled afterwards.
        try {
            //attempt to invoke the method
            Object results = wrapped.invoke(testObj, methodParams);
            //store the returned value into the model's returned list, unless the method is void
            //------------------------------------------------------------------------------------
            String toStr =  wrapped.toString();

            // Everything before "(" is kept, e.g. "public int java.util.Vector.size()" becomes
            // "public int java.util.Vector.size".
            String beforeParameters = toStr.substring(0, toStr.indexOf("("));
            // This cuts after the last space before the final dot, e.g. "public int
            // java.util.Vector.size" becomes "java.util.Vector.size".
            String qualifiedName = beforeParameters.substring(beforeParameters.lastIndexOf(' ', beforeParameters.lastIndexOf('.') - 1) + 1);
            
            // Void methods store nothing. A non-void method that returns null still stores a null
            // result.
            if (wrapped.getReturnType() != Void.TYPE) {
                model.addReturnedData(results, qualifiedName);
            }
    
            //-----------------------------------------------------------------
        } catch (IllegalAccessException exc) {
            ETA.err.println("The ETA was not allowed to access this constructor.");
            exc.printStackTrace(ETA.err);
        } catch (InvocationTargetException exc) {
            // An exception thrown by the invoked method arrives here wrapped, with the method's
            // own exception as its cause.
            exc.printStackTrace(ETA.err);
        } catch(Exception exc) {
            exc.printStackTrace(ETA.err);
        }
        // Reached after success and after any caught Exception.
        methodRow.setEnabled(true);
    }
    
    public void setMethodRowInterface(MethodRowInterface methodRow) {
        this.methodRow = methodRow;
    }
    
}
