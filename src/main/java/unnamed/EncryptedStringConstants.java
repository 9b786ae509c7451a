/*
 * Holds sixty-two public string fields, each set once from its own StringDecoder.decode call on
 * two byte arrays while the class is initialized. The calls run top to bottom the first time the
 * class is actively used. After that every field keeps its value for the life of the class, and no
 * call is repeated.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * String constants kept in encoded form and decoded when the class is loaded.
 */
public class EncryptedStringConstants {
    /**
     * The initializer is a method call, not a literal, so this field is not a compile-time
     * constant. Other classes therefore read it at run time instead of copying the value into
     * their own class files, and a change to the arrays here takes effect without recompiling
     * callers.
     */
    public static final String STRING_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * If any decode call throws, initialization of the whole class fails. The first access reports
     * ExceptionInInitializerError and later accesses report NoClassDefFoundError, so no field in
     * the class can be read, not just the one whose call failed.
     */
    public static final String STRING_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Each call receives two newly allocated arrays, so no field shares an array with another.
     * Nothing that decode does to its inputs can affect a later field.
     */
    public static final String STRING_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Fields are assigned in the order written. An initializer that read a field declared further
     * down would see null, so any new field that derives its value from another must be placed
     * after that field.
     */
    public static final String STRING_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_23 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_26 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_28 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_29 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_30 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_31 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_32 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_33 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_34 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_35 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_36 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_37 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_38 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_39 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_40 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The JVM runs these initializers under its class-initialization lock. Every thread that reads
     * a field therefore sees the fully assigned value, with no extra synchronization needed.
     */
    public static final String STRING_41 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_42 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_43 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_44 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_45 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_46 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_47 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_48 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_49 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_50 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_51 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_52 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_53 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_54 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_55 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_56 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_57 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_58 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Marking the field deprecated only makes the compiler warn where code outside this class uses
     * it. Its value is still computed during initialization like every other field.
     */
    @Deprecated
    public static final String STRING_59 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_60 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_61 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Fields are referred to by their numbered names, so renumbering or removing one breaks code
     * that uses it. New entries belong after this one, where they are assigned last.
     */
    public static final String STRING_62 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
