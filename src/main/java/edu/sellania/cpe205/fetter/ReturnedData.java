package edu.sellania.cpe205.fetter;

/**
 * <code>ReturnedData</code> is the container 
 * for any object returned from the unit under test using the input
 * given at execution time. It uses a variable name of type
 * <code>String</code> as an identifier. Used by default hash function
 * which compares addresses (i.e. does not use equals())
 */
public class ReturnedData implements ReturnedDataInterface
{
	/**
	 * The object that is the object of user's attention.
	 */
	protected Object value;

	/**
	 * The name to identify the parameter to the user.
	 */
	protected String userDefinedName;

	/**
	 * The name assigned by the base-language to identifier
	 * to associate with the object (i.e. type).
	 */
	protected String type;

        protected ETAMainModel model;

   public ReturnedData(Object value, String name, ETAMainModel model)
   {
	this.value = value;
	this.userDefinedName = name;
	// The type name is computed once from the value's class; value must not be null.
	this.type = ETAMainModel.classToName(value.getClass());
        this.model = model;
   }

   /**
	 * Accessor method for <code>ReturnedData</code>.
	 *
	 * @return a <code>String</code> identifier for the object.
	 */
	public String getOriginName()
	{
		return userDefinedName;
	}

	/**
	 * Accessor for <code>ReturnedData</code>.
	 *
	 * @return a <code>String</code> object representation of the
    *    type of Object the user is looking it.
	 */
	public String getTypeName()
	{
		return type;
	}

	/**
	 * Accessor for <code>ReturnedData</code>.
	 *
	 * @return a <code>String</code> object representation of the
	 *    value of the object.
	 */
	public String getValue()
	{

		return value.toString();

	}

	public void inspectObjectValue()
	{
		// The flag passed here differs from the one ParameterData passes.
		model.inspect(value, false);
            	java.sql.Time t;

            	t = new java.sql.Time(System.currentTimeMillis());
            	String msg = new StringBuffer("[").append(t.toString().substring(0,5)).
		append("] Inspect '").append(userDefinedName).append("'").toString();
            	ETA.log.println(msg);
	}

	public boolean isPrimitive()
	{
		// Uses the name cached at construction rather than asking the value again.
		String typeName = type;
		return typeName.equals("java.lang.Float") || typeName.equals("java.lang.String") ||
		   typeName.equals("java.lang.Integer") || typeName.equals("java.lang.Byte") ||
		   typeName.equals("java.lang.Short") || typeName.equals("java.lang.Long") ||
		   typeName.equals("java.lang.Double") || typeName.equals("java.lang.Character") ||
		   typeName.equals("java.lang.Boolean");
	}

	/**
	 * The value is added as parameter data under the same name before this return is removed, so
	 * it is never in neither list.
	 */
	public void move()
	{
                // add the new name to the parameters
                model.addParameterData(this.value, this.userDefinedName);
        // then remove this return
                model.removeReturnedData(this);

                // java.sql.Time.toString gives "hh:mm:ss"; the first five characters are "hh:mm".
                java.sql.Time t = new java.sql.Time(System.currentTimeMillis());
	    ETA.log.print("[");
	    ETA.log.print(t.toString().substring(0,5));
	    ETA.log.println("] Move '" + this.userDefinedName + "' to Test Data Item list");
	}

	public void remove()
        {
            // Unlike move and inspectObjectValue, nothing is logged here.
            model.removeReturnedData(this);
	}
}
