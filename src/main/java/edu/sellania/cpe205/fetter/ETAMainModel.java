package edu.sellania.cpe205.fetter;

import java.awt.Component;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.LinkedList;

/**
 * Model for the class under test: it holds the main test object, lists its methods and fields for
 * the view, and feeds data into the shared pool.
 */
public class ETAMainModel{
    /**The parameter pool for known classes and primitives */
    protected static ObjectPool pool = new ObjectPool();

    /**The buffer used for naming the descriptions */
    protected static int descNum = 1;

    /** The current Main Test Object */
    protected Object mainTestObject;

    /**The current view attached to this model */
    // hasn't considered the possibility for multiple views
    protected ETAViewAbstract view;

    /**The current Main Test Class */
    protected Class mainTestClass;

    protected ObjectInspector inspect;

    /** A collection of fields in the current main test class */
    protected Collection fields;

    /** A collection of methods in the current main test class */
    protected Collection methods = new LinkedList();

    /** The classes and interfaces whose members are listed for the current main test class */
    protected Collection listedClasses = new LinkedList();
    
    /**
     * Constructor that registers this model's listeners with the pool.
     */
    public ETAMainModel() {
        super();
        fields = new LinkedList();
        // pool is static and shared by all models; each new model adds another pair of listeners
        // to it, and they are not removed here.
        pool.addParameterListener(new ParameterPoolListener());
        pool.addReturnListener(new ReturnedPoolListener());
    } // end constructor

	/**
	 * Method to add a new parameter item to the pool
	 *
	 * @param newParameter The new data to potentially use.
	 * @param name The name of this data
	 */
    public void addParameterData(Object newParameter, String name) {
		pool.addParameterData(new ParameterData(newParameter, name, this));
    } // end addParameterData

	/**
	 * Method to add an object created by a constructor to the pool
	 *
	 * @param constructor The constructor to call
	 * @param parameters array of parameters
	 * @param name name of the created object
	 */
    public void addParameterData(Constructor constructor, ParameterDataInterface[] parameters, String name) {
		Object obj = null;
		// Every parameter must be a ParameterData or the cast throws ClassCastException; arguments
		// keep the constructor's declared order.
		Object[] args = new Object[parameters.length];
		for (int i = 0; i < parameters.length; i++) {
			args[i] = ((ParameterData)parameters[i]).getValueObject();
		}//end for loop
		
		// setAccessible lets private and protected constructors be called.
		constructor.setAccessible(true);
		
		try{ 
			obj = constructor.newInstance(args);
			// The object enters the pool only on success; after any caught failure the pool is
			// unchanged and the error goes to ETA.err.
			addParameterData(obj, name);
		} catch (InstantiationException e1){
			ETA.err.println("Can not create object of abstact types.  ");
			ETA.err.println(constructor.getDeclaringClass().getName()+" is an abstract type.");
			e1.printStackTrace(ETA.err);
		}catch (IllegalAccessException e2){
			ETA.err.println("The ETA was not allowed to access this constructor.");
			e2.printStackTrace(ETA.err);
		}catch (IllegalArgumentException e3){
			ETA.err.println("The constuctor was passed an invalid parameter, constuction failed");
			e3.printStackTrace(ETA.err);
		}catch( InvocationTargetException e4 ){
			// InvocationTargetException wraps the exception thrown by the constructor itself; its
			// printed trace includes that cause.
			e4.printStackTrace(ETA.err);
		} // end catch
    } // end addParameterData

    /**
     * This method should just wrap the addParameterListener msg of the Object pool.
     * @param listener Window to add as a listener.
     */
    public void addParameterDataListener( ParameterDataListener listener ) {
		pool.addParameterListener(listener);
    } //end addParameterListener

	/**
	 * Method that adds returned data to the pool
	 *
	 * @param returnData The returned data that will be added.
	 * @param name The name of the returned data.
	 */
    public void addReturnedData(Object returnData, String name) {
		pool.addReturnedData(new ReturnedData(returnData, name, this));
    } //end addReturnedData

	/**
	 * Method that converts a class type to its 
	 * respected name.
	 * This includes converting primitive data types to
	 * their respective representations.				 
	 *
	 * @param c The class wanting to be represented by name
	 * @return The String Identifier of the class.
	 */
    public static String classToName(Class c) {
	    // Arrays recurse on the component type and add "[]" per dimension, e.g. int[][] gives
	    // "java.lang.Integer[][]". Primitives map to wrapper names, so nameToClass of the result
	    // gives the wrapper class; void.class falls through to "void".
	    if(c.isArray())
        	return classToName(c.getComponentType()) + "[]";
	    else 
		if(c.isPrimitive()) {
		    if(c.equals(Boolean.TYPE))
	    	    return "java.lang.Boolean";
		    else if(c.equals(Byte.TYPE))
	    	    return "java.lang.Byte";
		    else if(c.equals(Character.TYPE))
	    	    return "java.lang.Character";
		    else if(c.equals(Double.TYPE))
	    	    return "java.lang.Double";
		    else if(c.equals(Float.TYPE))
	    	    return "java.lang.Float";
		    else if(c.equals(Integer.TYPE))
	    	    return "java.lang.Integer";
		    else if(c.equals(Long.TYPE))
	    	    return "java.lang.Long";
		    else if(c.equals(Short.TYPE))
	    	    return "java.lang.Short";
		    else 
	    	    return "void";
        } else
	    return c.getName();
    } // end classToName method

    public Class getMainTestClass(){
	    return mainTestClass;
    } //end getMainTestClass

    public Object getMainTestObject(){

	    // With no test object loaded or created, the application exits here.
	    Assert.preCondition(mainTestObject!=null,"Main Test Object is null");

	    return mainTestObject;
    } // end getMainTestObject
	
    public static int getNumber(){
        return 0;
	} //end getNumber

    /**
     * Creates an ObjectInspector for the given object and shows it.
     * @param object The Object to inspect.
     * @param editable Whether the inspector lets the fields be set
     */
    public void inspect( Object object , boolean editable ){
	// A null object ends the application through Assert.
	Assert.preCondition( object != null , "Can't inspect null" );
	
	// Instantiate view
	inspect = new ObjectInspector(view);
	
	// inspect the object
	inspect.inspect( object , editable );
	
	// activate the dialog
	inspect.setVisible(true);
    } // end inspect method

    /**
     * Creates the main test object with the given constructor.
     * 
     * Preconditions
     * 	1. The constructor exists
     * 	2. the params exist somewhere in the model
     * <p>
     * Postconditions
     * 	1. the test object will now exist
     * 	2. the test object has been added to the pool
     * </p> 
     * @param constructor The constructor to call
     * @param params The constructor parameters
     * @param newTestName The name of the new test object
     */
    public void instantiateClass(Constructor constructor, ParameterDataInterface[] params, String newTestName ) { 
		Object obj = null;
		constructor.setAccessible(true);

		Object[] args = new Object[params.length];
		for (int i = 0; i < params.length; i++) {
			args[i] = ((ParameterData)params[i]).getValueObject();
		}//end for
		
		try{
			// If newInstance throws, mainTestObject keeps its previous value and the view is not
			// touched.
			mainTestObject = constructor.newInstance(args);
			
			addParameterData(mainTestObject, newTestName);

			// The preview test uses mainTestClass, so setMainTestClass must have run for the class
			// this constructor belongs to.
			if( java.awt.Component.class.isAssignableFrom(mainTestClass) )
				view.setPreviewComponent( (java.awt.Component)mainTestObject );
			view.enableMainTest( true );

		} catch (InstantiationException e) {
	    	ETA.err.println("Can not create objects of asbtract types. "
				+ constructor.getDeclaringClass().getName() 
				+ " is an abstract type.");
	    	e.printStackTrace(ETA.err);
		}catch (IllegalAccessException e) {
	    	ETA.err.println("The ETA was not allowed to access this constructor." );
		    e.printStackTrace( ETA.err );			    
		} catch( IllegalArgumentException e ){
	    	//Although the type should never be wrong, we log this
	    	ETA.err.println("An error has caused a value of the wrong type to be passed to the constructor, please contact ETA support");
	    	e.printStackTrace( ETA.err );			    
		}catch( InvocationTargetException e ){
	    	// the constructor threw an exception, which is available
			// through e.getCause()
		    e.printStackTrace(ETA.err);
		} //end try/catch block
    } // end instantiateClass
    
    /**
	 * Method meant to determine whether or not a listener is 
	 * registered inside the pool. Currently always returns false.
	 *
	 * @param newlistener Object that is wanting to be tested.
	 * @return Always false.
	 */
    public boolean isParameterDataListener( ParameterDataListener newlistener ) {
	return false;
    }// end isParameterDataListener method

    public void loadObject(Object newTestObject){
	setMainTestClass(newTestObject.getClass());

	Assert.preCondition( newTestObject != null,
			  "Can't load null object" );

	// This must follow setMainTestClass, which resets mainTestObject to null and disables the main
	// test.
	mainTestObject = newTestObject;	
	view.enableMainTest( true );

	if( java.awt.Component.class.isAssignableFrom(mainTestClass) )
			view.setPreviewComponent( (java.awt.Component)newTestObject );
    } // end loadObject
    
    public static Class nameToClass(String name) {
	// Each trailing "[]" is stripped recursively, and a zero-length array of the inner class gives
	// the array class, e.g. "java.lang.String[]" gives String[].class. Primitive names such as
	// "int" are not found by Class.forName; an unknown name prints to System.err and throws
	// RuntimeException.
	if(name.endsWith("[]")) {
	    return Array.newInstance(nameToClass(name.substring(0, name.length() - 2)), 0).getClass();
	} else try{
	    return Class.forName(name);
	}catch(ClassNotFoundException e) { // shouldn't ever happen
	    System.err.println("An error has occured in ETA, please reboot");
	    throw new RuntimeException("Statement should not be reached"); 
	}
    }// end nameToClass
    
    protected void populateView(Class cls) {
	Method[] methodArray = null;
	Method theMethod = null;
        MethodData theMethodData = null;

	Field[] fieldArray = null;
	Field theField = null;
	FieldData theFieldData = null;

	// A class or interface reached again, through the superclass and through an interface, is
	// listed once.
	if (listedClasses.contains(cls)) return;
	listedClasses.add(cls);

	// Declared methods include private ones but not inherited ones; those come from the recursion
	// on interfaces and the superclass below. setAccessible makes the private ones callable.
	methodArray = cls.getDeclaredMethods();
	AccessibleObject.setAccessible(methodArray, true);
	for (int i = 0; i < methodArray.length; i++) {
            theMethod = methodArray[i];
	    theMethodData = new MethodData(theMethod, this);
	    theMethodData.setMethodRowInterface(view.addMethodRow(theMethodData));
	    methods.add(theMethodData);
        }//end for loop
        
	fieldArray = cls.getDeclaredFields();
	AccessibleObject.setAccessible(fieldArray, true);
	for (int i = 0; i < fieldArray.length; i++) {
            theField = fieldArray[i];
	    theFieldData = new FieldData(theField, this);
	    view.addFieldRow(theFieldData);
	    fields.add(theFieldData);
        } // end for	

	Class[] interfaceArray = cls.getInterfaces();
	for(int i = 0; i < interfaceArray.length; i++) {
	    populateView(interfaceArray[i]);
	} // end for

	Class superCls = cls.getSuperclass();
	// getSuperclass is null for Object and for interfaces, which ends the recursion.
	if(superCls != null) {
	    populateView(superCls);
	}
	} // end populateView

    public void removeParameterData(ParameterData oldParameter){
	pool.removeParameterData(oldParameter);
    } // end removeParameterData
    
    public void removeParameterDataListener( ParameterDataListener oldListener ){
	pool.removeParameterListener(oldListener);
    } // end removeParameterDataListener
    
    public void removeReturnedData(ReturnedData toRemove){
 		pool.removeReturnedData(toRemove);
    } // end removeReturnData 	
    
	/**
	 * Informs the model and the view of the change of class.
	 *
	 * Postconditions
	 *   The view was cleared and populated with the methods and
	 *   fields of the new class; there is no main test object.
	 *
	 * @param newMainTestClass The Class Object being Set Active.
     */
    public void setMainTestClass(Class newMainTestClass){
        mainTestClass = newMainTestClass;
       
        // The view is cleared before it is filled, so no rows of the previous class remain.
        view.clearFields();
        view.clearMethods();
        view.clearPreview();
        methods.clear();
        fields.clear();
        listedClasses.clear();
        
        populateView( mainTestClass );

        view.enableMainTest(false);
        // After a class change there is no test object, and getMainTestObject exits the
        // application until one is instantiated or loaded.
        mainTestObject = null;
    } // end setMainTestClass

    /**
     * Set the current class to test on.
     * This only gets a reflective representation of the class
     * so it can be inspected by the user.
     * <p>
     * a set of preconditions
     * <ul>
     * <li>there exists a class with the passed name on the classpath</li>
     * </ul>
     * </p>
     * 
     * <p>
     * a set of postconditions
     * <ul>
     * <li>there exists an accessible representation of the passed class</li>
     * </ul>
     * </p>
     * 
     * @param newMainTestClassName The full name of the class to get.
     * @return true if the class was found, false otherwise
     */
    public boolean setMainTestClass(String newMainTestClassName){
    	Class newClass = null;
    	// The class is looked up with this model's own class loader, so it must be reachable from
    	// that classpath. false is returned only for ClassNotFoundException; other loading errors
    	// propagate.
    	ClassLoader c = getClass().getClassLoader();
    	try {
    	    newClass = c.loadClass(newMainTestClassName);
	    setMainTestClass(newClass);
    	    return true;
    	} catch (ClassNotFoundException e) {
    	    ETA.out.println(newMainTestClassName + " not found in classpath");
    	} // end exception handling
    	return false;
    } // end setMainTestClass
    
    /**
     * Used to set the view of the model, usually the view that is 
	 * considered to be the main view.				  
     */
    public void setView(ETAViewAbstract view){
		this.view=view;
    } //end setView method

    /**
     * This listener simply relays the information from the ObjectPool
     * up to the view so that it can manage its GUI representation.
     */
    protected class ParameterPoolListener implements ParameterDataListener {
	public String getTypeName(){
	    return "";
	}

	/**
	 * Data added before setView is not shown, since there is no view yet.
	 */
	public void parameterDataAdded(ParameterDataInterface newData){
	    if (view != null) 
		view.addParameterRow(newData);
	}
	
	public void parameterDataChanged(ParameterDataInterface newData){}

	public void parameterDataRemoved(ParameterDataInterface newData){
	    view.removeParameterRow(newData);
	}
    }
	
    /**
     * This listener relays returned data changes from the pool
     * up to the view.
     */
    protected class ReturnedPoolListener 
	implements edu.sellania.cpe205.fetter.ObjectPool.ReturnedPoolListener {
	public void returnedAdded(ReturnedData newData){
	    // As with parameters, returned data added before a view is set is not shown.
	    if (view != null) 
		view.addReturnedRow(newData);
	}
		
	public void returnedRemoved(ReturnedData removeData){
	    view.removeReturnedRow(removeData);
	}
    } // end ReturnedPoolListener class

} //end ETAMainModel
