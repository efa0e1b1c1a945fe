package edu.sellania.cpe205.fetter;

/**
 * ReturnedData contains all the information necessary to replicate an
 * instrumented Object's parameter; namely:
 * <br>
 * userDefinedName: what the parameter was called within the original source code.
 * <br>
 * type: the parameters type via the fully qualified package named.
 * <br>
 * primitive: true if a raw data-type (i.e. int, char) otherwise false.
 * <br>
 * value: the actual user specified value for this returned object.
 * <br>
 * <br>
**/
public interface ReturnedDataInterface
{
	
	/**
	*true if this represents a primative data type (i.e. int, char).
	**/
	public boolean isPrimitive();

	/**
	 * what the object was named.
	**/
	public String getOriginName();

	/**
	*includes the fully-qualified name as well as if this type is an array.
	**/
	public String getTypeName();

	/**
	*sets up and opens a Inspector with this Objects getValue() result.
	*NOTE: if the value of isPrimative() is true, then the result of
	*this method is ill defined and should NOT be used.
	**/
	public void inspectObjectValue();

	/**
	 * if isPrimative() is used, can be safely used for reconstruction. 
	 * NOTE: caution should be heeded with using this for Arrays.
	**/
	public String getValue();

	/**
	 * removes this Objects representation.
	**/
	public void remove();

	/**
	 * moves this Objects representation.
	**/
	public void move();

}
