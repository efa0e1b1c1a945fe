package edu.sellania.cpe205.fetter;

/**
 * This interface provides the role of how to interact with some field data.
 */
public interface FieldDataInterface {
	
	/**
	 * INVARIANT:
	 * MUST: Create a primitive object with the given name, add it to the main pool panel OR replace a primitive object in parameter pool panel.
	 * RETURNS: none.
	 * THROWS: none.
	 */
	void createPrimitive(String value) ;

	/**
	 * INVARIANT:
	 * MUST: Return the declaring class of this field.
	 * RETURNS: The fully qualified classpath.
	 * THROWS: none.
	 */
	public String getDeclaringClass();

	/**
	 * INVARIANT:
	 * MUST: Get the modifier flags of the wrapped field as defined by Modifier.
	 * RETURNS: the modifier flags of the field.
	 * THROWS: none.
	 */
	int getModifiers();

	/**
	 * INVARIANT:
	 * MUST: Return the name of the field.
	 * RETURNS: the name of the field.
	 * THROWS: none.
	 */
	String getName();

	/**
	 * INVARIANT:
	 * MUST: Return the class of the field.
	 * RETURNS: the class used to store the field.
	 * THROWS: none.
	 */
	String getType();

	/**
	 * INVARIANT:
	 * MUST: Set the field value to the stored in the parameter.
	 * RETURNS: none.
	 * THROWS: none.
	 */
	void setValue(ParameterDataInterface parameterData);

	/**
	 * INVARIANT:
	 * MUST: Update the field data value
	 * RETURNS: none.
	 * THROWS: none.
	 */
	void updateValue();

}
