package edu.sellania.cpe205.fetter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * PrimitiveValueFactory.java <br>
 * Base class for factories needed for creating and returning primitive language
 * constructs (i.e. String, Integer, Boolean, etc.). The nested subclasses
 * implement the construction of each primitive data type. The logic for
 * creating and returning the appropriate primitive type resides within the
 * subclass itself. <br>
 * <br>
 * Factories are looked up through PrimitiveValueFactory.factoryMap.
 */
public abstract class PrimitiveValueFactory {

    /**
     * Static method to return the appropriate PrimitiveValueFactory instance
     * registered within PrimitiveValueFactory#factoryMap. The appropriate
     * PrimitiveValueFactory instance is returned via the specified paramType.
     * 
     * @param paramType
     *            used to determine what type of factory should be returned.
     */
    public static PrimitiveValueFactory
            getAPrimitiveValueFactory(int paramType) {
        
        ETA.out.println("Class: PrimitiveValueFactory"
                    + " method: getAPrimitiveValueFactory "
                    + " parameter: "
                    + Integer.toString(paramType));

        // convert the specified int to an Integer object
        Integer argument = new Integer(paramType);

        // return the appropriate registered PrimitiveValueFactory instance
        return (PrimitiveValueFactory) factoryMap.get(argument);
    }

    /**
     * Static method to return the PrimitiveValueFactory registered within
     * PrimitiveValueFactory#factoryMap under a type's class name, as given by
     * ETAMainModel.classToName (e.g. "java.lang.Integer").
     * 
     * @param typeName
     *            the class name of the values the factory creates.
     */
    public static PrimitiveValueFactory
            getAPrimitiveValueFactory(String typeName) {

        ETA.out.println("Class: PrimitiveValueFactory"
                    + " method: getAPrimitiveValueFactory "
                    + " parameter: "
                    + typeName);

        return (PrimitiveValueFactory) factoryMap.get(typeName);
    }

    /**
     * Returns an Iterator over every registered PrimitiveValueFactory instance.
     */
    public static Iterator getPrimitiveValueFactories() {
        return factoryMap.values().iterator();
    }

    /**
     * getValue returns the primitive capable of being assigned value. For
     * example, if value contained the String "true", then the Boolean instance
     * whose value was true would be returned.
     * 
     * 
     * @param value
     *            String representation of the desired value to be returned.
     */
    public abstract Object getValue(String value) throws NumberFormatException;

    /**
     * Maps a parameter type key to its registered PrimitiveValueFactory.
     */
    protected static final Map factoryMap = new HashMap();

    // Each factory is registered once, under the class name of the values it creates.
    static {
        factoryMap.put("java.lang.Float", new FloatFactory());
        factoryMap.put("java.lang.Byte", new ByteFactory());
        factoryMap.put("java.lang.Integer", new IntegerFactory());
        factoryMap.put("java.lang.String", new StringFactory());
        factoryMap.put("java.lang.Boolean", new BooleanFactory());
        factoryMap.put("java.lang.Short", new ShortFactory());
        factoryMap.put("java.lang.Long", new LongFactory());
        factoryMap.put("java.lang.Character", new CharFactory());
        factoryMap.put("java.lang.Double", new DoubleFactory());
    }

    /**
     * FloatFactory extends the capabilities of the base class PrimitiveValueFactory by
     * updating the nature of getValue.
     * 
     * <p>
     * FloatFactory returns a newly created Float instance. This instance
     * corresponds to the passed in value of type String.
     * 
     * @see PrimitiveValueFactory
     */
    public static class FloatFactory extends PrimitiveValueFactory {

        /**
         * getValue returns the Float equivalent of the specified value.
         * 
         * @param value
         *            String representation of the desired value to be returned.
         */
        public Object getValue(String value) throws NumberFormatException {
            
            ETA.out.println("class: FloatFactory"
                    + " method: getValue"
                    + " parameter: "
                    + value);
            
            // Float(String) trims surrounding whitespace and accepts "NaN", "Infinity", exponents
            // and a trailing f or d, so " 1.5f " gives 1.5. Values too large become Infinity
            // rather than failing. A null value throws NullPointerException, not
            // NumberFormatException.
            return new Float(value);
        }

        /**
         * Returns the name of the primitive type handled by this factory.
         * 
         * @return a String representation of the object.
         */
        public String toString() {
            
            ETA.out.println("class: FloatFactory"
                    + " method: toString");
            
            // Type names use the lowercase keyword spelling, except "string" for StringFactory.
            return "float";
        }
    }

    /**
     * ByteFactory extends the capabilities of the base class PrimitiveValueFactory by
     * updating the nature of getValue.
     * 
     * <p>
     * ByteFactory returns a newly created Byte instance. This instance
     * corresponds to the passed in value of type String.
     * 
     * @see PrimitiveValueFactory
     */
    public static class ByteFactory extends PrimitiveValueFactory {

        /**
         * getValue returns the Byte equivalent of the specified value.
         * 
         * @param value
         *            String representation of the desired value to be returned.
         */
        public Object getValue(String value) throws NumberFormatException {
            
            ETA.out.println("class: ByteFactory"
                    + " method: getValue"
                    + " parameter: "
                    + value);
            
            // Decimal only, range -128 to 127: "127" parses, but "128" throws
            // NumberFormatException. Whitespace is not trimmed, so " 5" also throws, as does null.
            return new Byte(value);
        }

        /**
         * Returns the name of the primitive type handled by this factory.
         * 
         * @return a String representation of the object.
         */
        public String toString() {
            
            ETA.out.println("class: ByteFactory"
                    + " method: toString");
            
            return "byte";
        }
    }

    /**
     * IntegerFactory extends the capabilities of the base class
     * PrimitiveValueFactory by updating the nature of getValue.
     * 
     * <p>
     * IntegerFactory returns a newly created Integer instance. This instance
     * corresponds to the passed in value of type String.
     * 
     * @see PrimitiveValueFactory
     */
    public static class IntegerFactory extends PrimitiveValueFactory {

        /**
         * getValue returns the Integer equivalent of the specified value.
         * 
         * @param value
         *            String representation of the desired value to be returned.
         */
        public Object getValue(String value) throws NumberFormatException {
            
            ETA.out.println("class: IntegerFactory"
                    + " method: getValue"
                    + " parameter: "
                    + value);
            
            // Range is -2147483648 to 2147483647, so "2147483648" throws NumberFormatException. No
            // decimal point or exponent is allowed, so "1.0" throws too.
            return new Integer(value);
        }

        /**
         * Returns the name of the primitive type handled by this factory.
         * 
         * @return a String representation of the object.
         */
        public String toString() {
            
            ETA.out.println("class: IntegerFactory"
                    + " method: toString");
            
            return "int";
        }
    }

    /**
     * StringFactory extends the capabilities of the base class
     * PrimitiveValueFactory by updating the nature of getValue.<p>
     * StringFactory simply returns the original value of type String.
     * 
     */
    public static class StringFactory extends PrimitiveValueFactory {

        /**
         * getValue returns the String equivalent of the specified value.
         * 
         * @param value
         *            String representation of the desired value to be returned.
         */
        public Object getValue(String value) {
            
            ETA.out.println("class: StringFactory"
                    + " method: getValue"
                    + " parameter: "
                    + value);
            
            // The same reference is returned, and a null value passes through as null.
            return value;
        }

        /**
         * Returns the name of the type handled by this factory.
         * 
         * @return a String representation of the object.
         */
        public String toString() {
            
            ETA.out.println("class: StringFactory"
                    + " method: toString");
            
            return "string";
        }

    }

    /**
     * BooleanFactory extends the capabilities of the base class
     * PrimitiveValueFactory by updating the nature of getValue.
     * 
     * <p>
     * BooleanFactory returns a newly created Boolean instance. This instance
     * corresponds to the passed in value of type String.
     * 
     * @see PrimitiveValueFactory
     */
    public static class BooleanFactory extends PrimitiveValueFactory {

        /**
         * getValue returns the Boolean equivalent of the specified value.
         * 
         * @param value
         *            String representation of the desired value to be returned.
         */
        public Object getValue(String value) throws NumberFormatException {
            
            ETA.out.println("class: BooleanFactory"
                    + " method: getValue"
                    + " parameter: "
                    + value);

            // Never throws. The result is true only for "true" in any letter case, so "TRUE" gives
            // true, while "yes", "1", "" and null all give false.
            return new Boolean(value);
        }

        /**
         * Returns the name of the primitive type handled by this factory.
         * 
         * @return a String representation of the object.
         */
        public String toString() {
            
            ETA.out.println("class: BooleanFactory"
                    + " method: toString");
            
            return "boolean";
        }

    }

    /**
     * ShortFactory extends the capabilities of the base class
     * PrimitiveValueFactory by updating the nature of getValue.
     * 
     * <p>
     * ShortFactory returns a newly created Short instance. This instance
     * corresponds to the passed in value of type String.
     * 
     * @see PrimitiveValueFactory
     */
    public static class ShortFactory extends PrimitiveValueFactory {

        /**
         * getValue returns the Short equivalent of the specified value.
         * 
         * @param value
         *            String representation of the desired value to be returned.
         */
        public Object getValue(String value) throws NumberFormatException {
            
            ETA.out.println("class: ShortFactory"
                    + " method: getValue"
                    + " parameter: "
                    + value);
            
            // Range is -32768 to 32767, so "40000" throws NumberFormatException.
            return new Short(value);
        }

        /**
         * Returns the name of the primitive type handled by this factory.
         * 
         * @return a String representation of the object.
         */
        public String toString() {
            
            ETA.out.println("class: ShortFactory"
                    + " method: toString");
            
            return "short";
        }

    }

    /**
     * LongFactory extends the capabilities of the base class
     * PrimitiveValueFactory by updating the nature of getValue.
     * 
     * <p>
     * LongFactory returns a newly created Long instance. This instance
     * corresponds to the passed in value of type String.
     * 
     * @see PrimitiveValueFactory
     */
    public static class LongFactory extends PrimitiveValueFactory {

        /**
         * getValue returns the Long equivalent of the specified value.
         * 
         * @param value
         *            String representation of the desired value to be returned.
         */
        public Object getValue(String value) throws NumberFormatException {
           
            ETA.out.println("class: LongFactory"
                    + " method: getValue"
                    + " parameter: "
                    + value);
            
            // No L suffix is accepted: "5L" throws NumberFormatException, while "5" gives 5.
            return new Long(value);
        }

        /**
         * Returns the name of the primitive type handled by this factory.
         * 
         * @return a String representation of the object.
         */
        public String toString() {
            
            ETA.out.println("class: LongFactory"
                    + " method: toString");
            
            return "long";
        }

    }

    /**
     * CharFactory extends the capabilities of the base class
     * PrimitiveValueFactory by updating the nature of getValue.
     * 
     * <p>
     * CharFactory returns a newly created Character instance. This instance
     * corresponds to the passed in value of type String.
     * 
     * @see PrimitiveValueFactory
     */
    public static class CharFactory extends PrimitiveValueFactory {

        /**
         * 
         * getValue returns the Character equivalent of the specified value.
         * 
         * @param value
         *            String representation of the desired value to be returned.
         */
        public Object getValue(String value) throws NumberFormatException {

            ETA.out.println("class: CharFactory"
                    + " method: getValue"
                    + " parameter: "
                    + value);
            
            char[] c;
            
            // Only the first character is kept, so "abc" gives 'a'. An empty value has no c[0] and
            // indexing throws ArrayIndexOutOfBoundsException, while null throws
            // NullPointerException; neither is a NumberFormatException.
            c=value.toCharArray();
            
            return new Character(c[0]);
        }

        /**
         * Returns the name of the primitive type handled by this factory.
         * 
         * @return a String representation of the object.
         */
        public String toString() {
            
            ETA.out.println("class: CharFactory"
                    + " method: toString");
            
            return "char";
        }

    }

    /**
     * DoubleFactory extends the capabilities of the base class
     * PrimitiveValueFactory by updating the nature of getValue.
     * 
     * <p>
     * DoubleFactory returns a newly created Double instance. This instance
     * corresponds to the passed in value of type String.
     * 
     * @see PrimitiveValueFactory
     */
    public static class DoubleFactory extends PrimitiveValueFactory {

        /**
         * getValue returns the Double equivalent of the specified value.
         * 
         * @param value
         *            String representation of the desired value to be returned.
         */
        public Object getValue(String value) throws NumberFormatException {

            ETA.out.println("class: DoubleFactory"
                    + " method: getValue"
                    + " parameter: "
                    + value);
            
            // Parsed like FloatFactory but to 64 bits: "1e3" gives 1000.0 and "1e400" gives
            // Infinity. Surrounding whitespace is trimmed.
            return new Double(value);
        }

        /**
         * Returns the name of the primitive type handled by this factory.
         * 
         * @return a String representation of the object.
         */
        public String toString() {
            
            ETA.out.println("class: DoubleFactory"
                    + " method: toString");
            
            return "double";
        }

    }
}
