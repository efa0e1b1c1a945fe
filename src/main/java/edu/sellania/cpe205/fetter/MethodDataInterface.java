/*
 * Exposes a method's declaring class, modifiers, name, parameter and return type names, and a call
 * to invoke it.
 */
package edu.sellania.cpe205.fetter;

public interface MethodDataInterface {

    public void createPrimitive(String val, String str);

    public String getDeclaringClass();

    public int getModifiers();

    public String getName();

    public String[] getParameterTypeNames();

    public String getReturnType();

    public void invokeMethod();
}
