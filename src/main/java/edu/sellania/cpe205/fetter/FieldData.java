package edu.sellania.cpe205.fetter;

import java.lang.reflect.Field;

/**
 * Field Data for a field.
 */
public class FieldData implements FieldDataInterface {
    /**
     * An ETAMainModel used to communicate with the test objects.
     */
    protected ETAMainModel model;

    /**
      * The Field which we're a wrapper to.
      */
    protected Field wrapped;

    /**
      * Constructs and returns a FieldData object.
      * @param wrapped the object to wrap the Field with
      * @param m the ETAMainModel used to communicate with the test objects.
      */
    public FieldData(Field wrapped, ETAMainModel m) {
        this.wrapped = wrapped;
        this.model = m;
    }

    // ----- FieldDataInterface Implementation -----//

    /**
      * Does nothing for fields.
      * @param name The display name
      */
    public void createPrimitive(String name) {
    }

    public String getDeclaringClass() {
        return ETAMainModel.classToName(wrapped.getDeclaringClass());
    }

    public int getModifiers() {
        return wrapped.getModifiers();
    }

    public String getName() {
        return wrapped.getName();
    }

    public String getType() {
        return ETAMainModel.classToName(wrapped.getType());
    }

    /**
      * Sets the current value of this object to be <var>pd</var>.
      * @param pd the wrapper object for the value we're shoving into our field
      */
    public void setValue(ParameterDataInterface pd) {
        try {
            // pd must be a ParameterData, or the cast fails. The value is written into the current
            // main test object. A value of the wrong type ends in the IllegalArgumentException
            // handler, and in that case nothing is logged.
            wrapped.set(model.getMainTestObject(),
                        ((ParameterData)pd).getValueObject());
            ETA.log.println(new StringBuffer("[")
                            .append(new java.sql.Time(System.currentTimeMillis()).toString().substring(0, 5))
                            .append("] Set Field Value - ")
                            .append(wrapped.getName()).append(" to ")
                            .append(pd.getDescriptiveName())
                            .toString());
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace(ETA.err);
        } catch (IllegalAccessException iace) {
            ETA.err.println("Sorry ETA was not allowed to acces this field");
            iace.printStackTrace(ETA.err);
        }
    }

    /**
      * Updates the value of the field in the ObjectInspector
      */
    public void updateValue() {
        try {
            // Reads the field from the main test object and passes the value to the model as a
            // test data item named after the field.
            model.addParameterData(wrapped.get(model.getMainTestObject()),
                                   wrapped.getName());
            ETA.log.println(new StringBuffer("[")
                            .append(new java.sql.Time(System.currentTimeMillis()).toString().substring(0, 5))
                            .append("] Get Field Value - ")
                            .append(wrapped.getName()).toString());
        } catch (IllegalAccessException iace) {
                ETA.err.println("Sorry ETA was not allowed to acces this field");
                iace.printStackTrace(ETA.err);
            }
    }
}
