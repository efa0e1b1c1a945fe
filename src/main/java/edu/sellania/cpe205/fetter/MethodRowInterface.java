/*
 * Supplies a row's parameter entries, reports whether they are valid, and switches the row on or
 * off.
 */
package edu.sellania.cpe205.fetter;

public interface MethodRowInterface {

    public ParameterDataInterface[] getParameters();

    public boolean isParametersValid();

    public void setEnabled(boolean enabled);
}
