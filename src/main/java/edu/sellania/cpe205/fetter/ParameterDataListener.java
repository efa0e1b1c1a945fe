/*
 * Callback told when a parameter entry is added, changed or removed, which also supplies a type
 * name.
 */
package edu.sellania.cpe205.fetter;

public interface ParameterDataListener {

    public String getTypeName();
    public void parameterDataAdded(ParameterDataInterface data);
    public void parameterDataChanged(ParameterDataInterface data);
    public void parameterDataRemoved(ParameterDataInterface data);
}
