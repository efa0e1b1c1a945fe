/*
 * Models one parameter entry with a type name, value and descriptive name; primitive values are
 * set from strings, other values can be inspected.
 */
package edu.sellania.cpe205.fetter;

public interface ParameterDataInterface {

    public void changeName(String s);

    public void changePrimitiveValue(String s);

    public String getDescriptiveName();

    public String getTypeName();

    public String getValue();

    public void inspectObjectValue();

    public boolean isPrimitive();

    public void remove();

    public String toString();
}
