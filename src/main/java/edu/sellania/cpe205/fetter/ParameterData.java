package edu.sellania.cpe205.fetter;

/**
 * <code>ParameterData</code> is used to hold Object that 
 * are generated or entered by the user. It the descriptive name
 * is a user defined string used to identify the object.
 */
public class ParameterData implements ParameterDataInterface
{
	/**
	 * This field should be an object on the heap. 
	 */
	protected Object valueObject;

	/**
	 * The name the user uses to identify this 
	 * object.
	 */
	protected String userDefinedName;

	/**
	 * The model used for inspection
	 */
	protected ETAMainModel model;

	/**
	 * Constructor for <code>ParameterData</code>.
	 *
	 * @param value the <code>Object</code> that is represented.
	 * @param name the <code>String</code> name assigned to the object.
	 */
	public ParameterData(Object value, String name, ETAMainModel mainModel)
	{
		valueObject = value;
		userDefinedName = name;
		model = mainModel;
	}

        public void changeName(String newName)
        {
            // Copies the old name for the log line. userDefinedName must not be null here, or this
            // throws NullPointerException.
            String oldName = new String(userDefinedName);
            userDefinedName = newName;
            java.sql.Time t;
            
	    ETA.log.print("[");
            t = new java.sql.Time(System.currentTimeMillis());
	    // java.sql.Time.toString gives "hh:mm:ss", so the first five characters are "hh:mm", e.g.
	    // "14:07".
	    ETA.log.print(t.toString().substring(0,5));
	    ETA.log.println("] Rename '" + oldName + "' to '" + newName + "'");
        }

	public void changePrimitiveValue(String newValueString)
	{
	    // The factory is picked by the current value's class name, so the new value keeps the same
	    // type. The value is replaced before logging, so the log line shows the parsed result.
	    valueObject = 
		PrimitiveValueFactory.getAPrimitiveValueFactory(ETAMainModel.classToName(valueObject.getClass())).getValue(newValueString);
            java.util.Calendar c = new java.util.GregorianCalendar(java.util.Locale.US);
	    int min = c.get(java.util.Calendar.MINUTE);
            String minString;
            // Pads minutes to two digits (7 becomes "07"); the hour is not padded, giving
            // "[9:07]".
            if(min < 10) {
                minString = new StringBuffer("0").append(min).toString();
            }
            else {
                minString = Integer.toString(min);
            }
	    ETA.log.println(new StringBuffer("[").append(c.get(java.util.Calendar.HOUR_OF_DAY)).append(":").append(minString).append("]")
		.append(" Change '").append(userDefinedName).append("' value to ") .append(valueObject).toString());
	}

	/**
	 * Accessor method for <code>ParameterData</code>.
	 *
	 * @return a <code>String</code> identifier for the object.
	 */
	public String getDescriptiveName()
	{
		return userDefinedName;
	}

	/**
	 * Accessor for <code>ParameterData</code>.
	 *
	 * @return a <code>String</code> object representation of the type of Object the user is looking it.
	 */
	public String getTypeName()
	{
		// Derived from the current value, so it changes if changePrimitiveValue swaps the value.
		return ETAMainModel.classToName(valueObject.getClass());
	}

	/**
	 * Accessor for <code>ParameterData</code>.
	 *
	 * @return a <code>String</code> object representation of the 
	 *    value of the object.
	 */
	public String getValue()
	{
		return valueObject.toString();
	}

	public Object getValueObject()
	{
		return valueObject;
	}

	public void inspectObjectValue()
	{
		model.inspect(valueObject, true);
            	java.sql.Time t;
            
            	t = new java.sql.Time(System.currentTimeMillis());
            	String msg = new StringBuffer("[").append(t.toString().substring(0,5)).
		append("] Inspect '").append(userDefinedName).append("'").toString();
            	ETA.log.println(msg);
	}

	public boolean isPrimitive()
	{
		String typeName = ETAMainModel.classToName(valueObject.getClass());
		// "Primitive" here means the wrapper classes plus String, matched by the name from
		// classToName.
		return typeName.equals("java.lang.Float") || typeName.equals("java.lang.String") ||
		   typeName.equals("java.lang.Integer") || typeName.equals("java.lang.Byte") ||
		   typeName.equals("java.lang.Short") || typeName.equals("java.lang.Long") ||
		   typeName.equals("java.lang.Double") || typeName.equals("java.lang.Character") ||
		   typeName.equals("java.lang.Boolean");
	}

        public void remove()
        {
            // The model removal happens before the log line is written.
            model.removeParameterData(this);

	    java.util.Calendar c = new java.util.GregorianCalendar(java.util.Locale.US);
	    int min = c.get(java.util.Calendar.MINUTE);
            String minString;
            if(min < 10) {
                minString = new StringBuffer("0").append(min).toString();
            }
            else {
                minString = Integer.toString(min);
            }
	    ETA.log.println(new StringBuffer("[").append(c.get(java.util.Calendar.HOUR_OF_DAY)).append(":").append(minString).append("]")
		.append(" Delete '").append(userDefinedName).append("'").toString());
        }

        /**
         * Swing list cells display the result of toString, so combo boxes holding this object show
         * the user's name.
         */
        public String toString()
        {
            return this.getDescriptiveName();
        }
}
